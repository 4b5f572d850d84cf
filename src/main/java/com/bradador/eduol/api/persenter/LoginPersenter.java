/*
 * Drives the sign-in, registration, SMS code, password and account removal requests between
 * ILoginView and LoginModel. Simple calls forward the caller's map straight to the model. The
 * three SMS-backed calls, phonCode, passwordReset and forgetPassword, first build a signature:
 * they join "key=value&" for every entry, append the stored encryptToken and RSA-encrypt the text.
 * They then add the sign, template, xkwphone and token entries to the caller's map and send it
 * through CommonEncryptionUtils.getEncryptionMap. Results come back on view callbacks once each
 * subscription completes.
 */
package com.bradador.eduol.api.persenter;

import android.util.Log;

import com.bradador.eduol.R;
import com.bradador.eduol.api.model.LoginModel;
import com.bradador.eduol.api.view.ILoginView;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.sms.RSAUtils;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.CommonEncryptionUtils;

import java.util.Map;

public class LoginPersenter extends BasePresenter<LoginModel,ILoginView> {

    public LoginPersenter(ILoginView view) {
        initPresenter(view);
    }

    @Override
    protected LoginModel createModel() {
        // Supplies a fresh LoginModel whenever BasePresenter asks for one.
        return new LoginModel();
    }

    /**
     * Sends the credentials in the map and, on success, hands the returned User to loginSuc.
     */
    public void login(Map<String ,String > map){
        addSubscribe(mModel.login(map).subscribeWith(new CommonSubscriber<User>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {

                mView.loginFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(User data) {
                mView.loginSuc(data);


            }
        }));
    }


    /**
     * Registration also returns a User, delivered to registSuc; failures go to registFail with the
     * message and code.
     */
    public void register(Map<String ,String > map){
        addSubscribe(mModel.register(map).subscribeWith(new CommonSubscriber<User>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.registFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(User data) {
                mView.registSuc(data);
            }
        }));
    }

    /**
     * The caller's map is changed in place: after this call it also holds sign, template, xkwphone
     * and token. If the same map is passed again, those entries become part of the next signature
     * string.
     */
    public void phonCode(Map<String ,Object> params){
        String sign = "sendSMSNoLogin.do ?";
        // The signed text follows the map's own key order. For a map holding only phone=138, the
        // string so far is "sendSMSNoLogin.do ?phone=138&", and the stored token is appended next.
        for (String key : params.keySet()) {
            sign = sign + key + "=" + params.get(key) + "&";
        }

        // The token is read from pService under the key encryptToken at call time, so it must
        // already be stored before an SMS code is requested.
        sign =  sign+ LocalDataUtils.getInstance().pService.getAsString("encryptToken");
        String result = null;
        try {
             result = RSAUtils.encryptByPublicKey(sign);
        } catch (Exception e) {

            e.printStackTrace();
        }

        // The sign is computed before the next four entries are added, so template, xkwphone and
        // token are not covered by the signature.
        params.put("sign",result );
        params.put("template", BaseApplication.getInstance().getString(R.string.send_sms_template));
        params.put("xkwphone", "app");
        params.put("token", EduolGetUtil.getTimeStampToMd5());


        // The whole map, including the sign, is passed through getEncryptionMap before it reaches
        // the model's phoneCode call.
        addSubscribe(mModel.phoneCode(CommonEncryptionUtils.getEncryptionMap(params)).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {

                mView.phoneCodeFail(errorMsg ,errorCode );
            }

            @Override
            protected void onSuccess(String data) {
                mView.codeSuc(data );
            }
        }));
    }


    public void getToken(  ){
        // Takes no parameters and returns a BaseLoginBean through tokenSuc. A failure only writes
        // a debug log, so the view gets no failure callback.
        addSubscribe(mModel.token( ).subscribeWith(new CommonSubscriber<BaseLoginBean>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                Log.d("token","+errorMsg");
            }

            @Override
            protected void onSuccess(BaseLoginBean data) {

                mView.tokenSuc(data );
            }
        }));
    }



    /**
     * Builds its signature exactly as phonCode does and calls the same model phoneCode request.
     * Only the view callbacks differ, RestPasswordCode instead of phoneCode.
     */
    public void passwordReset(Map<String ,Object> params){



        String sign = "sendSMSNoLogin.do ?";
        for (String key : params.keySet()) {
            sign = sign + key + "=" + params.get(key) + "&";
        }

        sign =  sign+ LocalDataUtils.getInstance().pService.getAsString("encryptToken");
        String result = null;
        try {
            result = RSAUtils.encryptByPublicKey(sign);
        } catch (Exception e) {

            e.printStackTrace();
        }

        params.put("sign",result );
        params.put("template", BaseApplication.getInstance().getString(R.string.send_sms_template));
        params.put("xkwphone", "app");
        params.put("token", EduolGetUtil.getTimeStampToMd5());


        addSubscribe(mModel.phoneCode(CommonEncryptionUtils.getEncryptionMap(params)).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.RestPasswordCodeFail(errorMsg ,errorCode );
            }

            @Override
            protected void onSuccess(String data) {
                mView.RestPasswordCodeSuc(data );
            }
        }));


    }

    /**
     * Signs the map the same way as phonCode, including the same path prefix in the signed text,
     * but sends it to the model's forgetPassword call. The result is passed to forgetSuc as an
     * untyped Object.
     */
    public void forgetPassword(Map<String ,Object> params){



        String sign = "sendSMSNoLogin.do ?";
        for (String key : params.keySet()) {
            sign = sign + key + "=" + params.get(key) + "&";
        }

        sign =  sign+ LocalDataUtils.getInstance().pService.getAsString("encryptToken");
        String result = null;
        try {
            result = RSAUtils.encryptByPublicKey(sign);
        } catch (Exception e) {

            e.printStackTrace();
        }

        params.put("sign",result );
        params.put("template", BaseApplication.getInstance().getString(R.string.send_sms_template));
        params.put("xkwphone", "app");
        params.put("token", EduolGetUtil.getTimeStampToMd5());


        addSubscribe(mModel.forgetPassword(CommonEncryptionUtils.getEncryptionMap(params)).subscribeWith(new CommonSubscriber<Object>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {

                mView.forgetPasswordFail(errorMsg ,errorCode );

            }

            @Override
            protected void onSuccess(Object data) {


                mView.forgetSuc(data );
            }
        }));
    }


    public void bindPhoneToken(){
        // Mirrors getToken but uses the model's bindPhoneToken call and reports success through
        // bindPhoneSuc. Failures are only logged.
        addSubscribe(mModel.bindPhoneToken( ).subscribeWith(new CommonSubscriber<BaseLoginBean>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                Log.d("token","+errorMsg");
            }

            @Override
            protected void onSuccess(BaseLoginBean data) {

                mView.bindPhoneSuc(data );
            }
        }));
    }

    /**
     * The model method is spelled userDelet. Its untyped result goes straight to userDeleteSuc,
     * and failures go to userDeleteFail.
     */
    public void userDelete(Map<String ,String > map){
        addSubscribe(mModel.userDelet(map).subscribeWith(new CommonSubscriber<Object>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.userDeleteFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(Object data) {
                mView.userDeleteSuc(data);
            }
        }));
    }

}
