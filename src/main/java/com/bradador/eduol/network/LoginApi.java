/*
 * Declares login and account endpoints for Retrofit, each returning an RxJava Flowable whose body
 * is decoded by the converter the Retrofit instance was built with. No request is sent until
 * something subscribes, and each new subscription sends a new request. Form posts send every map
 * entry as a url-encoded field, and Retrofit rejects a null map or a null key or value in it.
 */
package com.bradador.eduol.network;

import com.bradador.eduol.entity.BaseLoginBean;
import com.bradador.eduol.entity.User;
import com.taltevan.base.net.ApiResponse;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

/**
 * Server calls of login, registration and SMS codes. Login replies carry code 1000 on success.
 * Paths are relative to RetrofitManager's base; the stand-in server (stubs/server) answers them.
 */
public interface LoginApi {

    /**
     * getLoginBean and getLoginState call the same path and decode the same type, so choosing
     * between them changes nothing in the request.
     */
    @GET("login/getEncryptTokenNoLogin.do")
    Flowable<ApiResponse<BaseLoginBean>> getLoginBean();

    @GET("login/getEncryptTokenNoLogin.do")
    Flowable<ApiResponse<BaseLoginBean>> getLoginState();

    @FormUrlEncoded
    @POST("login/resetPasswordNoLogin.do")
    Flowable<ApiResponse<Object>> postData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/userLoginNoLogin.do")
    Flowable<ApiResponse<User>> getUserDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/sendSMSNoLogin.do")
    Flowable<ApiResponse<String>> getStatusText(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/userRegisterNoLogin.do")
    Flowable<ApiResponse<User>> getUserProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/userDelete.do")
    Flowable<ApiResponse<Object>> postForm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/flashGetPhoneNoLogin.do")
    Flowable<ApiResponse<String>> flashGetPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/flashRegistLoginNoLogin.do")
    Flowable<ApiResponse<User>> flashRegistLogin(@FieldMap Map<String, String> params);

    @GET
    Flowable<ApiResponse<User>> fetchUser(@Url String url);

    @FormUrlEncoded
    @POST
    Flowable<ApiResponse<String>> postMethod(@Url String path, @FieldMap Map<String, String> params);
}
