/*
 * Collects a star rating and a text review for a course and posts them through
 * EduolGetUtil.PostCourseComtNew, along with the course, item and order ids that initData reads
 * from the launching intent. The commit handler checks, in order, for an account, non-empty text,
 * a five-character minimum and a three-second gap since the last send. Only then does it show a
 * progress dialog and call CommitData. On success the activity returns result code 2 with
 * isSuccess true and closes; on failure it shows a toast and stays open.
 */
package com.bradador.eduol.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.net.ResponseCallback;

public class CourseEvaluateAct extends BaseActivity {

    @BindView(R.id.et_course_evaluate)
    EditText etCourseEvaluate;
    @BindView(R.id.rtv_course_evaluate_commit)
    TextView rtvCourseEvaluateCommit;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_course_evaluate_back)
    TextView tvCourseEvaluateBack;
    private int courseId;


    private int itemId;
    private String orderId;
    private SpotsDialog progressDialog;
    /**
     * The default of five is overwritten from the rating bar on every send.
     */
    private int rating = 5;
    /**
     * Milliseconds of the last send; zero means nothing has been sent yet, which turns the
     * throttle check off.
     */
    private long lastCommitTime = 0L;//上次评论时间


    @Override
    protected int getResViewId() {
        return R.layout.course_evaluate_activity;

    }

    private void CommitData() {
        // Casting truncates the bar's float, so 4.5 stars is sent as 4.
        rating = (int) ratingbar.getRating();
        EduolGetUtil.PostCourseComtNew(this, courseId, etCourseEvaluate.getText().toString(), itemId, orderId, rating, new ResponseCallback<Object>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                showToast("评论失败");
                // The dialog is dismissed in both callbacks, since onViewClicked shows it before
                // every request.
                progressDialog.dismiss();
            }

            @Override
            protected void onSuccess(Object response) {
                success();
                progressDialog.dismiss();
            }

        });
    }

    private void success() {
        showToast("评价成功");
        Intent result = new Intent();
        result.putExtra("isSuccess", true);
        // Result code 2 plus the isSuccess extra is what the launching screen receives in
        // onActivityResult.
        setResult(2, result);
        finish();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Missing extras default to 0 for the ids and null for orderId, and are sent as they are.
        courseId = getIntent().getIntExtra("courseId", 0);
        itemId = getIntent().getIntExtra("itemId", 0);
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick(R.id.rtv_course_evaluate_commit)
    public void onViewClicked() {
        if (LocalDataUtils.getInstance().getAccount() != null) {
            if (!etCourseEvaluate.getText().toString().trim().equals("")) {
                // Emptiness is tested on trimmed text but length on the raw text, so surrounding
                // spaces count toward the five characters.
                if (etCourseEvaluate.getText().toString().length() < 5) {
                    showToast("不少于5个字！");
                    return;
                }

                // Example: a send at 10000 ms and a click at 12000 ms gives 2000, under 3000, so
                // the click is refused.
                if (lastCommitTime != 0 && (System.currentTimeMillis() - lastCommitTime) < (3 * 1000)) {
                    showToast("禁止快速发言！");
                    return;
                }

                progressDialog = new SpotsDialog(this);
                progressDialog.show();

                // 收起软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive())
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                CommitData();
                // Stamped when the request goes out, not when it answers, so the three seconds run
                // from the send.
                lastCommitTime = System.currentTimeMillis();
            } else {
                showToast("不能为空！");
            }
        } else {
            new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
            showToast(getString(R.string.person_course));
        }
    }
}
