/*
 * Shows the signed-in student's profile. On start it reads the stored account, sends its phone
 * number to the presenter as a payment-info request, and puts a loading page over the content
 * container. The presenter answers through showPaymentInfo or displayPaymentError, which switch
 * the LoadSir page to success, empty or error. On success the first record fills the name, sex, ID
 * and phone views, and its school list goes to the adapter. The canReload flag, which the reload
 * listener also reads, stops taps on status pages from requesting again once data has been bound.
 * Two header icons close the screen or open the customer-service web page.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.StudentSchoolAdapter;
import com.bradador.eduol.base.BaseWebViewActivity;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.ProfileEmptyCallback;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentProfileAct extends BaseActivity<MinePresenter> implements MineView {
    /**
     * Wraps ll_view so the loading, empty and error pages can replace it. It is registered in
     * initData and stays null until then.
     */
    LoadService loadService;
    // 资料加载成功后不再响应重新加载
    boolean canReload = true;
    private StudentSchoolAdapter profileAdapter;
    private List<UserRegistrationPaymentInfo.StudentSchoolListBean> schoolList = new ArrayList<>();
    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.img_service)
    ImageView img_service;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;
    @BindView(R.id.tv_user_idcard)
    TextView tv_user_idcard;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @Override
    protected int getResViewId() {
        return R.layout.student_profile_act;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        profileAdapter = new StudentSchoolAdapter(R.layout.item_student_profile, new ArrayList<>());
        // The layout manager reports that it cannot scroll vertically, so the list never scrolls
        // on its own.
        rv_course_list.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_course_list.setAdapter(profileAdapter);
        // 将资源加载到loadSir父容器的方法
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (canReload) {
                    loadProfile();
                }
            }

        });
        // The first request is made here, after loadService exists, because loadProfile calls
        // showCallback on it.
        loadProfile();
    }


    /**
     * Starts a payment-info request for the stored account. With no account it goes straight to
     * the error page, and a retry through onReload hits the same check. dlId is always sent as the
     * string "0".
     */
    private void loadProfile() {
        User user = LocalDataUtils.getInstance().getAccount();
        if (user != null) {
            loadService.showCallback(LoadingCallback.class);
            Map<String, Object> params = new HashMap<>();
            params.put("phone", user.getPhone());
            params.put("dlId", "0");
            mPresenter.requestPaymentInfo(RequestBodyBuilder.build(params));
        } else {
            loadService.showCallback(ErrorCallback.class);
        }

    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Success callback from the presenter. A list that StringUtils.isListEmpty judges empty shows
     * the empty page and leaves canReload true, so tapping that page asks again. A non-empty list
     * disables reload before binding.
     */
    @Override
    public void showPaymentInfo(List<UserRegistrationPaymentInfo> registrationPaymentInfoList) {
        if (StringUtils.isListEmpty(registrationPaymentInfoList)) {
            loadService.showCallback(ProfileEmptyCallback.class);
        } else {
            canReload = false;
            bindProfile(registrationPaymentInfoList);
        }
    }

    /**
     * Binds only the first record, and any further records are ignored. If that record is null the
     * method returns before showSuccess, so the loading page shown by loadProfile stays up.
     */
    private void bindProfile(List<UserRegistrationPaymentInfo> registrationPaymentInfoList) {
        UserRegistrationPaymentInfo info = registrationPaymentInfoList.get(0);
        if (info == null) {
            return;
        }
        //显示加载完毕
        loadService.showSuccess();
        tv_user_name.setText(info.getStuName());
        Drawable womanDrawable = getResources().getDrawable(R.drawable.ic_user_sex_woman);
        // setCompoundDrawables draws a drawable only inside its bounds, so each icon is first
        // given bounds equal to its minimum size.
        womanDrawable.setBounds(0, 0, womanDrawable.getMinimumWidth(), womanDrawable.getMinimumHeight());//必须
        Drawable manDrawable = getResources().getDrawable(R.drawable.ic_user_sex_man);
        manDrawable.setBounds(0, 0, manDrawable.getMinimumWidth(), manDrawable.getMinimumHeight());//必须
        tv_user_sex.setText(info.getSexName());
        // Any sex name other than exactly "男", null included, gets the woman icon.
        tv_user_sex.setCompoundDrawables(("男".equals(info.getSexName()) ? manDrawable : womanDrawable), null, null, null);
        tv_user_idcard.setText(info.getIdCard());
        tv_user_phone.setText(info.getPhone());
        profileAdapter.setAddress(info.getWorkAddress());
        profileAdapter.setNewData(info.getStudentSchoolList());
    }

    /**
     * canReload is not cleared on failure, so both the empty page (code 2000) and the error page
     * still retry when tapped. Only the error branch shows the server message.
     */
    @Override
    public void displayPaymentError(String msg, int code) {
        // code 2000 时显示空页面
        if (code == 2000) {
            loadService.showCallback(ProfileEmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
            showToast(msg);
        }
    }


    /**
     * Both header icons route here. The service icon opens BaseWebViewActivity with the
     * customer-service URL and title, taken from string resources and passed as the "Url" and
     * "Title" extras.
     */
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
}
