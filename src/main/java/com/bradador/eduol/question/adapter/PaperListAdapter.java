/*
 * Binds each Paper to a list row that shows its name and either a start button or a locked panel.
 * convert packs the paper's question id pairs into a Filter and picks the visible control from the
 * paper's state and purchase flag. The start button opens ExamPreparationPageAct with request code
 * 1. The locked panel opens a dialog whose confirm button opens SelectCourseCenterAct with request
 * code 9. Both results go to the Activity given to the constructor.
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
 * 历年真题
 */
public class PaperListAdapter extends BaseRecycleAdapter<Paper> {

    private int tMaterianum = 0;
    private int id;
    private Activity mActivity;

    /**
     * Passed unchanged to the exam page as the "subCourse" extra.
     */
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;

    public PaperListAdapter(int layoutResId, List<Paper> data, int id, Activity mActivity, CourseLevelBean.SubCoursesBean mSubCoursesBean) {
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

        // Each row of questionIdTypes is a pair: the first value becomes a map key and the second
        // its value, and LinkedHashMap keeps the row order. A repeated key keeps its first
        // position but takes the later value. For example, {{1,10},{2,20},{1,30}} gives {1=30,
        // 2=20}, while the size set below is 3, the row count. An empty array gives an empty map
        // and a size of 0.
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
        // A state equal to 4 unlocks the paper whatever isBuy holds; otherwise only isBuy == 1
        // unlocks it.
        showIsBuy(item_tv_start, item_ll_nobuy, item.getPaper().getState().equals(4) ? true : item.getPaper().getIsBuy() == 1);

        // Every bind builds a new Filter and this listener captures it, so a recycled row starts
        // the paper it was last bound to.
        helper.getView(R.id.item_tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTest(item.getPaper(), filter);
            }
        });
        // The dialog's confirm button is labelled "go buy", its cancel button "cancel", and its
        // title says the paper is not unlocked yet and the matching course must be unlocked.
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
                                // The course picker's result comes back to mActivity under request
                                // code 9.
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
     * After each call exactly one of the two controls is visible, so a recycled row is fully reset
     * on every bind.
     */
    private void showIsBuy(TextView item_tv_start, LinearLayout item_ll_nobuy, boolean isBuy) {
        if (isBuy) {
            item_ll_nobuy.setVisibility(View.GONE);
            item_tv_start.setVisibility(View.VISIBLE);
        } else {
            item_tv_start.setVisibility(View.GONE);
            item_ll_nobuy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code 1. The title extra is the only one that differs from PaperListAdapter2,
     * which sends the same keys.
     */
    private void goTest(Paper paper, Filter filter) {
        mActivity.startActivityForResult(new Intent(mContext, ExamPreparationPageAct.class)
                .putExtra("Paper", paper)
                .putExtra("Filter", filter)
                .putExtra("title", "历年真题")
                .putExtra("subCourse", mSubCoursesBean), 1);
    }
}
