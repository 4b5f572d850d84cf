/*
 * Drives one screen that switches between password login, registration and password reset.
 * Requests go out through AccountPresenter, and results come back through the LoginView callbacks.
 * The tabs and the forget-password link set loginType and show or hide the code row. The submit
 * tap then validates the input and calls login, register or resetPassword according to that mode.
 * A shared loadingDialog and countDownTimer span each request and its callback. When showLoginUser
 * or showRegisterUser gets a user, it stores the account in LocalDataUtils, posts an ISlOGIN event
 * and closes the screen.
 */
package com.bradador.eduol.ui.activity.mine.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.githang.statusbar.StatusBarTools;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.presenter.AccountPresenter;
import com.bradador.eduol.mvp.view.LoginCallbacks;
import com.bradador.eduol.mvp.view.LoginView;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.util.JAnalyticsUtil;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.location.MyUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginRegisterAct extends BaseActivity<AccountPresenter> implements LoginView {
    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.img_padding)
    ImageView img_padding;
    @BindView(R.id.tv_login_text)
    TextView tvLoginText;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_vcode)
    TextView tvVcode;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.ll_login_vcode_line)
    LinearLayout llLoginVcodeLine;
    @BindView(R.id.ll_login_vcode)
    LinearLayout llLoginVcode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_reset_passwrd)
    TextView tvResetPasswrd;
    @BindView(R.id.vHeader)
    View vHeader;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_login_phone)
    LinearLayout llLoginPhone;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.ll_login_password)
    LinearLayout llLoginPassword;
    @BindView(R.id.cb_user_agree)
    CheckBox cbUserAgree;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    /**
     * Created in initData. register, login and resetPassword show it, and the result callbacks
     * close it through dismissDialog or cancel. Only dismissDialog checks it for null; the other
     * paths assume initData has already run.
     */
    private SpotsDialog loadingDialog;
    /**
     * Holds the latest 60-second resend countdown, started by displayLoginNotice or
     * displayLoginMessage. onDestroy cancels it so no later tick writes to tvVcode.
     */
    private CountDownTimer countDownTimer;
    // 1 = login, 2 = register, 3 = reset password
    private int loginType = 1;
    /**
     * register, login and resetPassword each replace this map, so it holds the last submitted
     * request. The code-request click builds its own local map instead.
     */
    private Map<String, Object> params = null;
    /**
     * Assigned only in showRegisterResult, which also copies both values into
     * LocalDataUtils.pService.
     */
    private String encryptToken, publicKey;
    @BindView(R.id.ll_wechat_login)
    LinearLayout llWechatLogin;
    @BindView(R.id.ll_text_other)
    LinearLayout llTextOther;




    /**
     * Guards register and reset modes. It applies every checkInputValid rule first, so the
     * agreement box, an 11-character phone and a password of at least 6 characters are all
     * required. After that it only checks that the code field is non-empty; register and
     * resetPassword check the exact code length later.
     */
    private boolean checkVcodeInput() {
        if (!checkInputValid()) {
            return false;
        }
        if (etVcode.getText().toString().isEmpty()) {
            showToast("请输入验证码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends account, password, code, the fixed state "4", the default course short name, the
     * device model and the package name through mPresenter.loginWithPassword. The trimmed code
     * must be exactly 6 characters: "12345" or "1234567" shows the code error toast and sends
     * nothing.
     */
    private void register() {
        if (this.getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        String phone = etPhone.getText().toString().trim();
        String mima = etPassword.getText().toString().trim();
        String vcode = etVcode.getText().toString().trim();
        if (vcode.length() == 6) {
            // A TreeMap with natural String order iterates its keys alphabetically: account,
            // appType, checksms, hobby, password, phoneType, state.
            params = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            params.put("account", phone);
            params.put("password", mima);
            params.put("checksms", vcode);
            params.put("state", "4");
            params.put("hobby", getDefaultCourseShortName());
            params.put("phoneType", Build.MODEL);
            params.put("appType", "com.bradador.eduol");
            mPresenter.loginWithPassword(RequestBodyBuilder.build(params));
            loadingDialog.show();
        } else {
            showToast("验证码错误！");
        }
    }

    
    /**
     * Login-mode submit, called after checkInputValid. It hides the keyboard, then returns without
     * a request or dialog when isNetWorkConnected reports no network. Otherwise it sends the
     * trimmed phone and password, tag values built from the xkw_id string resource and the stored
     * device token through mPresenter.loginWithCode.
     */
    private void login() {
        if (this.getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        String mima = etPassword.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (!EduolGetUtil.isNetWorkConnected(this))
            return;
        params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        params.put("account", phone);
        params.put("password", mima);
        // tag is the literal prefix joined with the same resource value that is also sent alone as
        // appTag.
        params.put("tag", "xkw" + BaseApplication.getInstance().getString(R.string.xkw_id));
        params.put("appflag", "Android_xkw");
        params.put("appTag", BaseApplication.getInstance().getString(R.string.xkw_id));
        String deviceTokenLogin = MMKVUtils.getInstance().getDeviceToken();

        Log.d("TAG", "GoLogin: " + deviceTokenLogin);
        params.put("deviceToken", deviceTokenLogin);
        // Here the dialog is shown before the request is handed off, unlike in register and
        // resetPassword. showLoginUser and displayLoginIssue cancel it.
        loadingDialog.show();
        mPresenter.loginWithCode(RequestBodyBuilder.build(params));
    }

    
    /**
     * Null-safe, so this is a no-op if initData has not yet created the dialog.
     */
    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * Reset-mode submit. It first runs EduolGetUtil.checkPwd on the trimmed password and stops
     * when that returns false. It then requires a 6-character code and passes the plain map of
     * phone, newPassword and checksms to requestSmsCodeLogged, without RequestBodyBuilder.
     */
    private void resetPassword() {
        String phone = etPhone.getText().toString().trim();
        String mima = etPassword.getText().toString().trim();
        String vcode = etVcode.getText().toString().trim();
        if (EduolGetUtil.checkPwd(this, mima)) {
            if (vcode.length() == 6) {
                params = new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareTo(o2);
                    }
                });
                params.put("phone", phone);
                params.put("newPassword", mima);
                params.put("checksms", vcode);
                mPresenter.requestSmsCodeLogged(params);
                loadingDialog.show();
            } else {
                showToast("验证码错误！");
            }
        }
    }

    /**
     * Falls back to the fixed "xlliss" when there is no default course or the course has no short
     * name. The course is fetched again for each check and for the return.
     */
    private String getDefaultCourseShortName() {
        if (LocalDataUtils.getInstance().getDeftCourse() != null && LocalDataUtils.getInstance().getDeftCourse().getShortName() != null) {
            return LocalDataUtils.getInstance().getDeftCourse().getShortName();
        } else {
            return "xlliss";
        }
    }

    /**
     * Checks run in order and stop at the first failure with its toast: agreement box, then a
     * phone length of exactly 11, then a password length of at least 6. Lengths are measured on
     * the untrimmed text, while the request methods send trimmed text.
     */
    private boolean checkInputValid() {
        if (!cbUserAgree.isChecked()) {
            showToast("请确认勾选我已阅读条款");
            return false;
        }
        if (etPhone.getText().toString().length() != 11) {
            showToast("请输入11位正确账号");
            return false;
        }
        if (etPassword.getText().toString().length() < 6) {
            showToast("请输入最少6位数密码");
            return false;
        }
        return true;
    }

    /**
     * Success callback for the reset-mode code request. It logs an SMS count event with count 1,
     * then starts a countdown that locks tvVcode and shows the remaining seconds.
     */
    @Override
    public void displayLoginNotice(String errorMsg) {
        JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "修改密码发送", 1, errorMsg);

        showToast(getString(R.string.forget_sent_success));

        // With 60000 ms in 1000 ms ticks, millisUntilFinished / 1000 is integer division, so 59400
        // ms left displays 59 followed by a closing parenthesis.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (tvVcode != null) {
                    tvVcode.setClickable(false);
                    tvVcode.setText(getString(R.string.forget_retrieve_ver) + millisUntilFinished / 1000 + ")");
                }
            }

            // After 60 seconds the button becomes clickable again and shows its rgs_code label.
            public void onFinish() {
                if (tvVcode != null) {
                    tvVcode.setClickable(true);
                    tvVcode.setText(BaseApplication.getInstance().getString(R.string.rgs_code));
                }
            }
        }.start();

    }

    /**
     * Runs on the main thread. Events with a null type are ignored, and only FINISH_LOGIN closes
     * the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() == null) {
            return;
        }
        if ("FINISH_LOGIN".equals(event.getEventType())) {
            finish();
        }
    }

    /**
     * Closes the dialog first. Codes 0 and 1003 share the forget_failure message; every other code
     * is shown as a wrong verification code.
     */
    @Override
    public void displayLoginError(String errorMsg, int streamStatusCode) {
        dismissDialog();
        if (streamStatusCode == 0) {
            showToast(getString(R.string.forget_failure));
        } else if (streamStatusCode == 1003) {
            showToast(getString(R.string.forget_failure));
        } else {
            showToast("验证码错误！");
        }
    }

    /**
     * Failure callback for the reset-mode code request. Each branch shows a message and logs the
     * SMS event with the status code, or with -1 for unrecognised codes. Only 1004 makes tvVcode
     * clickable again. In the last branch, the empty-string concatenation turns a null message
     * into the text "null".
     */
    @Override
    public void displayLoginFailure(String errorMsg, int streamStatusCode) {
        if (streamStatusCode == 1003) {
            showToast("短信发送失败，请返回上一步检查手机号是否正确");
            JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "修改密码发送", streamStatusCode, null);
        } else if (streamStatusCode == 1004) {
            tvVcode.setClickable(true);
            showToast(getString(R.string.forget_sent_often));
            JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "修改密码发送", streamStatusCode, null);
        } else if (streamStatusCode == 0) {
            showToast(getString(R.string.forget_sent_failed));
            JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "修改密码发送", streamStatusCode, null);
        } else {
            showToast("" + errorMsg);
            JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "修改密码发送", -1, null);
        }
    }

    /**
     * Maps codes 1002 and 1005 to fixed messages and otherwise shows the server text. It then
     * cancels loadingDialog on every branch.
     */
    @Override
    public void displayLoginIssue(String msg, int code) {

        if (code == 1002) {
            showToast("登入失败,账号或密码错误");
        } else if (code == 1005) {
            showToast(getString(R.string.lg_failure_user_delete));
        } else {
            showToast(msg);
        }
        loadingDialog.cancel();
    }

    /**
     * Register-mode counterpart of displayLoginNotice. It locks tvVcode before the timer starts
     * and logs under the register event name, with the same 60-second countdown in 1-second steps.
     */
    @Override
    public void displayLoginMessage(String errorMsg) {

        JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "注册发送", 1, errorMsg);

        tvVcode.setClickable(false);
        showToast(getString(R.string.forget_sent_success));

        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvVcode.setText(getString(R.string.forget_retrieve_ver) + millisUntilFinished / 1000 + ")");
            }

            public void onFinish() {
                tvVcode.setClickable(true);
                tvVcode.setText(BaseApplication.getInstance().getString(R.string.rgs_code));
            }
        }.start();
    }

    /**
     * Returns with a toast when wxApi reports the app is not installed. Otherwise it sends an
     * authorization request with scope snsapi_userinfo and a fixed state string.
     */
    public void loginWithWechat() {
        if (!BaseApplication.wxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zkw_wx_login";
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * Failure callback for the register-mode code request. It mirrors displayLoginFailure but uses
     * literal messages and the register event name; unknown codes are logged as -1.
     */
    @Override
    public void displayLoginWarning(String msg, int code) {
        if (code == 1003) {
            showToast("短信发送失败，请返回上一步检查手机号是否正确");
            JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "注册发送", code, null);
        } else if (code == 1004) {
            tvVcode.setClickable(true);
            showToast("发送过频繁，稍后再试~");
            JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "注册发送", code, null);
        } else if (code == 0) {
            showToast("发送失败，非法请求");
            JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "注册发送", code, null);
        } else {
            showToast("" + msg);
            JAnalyticsUtil.sendSMSCountEvent(LoginRegisterAct.this, "注册发送", -1, null);
        }
    }

    /**
     * finish() only schedules the close, so dismissDialog still runs afterwards and closes the
     * dialog.
     */
    @Override
    public void showRegisterData(Object data) {
        showToast(getString(R.string.forget_sucess));
        finish();
        dismissDialog();
    }

    /**
     * Every branch shows its own message and dismisses the dialog. Codes 0, 1002 and 1005 have
     * specific texts; any other code is treated as a wrong verification code.
     */
    @Override
    public void displayRegisterError(String errorMsg, int streamStatusCode) {
        if (streamStatusCode == 0) {
            showToast(getString(R.string.rgs_failure));
            dismissDialog();
        } else if (streamStatusCode == 1002) {
            showToast("该账号已注销，不能注册，请联系客服！");
            dismissDialog();
        } else if (streamStatusCode == 1005) {
            showToast(getString(R.string.rgs_hasrgs));
            dismissDialog();
        } else {
            showToast("验证码错误！");
            dismissDialog();
        }
    }

    /**
     * Hands the message and code, together with this activity, to
     * LoginCallbacks.reportRegisterError.
     */
    @Override
    public void displayRegisterFailure(String errorMsg, int streamStatusCode) {
        LoginCallbacks.reportRegisterError(this, errorMsg, streamStatusCode);
    }

    /**
     * Turns on the light status bar style, then moves img_padding and img_finish down by the
     * status bar height. img_finish gets a new WRAP_CONTENT RelativeLayout params object, which
     * replaces any layout rules it had from XML. The loading dialog is created here, before
     * refreshBaseLogin, because the submit paths call show() on it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setLightStatusBar(getWindow(), true);
        img_padding.setPadding(0, StatusBarTools.getStatusBarHeight(this), 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = StatusBarTools.getStatusBarHeight(this);
        img_finish.setLayoutParams(layoutParams);

        loadingDialog = new SpotsDialog(this, BaseApplication.getInstance().getString(R.string.default_msg));
        mPresenter.refreshBaseLogin();
    }

    /**
     * Cancels the dialog even when user is null. Only a non-null user is saved, flagged as
     * LOGIN_TYPE_PASSWORD, announced as ISlOGIN and followed by finish. Any exception along the
     * way is printed and swallowed, which leaves the screen open.
     */
    @Override
    public void showLoginUser(User user) {
        try {
            loadingDialog.cancel();
            if (user != null) {
                showToast("登入成功");
                Log.d("TAG", "loginSuc: " + user.getId());
                LocalDataUtils.getInstance().setAccount(user);
                SharedPreferencesUtil.saveBoolean(mContext, "LOGIN_TYPE_PASSWORD", true);
                EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
                MyUtils.yzbUserLogin();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRegisterUser(User response) {
        if (response != null) {
            // The account is stored before userLogin runs. The toast, dialog dismissal, the login
            // event and finish wait for its callback. A null response does nothing.
            LocalDataUtils.getInstance().setAccount(response);
            EduolGetUtil.userLogin(this, new ViewRefreshCallback() {
                @Override
                public void RefreshView() {
                    showToast(getString(R.string.rgs_sucess));
                    dismissDialog();
                    EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
                    MyUtils.yzbUserLogin();
                    finish();
                }
            });
        }
    }



    /**
     * Cancelling the countdown stops its tick and finish handlers from writing to tvVcode after
     * the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * One handler for all bound controls; the keyboard is hidden before any branch runs.
     */
    @OnClick({R.id.img_finish, R.id.tv_login_text, R.id.tv_regist, R.id.tv_vcode, R.id.tv_login,
            R.id.tv_forget_password, R.id.tv_privacy_policy, R.id.tv_user_agreement,
            R.id.ll_wechat_login
    })
    public void onViewClicked(View view) {
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            // Switches to reset mode: shows the reset label and the code row, and hides both tabs
            // and the forget-password link itself.
            case R.id.tv_forget_password:
                loginType = 3;
                tvResetPasswrd.setVisibility(View.VISIBLE);
                tvLogin.setText("立即重置");
                tvLoginText.setVisibility(View.INVISIBLE);
                tvRegist.setVisibility(View.INVISIBLE);
                llLoginVcode.setVisibility(View.VISIBLE);
                llLoginVcodeLine.setVisibility(View.VISIBLE);
                tvForgetPassword.setVisibility(View.INVISIBLE);
                break;
            // isFastClick drops repeated taps. The current loginType then selects the validation
            // and the request, and no other value sends anything.
            case R.id.tv_login:
                if (HaoOuBaUtils.isFastClick())
                    return;
                if (loginType == 1) {
                    if (checkInputValid()) {
                        login();
                    }
                } else if (loginType == 2) {
                    if (checkVcodeInput()) {
                        register();
                    }
                } else if (loginType == 3) {
                    if (checkVcodeInput()) {
                        resetPassword();
                    }
                }
                break;

            case R.id.tv_privacy_policy:
                startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", "http://www.company.example/apphtml/privacy.html"));
                break;
            // Requires the agreement box, as the submit and code buttons do.
            case R.id.ll_wechat_login:
                if (!cbUserAgree.isChecked()) {
                    showToast("请确认勾选我已阅读条款");
                    return;
                }
                loginWithWechat();
                break;
            // Only acts when the mode actually changes. Login mode hides the code row and shows
            // the forget-password link again.
            case R.id.tv_login_text:
                if (loginType != 1) {
                    loginType = 1;
                    tvLoginText.setTextSize(20);
                    tvLoginText.setTextColor(getResources().getColor(R.color.text_color_5f8cff));
                    tvRegist.setTextSize(15);
                    tvRegist.setTextColor(getResources().getColor(R.color.text_color_868688));
                    llLoginVcode.setVisibility(View.GONE);
                    llLoginVcodeLine.setVisibility(View.GONE);
                    tvForgetPassword.setVisibility(View.VISIBLE);
                    tvLogin.setText("登录");
                }
                break;
            // Register mode enlarges and highlights this tab, dims the login tab and shows the
            // code row.
            case R.id.tv_regist:
                if (loginType != 2) {
                    loginType = 2;
                    tvLoginText.setTextSize(15);
                    tvLoginText.setTextColor(getResources().getColor(R.color.text_color_868688));
                    tvRegist.setTextSize(20);
                    tvRegist.setTextColor(getResources().getColor(R.color.text_color_5f8cff));
                    llLoginVcode.setVisibility(View.VISIBLE);
                    llLoginVcodeLine.setVisibility(View.VISIBLE);
                    tvForgetPassword.setVisibility(View.INVISIBLE);
                    tvLogin.setText("注册");
                }
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", "http://www.company.example/apphtml/agreement.html"));
                break;
            // Code request. It needs the agreement box, a pass of the fast-click check and a
            // non-empty trimmed phone; the phone length is not checked here. The local params
            // shadows the field, and in login mode the map is built but nothing is sent.
            case R.id.tv_vcode:
                if (!cbUserAgree.isChecked()) {
                    showToast("请确认勾选我已阅读条款");
                    return;
                }
                if (HaoOuBaUtils.isFastClick()) {

                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.eg_number_empty));
                    return;
                }
                Map<String, Object> params = new TreeMap<String, Object>(new Comparator<String>() {
                    public int compare(String obj, String anotherString) {
                        return obj.compareTo(anotherString);
                    }
                });
                params.put("phone", phone);
                // The timestamp is the current epoch time in milliseconds, sent as a string.
                params.put("timestamp", "" + System.currentTimeMillis());
                // Register mode uses requestSmsCode and reset mode uses requestSmsCodeFlow.
                if (loginType == 2) {
                    mPresenter.requestSmsCode(params);
                } else if (loginType == 3) {
                    mPresenter.requestSmsCodeFlow(params);
                }


                break;
            default:
                break;
        }
    }

    @Override
    protected AccountPresenter getPresenter() {
        return new AccountPresenter(this);
    }

    /**
     * A non-null bean's key and token go both into the fields and into LocalDataUtils.pService. A
     * null bean leaves the earlier values in place.
     */
    @Override
    public void showRegisterResult(BaseLoginBean bean) {
        if (bean != null) {
            encryptToken = bean.encryptToken;
            publicKey = bean.publicKey;
            LocalDataUtils.getInstance().pService.put("publicKey", publicKey);
            LocalDataUtils.getInstance().pService.put("encryptToken", encryptToken);
        }
    }

    /**
     * Hands the data, with this activity, to LoginCallbacks.showRegisterData.
     */
    @Override
    public void showLoginData(Object data) {
        LoginCallbacks.showRegisterData(this, data);
    }

    /**
     * Hands the bean, with this activity, to LoginCallbacks.showLoginResult.
     */
    @Override
    public void showLoginResult(BaseLoginBean bean) {
        LoginCallbacks.showLoginResult(this, bean);
    }

    @Override
    protected int getResViewId() {
        return R.layout.login_activity;
    }

}
