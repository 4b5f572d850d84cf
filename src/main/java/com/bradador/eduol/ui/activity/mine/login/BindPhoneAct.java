/*
 * Collects the phone number to bind to an account whose openId and unionid arrive as extras of the
 * launching Intent. As soon as data is set up it starts the presenter's base-login request. A
 * BaseLoginBean passed to showLoginResult fills publicKey and encryptToken and also saves both in
 * LocalDataUtils. Tapping tv_login checks only the input length, then hands the phone, openId and
 * unionid to BindPhoneVCodeAct; the close icon just finishes. The LoginView callbacks hold no
 * logic of their own and pass their arguments, with this activity, to static LoginCallbacks
 * methods.
 */
package com.bradador.eduol.ui.activity.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.LoginCallbacks;
import com.bradador.eduol.mvp.view.LoginView;
import com.bradador.eduol.presenter.AccountPresenter;
import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;

public class BindPhoneAct extends BaseActivity<AccountPresenter> implements LoginView {
    @BindView(R.id.vHeader)
    View vHeader;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_bind_phone_toast)
    TextView tvBindPhoneToast;
    @BindView(R.id.et_phone_or_vcode)
    EditText etPhoneOrVcode;
    @BindView(R.id.ll_login_vcode)
    LinearLayout llLoginVcode;
    @BindView(R.id.ll_login_vcode_line)
    LinearLayout llLoginVcodeLine;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    /**
     * Read from the launching Intent and only passed on to BindPhoneVCodeAct; the extra keys
     * differ in case, "openId" and "unionid".
     */
    private String openId;
    private String unionId;
    /**
     * Written only by showLoginResult; this class never reads them back itself.
     */
    private String publicKey;
    private String encryptToken;

    @Override
    protected AccountPresenter getPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected int getResViewId() {
        return R.layout.bind_phone_act;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        openId = getIntent().getStringExtra("openId");
        unionId = getIntent().getStringExtra("unionid");
        // Fired once per initData; until a non-null BaseLoginBean reaches showLoginResult,
        // publicKey and encryptToken stay null.
        mPresenter.fetchBaseLogin();
    }

    @OnClick({R.id.img_finish, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_login:
                // Only the length is checked, not the characters: "13800000000" (11 chars) goes
                // on, while a 10-digit entry, or 11 letters counted as valid, is decided purely by
                // count.
                if (etPhoneOrVcode.getText().toString().length() == 11) {
                    // These extra keys must match the ones BindPhoneVCodeAct reads. This screen
                    // stays open underneath; BindPhoneVCodeAct closes it through ActivityStack
                    // after a successful bind.
                    startActivity(new Intent(mContext, BindPhoneVCodeAct.class).putExtra("phone", etPhoneOrVcode.getText().toString()).putExtra("openId", openId).putExtra("unionid", unionId));
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
        }
    }

    @Override
    public void showLoginData(Object data) {
        LoginCallbacks.showLoginData(this, data);
    }

    @Override
    public void showLoginUser(User user) {
        LoginCallbacks.showLoginUser(this, user);
    }

    @Override
    public void displayLoginError(String message, int status) {
        LoginCallbacks.reportLoginFailure(this, message, status);
    }

    @Override
    public void displayLoginFailure(String message, int status) {
        LoginCallbacks.reportLoginError(this, message, status);
    }

    @Override
    public void displayLoginIssue(String message, int status) {
        LoginCallbacks.reportLoginProblem(this, message, status);
    }

    @Override
    public void displayLoginMessage(String message) {
        LoginCallbacks.showLoginMessage(this, message);
    }

    @Override
    public void displayLoginNotice(String message) {
        LoginCallbacks.showLoginNotice(this, message);
    }

    @Override
    public void displayLoginWarning(String message, int status) {
        LoginCallbacks.reportLoginIssue(this, message, status);
    }

    @Override
    public void showRegisterResult(BaseLoginBean bean) {
        LoginCallbacks.showRegisterResult(this, bean);
    }

    @Override
    public void showRegisterUser(User user) {
        LoginCallbacks.showRegisterUser(this, user);
    }

    @Override
    public void showRegisterData(Object data) {
        LoginCallbacks.showRegisterData(this, data);
    }

    @Override
    public void displayRegisterError(String message, int status) {
        LoginCallbacks.reportLogoutError(this, message, status);
    }

    @Override
    public void displayRegisterFailure(String message, int status) {
        LoginCallbacks.reportRegisterError(this, message, status);
    }

    @Override
    public void showLoginResult(BaseLoginBean response) {
        // A null response is ignored, so any earlier keys in the fields and in storage are kept.
        if (response != null) {
            encryptToken = response.encryptToken;
            publicKey = response.publicKey;
            // The fields are set first, so the same two values go to both the fields and the
            // stored "publicKey" and "encryptToken" entries.
            LocalDataUtils.getInstance().pService.put("publicKey", publicKey);
            LocalDataUtils.getInstance().pService.put("encryptToken", encryptToken);
        }
    }
}
