/*
 * Turns each Paper into a row whose title, lock state and click targets are all set in convert.
 * The question id pairs become a Filter whose map keeps row order. The paper's state and purchase
 * flag choose between the start button and the locked panel. The start button launches
 * ExamPreparationPageAct with request code 1, and the panel's dialog can launch
 * SelectCourseCenterAct with request code 9. Both results return to the Activity given to the
 * constructor.
 */
package com.bradador.eduol.question.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Paper;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.activity.testbank.ExamPreparationPageAct;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.lxj.xpopup.XPopup;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds mock-test papers the same way PaperListAdapter binds past papers; only the
 * title sent to the exam page differs.
 */
public class PaperListAdapter2 extends BaseRecycleAdapter<Paper> {

    private int id;
    private Activity mActivity;

    /**
     * Sent as the "subCourse" extra, so the exam page knows which sub-course the paper belongs to.
     */
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;

    public PaperListAdapter2(int layoutResId, List<Paper> data, int id, Activity mActivity, CourseLevelBean.SubCoursesBean mSubCoursesBean) {
        super(layoutResId, data);
        this.id = id;
        this.mActivity = mActivity;
        this.mSubCoursesBean = mSubCoursesBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Paper item) {
        final LinearLayout item_ll_nobuy = helper.getView(R.id.item_ll_no_buy);
        final TextView item_tv_start = helper.getView(R.id.item_tv_start);
        helper.setText(R.id.item_tv_title, item.getPaper().getPaperName());

        // A pair such as {5,2} becomes the entry 5=2. A later row with the same first value
        // replaces the value but not the position. setQuesIdTypessize takes the row count, not the
        // map size, so the two differ when keys repeat.
        Integer[][] ids = item.getQuestionIdTypes();
        Filter filter = new Filter();
        Map<Integer, Integer> secrenmap = new LinkedHashMap<>();
        for (int k = 0; k < ids.length; k++) {
            int outid = ids[k][0];
            int innerid = ids[k][1];
            secrenmap.put(outid, innerid);
        }
        filter.setSecrenmap(secrenmap);
        filter.setSubid(item.getId());
        filter.setQuesIdTypessize(ids.length);
        // A state of 4 shows the start button even when isBuy is not 1. Any other state needs
        // isBuy == 1.
        showIsBuy(item_tv_start, item_ll_nobuy, item.getPaper().getState().equals(4) ? true : item.getPaper().getIsBuy() == 1);

        // The listener captures this bind's item and Filter, so a recycled row launches the paper
        // it currently shows.
        helper.getView(R.id.item_tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTest(item.getPaper(), filter);
            }
        });
        // Confirming the dialog opens the course picker; cancelling only closes the dialog.
        helper.getView(R.id.item_ll_no_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mActivity)
                        .asCustom(new DefaultDialog(mActivity, new PopViewBean()
                                .setBtnYesName("去购买")
                                .setBtnNoName("取消")
                                .setMessage("")
                                .setTitle("暂未解锁！请解锁相应的课程~"), new DefaultDialog.OnDialogClickListener() {
                            @Override
                            public void onClick() {
                                mActivity.startActivityForResult(new Intent(mActivity, SelectCourseCenterAct.class), 9);
                            }

                            @Override
                            public void onCancle() {

                            }
                        })).show();
            }
        });
    }

    /**
     * Both branches set both views, so a row recycled from a locked paper is never left showing
     * both controls.
     */
    private void showIsBuy(TextView item_tv_start, LinearLayout item_ll_nobuy, boolean isBuy) {
        if (isBuy) {
            item_tv_start.setVisibility(View.VISIBLE);
            item_ll_nobuy.setVisibility(View.GONE);
        } else {
            item_tv_start.setVisibility(View.GONE);
            item_ll_nobuy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code 1 returns the exam page's result to mActivity. The extras are the paper, the
     * Filter built in convert, the title and the sub-course.
     */
    private void goTest(Paper paper, Filter filter) {
        mActivity.startActivityForResult(new Intent(mContext, ExamPreparationPageAct.class)
                .putExtra("Paper", paper)
                .putExtra("Filter", filter)
                .putExtra("title", "模拟试题")
                .putExtra("subCourse", mSubCoursesBean), 1);
    }
}
