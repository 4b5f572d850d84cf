/*
 * Lists courses as numbered practice rows with their wrong-answer counts. Tapping a row's start
 * view fetches that row's wrong questions and opens MineCollectionOrRecordAct with them. A click
 * stores the row in selectedCourse, and loadWrongQuestions builds the request, shows a loading
 * dialog and subscribes to UserApi.getWrongQuestions. On success, startWrongPractice sorts the
 * reply by question type, joins the ids and starts the activity for a result with request code 2
 * and Litype 0. The records, selectedCourse and loadingDialog fields are shared by every request.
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

public class WrongQuestionAdapter extends BaseListAdapter<Course> {

    private Activity activity;
    private List<WrongOrColltion> records;
    /**
     * The row whose start view was tapped last; loadWrongQuestions reads it, and
     * startWrongPractice reads it again for the Intent extras.
     */
    private Course selectedCourse;
    /**
     * Only one dialog is held at a time; each new request dismisses a dialog that is still showing
     * and replaces it.
     */
    private SpotsDialog loadingDialog;

    public WrongQuestionAdapter(int layoutResId, @Nullable List<Course> data, int paperClass, Activity activity) {
        super(layoutResId, data);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Course item) {
        // Numbers rows from one using the layout position, so position 2 is shown as "3、" followed
        // by the name.
        helper.setText(R.id.item_tv_title, (helper.getLayoutPosition() + 1) + "、" + item.getName());
        helper.setText(R.id.item_tv_test_num, "错题数：" + item.getWrongNum());
        helper.getView(R.id.item_tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback reads this field later. Each request restores its own row before
                // opening the Intent.
                selectedCourse = item;
                loadWrongQuestions();
            }
        });

    }

    /**
     * 加载错题
     */
    private void loadWrongQuestions() {
        // If the app-wide course id fails CourseIdIsOk, nothing is shown or sent.
        Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication))
            return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new SpotsDialog(mContext, "正在出题...");
        loadingDialog.show();
        // A local copy of the row, so the callback can put back the course this request was made
        // for.
        final Course course = selectedCourse;
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseIdForApplication + "");
        params.put("subcourseId", "" + selectedCourse.getPid());
        // A null level or any level other than 4 sends the id as paperId, and level 4 sends it as
        // chapterId.
        if (selectedCourse.getLevel() == null) {
            params.put("paperId", selectedCourse.getId() + "");
        } else if (selectedCourse.getLevel().equals(4)) {
            params.put("chapterId", selectedCourse.getId() + "");
        } else {
            params.put("paperId", selectedCourse.getId() + "");
        }
        // Offline, the dialog is dismissed and no request or message follows.
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            RetrofitManager.getInstance().create(UserApi.class).getWrongQuestions(RequestBodyBuilder.build(params))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            // On failure the dialog is closed if it is showing, with no toast.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                return;
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> response) {
                            // The course is put back before startWrongPractice runs, because that
                            // method reads selectedCourse for the SubId and PaperId extras.
                            selectedCourse = course;
                            startWrongPractice(response);
                        }
                    });
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * 开始做错误练习
     */
    private void startWrongPractice(List<WrongOrColltion> response) {
        // A null or empty reply takes the else branch, which shows a failure toast and opens
        // nothing.
        if (response != null && response.size() > 0) {
            this.records = response;
            // A stable sort by question type id groups the questions by type while keeping the
            // server's order inside each group; the response list itself is reordered.
            Collections.sort(records, new Comparator<WrongOrColltion>() {
                @Override
                public int compare(WrongOrColltion lhs, WrongOrColltion rhs) {
                    return lhs.getQuestionTypeId().compareTo(rhs.getQuestionTypeId());
                }
            });
            // Builds a comma-terminated id list, so ids 12, 40 and 41 give "12,40,41,".
            StringBuilder qids = new StringBuilder();
            for (int i = 0; i < records.size(); i++) {
                qids.append(records.get(i).getQuestionLibId());
                qids.append(",");
            }
            Intent intent = new Intent(mContext, MineCollectionOrRecordAct.class);
            intent.putExtra("Questionstr", qids.toString());
            intent.putExtra("SubId", selectedCourse.getPid());
            // Only rows with a null level get a PaperId extra; chapter rows pass only SubId.
            if (selectedCourse.getLevel() == null) {
                intent.putExtra("PaperId", selectedCourse.getId());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("WrongOrColltion", (Serializable) records);
            intent.putExtras(bundle);
            // This adapter passes Litype 0, where ExamPaperAdapter passes 2 for the same activity.
            intent.putExtra("Litype", 0);
            activity.startActivityForResult(intent, 2);
        } else {
            ToastUtil.show("访问失败！");
        }
        // The dialog is closed after both the started-activity path and the failure-toast path.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
