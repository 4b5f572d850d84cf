package com.taltevan.base.net;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide's HTTP stack: its OkHttp integration with {@link ServerSetting#interceptor()}, so image
 * loads go where the one setting points. Named in the manifest (meta-data value "GlideModule"),
 * where Glide looks for modules when no generated one is built.
 */
public class ServerGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build()));
    }
}
