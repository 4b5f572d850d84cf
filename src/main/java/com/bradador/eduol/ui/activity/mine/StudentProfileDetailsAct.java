/*
 * Lists payment records handed in by the caller. The list is read from the "intent_key_object"
 * serializable extra and passed directly to PaymentRecordAdapter. No presenter is used and nothing
 * is fetched. The two header icons close the screen or open the customer-service page, as in
 * StudentProfileAct.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.PaymentRecordAdapter;
import com.bradador.eduol.base.BaseWebViewActivity;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

import java.util.List;

public class StudentProfileDetailsAct extends BaseActivity {


    private List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean> detailList;
    private PaymentRecordAdapter detailAdapter;
    @BindView(R.id.rv_money_details)
    RecyclerView rv_money_details;
    @Override
    protected int getResViewId() {
        return R.layout.act_student_profile_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The caller must put a serializable List of FinPaymentRecordVOListBean under this key. A
        // value that is not a List throws ClassCastException here, and if the extra is absent the
        // adapter receives null.
        detailList = (List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean>) getIntent().getSerializableExtra("intent_key_object");
        detailAdapter = new PaymentRecordAdapter(R.layout.item_student_profile_details, detailList);
        rv_money_details.setLayoutManager(new LinearLayoutManager(mContext));
        rv_money_details.setAdapter(detailAdapter);
    }

    @OnClick({R.id.img_finish, R.id.img_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_service:
                // 在线客服
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("Url", getString(R.string.customer_service))
                        .putExtra("Title", getString(R.string.home_content_video_advisory_service));
                this.startActivity(intent);
                break;
        }
    }

    /**
     * Returns null because this screen makes no requests, and mPresenter is never used in this
     * class.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

}
