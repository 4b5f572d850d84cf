/*
 * Binds home course cards: a class-type badge from banxingType, the course name, up to three
 * labels from a comma-separated label string, and a study button that opens HomeCourseDetailsAct
 * with the whole bean.
 */
package com.bradador.eduol.ui.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播视频
 */

public class HomeLiveVideoAdapter extends BaseRecycleAdapter<HomeVideoBean> {
    List<HomeVideoBean> list = new ArrayList<>();
    public HomeLiveVideoAdapter(int layoutResId, List<HomeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeVideoBean item) {
        TextView item_tv_video_title = helper.getView(R.id.item_tv_video_title);
        LinearLayout ll_lable = helper.getView(R.id.ll_lable);
        TextView item_tv_video_type = helper.getView(R.id.item_tv_video_type);

        setTypeBg(item_tv_video_type,item.getBanxingType());
        item_tv_video_title.setText(item.getKcname());
        // Labels are split on commas; for example, "a,b,c,d" shows a, b and c.
        setLableView(item.getLabel().split(","),ll_lable);

        helper.getView(R.id.item_tv_go_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goStudy(item);
            }
        });
    }

    private void setLableView(String[] split, LinearLayout ll_lable) {
        if (ll_lable != null) {
            // Cleared first because the reused holder's container may still hold labels from a
            // previously bound row.
            ll_lable.removeAllViews();
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    // The loop visits every part, but only indexes 0 to 2 inflate a view.
                    if (i < 3) {
                        // Inflated with a null parent, so the layout params from the item's root
                        // are not applied when it is added.
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.live_video_lable_item, null);
                        TextView tv_lable = inflate.findViewById(R.id.tv_lable);
                        tv_lable.setText(split[i]);
                        ll_lable.addView(inflate);
                    }
                }
            }
        }
    }

    //设置版型标签
    private void setTypeBg(TextView item_tv_video_type, int banxingType) {
        // Values 1 to 4 each get their own label and background; any other value shows 课程 on the
        // same green background as 4.
        switch (banxingType) {
            case 1:
                item_tv_video_type.setText("精讲");
                item_tv_video_type.setBackgroundResource(R.drawable.bg_home_yellow_leaf);
                break;
            case 2:
                item_tv_video_type.setText("冲刺");
                item_tv_video_type.setBackgroundResource(R.drawable.bg_home_red_leaf);
                break;
            case 3:
                item_tv_video_type.setText("押题");
                item_tv_video_type.setBackgroundResource(R.drawable.bg_home_blue_leaf);
                break;
            case 4:
                item_tv_video_type.setText("直播");
                item_tv_video_type.setBackgroundResource(R.drawable.bg_home_green_leaf);
                break;
            default:
                item_tv_video_type.setText("课程");
                item_tv_video_type.setBackgroundResource(R.drawable.bg_home_green_leaf);
                break;
        }
    }
    //去学习
    private void goStudy(HomeVideoBean homeVideoBean) {
        // Passes the bean as the extra cItem, so HomeVideoBean must be Serializable or Parcelable
        // for putExtra to accept it.
        mContext.startActivity(new Intent(mContext,HomeCourseDetailsAct.class).putExtra("cItem",homeVideoBean));
    }

}
