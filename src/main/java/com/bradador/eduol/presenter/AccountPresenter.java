/*
 * Connects the login and registration screen to LoginRepository. Each request method starts one
 * repository call, passes the resulting subscription to addSubscription, and sends the outcome to
 * a LoginView callback for that call. Most failures reach the view with the server message and
 * code, but the two BaseLoginBean requests only write a log entry on failure. The three SMS
 * methods first change the caller's map. They RSA-encrypt a query-style string built from its
 * entries and a locally stored token, then add the signature, a template text, a fixed client
 * marker and a timestamp-based token before building the request body.
 */
package com.bradador.eduol.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.repository.LoginRepository;
import com.bradador.eduol.mvp.view.LoginView;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.sms.RSAUtils;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.RequestBodyBuilder;

import java.util.Map;

/**
 * Presenter whose repository type is LoginRepository and whose view type is LoginView, as fixed by
 * the BasePresenter2 type arguments.
 */
public class AccountPresenter extends BasePresenter2<LoginRepository, LoginView> {
    /**
     * Attaches the view at construction, before any request method can run, because every callback
     * below calls view.
     */
    public AccountPresenter(LoginView view) {
        attachView(view);
    }

    @Override
    protected LoginRepository createModel() {
        return new LoginRepository();
    }

    @SuppressLint("CheckResult")
    public void fetchBaseLogin() {
        addSubscription(model.fetchLoginBean()
                .subscribeWith(new ResponseCallback<BaseLoginBean>() {
            @Override
            protected void onSuccess(BaseLoginBean response) {
                view.showLoginResult(response);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                Log.d("token", "+errorMsg");

            }
        }));
    }

    @SuppressLint("CheckResult")
    public void refreshBaseLogin() {
        addSubscription(model.fetchLoginState()
                .subscribeWith(new ResponseCallback<BaseLoginBean>() {
                    @Override
                    protected void onSuccess(BaseLoginBean response) {
                        view.showRegisterResult(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        Log.d("token", "+errorMsg");

                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void loginWithPassword(Map<String, String> data) {
        addSubscription(model.fetchUserProfile(data)
                .subscribeWith(new ResponseCallback<User>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayRegisterError(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(User response) {
                        view.showRegisterUser(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loginWithCode(Map<String, String> data) {
        addSubscription(model.fetchUserDetail(data)
                .subscribeWith(new ResponseCallback<User>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayLoginIssue(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(User response) {
                        view.showLoginUser(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void submitRequest(Map<String, String> map) {
        addSubscription(model.postForm(map)
                .subscribeWith(new ResponseCallback<Object>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayRegisterFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(Object response) {
                        view.showLoginData(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void requestSmsCode(Map<String, Object> paMap) {
        // Sign the query string plus the stored token with the RSA public key
        String signedText = "sendSMSNoLogin.do ?";
        // Appends each entry in the map's own iteration order. For a map holding only phone=123
        // the text becomes "sendSMSNoLogin.do ?phone=123&". A null value is concatenated as the
        // text "null".
        for (String key : paMap.keySet()) {
            signedText += key + "=" + paMap.get(key) + "&";
        }
        // The stored token follows the last "&" directly, giving "sendSMSNoLogin.do ?phone=123&"
        // plus the token.
        signedText += LocalDataUtils.getInstance().pService
                .getAsString("encryptToken");
        String sign = null;
        // If encryption throws, the stack trace is printed and sign stays null, and that null is
        // still put under "sign" below.
        try {
            sign = RSAUtils.encryptByPublicKey(signedText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signature is computed before the four keys below are added, so their values are not
        // part of the signed text. If the caller already supplied one of these keys, it is signed
        // with its old value and then overwritten.
        paMap.put("sign", sign);
        paMap.put("template",
                BaseApplication.getInstance().getString(R.string.send_sms_template));
        paMap.put("xkwphone", "app");
        // This token is a fresh timestamp MD5, separate from the stored encryptToken used only
        // inside the signed text.
        paMap.put("token", EduolGetUtil.getTimeStampToMd5());

        addSubscription(model.fetchStatusText(RequestBodyBuilder.build(paMap))
                .subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayLoginWarning(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        view.displayLoginMessage(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void requestSmsCodeFlow(Map<String, Object> paMap) {
        // Sign the query string plus the stored token with the RSA public key
        String signedText = "sendSMSNoLogin.do ?";
        for (String key : paMap.keySet()) {
            signedText += key + "=" + paMap.get(key) + "&";
        }
        signedText += LocalDataUtils.getInstance().pService
                .getAsString("encryptToken");
        String sign = null;
        try {
            sign = RSAUtils.encryptByPublicKey(signedText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paMap.put("sign", sign);
        paMap.put("template",
                BaseApplication.getInstance().getString(R.string.send_sms_template));
        paMap.put("xkwphone", "app");
        paMap.put("token", EduolGetUtil.getTimeStampToMd5());
        // Logs after all four keys are added, so the output shows the full map that becomes the
        // body.
        Log.e("map", paMap.toString());
        addSubscription(model.fetchStatusText(RequestBodyBuilder.build(paMap))
                .subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayLoginFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        view.displayLoginNotice(response);
                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void requestSmsCodeLogged(Map<String, Object> paMap) {
        // Sign the query string plus the stored token with the RSA public key
        String signedText = "sendSMSNoLogin.do ?";
        for (String key : paMap.keySet()) {
            signedText += key + "=" + paMap.get(key) + "&";
        }
        signedText += LocalDataUtils.getInstance().pService
                .getAsString("encryptToken");
        String sign = null;
        try {
            sign = RSAUtils.encryptByPublicKey(signedText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paMap.put("sign", sign);
        paMap.put("template",
                BaseApplication.getInstance().getString(R.string.send_sms_template));
        paMap.put("xkwphone", "app");
        paMap.put("token", EduolGetUtil.getTimeStampToMd5());
        Log.e("map", paMap.toString());
        // Failure is reported through displayLoginError rather than the callbacks used by the
        // other SMS methods.
        addSubscription(model.postData(RequestBodyBuilder.build(paMap))
                .subscribeWith(new ResponseCallback<Object>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayLoginError(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(Object response) {
                        view.showRegisterData(response);
                    }
                }));
    }
}
