/*
 * Builds Retrofit service proxies over one shared OkHttpClient that is created when the class
 * loads. The client has a 100 MB disk cache, a server-setting interceptor and a body-logging
 * interceptor. Two further interceptors fall back to cached responses when the device is offline
 * and mark fresh network responses as cacheable for 10 seconds. Each getEmploymentService call
 * builds a new Retrofit instance with the RxJava2 call adapter and two converters, the
 * null-on-empty one before Gson.
 */
package com.bradador.eduol.ui.activity.work.base;

import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bradador.eduol.ui.activity.work.api.view.EmploymentService;
import com.taltevan.base.common.BaseApplication;
import com.taltevan.base.net.ServerSetting;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * Set once by the static initializer and shared by every service built here.
     */
    private static OkHttpClient mOkHttpClient;

    static {
        // Runs when the class is first used, so BaseApplication's context must already be
        // available by then.
        initOkHttpClient();
    }

    /**
     * 对应的Rxjava版本是Rxjava2
     * 这里传入了一个baseUrl,所以模块间不同接口的切换需要创建新的ApiService传入另一个baseUrl
     */
    private static <T> T createApi(Class<T> clazz, String url) {
        // Retrofit asks converter factories in the order they were added, so
        // NullOnEmptyConverterFactory gets each body before Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//对应的Adapter是RxJava2版本
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    public static EmploymentService getEmploymentService() {
        // Each call builds a new Retrofit instance and proxy; callers can keep the returned
        // service.
        return createApi(EmploymentService.class, "https://api.service.example/");
    }

    private static void initOkHttpClient() {
        //定制日志信息
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {

                    @Override
                    public void log(String message) {
                        // Only lines that start with '{', such as JSON object bodies, are logged;
                        // header and other lines are dropped.
                        if (message.startsWith("{")) {
                            Log.i("xy:response", message);
                        }
                    }
                });

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        ///设置 请求的缓存的大小跟位置
        if (mOkHttpClient == null) {
            // Double-checked null test; the static initializer makes the only call, so it runs
            // once.
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    File cacheFile = new File(BaseApplication.getAppContext().getCacheDir(), "HttpCache");
                    // 1024 * 1024 * 100 bytes = 104,857,600, the 100 MB limit.
                    Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
                    mOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(ServerSetting.interceptor())
                            .addInterceptor(loggingInterceptor)
                            // Offline, the request is served from the cache before it reaches the network.
                            .addInterceptor(chain -> chain.proceed(NetworkUtils.isConnected() ? chain.request()
                                    : chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()))
                            .addNetworkInterceptor(new CacheInterceptor())
                            .connectTimeout(25, TimeUnit.SECONDS)
                            .writeTimeout(25, TimeUnit.SECONDS)
                            .readTimeout(25, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }

    }

    /**
     * 创建响应缓存设置
     */
    private static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            LogUtils.dTag("NetworkUtils", NetworkUtils.isConnected());

            // Used as max-age when online and as max-stale when offline.
            int maxAge = 10; // in seconds
            if (NetworkUtils.isConnected()) {
                // As a network interceptor this runs only for requests that reach the network; the
                // response headers are rewritten so the cache keeps the response for maxAge
                // seconds.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
                Response response = chain.proceed(request);
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();

                Response response = chain.proceed(request);
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxAge)
                        .build();
            }
        }
    }
}
