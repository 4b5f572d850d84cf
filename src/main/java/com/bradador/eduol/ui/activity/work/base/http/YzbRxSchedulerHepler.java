/*
 * Provides RxJava transformers that unwrap server responses into the values callers want.
 * handleResult checks each BaseResponse code against a success code. A match emits the data, or an
 * empty string when data is null. Any other code becomes a CustomHttpException error carrying the
 * server code and message, and code 1005 first opens the login screen. handleStringResult passes
 * non-empty strings through and turns null or empty ones into an empty string. Both subscribe on
 * the io scheduler and deliver on the Android main thread.
 */
package com.bradador.eduol.ui.activity.work.base.http;

import android.app.Activity;
import android.content.Intent;

import com.bradador.eduol.entity.work.BaseResponse;
import com.bradador.eduol.ui.activity.work.base.AppManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 异常统一处理
 */

public class YzbRxSchedulerHepler {

    /**
     * Emits t once and then completes; BUFFER keeps the single item until the subscriber requests
     * it.
     */
    public static <T> Flowable<T> createData(final T t) {
        return Flowable.create(emitter -> {
            try {
                emitter.onNext(t);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Used when there is no payload: emits the empty string once and completes. Because it is
     * raw-typed, it can be returned where a Flowable<T> is expected.
     */
    public static Flowable createNoData() {
        return Flowable.create(emitter -> {
            try {
                emitter.onNext("");
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Puts the response's code and msg into a CustomHttpException and returns a Flowable that
     * fails with it at once.
     */
    private static <T> Flowable<T> getErrorFlowable(BaseResponse<T> entity) {
        CustomHttpException ex = new CustomHttpException();
        ex.setCode(entity.getCode());
        ex.setMessage(entity.getMsg());
        return Flowable.error(ex);
    }

    /**
     * Uses 200 as the success code.
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResult() {
        return handleResult(200);
    }

    public static <T> FlowableTransformer handleStringResult() {
        return upstream -> upstream
                .flatMap(response -> {
                    // A null or empty response still yields one item, the empty string, not an
                    // empty stream.
                    if (response != null && !"".equals(response)) {
                        return createData(response);
                    } else {
                        return createNoData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 控制token过期
     */
    private static void startLoginTimeOutAct() {
        // Takes the top activity tracked by AppManager and starts a login intent by action name,
        // unless that activity is finishing; FLAG_ACTIVITY_CLEAR_TOP clears activities above an
        // existing instance of the target.
        Activity mActivity = AppManager.getAppManager().currentActivity();
        if (!mActivity.isFinishing()) {
            {
                Intent intent = new Intent(".feature.user.login.LoginActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
            }
        }
    }

    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResult(final int successCode) {
        return upstream -> upstream
                .flatMap(response -> {
                    Flowable<T> basicResponseFlowable;
                    // Example with successCode 200: code 200 and null data yields one empty-string
                    // item; code 1005 opens login and then errors with code 1005 and the server
                    // message.
                    if (response.getCode() == successCode) {
                        if (response.getData() != null) {
                            basicResponseFlowable = createData(response.getData());
                        } else {
                            basicResponseFlowable = createNoData();
                        }
                    } else {
                        // The login screen opens as a side effect, and the stream still errors
                        // afterward, so subscribers see the failure.
                        if (response.getCode() == 1005) {
                            startLoginTimeOutAct();
                        }
                        //异常统一处理
                        basicResponseFlowable = getErrorFlowable(response);
                    }
                    return basicResponseFlowable;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
