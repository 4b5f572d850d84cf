package com.bradador.eduol.repository;

import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.network.LoginApi;
import com.taltevan.base.common.BaseModel2;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * fetchLoginBean and fetchLoginState take no arguments. Every other method forwards its map
 * unchanged to LoginApi.
 */
public class LoginRepository extends BaseModel2 {

    public Flowable<BaseLoginBean> fetchLoginBean() {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getLoginBean().t0(RxHelper.handleResult());
    }


    /**
     * Typed as Object, so callers get no typed payload and can only react to completion or error.
     */
    public Flowable<Object> postData(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).postData(map).t0(RxHelper.handleResult());
    }


    /**
     * Uses handleResultWithOption with 1000, a different value from the 1 in HomeRepository. The
     * number is passed through unchanged.
     */
    public Flowable<User> fetchUserDetail(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getUserDetail(map).t0(RxHelper.handleResultWithOption(1000));
    }


    /**
     * Emits a String but uses handleResult, not handleStringResult.
     */
    public Flowable<String> fetchStatusText(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getStatusText(map).t0(RxHelper.handleResult());
    }


    public Flowable<User> fetchUserProfile(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getUserProfile(map).t0(RxHelper.handleResult());
    }


    public Flowable<BaseLoginBean> fetchLoginState() {
        return RetrofitManager.getRetrofit().create(LoginApi.class).getLoginState().t0(RxHelper.handleResult());
    }

    public Flowable<Object> postForm(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(LoginApi.class).postForm(map).t0(RxHelper.handleResult());
    }
}
