/*
 * Binds each HomeVideoBean to a recycled course row. The row gets a badge chosen from the item's
 * integer class type, the course title with a space string resource in front, a study count, up to
 * three labels split from a comma-separated string, and a button that opens the course details
 * screen. convert fills one row per bind and calls setTypeBg and setLableView for the badge and
 * labels; the button's listener calls goStudy with that row's item.
 */
package com.bradador.eduol.ui.adapter.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.util.base.EduolGetUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveVideoTwoAdapter extends BaseRecycleAdapter<HomeVideoBean> {

    List<HomeVideoBean> list = new ArrayList<>();

    public HomeLiveVideoTwoAdapter(int layoutResId, List<HomeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeVideoBean item) {
        TextView tvTitle = helper.getView(R.id.item_tv_video_title);
        TextView tv1 = helper.getView(R.id.item_tv_lable_one),
                tv2 = helper.getView(R.id.item_tv_lable_two),
                tv3 = helper.getView(R.id.item_tv_lable_three);
        TextView tvType = helper.getView(R.id.item_tv_video_type);
        setTypeBg(tvType, item.getBanxingType());
        tvTitle.setText(mContext.getResources().getString(R.string.string_space) + item.getKcname());
        // The number shown comes from EduolGetUtil.randomChars(4), not from any field of the item.
        helper.setText(R.id.item_tv_study_num, EduolGetUtil.randomChars(4) + "人学过");
        // Java's split drops trailing empty strings, so "A,B," gives two labels and "," gives
        // none. An empty label string gives one empty entry, so tv1 is shown with no text.
        String[] lableStrArr = item.getLabel().split(",");
        setLableView(lableStrArr, tv1, tv2, tv3);
        // The listener is set again on every bind so that a recycled row opens the item it now
        // shows, not the one it showed before.
        helper.getView(R.id.item_tv_go_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goStudy(item);
            }
        });
    }

    /**
     * All three views are hidden first because rows are recycled and would otherwise keep labels
     * from a previous item. Four or more labels show only the first three.
     */
    private void setLableView(String[] lableStrArr, TextView tv1, TextView tv2, TextView tv3) {
        tv1.setVisibility(View.INVISIBLE);
        tv2.setVisibility(View.INVISIBLE);
        tv3.setVisibility(View.INVISIBLE);
        // Clamping to 3 routes any longer array to case 3. A zero-length array matches no case, so
        // all three views stay hidden.
        switch (Math.min(lableStrArr.length, 3)) {
            case 1:
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(lableStrArr[0]);
                break;
            case 2:
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(lableStrArr[0]);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(lableStrArr[1]);
                break;
            case 3:
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(lableStrArr[0]);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(lableStrArr[1]);
                tv3.setVisibility(View.VISIBLE);
                tv3.setText(lableStrArr[2]);
                break;
        }
    }

    /**
     * 课程类型背景选择
     * id == 1 精讲
     * id == 2 冲刺
     * id == 3 押题
     * id == 4 直播
     */

    private void setTypeBg(TextView tvType, int banxingType) {
        // Each case sets both the text and the background, so a recycled badge never keeps an old
        // colour. Any type outside 1–4 shows "课程" on the same green drawable as type 4.
        switch (banxingType) {
            case 1:
                tvType.setText("精讲");
                tvType.setBackgroundResource(R.drawable.bg_home_yellow_leaf);
                break;
            case 2:
                tvType.setText("冲刺");
                tvType.setBackgroundResource(R.drawable.bg_home_red_leaf);
                break;
            case 3:
                tvType.setText("押题");
                tvType.setBackgroundResource(R.drawable.bg_home_blue_leaf);
                break;
            case 4:
                tvType.setText("直播");
                tvType.setBackgroundResource(R.drawable.bg_home_green_leaf);
                break;
            default:
                tvType.setText("课程");
                tvType.setBackgroundResource(R.drawable.bg_home_green_leaf);
                break;
        }
    }

    /**
     * 去学习按钮
     */

    private void goStudy(HomeVideoBean item) {
        // The whole item travels under the key "cItem", so HomeCourseDetailsAct must read that
        // same key. Passing an object as an extra also requires HomeVideoBean to be Serializable
        // or Parcelable.
        mContext.startActivity(
                new Intent(mContext, HomeCourseDetailsAct.class)
                        .putExtra("cItem", item)
        );
    }

}
