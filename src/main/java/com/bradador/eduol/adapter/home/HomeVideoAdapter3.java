/*
 * Binds each HomeVideoBean into a home-page course card: convert sets a type badge from
 * banxingType, the course name and up to three label chips parsed from a comma-separated label
 * string. It then wires the card so a tap opens HomeCourseDetailsAct. The helpers all inflate or
 * start activities through the inherited mContext.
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

import java.util.List;

public class HomeVideoAdapter3 extends BaseListAdapter<HomeVideoBean> {


    public HomeVideoAdapter3(int layoutResId, @Nullable List<HomeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeVideoBean item) {
        LinearLayout rvView = helper.getView(R.id.rv_view);
        TextView item_tv_title = helper.getView(R.id.item_tv_video_title);
        LinearLayout lableLl = helper.getView(R.id.ll_lable);
        TextView item_tv_type = helper.getView(R.id.item_tv_video_type);
        setTypeBadge(item_tv_type, item.getBanxingType());
        item_tv_title.setText(item.getKcname());
        // getLabel() is split without a null check, so it must be non-null. For "a,b,c,d" four
        // parts come back and only the first three become chips; an empty label splits into one
        // empty part and yields one empty chip.
        addLabels(item.getLabel().split(","), lableLl);
        rvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCourseDetail(item);
            }
        });
    }

    private void openCourseDetail(HomeVideoBean item) {
        // The whole bean travels as the "cItem" extra. This compiles only because HomeVideoBean
        // matches one of putExtra's Serializable or Parcelable overloads.
        mContext.startActivity(new Intent(mContext, HomeCourseDetailsAct.class).putExtra("cItem", item));
    }

    private void addLabels(String[] lables, LinearLayout llLable) {
        if (null != llLable) {
            // Rows are recycled, so chips from the previously bound item are cleared first;
            // without this they would pile up on every rebind.
            llLable.removeAllViews();
            if (null != lables && lables.length > 0) {
                for (int i = 0; i < lables.length; i++) {
                    // Caps the chips at three while the loop still walks every part.
                    if (i < 3) {
                        // With a null root the item layout's own root LayoutParams are dropped,
                        // and addView gives the chip LinearLayout's default wrap-content params.
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.live_video_lable_item, null);
                        TextView lable = inflate.findViewById(R.id.tv_lable);
                        lable.setText(lables[i]);
                        llLable.addView(inflate);
                    }
                }
            }
        }
    }

    /**
     * Any value outside 1 to 4, including 0, falls to the "课程" default, which reuses the green
     * background of case 4.
     */
    private void setTypeBadge(TextView typeView, int banxingType) {
        switch (banxingType) {
            case 1:
                typeView.setText("精讲");
                typeView.setBackgroundResource(R.drawable.bg_home_yellow_leaf);
                break;
            case 2:
                typeView.setText("冲刺");
                typeView.setBackgroundResource(R.drawable.bg_home_red_leaf);
                break;
            case 3:
                typeView.setText("押题");
                typeView.setBackgroundResource(R.drawable.bg_home_blue_leaf);
                break;
            case 4:
                typeView.setText("直播");
                typeView.setBackgroundResource(R.drawable.bg_home_green_leaf);
                break;
            default:
                typeView.setText("课程");
                typeView.setBackgroundResource(R.drawable.bg_home_green_leaf);
                break;

        }
    }

}
