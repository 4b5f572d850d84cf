/*
 * Shows the result of a successful purchase. The item name, payment method and order time arrive
 * as intent extras and are written into labels, and shopType switches between goods wording and
 * course wording. initData calls init, which reads the extras before it fills the views; a missing
 * or empty value leaves its label with whatever text it already had. One handler serves four
 * buttons. Back and home close the screen. The top icon opens a customer-service web page and then
 * closes, and go-study opens the user's course list and then closes.
 */
package com.bradador.eduol.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseWebViewActivity;
import com.bradador.eduol.ui.activity.mine.MineCourseAct;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

public class PayResultSuccessAct extends BaseActivity {

    @BindView(R.id.pay_result_course_name)
    TextView pay_result_course_name;
    @BindView(R.id.pay_result_pay_type)
    TextView pay_result_pay_type;
    @BindView(R.id.pay_result_order_time)
    TextView pay_result_order_time;
    @BindView(R.id.pay_result_goto_study)
    TextView pay_result_study;
    @BindView(R.id.pay_result_course_hint)
    TextView pay_course_hint;
    @BindView(R.id.pay_result_top_call)
    ImageView pay_result_top_call;
    /**
     * Filled only by initExtras; stays null when the extra is absent.
     */
    private String orderTime;
    private String kcName;
    private String payType;
    /**
     * 1 hides the study button and labels the item as goods instead of a course.
     */
    private int shopType;

    private void init() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.personal_report_analysis));
        initExtras();
        // An empty or missing value leaves the label unchanged rather than blanking it.
        if (!TextUtils.isEmpty(kcName)) pay_result_course_name.setText(kcName);
        if (!TextUtils.isEmpty(payType)) pay_result_pay_type.setText(payType);
        if (!TextUtils.isEmpty(orderTime)) pay_result_order_time.setText(orderTime);
        // Any value other than 1 shows the study button and the course-name label, including the
        // default 0 used when the extra is absent.
        if (shopType == 1) {
            pay_result_study.setVisibility(View.GONE);
            pay_course_hint.setText("商品名称");
        } else {
            pay_result_study.setVisibility(View.VISIBLE);
            pay_course_hint.setText("课程名称");
        }
    }

    private void initExtras() {
        // Each value is read with getSerializable and cast. The sender must therefore put Strings
        // for the three text keys and an Integer for shopType. A key holding another type throws
        // ClassCastException, and a null shopType fails on unboxing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("kcName")) {
                kcName = (String) extras.getSerializable("kcName");
            }
            if (extras.containsKey("payType")) {
                payType = (String) extras.getSerializable("payType");
            }
            if (extras.containsKey("orderTime")) {
                orderTime = (String) extras.getSerializable("orderTime");
            }
            if (extras.containsKey("shopType")) {
                shopType = (Integer) extras.getSerializable("shopType");
            }
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_pay_result_success_new;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    @OnClick({R.id.pay_result_top_back, R.id.pay_result_goto_study, R.id.pay_result_goto_home, R.id.pay_result_top_call})
    public void onViewClicked(View view) {
        // Dispatches by view id, because the view binding registers this one method for all four
        // buttons.
        switch (view.getId()) {
            case R.id.pay_result_top_back:
                finish();
                break;
            case R.id.pay_result_top_call:
                // Opens the shared web view with an address and a title taken from string
                // resources, then closes this screen.
                Intent intent = new  Intent(this, BaseWebViewActivity.class);
                intent.putExtra("Url", mContext.getString(R.string.customer_service)).
                        putExtra("Title", mContext.getString(R.string.home_content_video_advisory_service));
                mContext.startActivity(intent);
                finish();
                break;
            case R.id.pay_result_goto_home:
                finish();
                break;
            case R.id.pay_result_goto_study:
                // This branch can only run when shopType is not 1, since init hides the go-study
                // button for goods.
                startActivity(new Intent(PayResultSuccessAct.this, MineCourseAct.class));
                finish();
                break;
        }
    }
}
