/*
 * Provides one process-wide HttpManager that builds Retrofit instances over a freshly configured
 * OkHttp client, and lazily holds a single EduolServer. getRetrofit creates a new client on every
 * call through getOkHttpBuilder. Interceptors run in the order added: ServerSetting's interceptor,
 * then the header interceptor that sends the stored session cookie, then the session interceptor
 * that saves a returned JSESSIONID, then a BASIC logger. Session state lives in LocalDataUtils, so
 * a cookie saved from one response is attached to later requests.
 */
package com.bradador.eduol.ui.activity.shop.base.net;

import android.util.Log;

import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.net.ServerSetting;


import io.reactivex.annotations.NonNull;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/****
 * Api管理类，处理整个App与连接服务器一系列Api接口
 */
public class HttpManager {

    //超时时间
    private static final long TIMEOUT_MSEC = 25000L;
    private static final String TAG = "HttpManager";
    public EduolServer eduolServer;
    private static HttpManager instance;

    private HttpManager() {

    }

    /**
     * The instance is checked outside the lock first to skip synchronisation on most calls. It is
     * checked again inside the lock so two threads arriving together create only one instance.
     */
    public static HttpManager getIns() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /****
     * 构建带请求头、会话与日志拦截器的OkHttp配置
     */
    private OkHttpClient.Builder getOkHttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // A request passes through the interceptors in the order they are added, and its response
        // comes back in reverse order.
        builder.addInterceptor(ServerSetting.interceptor());
        builder.addInterceptor(getHeaderInterceptor());
        builder.addInterceptor(getSessionInterceptor());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                Log.d(TAG, "Http:===" + message);
            }
        });
        // BASIC logs only the request and response lines, with no headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);
        // 25000 ms gives 25 seconds each for the connect, read and write timeouts.
        builder.connectTimeout(TIMEOUT_MSEC, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT_MSEC, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT_MSEC, TimeUnit.MILLISECONDS);
        // 设置连接失败自动重试
        builder.retryOnConnectionFailure(true);

        return builder;
    }

    // 保存服务器返回的JSESSIONID
    private Interceptor getSessionInterceptor() {
        return chain -> {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);
            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                String sessionCookie = null;
                for (String header : originalResponse.headers("Set-Cookie")) {
                    // Only JSESSIONID cookies are stored, keeping the text before the first ';'.
                    // For example, "JSESSIONID=abc; Path=/" is stored as "JSESSIONID=abc", and
                    // when several match, the last one overwrites the earlier ones.
                    if (header.startsWith("JSESSIONID")) {
                        String[] cookieParts = header.split(";");
                        if (cookieParts[0] != null) {
                            sessionCookie = cookieParts[0];
                            LocalDataUtils.getInstance().setsession(sessionCookie);
                        }
                    }
                }
            }
            return originalResponse;
        };
    }
    // 该拦截器用于添加公共请求头参数
    private Interceptor getHeaderInterceptor() {
        return chain -> {
            Request request = chain.request();
            // The original method and body are reattached to the rebuilt request so it keeps its
            // verb and payload. The Cookie header carries whatever session the session interceptor
            // last saved.
            Request.Builder builder = request.newBuilder()
                    .addHeader("Accept-Encoding", "gzip, deflate")
                    .addHeader("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3")
                    .addHeader("Accept", "application/json,text/javascript,*/*;charset=UTF-8")
                    .addHeader("Cookie", LocalDataUtils.getInstance().getsession() + "")
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("Terminal", StringUtils.getMobileType())
                    .method(request.method(), request.body());
            request = builder.build();
            return chain.proceed(request);
        };
    }

    /***
     * 获取定制的服务器请求类
     */
    public EduolServer getEduolServer() {
        // The server is created on first use and then reused on every later call.
        if (eduolServer == null) {
            eduolServer = new EduolServer();
        }
        return eduolServer;
    }

    public Retrofit getRetrofit(String baseUrl) {
        // Every call builds a new OkHttpClient and Retrofit for the given base URL. Responses are
        // parsed with Gson and returned as RxJava 2 types.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(getOkHttpBuilder().build()).build();
    }
}
