/*
 * Wraps seven LoginApi endpoints. Each call builds the service from RetrofitManager.getRetrofit(),
 * invokes one endpoint and composes an RxHelper transformer onto the Flowable. fetchLoginBean and
 * fetchLoginState take no arguments, and the other five forward the caller's map.
 */
package com.bradador.eduol.repository;

import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.network.LoginApi;
import com.taltevan.base.common.BaseModel2;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import io.reactivex.Flowable;

import java.util.Map;

public class LoginRepository extends BaseModel2 {

    /**
     * Takes no parameters, so the request carries only what the LoginApi declaration itself
     * supplies.
     */
    public Flowable<BaseLoginBean> fetchLoginBean() {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getLoginBean().compose(RxHelper.defaultTransformer());
    }


    /**
     * The result type is Object, so callers get no typed payload. postForm has the same shape
     * against a different endpoint.
     */
    public Flowable<Object> postData(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).postData(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Uses transformerWithCode with 1000, a different value from the 1 in HomeRepository. The
     * number is passed through unchanged.
     */
    public Flowable<User> fetchUserDetail(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getUserDetail(map).compose(RxHelper.transformerWithCode(1000));
    }


    /**
     * Emits a String but uses defaultTransformer, not errorTransformer.
     */
    public Flowable<String> fetchStatusText(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getStatusText(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Returns User like fetchUserDetail, but through defaultTransformer rather than
     * transformerWithCode(1000).
     */
    public Flowable<User> fetchUserProfile(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getUserProfile(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<BaseLoginBean> fetchLoginState() {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getLoginState().compose(RxHelper.defaultTransformer());
    }

    public Flowable<Object> postForm(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).postForm(map).compose(RxHelper.defaultTransformer());
    }
}
