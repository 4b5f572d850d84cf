/*
 * Binds HomeVideoBean items to rows of a BaseListAdapter. Each row gets a type badge chosen from
 * banxingType, a title prefixed with a space string resource, a study-count text, and up to three
 * labels split from a comma-separated label string. The study button opens the course details
 * screen with the bean as an extra. mContext and view lookup through the helper come from the base
 * adapter.
 */
package com.bradador.eduol.adapter.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.util.base.EduolGetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Home video course list adapter
 */
public class HomeVideoAdapter2 extends BaseListAdapter<HomeVideoBean> {


    List<HomeVideoBean> items = new ArrayList<>();

    public HomeVideoAdapter2(int layoutResId, @Nullable List<HomeVideoBean> data) {
        super(layoutResId, data);
    }


    /**
     * 打开课程详情Activity
     *
     * @param item
     */
    private void openCourseDetails(HomeVideoBean item) {
        // The bean travels as an Intent extra, which requires HomeVideoBean to be Serializable or
        // Parcelable.
        mContext.startActivity(new Intent(mContext, HomeCourseDetailsAct.class)
                .putExtra("cItem", item));
    }

    /**
     * 根据标签数量（1到3个）显示对应的标签
     */
    private void setLabels(final String[] lable, TextView tvLableOne, TextView tvLableTwo, TextView tvLableThree) {
        // All three labels are hidden first, so a recycled row never keeps labels left over from
        // an earlier item that had more of them.
        tvLableOne.setVisibility(View.INVISIBLE);
        tvLableTwo.setVisibility(View.INVISIBLE);
        tvLableThree.setVisibility(View.INVISIBLE);
        // Only 1 to 3 labels are shown. With more than three only the first three are shown, so a
        // fourth label is never displayed.
        switch (Math.min(lable.length, 3)) {
            // 一个标签
            case 1: {
                // An empty label string still splits into one empty element, so this case shows a
                // visible but blank first label.
                tvLableOne.setVisibility(View.VISIBLE);
                tvLableOne.setText(lable[0]);
            }
            break;
            // 两个标签
            case 2: {
                tvLableOne.setVisibility(View.VISIBLE);
                tvLableOne.setText(lable[0]);
                tvLableTwo.setVisibility(View.VISIBLE);
                tvLableTwo.setText(lable[1]);
            }
            break;
            // 三个标签
            case 3: {
                tvLableOne.setVisibility(View.VISIBLE);
                tvLableOne.setText(lable[0]);
                tvLableTwo.setVisibility(View.VISIBLE);
                tvLableTwo.setText(lable[1]);
                tvLableThree.setVisibility(View.VISIBLE);
                tvLableThree.setText(lable[2]);
            }
            break;
        }
    }

    /**
     * @param tv          对应的标签类型
     * @param banxingType Banxing ID
     */
    private void setTypeLabel(TextView tv, int banxingType) {
        // Ids 1 to 4 each pick a fixed text and background. Any other value, including 0, falls to
        // the default course text on the same green background that id 4 uses.
        switch (banxingType) {
            case 1:
                tv.setText("精讲");
                tv.setBackgroundResource(R.drawable.bg_home_yellow_leaf);
                break;
            case 2:
                tv.setText("冲刺");
                tv.setBackgroundResource(R.drawable.bg_home_red_leaf);
                break;
            case 3:
                tv.setText("押题");
                tv.setBackgroundResource(R.drawable.bg_home_blue_leaf);
                break;
            case 4:
                tv.setText("直播");
                tv.setBackgroundResource(R.drawable.bg_home_green_leaf);
                break;
            default:
                tv.setText("课程");
                tv.setBackgroundResource(R.drawable.bg_home_green_leaf);

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeVideoBean item) {
        TextView tvVideoTitle = helper.getView(R.id.item_tv_video_title);
        TextView tvStudyBtn = helper.getView(R.id.item_tv_go_study);
        TextView tvLableOne = helper.getView(R.id.item_tv_lable_one);
        TextView tvLableTwo = helper.getView(R.id.item_tv_lable_two);
        TextView tvLableThree = helper.getView(R.id.item_tv_lable_three);
        // 标签
        TextView tvVideoType = helper.getView(R.id.item_tv_video_type);
        // The badge text and background are set on every bind, so a recycled row always shows the
        // current item's type.
        setTypeLabel(tvVideoType, item.getBanxingType());
        tvVideoTitle.setText(mContext.getResources().getString(R.string.string_space) + item.getKcname());
        // The study-count text is built from EduolGetUtil.randomChars(4) plus a fixed suffix, not
        // from any field of the item.
        helper.setText(R.id.item_tv_study_num, EduolGetUtil.randomChars(4) + "人学过");
        // getLabel must not be null, since split is called on it directly. For example, "a,b"
        // yields two labels and "a,b,c,d" shows only the first three.
        setLabels((item.getLabel()).split(","), tvLableOne, tvLableTwo, tvLableThree);

        // A new listener is set on every bind and captures the current item, so a recycled button
        // opens the course now shown in that row.
        tvStudyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCourseDetails(item);
            }
        });
    }
}
