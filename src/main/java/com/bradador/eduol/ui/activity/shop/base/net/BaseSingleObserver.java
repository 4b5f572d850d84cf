/*
 * Maps errors of a Single request to user-facing failure messages and leaves onSuccess to
 * subclasses. The message goes to whichever of two callback fields is the only non-null one, and
 * both use the same message table. The constructor fills only the BaseResponseCallback field.
 */
package com.bradador.eduol.ui.activity.shop.base.net;

import android.util.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableSingleObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public abstract class BaseSingleObserver<T> extends DisposableSingleObserver<T> {
    private static final String TAG = "BaseSingleObserver";
    /**
     * Receives failures when it is the only callback set; the constructor assigns it.
     */
    private BaseResponseCallback baseCallback;
    /**
     * Receives failures only when it is set and baseCallback is null; the constructor leaves it
     * null.
     */
    private BaseListResponseCallback listCallback;

    public BaseSingleObserver(BaseResponseCallback callback) {
        this.baseCallback = callback;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Exactly one callback must be non-null. If both or neither are set, no callback runs and
        // only a log line is written, so the caller hears nothing of the failure.
        if (baseCallback != null && listCallback == null) {
            // A failed connection gets the same timeout message as a socket timeout, and every
            // failure passes 0 as the code argument.
            if (e instanceof SocketTimeoutException) {
                Log.i(TAG, "error：SocketTimeoutException");
                baseCallback.onFailure("网络连接超时", 0);
            } else if (e instanceof ConnectException) {
                Log.i(TAG, "error：ConnectException");
                baseCallback.onFailure("网络连接超时", 0);
            } else if (e instanceof SSLHandshakeException) {
                Log.i(TAG, "error：SSLHandshakeException");
                baseCallback.onFailure("安全证书异常", 0);
            } else if (e instanceof HttpException) {
                // The status comes from Retrofit's HttpException. A 502, for example, matches none
                // of 504, 503, 500 or 404 and gets the generic retry text.
                int code = ((HttpException) e).code();
                Log.i(TAG, "error：HttpException Code=" + code);
                if (code == 504) {
                    baseCallback.onFailure("网络异常，请检查您的网络状态:504", 0);
                } else if (code == 503) {
                    baseCallback.onFailure("请求ip限制，请切换网络重试...", 0);
                } else if (code == 500) {
                    baseCallback.onFailure("服务器错误,请联络网络管理员", 0);
                } else if (code == 404) {
                    baseCallback.onFailure("请求的地址不存在:404", 0);
                } else {
                    baseCallback.onFailure("请求失败,请重试...", 0);
                }
            } else if (e instanceof UnknownHostException) {//域名解析失败
                Log.i(TAG, "error：UnknownHostException");
                baseCallback.onFailure("域名解析失败", 0);
            } else {
                // For any other throwable, the raw message is appended to the text, which reads
                // "null" when the throwable carries no message.
                Log.i(TAG, "error：" + e.getMessage());
                baseCallback.onFailure("请求失败:" + e.getMessage(), 0);
            }
        } else if (baseCallback == null && listCallback != null) {
            // Same mapping as the branch above, sent to listCallback instead.
            if (e instanceof SocketTimeoutException) {
                Log.i(TAG, "error：SocketTimeoutException");
                listCallback.onFailure("网络连接超时", 0);
            } else if (e instanceof ConnectException) {
                Log.i(TAG, "error：ConnectException");
                listCallback.onFailure("网络连接超时", 0);
            } else if (e instanceof SSLHandshakeException) {
                Log.i(TAG, "error：SSLHandshakeException");
                listCallback.onFailure("安全证书异常", 0);
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                Log.i(TAG, "error：HttpException Code=" + code);
                if (code == 504) {
                    listCallback.onFailure("网络异常，请检查您的网络状态:504", 0);
                } else if (code == 503) {
                    listCallback.onFailure("请求ip限制，请切换网络重试...", 0);
                } else if (code == 500) {
                    listCallback.onFailure("服务器错误,请联络网络管理员", 0);
                } else if (code == 404) {
                    listCallback.onFailure("请求的地址不存在:404", 0);
                } else {
                    listCallback.onFailure("请求失败,请重试...", 0);
                }
            } else if (e instanceof UnknownHostException) {//域名解析失败
                Log.i(TAG, "error：UnknownHostException");
                listCallback.onFailure("域名解析失败", 0);
            } else {
                // The raw-message fallback here behaves the same way, including the "null" text
                // for a message-less throwable.
                Log.i(TAG, "error：" + e.getMessage());
                listCallback.onFailure("请求失败:" + e.getMessage(), 0);
            }
        } else {
            // Reached when both callbacks are null or both are set.
            Log.i(TAG, "error：CallBack is null,Check your code");
        }
    }
}
