/*
 * Second step of phone binding: it sends an SMS code to the phone passed in, then submits the
 * entered code with openId and unionid to a binding URL. A returned User becomes the stored
 * account, an EventBus login message is posted, and the login and bind screens close; each failure
 * status maps to a toast. requestVerifyCode disables the code button after a successful send and
 * starts a 60-second CountDownTimer that updates its label; onDestroy cancels that timer. With no
 * presenter, network calls go directly through RetrofitManager and EduolGetUtil.
 */
package com.bradador.eduol.ui.activity.mine.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.network.LoginApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.util.JAnalyticsUtil;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ActivityStack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneVCodeAct extends BaseActivity {
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.et_phone_or_vcode)
    EditText etPhoneOrVcode;
    @BindView(R.id.tv_vcode)
    TextView tvVcode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.cb_user_agree)
    CheckBox cbUserAgree;
    /**
     * Created only when a code send succeeds and replaced on each later success; null until then.
     */
    private CountDownTimer countDownTimer;
    private String phone;
    private String openId;
    private String unionId;

    @Override
    protected BasePresenter2 getPresenter() {
        // Returns null, so this screen has no mPresenter and makes its requests itself.
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.bind_phone_vcode_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        openId = getIntent().getStringExtra("openId");
        unionId = getIntent().getStringExtra("unionid");
        // A missing or empty phone sends no code on entry; tapping tv_vcode still calls
        // requestVerifyCode with that same value.
        if (!StringUtils.isEmpty(phone)) {
            requestVerifyCode();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled here so no tick runs after the screen is gone; the timer
        // callbacks also check tvVcode for null in case the field has been cleared.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.img_finish, R.id.tv_vcode, R.id.tv_login, R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_vcode:
                requestVerifyCode();
                break;
            case R.id.tv_login:
                // The agreement checkbox gates only submission; sending a code does not need it.
                if (!cbUserAgree.isChecked()) {
                    showToast("请确认勾选我已阅读条款");
                    return;
                }
                // The code is trimmed first, so an entry of only spaces counts as empty and is not
                // sent.
                if (!TextUtils.isEmpty(etPhoneOrVcode.getText().toString().trim()))
                    submitBinding();
                else
                    showToast("请输入验证码");
                break;
            case R.id.tv_user_agreement:
                // Both links open AgreementWebViewAct, passing the page address under the extra
                // "Url".
                startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "http://www.studyhub.example/apphtml/userxy.html"));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "http://www.studyhub.example/apphtml/yszc.html"));
                break;
        }
    }

    private int retryCount = 0;

    @SuppressLint("CheckResult")
    private void submitBinding() {
        // Each parameter goes through encodeParam, so spaces become "+" and other unsafe
        // characters become %XX escapes, e.g. "12 34" is sent as "12+34". appType is the channel
        // value read under "JPUSH_CHANNEL" followed by a fixed suffix.
        String url = "https://quiz.studyhub.example/Wx/Api/getWxApibindingNoLogin.do?openId=" + encodeParam(openId) + "&account=" + encodeParam(phone) + "&checksms=" +
                encodeParam(etPhoneOrVcode.getText().toString().trim()) + "&unionid=" + encodeParam(unionId) + "&hobby=" +
                encodeParam(EduolGetUtil.getShrotName()) + "&appType=" + encodeParam(EduolGetUtil.getChannel(BaseApplication.getInstance(), "JPUSH_CHANNEL") + "_com.example.app");
        // The result arrives through the ResponseCallback below: onSuccess with the parsed User,
        // or onFail with a status code.
        RetrofitManager.getInstance().create(LoginApi.class).fetchUser(url).compose(RxHelper.defaultTransformer())
                .subscribe(new ResponseCallback<User>() {
                    @Override
                    protected void onSuccess(User user) {
                        // A null User does nothing: no toast, and the screen stays open.
                        if (user != null) {
                            showToast(getString(R.string.lg_success));
                            // The account is saved before the "ISlOGIN" event is posted, so
                            // anything that reacts to the event can already read the new account.
                            LocalDataUtils.getInstance().setAccount(user);
                            SharedPreferencesUtil.saveBoolean(mContext, "LOGIN_TYPE_PASSWORD", false);
                            EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
                            // Closes the earlier login and bind screens from the activity stack,
                            // then this one.
                            ActivityStack.getInstance().finishActivity(LoginRegisterAct.class);
                            ActivityStack.getInstance().finishActivity(BindPhoneAct.class);
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int status, boolean bool) {
                        // Only 1003 (wrong code), 1004 (code does not match the phone) and 1005
                        // (no such account) get their own toasts; any other status shows a generic
                        // retry message, and msg is not shown.
                        switch (status) {
                            case 1003:
                                showToast("验证码错误");
                                break;
                            case 1004:
                                showToast("验证码与手机号码不匹配");
                                break;
                            case 1005:
                                showToast("账号不存在");
                                break;
                            default:
                                showToast("登录失败，请稍后再试");
                                break;
                        }
                    }
                });
    }

    /**
     * String.valueOf turns null into the text "null", so URLEncoder never sees null; a null openId
     * is sent as "null". UTF-8 is always supported, so the catch branch only returns the raw text.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * 验证码
     */
    private void requestVerifyCode() {
        // The comparator keeps keys in natural string order, so the map always yields "phone"
        // before "timestamp".
        Map params = new TreeMap<>(new Comparator<String>() {
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        params.put("phone", phone);
        // Current time in milliseconds, sent as a decimal string.
        params.put("timestamp", System.currentTimeMillis() + "");
        EduolGetUtil.RegistMethods(getString(R.string.interface_verification_code), params, new ResponseCallback<String>() {
            @Override
            protected void onSuccess(String response) {
                JAnalyticsUtil.sendSMSCountEvent(BindPhoneVCodeAct.this, "绑定手机号发送", 1, response);
                // The button is disabled only after a successful send; onFinish turns it back on
                // when the countdown ends.
                tvVcode.setClickable(false);
                showToast(getString(R.string.forget_sent_success));
                // Runs for 60000 ms with a tick every 1000 ms; integer division truncates, so
                // 59,500 ms left shows as 59.
                countDownTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tvVcode != null) {
                            tvVcode.setText(getString(R.string.forget_retrieve_ver) + millisUntilFinished / 1000 + ")");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (tvVcode != null) {
                            tvVcode.setClickable(true);
                            // Restores the default label once the countdown ends.
                            tvVcode.setText(BaseApplication.getInstance().getString(R.string.rgs_code));
                        }
                    }
                }.start();
            }

            @Override
            protected void onFail(String msg, int status, boolean bool) {
                // Only status 1004 makes the button clickable again here; other failures leave its
                // clickable state as it was.
                if (status == 1003) {
                    showToast("短信发送失败，请返回上一步检查手机号是否正确");
                } else if (status == 1004) {
                    tvVcode.setClickable(true);
                    showToast("发送过频繁，稍后再试~");
                } else if (status == 0) {
                    showToast("发送失败，非法请求");
                } else {
                    showToast("发送验证码失败，稍后再试");
                }
                // Every failure logs a count of -1 with no response, while a success logs 1 with
                // the response.
                JAnalyticsUtil.sendSMSCountEvent(BindPhoneVCodeAct.this, "绑定手机号发送", -1, null);
            }
        });
    }
}
