/*
 * Lists courses as numbered practice rows with their collected-question count. Tapping a row's
 * start view fetches that row's collected questions and opens MineCollectionOrRecordAct with them.
 * A click stores the row in selectedCourse, and startExam builds the request from it, shows a
 * loading dialog and subscribes to UserApi.getCollectionQuestions. On success the reply is sorted
 * by question type and its ids are joined into a string. The activity is then started for a result
 * with request code 2 and Litype 2. The records, selectedCourse and loadingDialog fields are
 * shared by every request the adapter makes.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.ui.activity.testbank.problem.MineCollectionOrRecordAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamPaperAdapter extends BaseListAdapter<Course> {

    /**
     * This activity starts MineCollectionOrRecordAct, so the result comes back to it.
     */
    private Activity activity;
    private List<WrongOrColltion> records;
    /**
     * The row whose start view was tapped last; both startExam and the success callback read it.
     */
    private Course selectedCourse;
    /**
     * Only one dialog is held at a time; a new request dismisses any dialog that is still showing
     * before it creates its own.
     */
    private SpotsDialog loadingDialog;

    public ExamPaperAdapter(int layoutResId, @Nullable List<Course> data, int paperClass, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Course item) {

        // Numbers rows from one using the layout position, so position 0 is shown as "1、" followed
        // by the name.
        helper.setText(R.id.item_tv_title, (helper.getLayoutPosition() + 1) + "、" + item.getName());
        helper.setText(R.id.item_tv_test_num, "共" + item.getCollectNum() + "题");
        helper.getView(R.id.item_tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback reads selectedCourse when the reply arrives. Each request restores
                // its own row before opening the Intent.
                selectedCourse = item;
                startExam();
            }
        });
    }

    private void startExam() {

        // If the app-wide course id fails CourseIdIsOk, the method returns before any dialog is
        // shown or any request is sent.
        Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication)) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new SpotsDialog(mContext, "正在出题...");
        loadingDialog.show();
        // A local copy of the row, so this request's callback can put back its own course even if
        // another click has changed the field meanwhile.
        final Course course = selectedCourse;
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseIdForApplication + "");
        params.put("subcourseId", "" + selectedCourse.getPid());
        // A null level or any level other than 4 sends the row id as paperId, and level 4 sends it
        // as chapterId; for example, a level-4 row with id 37 sends chapterId=37.
        if (selectedCourse.getLevel() == null) {
            params.put("paperId", selectedCourse.getId() + "");
        } else if (selectedCourse.getLevel().equals(4)) {
            params.put("chapterId", selectedCourse.getId() + "");
        } else {
            params.put("paperId", "" + selectedCourse.getId());
        }
        // Without a network connection the dialog is dismissed and nothing is requested or shown
        // to the user.
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            RetrofitManager.getInstance().create(UserApi.class).getCollectionQuestions(RequestBodyBuilder.build(params))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            // On failure the dialog is closed if it is showing; no message or
                            // toast is shown.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                return;
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> response) {
                            selectedCourse = course;
                            if (response != null && response.size() > 0) {
                                records = response;
                                // Sorting by question type id groups questions of the same type
                                // together, and Collections.sort is stable, so the server's order
                                // is kept within each type. The sort changes the response list in
                                // place, and that list is also what gets serialized into the
                                // Intent.
                                Collections.sort(records, new Comparator<WrongOrColltion>() {
                                    @Override
                                    public int compare(WrongOrColltion lhs, WrongOrColltion rhs) {
                                        return lhs.getQuestionTypeId().compareTo(rhs.getQuestionTypeId());
                                    }
                                });
                                // Every id is followed by a comma, including the last one, so ids
                                // 5 and 9 give "5,9,".
                                StringBuilder questionIds = new StringBuilder();
                                for (int i = 0; i < records.size(); i++) {
                                    questionIds.append(records.get(i).getQuestionLibId()).append(",");
                                }
                                Intent intent = new Intent(mContext, MineCollectionOrRecordAct.class);
                                intent.putExtra("Questionstr", questionIds.toString());
                                intent.putExtra("SubId", selectedCourse.getPid());
                                // Only rows with a null level get a PaperId extra; chapter rows
                                // and other levels pass only SubId.
                                if (selectedCourse.getLevel() == null) {
                                    intent.putExtra("PaperId", selectedCourse.getId());
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("WrongOrColltion", (Serializable) records);
                                intent.putExtras(bundle);
                                intent.putExtra("Litype", 2);
                                activity.startActivityForResult(intent, 2);
                            } else {
                                // A null or empty reply shows a failure toast and opens no
                                // activity.
                                ToastUtil.show("访问失败！");
                            }
                            // The dialog is closed after both the success path and the empty-reply
                            // path.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                return;
                            }
                        }
                    });
        } else {
            loadingDialog.dismiss();
        }
    }
}
