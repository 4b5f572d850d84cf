/*
 * Runs a one-key phone login and a separate register-and-login by phone number. shanYanLogin
 * installs the screen config, stores the callback and asks for READ_PHONE_STATE; once granted,
 * getPhoneInfo must report code 1022 before openLoginAuth opens the auth page, whose login result
 * goes to dataProcessing, which extracts the token and passes it to getPhone to fetch the number
 * from the server. The callback reports true with the number only when that server call returns a
 * non-empty string. The register method posts a number with device and app fields and, on success,
 * stores the user and posts an event.
 */
package com.bradador.eduol.util.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.network.LoginApi;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.PermissionUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.location.MyUtils;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class ShanYanLoginUtil {

    /**
     * Lazily created singleton; the callBack field is overwritten by each shanYanLogin, so
     * dataProcessing and getPhone report to the most recent caller's callback.
     */
    private static ShanYanLoginUtil instance;
    /**
     * Held weakly so this singleton does not keep the activity reachable; replaced each time
     * shanYanLogin runs.
     */
    private WeakReference<Activity> activity;

    public static ShanYanLoginUtil getInstance() {
        if (instance == null) {
            instance = new ShanYanLoginUtil();
        }
        return instance;
    }

    /**
     * phoneNum is the fetched number on success; on failure it is null, except that a login result
     * code other than 1000 passes the raw result string.
     */
    public interface ShanYanCallBack {
        void callback(boolean isSuc, String phoneNum);
    }

    private ShanYanCallBack callBack;

    /**
     * The theme config must be set before the auth page opens and the callback field stored before
     * any later stage reads it; the cast below requires activity to be a FragmentActivity.
     */
    @SuppressLint("CheckResult")
    public void shanYanLogin(Activity activity, final ShanYanCallBack callBack) {
        this.activity = new WeakReference<>(activity);
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAuthThemeConfigBuilderFromSp(activity));
        this.callBack = callBack;
        PermissionUtils.requestPermission(((FragmentActivity) activity),
                Manifest.permission.READ_PHONE_STATE, "示例网想获取您的电话权限，为您提供一键登录功能", new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestSucc() {
                        // Only code 1022 from getPhoneInfo moves on to open the auth page; any
                        // other code reports failure with a null number.
                        OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
                            if (code == 1022) {
                                openLoginAuth(callBack);
                            } else {
                                if (callBack != null)
                                    callBack.callback(false, null);
                            }
                        });
                    }

                    @Override
                    public void onRequestFail() {
                        if (callBack != null)
                            callBack.callback(false, null);
                    }
                });
    }

    private void openLoginAuth(final ShanYanCallBack callBack) {
        // Two listeners: the first reports whether the page opened (1000 only logs, other codes
        // report failure), the second receives the login result for dataProcessing.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            if (code == 1000)
                Log.e("VVV", "拉起授权页成功： _code==" + code + "   _result==" + result);
            else
                callBack.callback(false, null);
        }, (i, s) -> dataProcessing(i, s));
    }

    private void dataProcessing(int _code, final String _result) {
        // 结果中含有一次性令牌，只记录状态码
        Log.e("闪验Token", "code==" + _code);
        // On code 1000 the result is parsed as JSON and its "token" value is sent to getPhone; a
        // parse error reports false with a null number.
        if (_code == 1000) {
            try {
                final JSONObject jsonObject = new JSONObject(_result);
                getPhone(jsonObject.optString("token"));
            } catch (Exception e) {
                callBack.callback(false, null);
            }
        } else {
            callBack.callback(false, _result);
        }
    }

    @SuppressLint("CheckResult")
    private void getPhone(String optString) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", optString);
        params.put("appId", BaseApplication.getInstance().getString(R.string.app_id));
        ResponseCallback<String> o6Ob = new ResponseCallback<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                ToastUtil.showToast("获取手机号码失败");
                callBack.callback(false, null);
            }

            @Override
            protected void onSuccess(String data) {
                // A null or empty body counts as failure, so true is passed only with a non-empty
                // number.
                if (data == null || data.equals("")) {
                    ToastUtil.showToast("获取手机号码失败");
                    callBack.callback(false, null);
                } else {
                    callBack.callback(true, data);
                }
            }
        };
        RetrofitManager.getInstance().create(LoginApi.class)
                .flashGetPhone(RequestBodyBuilder.build(params))
                .compose(RxHelper.<String>defaultTransformer())
                .subscribeWith(o6Ob);
    }

    @SuppressLint("CheckResult")
    public void loginAndRegisterWithPhonenum(Activity activity, String phoneNum) {
        // Returns without sending anything when EduolGetUtil.isNetWorkConnected is false.
        if (!EduolGetUtil.isNetWorkConnected(activity))
            return;
        // Only exactly 11 characters pass; a 10-character string, for example, gets the error
        // toast and no request is made.
        if (StringUtils.isEmpty(phoneNum) || (phoneNum.length() != 11)) {
            ToastUtil.showToast(activity.getString(R.string.eg_number_error));
            return;
        }
        // The comparator is plain string order, so the keys iterate as account, appTag, appType,
        // deviceToken, hobby, phoneType, state, tag.
        Map<String, String> pas = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });
        pas.put("account", phoneNum);
        pas.put("state", "4");
        pas.put("hobby", EduolGetUtil.getShrotName());
        // tag prefixes the xkw_id resource with "xkw", so an id of 12 gives "xkw12", while appTag
        // carries the bare id.
        pas.put("tag", "xkw" + BaseApplication.getInstance().getString(R.string.xkw_id));
        pas.put("appTag", BaseApplication.getInstance().getString(R.string.xkw_id));
        pas.put("deviceToken", MMKVUtils.getInstance().getDeviceToken());
        pas.put("phoneType", android.os.Build.MODEL);
        // appType is the JPUSH_CHANNEL value followed by "_com.bradador.eduol".
        pas.put("appType", EduolGetUtil.getChannel(BaseApplication.getInstance(), "JPUSH_CHANNEL") + "_com.bradador.eduol");
        ResponseCallback<User> observer = new ResponseCallback<User>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetWork) {
                // Code 1005 also closes the auth page; 1002 and any other code only show their
                // toast and do not call finishAuthActivity.
                if (code == 1002) {
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.lg_failure));
                } else if (code == 1005) {
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.lg_failure_user_delete));
                    OneKeyLoginManager.getInstance().finishAuthActivity();

                } else {
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.logo_failure));
                }
            }

            @Override
            protected void onSuccess(User data) {
                // A non-null user closes the auth page, saves the account, stores false under
                // LOGIN_TYPE_PASSWORD and posts an "ISlOGIN" MessageEvent; a null user only shows
                // the failure toast.
                if (data != null) {
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.lg_success));
                    LocalDataUtils.getInstance().setAccount(data);
                    Log.d("TAG", "loginSuc: " + data.getId());
                    MyUtils.yzbUserLogin();
                    SharedPreferencesUtil.saveBoolean(activity, "LOGIN_TYPE_PASSWORD", false);
                    // 登录后调用得接口
                    EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
                } else {
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.logo_failure), 0);
                }
            }
        };

        RetrofitManager.getInstance().create(LoginApi.class)
                .flashRegistLogin(RequestBodyBuilder.build(pas))
                .compose(RxHelper.<User>transformerWithCode(1000))
                .subscribeWith(observer);
    }
}
