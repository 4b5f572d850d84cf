package com.taltevan.base.net;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The one setting that points the app's server hosts at the stand-in server (stubs/server):
 * system property "eduol.server", default http://127.0.0.1:8765/. Each HTTP stack reads it where
 * it builds its client (add {@link #interceptor()}, or pass a URL through {@link #rewrite}); the
 * code's own URL constants stay as written, only scheme, host and port are swapped per request.
 */
public final class ServerSetting {

    public static final String PROPERTY = "eduol.server";

    private ServerSetting() {
    }

    public static HttpUrl server() {
        return HttpUrl.get(System.getProperty(PROPERTY, "http://127.0.0.1:8765/"));
    }

    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl server = server();
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    public static String rewrite(String url) {
        return rewrite(HttpUrl.get(url)).toString();
    }

    public static Interceptor interceptor() {
        return chain -> chain.proceed(chain.request().newBuilder().url(rewrite(chain.request().url())).build());
    }
}
