/*
 * Maps stream errors from Retrofit calls to user-facing failure messages sent through a
 * BaseResponseCallback, and leaves onNext to subclasses. Each recognized failure type gets its own
 * fixed message: socket timeout, connect failure, TLS handshake failure, HTTP status and DNS
 * failure. Any other error reports the throwable's own message, and every call passes 0 as the
 * second argument.
 */
package com.bradador.eduol.ui.activity.shop.base.net;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public abstract class BaseDisposableObserver<T> extends DisposableObserver<T> {

    private static final String TAG = "HttpDisposableObserver";
    private BaseResponseCallback callback;

    public BaseDisposableObserver(BaseResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        try {
            if (e instanceof SocketTimeoutException) {//请求超时
                Log.i(TAG, "error：SocketTimeoutException");
                callback.onFailure("网络连接超时", 0);
            } else if (e instanceof ConnectException) {//网络连接超时
                Log.i(TAG, "error：ConnectException");
                callback.onFailure("网络连接超时", 0);
            } else if (e instanceof SSLHandshakeException) {//安全证书异常
                Log.i(TAG, "error：SSLHandshakeException");
                callback.onFailure("安全证书异常", 0);
            } else if (e instanceof HttpException) {
                // Only 504, 503, 500 and 404 get specific messages; any other status, such as 502,
                // falls through to the generic retry message.
                int code = ((HttpException) e).code();
                Log.i(TAG, "error：HttpException Code=" + code);
                if (code == 504) {
                    callback.onFailure("网络异常，请检查您的网络状态:504", 0);
                } else if (code == 503) {
                    callback.onFailure("请求ip限制，请切换网络重试...", 0);
                } else if (code == 500) {
                    callback.onFailure("服务器错误,请联络网络管理员", 0);
                } else if (code == 404) {
                    callback.onFailure("请求的地址不存在:404", 0);
                } else {
                    callback.onFailure("请求失败,请重试...", 0);
                }
            } else if (e instanceof UnknownHostException) {//域名解析失败
                Log.i(TAG, "error：UnknownHostException");
                callback.onFailure("域名解析失败", 0);
            } else {
                Log.i(TAG, "error：" + e.getMessage());
                callback.onFailure("请求失败:" + e.getMessage(), 0);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // Runs on every path, so each error's raw message is logged again even after a branch
            // has already logged it.
            Log.i(TAG, "error:" + e.getMessage());
        }
    }
}
