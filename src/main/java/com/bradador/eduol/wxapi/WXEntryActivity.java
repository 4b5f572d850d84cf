package com.bradador.eduol.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.network.LoginApi;
import com.bradador.eduol.ui.activity.mine.login.BindPhoneAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The screen the WeChat app starts with its answer (the SDK looks for {package}.wxapi.WXEntryActivity).
 * A login answer (SendAuth, state "zkw_wx_login" sent by LoginRegisterAct) carries a code: it is
 * exchanged by the app server, which keeps the app secret, for the WeChat account's openid and
 * unionid, then the app server logs in the account bound to that unionid. Logged in: the account
 * is stored, "ISlOGIN" and "FINISH_LOGIN" are posted (LoginRegisterAct closes on the latter). Not
 * bound yet (1005): BindPhoneAct opens with the "openId" and "unionid" extras. Any other answer (a
 * share) only closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WX_LOGIN_STATE = "zkw_wx_login";

    /** The app server's answer to a code: the WeChat account's openid/unionid, or errcode/errmsg. */
    static class WxToken {
        String openid;
        String unionid;
        Integer errcode;
        String errmsg;
    }

    interface WxAuthApi {
        @GET("https://quiz.studyhub.example/Wx/Api/getWxApiAccessTokenNoLogin.do")
        Flowable<WxToken> getAccessToken(@Query("code") String code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && WX_LOGIN_STATE.equals(((SendAuth.Resp) resp).state)) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                fetchWechatAccount(((SendAuth.Resp) resp).code);
                return;
            }
            ToastUtil.showToast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信登录失败");
        }
        finish();
    }

    private void fetchWechatAccount(String code) {
        RetrofitManager.getRetrofit().create(WxAuthApi.class)
                .getAccessToken(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    if (token == null || token.openid == null) {
                        ToastUtil.showToast("微信登录失败");
                        finish();
                    } else {
                        loginWithWechat(token.openid, token.unionid);
                    }
                }, error -> {
                    ToastUtil.showToast("微信登录失败");
                    finish();
                });
    }

    private void loginWithWechat(final String openId, final String unionId) {
        String url = "https://quiz.studyhub.example/Wx/Api/getWxApiLoginNoLogin.do?openId=" + encodeParam(openId)
                + "&unionid=" + encodeParam(unionId);
        RetrofitManager.getInstance().create(LoginApi.class).fetchUser(url).compose(RxHelper.defaultTransformer())
                .subscribe(new ResponseCallback<User>() {
                    @Override
                    protected void onSuccess(User user) {
                        if (user != null) {
                            ToastUtil.showToast(getString(R.string.lg_success));
                            LocalDataUtils.getInstance().setAccount(user);
                            SharedPreferencesUtil.saveBoolean(WXEntryActivity.this, "LOGIN_TYPE_PASSWORD", false);
                            EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
                            EventBus.getDefault().post(new MessageEvent("FINISH_LOGIN"));
                        }
                        finish();
                    }

                    @Override
                    protected void onFail(String msg, int status, boolean isNetError) {
                        // 1005: no account is bound to this WeChat account yet
                        if (status == 1005) {
                            startActivity(new Intent(WXEntryActivity.this, BindPhoneAct.class)
                                    .putExtra("openId", openId).putExtra("unionid", unionId));
                        } else {
                            ToastUtil.showToast("微信登录失败");
                        }
                        finish();
                    }
                });
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
