/*
 * Base subscriber for the request streams that turns every outcome into one of two callbacks. Each
 * emitted item goes to onSuccess, and any error is sorted into a message, a code and a network
 * flag for onFail. Subclasses implement only those two methods.
 */
package com.bradador.eduol.ui.activity.work.api.presenter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bradador.eduol.ui.activity.work.base.http.CustomHttpException;
import com.taltevan.base.common.BaseApplication;
import com.taltevan.base.net.NetworkUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        Log.d("daleita", "网络请求报错：" + e.getMessage());
        // Connectivity is checked first, so while offline every error, whatever its type, is
        // reported with the fixed no-network message.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            onFail("网络不可用,请检查你的网络");
            return;
        }
        // Timeouts, refused connections and HTTP error responses go through the one-argument
        // overload, so they get code -1 and a network flag of true. Only CustomHttpException
        // supplies its own code, with the flag false.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            onFail("请求超时,请稍后再试");
        } else if (e instanceof HttpException) {
            onFail( "服务器异常，请稍后再试");
        } else if (e instanceof CustomHttpException){
            Log.d("TAG", "onError: " + e.getMessage());
            CustomHttpException customHttpException = (CustomHttpException)e;
            onFail(customHttpException.getMessage(), customHttpException.getCode(),false);
        }else {
            onFail(e.getMessage(),-1, false);
        }
    }

    protected void onFail(String errorMsg){
        onFail(errorMsg,-1, true);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
    
    protected abstract void onFail(String errorMsg,int code,boolean errorNet);

    protected abstract void onSuccess(T t);
}
