/*
 * Lists course or paper rows with each one's wrong-answer count. The start button stores the row
 * in mSelectCourse and calls goReTest. goReTest requests that row's wrong questions while a
 * progress dialog is shown. result then sorts a non-empty reply by question type and opens
 * MineCollectionOrRecordAct with request code 2 and Litype 0. The asynchronous reply reads
 * mSelectCourse again, so it follows the row tapped last.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.api.MineApi;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.ui.activity.testbank.problem.MineCollectionOrRecordAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.taltevan.base.util.ToastUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineWrongAdapter extends BaseRecycleAdapter<Course> {
    /**
     * Written by the click listener and read both in goReTest and later in result, once the reply
     * arrives.
     */
    private Course mSelectCourse;
    /**
     * Holds the last non-empty reply after sorting; it is passed on as a Serializable extra.
     */
    private List<WrongOrColltion> wrquList;
    private SpotsDialog spdialog;
    private Activity mActivity;

    /**
     * mActivity starts the answering screen, so the request code 2 result returns to that
     * activity.
     */
    public MineWrongAdapter(int layoutResId, List<Course> data, int psubjectId, Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // The row label is its layout position plus one. For example, position 2 reads "3、"
        // followed by the name.
        helper.setText(R.id.item_tv_title, helper.getLayoutPosition() + 1 + "、" + item.getName());
        helper.setText(R.id.item_tv_test_num, "错题数：" + item.getWrongNum());
        helper.getView(R.id.item_tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectCourse = item;
                goReTest();
            }
        });
    }

    private void goReTest() {
        Integer courseId = EduolGetUtil.getCourseIdForApplication();
        // A rejected application course id returns before any dialog is created.
        if (!EduolGetUtil.CourseIdIsOk(courseId)) return;
        spdialog = new SpotsDialog(mContext, "正在出题...");
        spdialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("courseId", courseId + "");
        param.put("subcourseId", mSelectCourse.getPid() + "");
        // Level 4 sends the row id as chapterId; a null or any other level sends it as paperId.
        // For example, level 2 with id 81 sends paperId=81.
        if (mSelectCourse.getLevel() == null) {
            param.put("paperId", mSelectCourse.getId() + "");
        } else {
            if (mSelectCourse.getLevel().equals(4)) {
                param.put("chapterId", mSelectCourse.getId() + "");
            } else {
                param.put("paperId", mSelectCourse.getId() + "");
            }
        }
        // With no connection, only the dialog is dismissed; no request and no toast follow.
        boolean isNetWorkConnected = EduolGetUtil.isNetWorkConnected(mContext);
        if (isNetWorkConnected) {
            // The request uses the wrong-question endpoint, with the parameter map passed through
            // CommonEncryptionUtils.getEncryptionMap.
            RetrofitFactory.getRetrofit().create(MineApi.class)
                    .wrongGetSubcourseCount1(CommonEncryptionUtils.getEncryptionMap(param))
                    .compose(RxSchedulerHepler.<List<WrongOrColltion>>handleResult())
                    .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errMsg, int errorType, boolean isNetWorkError) {
                            // A failed request only closes the dialog; no message is shown here.
                            if (spdialog.isShowing()) {
                                spdialog.dismiss();
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> wrongOrColltionList) {
                            result(wrongOrColltionList);
                        }
                    });
        } else if (spdialog.isShowing()) {
            spdialog.dismiss();
        }
    }

    /**
     * Handles a successful reply. A null or empty list shows the failure toast, and the dialog is
     * closed in either case.
     */
    private void result(List<WrongOrColltion> wrongOrColltionList) {
        if (wrongOrColltionList != null && wrongOrColltionList.size() > 0) {
            wrquList = wrongOrColltionList;
            // Sorts in place by ascending question type id, so the ids string and the list extra
            // share the same order.
            Collections.sort(wrquList, new Comparator<WrongOrColltion>() {
                @Override
                public int compare(WrongOrColltion arg0, WrongOrColltion arg1) {
                    return arg0.getQuestionTypeId().compareTo(arg1.getQuestionTypeId());
                }
            });

            // Each id is followed by a comma, the last one included. For example, ids 12, 4 and 7,
            // once sorted by type, might give "4,12,7,".
            String Questionstr = "";
            for (int i = 0; i < wrquList.size(); i++) {
                Questionstr = Questionstr + wrquList.get(i).getQuestionLibId() + ",";
            }

            Intent intent = new Intent();
            intent.setClass(mContext, MineCollectionOrRecordAct.class);

            intent.putExtra("Questionstr", Questionstr);
            intent.putExtra("SubId", mSelectCourse.getPid()); // 课程id
            // PaperId is added unless the level is 4, matching the paperId request key.
            if (mSelectCourse.getLevel() == null || !mSelectCourse.getLevel().equals(4)) {
                intent.putExtra("PaperId", mSelectCourse.getId()); // 试卷id
            }
            Bundle b = new Bundle();
            // The full sorted list also goes in a Bundle under "WrongOrColltion", alongside the
            // comma-joined ids.
            b.putSerializable("WrongOrColltion", (Serializable) wrquList);
            intent.putExtras(b);
            // Litype 0 marks this launch as the wrong-question case; the collection adapter sends
            // 2 to the same activity.
            intent.putExtra("Litype", 0);
            mActivity.startActivityForResult(intent, 2);
        } else {
            ToastUtils.showShort("访问失败！");
        }
        // Reached after both branches, so the dialog always closes once a reply is handled.
        if (spdialog.isShowing()) {
            spdialog.dismiss();
        }
    }

}
