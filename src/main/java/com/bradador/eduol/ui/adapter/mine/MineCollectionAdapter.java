/*
 * Lists course or paper rows with how many questions the user has collected in each. Tapping a
 * row's start button stores that row in mSelectCourse and calls goTest. goTest fetches the
 * collected questions for that row while a progress dialog is shown. On a non-empty reply it sorts
 * them by question type and opens MineCollectionOrRecordAct through mActivity, with request code
 * 2. The network callback reads mSelectCourse again, so it uses whichever row was tapped last.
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

public class MineCollectionAdapter extends BaseRecycleAdapter<Course> {
    /**
     * Set by the start button's click listener and read both when building the request and later
     * in the asynchronous success callback.
     */
    private Course mSelectCourse;
    /**
     * Holds the last non-empty reply after sorting; the same list object is sent to the next
     * screen as a Serializable extra.
     */
    private List<WrongOrColltion> wrquList;
    /**
     * Created fresh on each goTest call; every outcome path after show() checks isShowing before
     * dismissing it.
     */
    private SpotsDialog spdialog;
    private Activity mActivity;

    /**
     * mActivity is what starts the answering screen, so the result with request code 2 comes back
     * to that activity.
     */
    public MineCollectionAdapter(int layoutResId, List<Course> data, int psubjectId,Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // Numbering is the layout position plus one, so the row at position 0 shows "1、" followed
        // by the name.
        helper.setText(R.id.item_tv_title,helper.getLayoutPosition()+1+"、"+item.getName());
        helper.setText(R.id.item_tv_test_num,"共"+item.getCollectNum()+"题");
        // The listener is attached again on every bind, so a recycled view always captures the
        // item it currently shows.
        helper.getView(R.id.item_tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectCourse = item;
                goTest();
            }
        });
    }

    /**
     * 开始答题
     */
    private void goTest() {
        Integer courseId= EduolGetUtil.getCourseIdForApplication();
        // When the application course id is rejected, this returns before the dialog exists, so
        // nothing is left to dismiss.
        if(!EduolGetUtil.CourseIdIsOk(courseId)) return;
        spdialog = new SpotsDialog(mContext, "正在出题...");
        spdialog.show();

        Map<String,String> param =new HashMap<>();
        param.put("courseId", courseId + "");
        param.put("subcourseId", mSelectCourse.getPid() + "");

        // Exactly one id key goes into the request: level 4 sends the row id as chapterId, and a
        // null or any other level sends it as paperId. For example, level 4 with id 37 sends
        // chapterId=37.
        if (mSelectCourse.getLevel() == null) {
            param.put("paperId", mSelectCourse.getId()+"" );
        } else {
            if (mSelectCourse.getLevel().equals(4)) {
                param.put("chapterId", mSelectCourse.getId() + "");
            } else {
                param.put("paperId",  mSelectCourse.getId() + "" );
            }
        }
        // Without a connection no request is made and no toast appears; the dialog is only
        // dismissed.
        boolean isNetWorkConnected = EduolGetUtil.isNetWorkConnected(mContext);
        if(isNetWorkConnected){
            // The plain parameter map is passed through CommonEncryptionUtils.getEncryptionMap
            // before it reaches the API call.
            RetrofitFactory.getRetrofit().create(MineApi.class)
                    .getSubcourseCount1(CommonEncryptionUtils.getEncryptionMap(param))
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errMsg, int errorType, boolean isNetWorkError) {
                            if (spdialog.isShowing()){
                                spdialog.dismiss();
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> wrongOrColltionList) {
                            // A null or empty reply shows the failure toast and starts no
                            // activity, but the dialog is still dismissed below.
                            if (wrongOrColltionList != null && wrongOrColltionList.size() > 0) {
                                wrquList = wrongOrColltionList;
                                // Sorts in place by ascending question type id, so questions of
                                // the same type are grouped in the id string and in the list
                                // extra.
                                Collections.sort(wrquList, new Comparator<WrongOrColltion>() {
                                    @Override
                                    public int compare(WrongOrColltion o1, WrongOrColltion o2) {
                                        return o1.getQuestionTypeId().compareTo(o2.getQuestionTypeId());
                                    }
                                });

                                // Every id is followed by a comma, including the last. For
                                // example, ids 5 and 9 give "5,9,".
                                String Questionstr = "";
                                for (int i = 0; i < wrquList.size(); i++) {
                                    Questionstr = Questionstr + wrquList.get(i).getQuestionLibId() + ",";
                                }

                                Intent intent = new Intent();
                                intent.setClass(mContext, MineCollectionOrRecordAct.class);
                                intent.putExtra("Questionstr", Questionstr);
                                intent.putExtra("SubId", mSelectCourse.getPid()); // 课程id
                                // The PaperId extra is added unless the level is 4, matching the
                                // paperId request key.
                                if (mSelectCourse.getLevel() == null || !mSelectCourse.getLevel().equals(4)) {
                                    intent.putExtra("PaperId", mSelectCourse.getId()); // 试卷id
                                }
                                Bundle b = new Bundle();
                                // The whole sorted list also travels in a Bundle under
                                // "WrongOrColltion", next to the comma-joined ids.
                                b.putSerializable("WrongOrColltion", (Serializable) wrquList);
                                intent.putExtras(b);
                                // Litype 2 is what this adapter sends; the wrong-question adapter
                                // opens the same activity with 0.
                                intent.putExtra("Litype", 2);
                                mActivity.startActivityForResult(intent, 2);
                            } else {
                                ToastUtils.showShort("访问失败！");
                            }
                            // Runs after both branches, so the dialog closes whether or not a
                            // screen was started.
                            if (spdialog.isShowing()) {
                                spdialog.dismiss();
                            }
                        }
                    });
        } else if (spdialog.isShowing()) {
            spdialog.dismiss();
        }
    }
}
