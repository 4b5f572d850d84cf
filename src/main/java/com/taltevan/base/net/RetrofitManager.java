/*
 * Builds one Retrofit lazily and hands that same instance to every caller; getInstance and
 * getRetrofit lead to it alike.
 */
package com.taltevan.base.net;

import com.taltevan.base.common.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The main app's Retrofit: base AppConstants.TK_BASE_URL, plain-text replies as String
 * (StringConverterFactory), the rest through Gson, calls as Flowable. Requests go to the host
 * that ServerSetting names.
 */
public class RetrofitManager {

    /**
     * Null until the first getRetrofit call, then shared by all callers.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // Each request passes ServerSetting's interceptor, which swaps scheme, host and port
            // per request, so only the path of the base URL below is kept.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(ServerSetting.interceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Retrofit asks converter factories in the order they were added, so the String
            // converter gets the first chance at each type and Gson handles the rest.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.TK_BASE_URL)
                    .client(client)
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getInstance() {
        return getRetrofit();
    }
}
