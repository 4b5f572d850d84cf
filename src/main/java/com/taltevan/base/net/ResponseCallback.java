package com.taltevan.base.net;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * Subscriber of the app's requests: a value goes to onSuccess, an error to onFail with its text,
 * its code (the server's code, the HTTP status, or -1) and whether the network failed.
 */
public abstract class ResponseCallback<T> extends ResourceSubscriber<T> {

    protected abstract void onSuccess(T data);

    protected abstract void onFail(String errorMsg, int code, boolean isNetError);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFail(e.getMessage(), ((ApiException) e).getCode(), false);
        } else if (e instanceof HttpException) {
            onFail("服务器异常，请稍后重试", ((HttpException) e).code(), true);
        } else if (e instanceof IOException) {
            onFail("网络连接失败，请检查网络", -1, true);
        } else {
            onFail(e.getMessage() == null ? e.toString() : e.getMessage(), -1, false);
        }
    }

    @Override
    public void onComplete() {
    }
}
