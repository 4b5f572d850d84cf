/*
 * Lets a signed-in user rate a course or shop order from one to five stars, write a review and
 * send it, then returns a result to the caller. initData reads the product, course, item and order
 * identifiers from the launching intent, and the back, star and commit taps all arrive at
 * onViewClicked. Commit checks the text, throttles repeats, shows a progress dialog and calls
 * CommitData, which picks one of two server endpoints depending on productId. Both success
 * callbacks go through success, which closes the dialog and finishes with result code 2. Failures
 * close the dialog and leave the page open for another try.
 */
package com.bradador.eduol.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponse;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.bradador.eduol.ui.activity.shop.base.net.HttpManager;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.widget.RTextView;

/**
 * 课程评价
 */
public class CourseEvaluateActivity extends BaseActivity {
    @BindView(R.id.tv_course_evaluate_back)
    TextView tvCourseEvaluateBack;
    @BindView(R.id.iv_course_evaluate_one)
    ImageView ivCourseEvaluateOne;
    @BindView(R.id.iv_course_evaluate_two)
    ImageView ivCourseEvaluateTwo;
    @BindView(R.id.iv_course_evaluate_three)
    ImageView ivCourseEvaluateThree;
    @BindView(R.id.iv_course_evaluate_four)
    ImageView ivCourseEvaluateFour;
    @BindView(R.id.iv_course_evaluate_five)
    ImageView ivCourseEvaluateFive;
    @BindView(R.id.et_course_evaluate)
    EditText etCourseEvaluate;
    @BindView(R.id.rtv_course_evaluate_commit)
    RTextView rtvCourseEvaluateCommit;
    /**
     * Order identifier sent to both endpoints; it is null if the intent carried no orderId extra.
     */
    private String orderId;
    private int courseId;
    private int itemId;
    /**
     * Current star rating, 1 to 5. It starts at 5, so committing without tapping any star sends a
     * score of five.
     */
    private int score = 5;
    /**
     * Zero, which is also the value when the extra is missing, selects the course comment
     * endpoint; any other value selects the shop comment endpoint.
     */
    private int productId;
    /**
     * Time in milliseconds of the last accepted commit. 0 means no commit yet, which turns off the
     * three-second throttle.
     */
    private long lastSendTime = 0L;
    private SpotsDialog spdialog;

    @Override
    protected int getResViewId() {
        return R.layout.activity_course_evaluate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Each int extra that is missing falls back to 0.
        productId = getIntent().getIntExtra("productId", 0);
        courseId = getIntent().getIntExtra("courseId",0);
        itemId = getIntent().getIntExtra("itemId",0);
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @OnClick({R.id.tv_course_evaluate_back, R.id.iv_course_evaluate_one, R.id.iv_course_evaluate_two, R.id.iv_course_evaluate_three, R.id.iv_course_evaluate_four, R.id.iv_course_evaluate_five, R.id.rtv_course_evaluate_commit})
    public void onViewClicked(View view) {
        // Tapping star n checks stars 1 to n, unchecks the rest and records score n. For example,
        // tapping the third star shows three checked and two unchecked stars and sets score to 3,
        // replacing any earlier choice.
        switch (view.getId()) {
            case R.id.tv_course_evaluate_back:
                finish();
                break;
            case R.id.iv_course_evaluate_one:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_unchecked);
                score = 1;
                break;
            case R.id.iv_course_evaluate_two:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_unchecked);
                score = 2;
                break;
            case R.id.iv_course_evaluate_three:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_unchecked);
                score = 3;
                break;
            case R.id.iv_course_evaluate_four:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_unchecked);
                score = 4;
                break;
            case R.id.iv_course_evaluate_five:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_checked);
                score = 5;
                break;
            case R.id.rtv_course_evaluate_commit:
                // Without a logged-in account nothing is sent, and a prompt with the person_course
                // string is shown instead.
                if (LocalDataUtils.getInstance().getAccount() != null) {
                    // The checks run in this order: empty, too short, only digits, too soon. Each
                    // failure shows a toast and returns before any dialog or request.
                    if (!etCourseEvaluate.getText().toString().trim().equals("")) {
                        if (etCourseEvaluate.getText().toString().length() < 5) {
                            ToastUtil.t("不少于5个字！");
                            return;
                        }
                        // Text that StringUtils.isNumberStr accepts is refused with the
                        // no-pure-digits message.
                        if (StringUtils.isNumberStr(etCourseEvaluate.getText().toString())) {
                            ToastUtil.t("不能输入纯数字");
                            return;
                        }
                        // Example: a commit accepted at t=10000 sets lastSendTime. A tap at 12000
                        // gives 2000 < 3000 and is refused; a tap at 13500 gives 3500 and passes.
                        if (lastSendTime != 0 && (System.currentTimeMillis() - lastSendTime < 3000)) {
                            ToastUtil.t("禁止快速发言！");
                            return;
                        }
                        // Kept in a field so the success and failure callbacks can dismiss it.
                        spdialog = new SpotsDialog(this);
                        spdialog.show();
                        // When an input method is active, the soft keyboard is toggled with
                        // HIDE_NOT_ALWAYS before the request goes out.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        CommitData();
                        // The time is stamped when the request is sent, not when it finishes, so
                        // the throttle applies whether the request later succeeds or fails.
                        lastSendTime = System.currentTimeMillis();
                    } else {
                        ToastUtil.t("不能为空！");
                    }
                } else {
                    SweetAlertDialog.OnSweetClickListener con = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    EduolGetUtil.Toastpop(this, getString(R.string.person_course));
                }
                break;
        }
    }

    /**
     * Sends the review asynchronously. The callbacks run later and use spdialog, which the commit
     * branch creates just before this call. The course endpoint takes the identifiers and the
     * score as strings, while the shop endpoint takes the text, the order, the product as a string
     * and the score as an int.
     */
    private void CommitData() {
        if(productId == 0){
            // Example: courseId 12, itemId 3 and score 4 are sent as "12", "3" and "4".
            HttpManager.getIns().getEduolServer().updateCourseCommentNew(courseId+"",etCourseEvaluate.getText().toString(),itemId+"",orderId,score+"",new BaseResponseCallback<BaseResponse>(){

                @Override
                public void onSuccess(BaseResponse o) {
                    success();
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    // A failure here only closes the dialog; the shop branch below also shows a
                    // failure toast.
                    spdialog.dismiss();
                }
            });
        }else{
            String content = etCourseEvaluate.getText().toString();
            HttpManager.getIns().getEduolServer().addShopComment(content,orderId,productId+"",score,new BaseResponseCallback<BaseResponse>(){

                @Override
                public void onSuccess(BaseResponse o) {
                    success();
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    Toast.makeText(mContext, "评价失败", Toast.LENGTH_SHORT).show();
                    spdialog.dismiss();
                }
            });
        }
    }


    /**
     * Shared by both success callbacks: it confirms with a toast, closes the dialog, gives the
     * caller result code 2 with isSuccess true, and closes the page.
     */
    private void success() {
        ToastUtil.t("评价成功");
        spdialog.dismiss();
        setResult(2, new Intent().putExtra("isSuccess", true));
        finish();
    }
}
