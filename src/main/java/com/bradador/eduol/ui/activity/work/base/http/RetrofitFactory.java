/*
 * Builds the Retrofit instances behind the work module's API services. One OkHttpClient.Builder
 * and one 50 MiB disk cache are created lazily and then shared. Each getRetrofit call sets the
 * requested type's timeouts on that shared builder, builds a new client and a new Retrofit, and
 * stores it in the static field before returning it. All of this runs under LOCK, so concurrent
 * callers cannot interleave timeout changes with build(). Responses pass through
 * headerControlInterceptor, which saves the session cookie under the MMKV key "Session", and the
 * header interceptor reads that key back into later requests.
 */
package com.bradador.eduol.ui.activity.work.base.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltevan.base.common.BaseApplication;
import com.taltevan.base.net.ServerSetting;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Type codes accepted by getRetrofit: YZB selects the API host and the 25-second timeout,
     * UPLOAD_TYPE_YZB the upload host and 120 seconds.
     */
    public static final int DOMAIN_TYPE_XKW = 0;
    public static final int DOMAIN_TYPE_YZB = 1;    //域名
    public static final int UPLOAD_TYPE_YZB = 2;      //文件上传

    /**
     * Created once on the first getRetrofit call and reused, so the interceptors are added only
     * once, but its timeouts are reset on every call.
     */
    private static OkHttpClient.Builder builder;
    private static Cache cache;
    private static final Object LOCK = new Object();
    /**
     * Holds the most recently built instance and is overwritten on every getRetrofit call,
     * whatever the type.
     */
    private static volatile Retrofit retrofit;
    private static final String SET_COOKIE_HEADER = "Set-Cookie";
    private static final String SESSION_COOKIE_NAME = "JSESSIONID";

    public static Retrofit getRetrofit(int type) {
        synchronized (LOCK) {
            if (cache == null) {
                // 50 * 1024 * 1024 = 52,428,800 bytes of response cache in a HttpCache folder
                // under the app's cache directory; BaseApplication's context must already be
                // available.
                cache = new Cache(new File(BaseApplication.getAppContext().getCacheDir(), "HttpCache"), 50 * 1024 * 1024L);
            }
            // Application interceptors run in the order added: ServerSetting's, then cookie
            // capture, then BASIC logging, then the header interceptor, which is the last to
            // change the request before it is sent.
            if (builder == null) {
                //构建builder
                builder = new OkHttpClient.Builder().cache(cache).addInterceptor(ServerSetting.interceptor())
                        .addInterceptor(headerControlInterceptor)
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Log.d("TAG", "intercept");
                                // Sends the cookie text saved by headerControlInterceptor under
                                // "Session" and the token stored under MMKV_USER_TOKEN, both read
                                // fresh for each request.
                                return chain.proceed(chain.request().newBuilder()
                                        //添加Header
                                        .addHeader("Accept", "application/json,text/javascript,*/*;charset=UTF-8")
                                        .addHeader("Accept-Encoding", "gzip, deflate")
                                        .addHeader("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3")
                                        .addHeader("Cookie",""+MMKV.defaultMMKV().decodeString("Session"))
                                        .addHeader("token",""+MMKV.defaultMMKV().decodeString("MMKV_USER_TOKEN"))
                                        .build()
                                );
                            }
                        });
            }
            // Because the builder is shared, these settings carry over to every later build; they
            // must run before builder.build() below so this type's client gets them. For example,
            // UPLOAD_TYPE_YZB gives 120 s connect, read and write timeouts, and YZB gives 25 s.
            builder.connectTimeout(getTimeOut(type), TimeUnit.SECONDS)
                    .readTimeout(getTimeOut(type), TimeUnit.SECONDS)
                    .writeTimeout(getTimeOut(type), TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            // A new Gson is made on each call: lenient parsing, dates as yyyy-MM-dd HH:mm:ss,
            // nulls written out, and NaN or Infinity allowed when serializing. It is registered
            // after StringConverterFactory, so only non-String bodies reach it.
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .setLenient()
                    //设置时间日期类型格式
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .serializeNulls()
                    .create();

            //初始化Retrofit
            retrofit = new Retrofit.Builder()
                    .baseUrl(getUrl(type))
                    .client(builder.build())
                    .addConverterFactory(StringConverterFactory.create())//添加对字符串类型数据的处理
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // This returns the instance just built; the static field may be replaced by the next
            // caller once the lock is released.
            return retrofit;
        }
    }

    /**
     * Stores the session cookie. When response.isSuccessful() holds, each Set-Cookie value starting with
     * JSESSIONID is saved under "Session", keeping only the text before the first ';'. For
     * example, "JSESSIONID=abc; Path=/" is saved as "JSESSIONID=abc".
     */
    private static Interceptor headerControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //责任链对象
            Response response = chain.proceed(chain.request());
            // Only successful responses are inspected. If several Set-Cookie values match, each is
            // written in turn and the last one stays stored.
            if (response.isSuccessful()) {
                // 保存服务器返回的会话Cookie
                for (String cookie : response.headers().values(SET_COOKIE_HEADER)) {
                    if (cookie.startsWith(SESSION_COOKIE_NAME)) {
                        String[] split = cookie.split(";");
                        if (split[0] != null) {
                            MMKV.defaultMMKV().encode("Session", split[0]);
                        }
                    }
                }
            }
            return response;
        }
    };

    /**
     * Maps a type code to its base URL; any code without a case returns the empty string.
     */
    public static String getUrl(int type) {
        String url = "";
        switch (type) {
            case DOMAIN_TYPE_XKW:
                break;
            case DOMAIN_TYPE_YZB:
                url = "https://api.work.example/";
                break;
            case UPLOAD_TYPE_YZB:
                url = "https://upload.work.example/";
                break;
        }
        return url;
    }

    /**
     * Returns seconds: 120 for UPLOAD_TYPE_YZB and 25 for every other code, unknown ones included.
     */
    public static long getTimeOut(int type) {
        long timeOut = 25;
        switch (type) {
            case UPLOAD_TYPE_YZB:
                timeOut = 120;
                break;
            default:
                break;
        }
        return timeOut;
    }
}
