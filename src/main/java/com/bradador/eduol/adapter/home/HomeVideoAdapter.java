/*
 * Binds each course item to a list row: a colored type badge picked from the item's class type,
 * the course name, up to three tags split from a comma-separated label string, and a study button.
 * convert runs once per bound row, calls the badge and tag helpers, and wires the button to open
 * the course details screen with the whole item passed as an extra.
 */
package com.bradador.eduol.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoAdapter extends BaseListAdapter<HomeVideoBean> {
    List<HomeVideoBean> items = new ArrayList<>();

    public HomeVideoAdapter(int layoutResId, @Nullable List<HomeVideoBean> data) {
        super(layoutResId, data);
    }

    /**
     * The bean travels under the key "cItem", so HomeVideoBean has to satisfy one of Intent's
     * putExtra overloads for this to compile.
     */
    private void openCourseDetails(HomeVideoBean item) {
        mContext.startActivity(new Intent(mContext, HomeCourseDetailsAct.class)
                .putExtra("cItem", item));
    }

    // 最多显示前三个标签
    private void fillLabels(String[] lable, LinearLayout ll_lable) {
        if (ll_lable == null) return;
        // Clearing comes before the empty check because a recycled row still holds the previous
        // item's tags; a null or empty array therefore leaves the row with no tags at all.
        ll_lable.removeAllViews();
        if (lable == null || lable.length <= 0) return;
        // Every index is visited but only indices 0 to 2 inflate a view, so "a,b,c,d" shows a, b
        // and c.
        for (int i = 0; i < lable.length; i++) {
            if (i < 3) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.live_video_lable_item, null);
                TextView tv_lable = view.findViewById(R.id.tv_lable);
                tv_lable.setText(lable[i]);
                ll_lable.addView(view);
            }
        }
    }

    /**
     * Types 1 to 4 each get a fixed text and background; any other value, including 0, falls to
     * the default text with the same green background as type 4.
     */
    private void setTypeBadge(TextView tv, int banxingType) {
        switch (banxingType) {
            case 1: {
                tv.setText("精讲");
                tv.setBackgroundResource(R.drawable.bg_home_yellow_leaf);
            }
            break;
            case 2: {
                tv.setText("冲刺");
                tv.setBackgroundResource(R.drawable.bg_home_red_leaf);
            }
            break;
            case 3: {
                tv.setText("押题");
                tv.setBackgroundResource(R.drawable.bg_home_blue_leaf);
            }
            break;
            case 4: {
                tv.setText("直播");
                tv.setBackgroundResource(R.drawable.bg_home_green_leaf);
            }
            break;
            default: {
                tv.setText("课程");
                tv.setBackgroundResource(R.drawable.bg_home_green_leaf);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeVideoBean item) {
        TextView item_tv_video_title = helper.getView(R.id.item_tv_video_title);
        LinearLayout ll_lable = helper.getView(R.id.ll_lable);
        TextView item_tv_video_type = helper.getView(R.id.item_tv_video_type);
        setTypeBadge(item_tv_video_type, item.getBanxingType());
        item_tv_video_title.setText(item.getKcname());
        // getLabel() must not be null here; a label without commas yields a single tag.
        String[] lableItems = item.getLabel().split(",");
        fillLabels(lableItems, ll_lable);
        // The listener is replaced on every bind, so on a recycled row the click always opens the
        // item bound last; item is final so the anonymous class can capture it.
        helper.getView(R.id.item_tv_go_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCourseDetails(item);
            }
        });
    }
}
