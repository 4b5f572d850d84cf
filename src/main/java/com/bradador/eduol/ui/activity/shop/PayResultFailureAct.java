/*
 * Shows the result page after a failed payment. It fills in the name, payment type and order time
 * from intent extras and switches the labels between a product purchase and a course purchase.
 * initData calls init, which reads the extras through initExtras before touching any view, so the
 * fields are set before they are shown. Every click handled here (home, back, study, call) ends by
 * closing this page.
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

/**
 * 付款失败的跳转页
 */

public class PayResultFailureAct extends BaseActivity {
    /**
     * These four fields are filled only by initExtras. An absent extra leaves the field null, or 0
     * for shopType.
     */
    private String kcName;
    private String orderTime;
    private String payType;
    private int shopType;

    @BindView(R.id.pay_result_pay_type)
    TextView pay_result_pay_type;
    @BindView(R.id.pay_result_order_time)
    TextView pay_result_order_time;
    @BindView(R.id.pay_result_course_name)
    TextView pay_result_course_name;
    @BindView(R.id.pay_result_course_hint)
    TextView pay_course_hint;
    @BindView(R.id.pay_result_goto_study)
    TextView pay_result_study;
    @BindView(R.id.pay_result_top_call)
    ImageView pay_result_top_call;

    @Override
    protected int getResViewId() {
        return R.layout.activity_pay_result_failure;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }
    /**
     * A null or empty name, type or time leaves the layout's own text in place instead of
     * overwriting it.
     */
    private void  init(){
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.personal_report_analysis));
        initExtras();

        if(!TextUtils.isEmpty(kcName))
            pay_result_course_name.setText(kcName);
        if(!TextUtils.isEmpty(payType))
            pay_result_pay_type.setText(payType);
        if(!TextUtils.isEmpty(orderTime))
            pay_result_order_time.setText(orderTime);
        // shopType 1 hides the study button and labels the name as a product name. Any other
        // value, including 0 when the extra is missing, shows the button and labels the name as a
        // course name.
        if(shopType == 1) {
            pay_result_study.setVisibility(View.GONE);
            pay_course_hint.setText("商品名称");
        }
        else  {
            pay_result_study.setVisibility(View.VISIBLE);
            pay_course_hint.setText("课程名称");
        }
    }
    /**
     * Each extra is read only if its key is present, and it is cast from the Serializable stored
     * under that key. Callers must therefore put a String for the three texts and an Integer for
     * shopType, or the cast fails.
     */
    private void initExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("kcName")) {
                kcName = (String) bundle.getSerializable("kcName");
            }
            if (bundle.containsKey("payType")) {
                payType = (String) bundle.getSerializable("payType");
            }
            if (bundle.containsKey("orderTime")) {
                orderTime = (String) bundle.getSerializable("orderTime");
            }
            if (bundle.containsKey("shopType")) {
                shopType = (Integer) bundle.getSerializable("shopType");
            }
        }
    }

    /**
     * Home and back only close this page. Study opens MineCourseAct, and the call icon the
     * customer-service web page, first and then closes this page.
     */
    @OnClick({R.id.pay_result_goto_home,R.id.pay_result_goto_study,R.id.pay_result_top_back,R.id.pay_result_top_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_result_top_back:
                finish();
                break;
            case R.id.pay_result_goto_study:
                startActivity(new Intent(this, MineCourseAct.class));
                finish();
                break;
            case R.id.pay_result_goto_home:
                finish();
                break;
            case R.id.pay_result_top_call:
                startActivity(new Intent(this, BaseWebViewActivity.class).putExtra("Url", getString(R.string.customer_service))
                        .putExtra("Title", getString(R.string.home_content_video_advisory_service)));
                finish();
                break;
        }
    }
}
