/*
 * Reactive helpers for HTTP results. transformerWithCode unwraps ApiResponse into its payload and
 * turns other codes into an ApiException error; errorTransformer rejects a null or empty response.
 * Both run upstream work on the io scheduler and deliver on the Android main thread. justData and
 * emptyData build the one-item Flowables returned from flatMap.
 */
package com.taltevan.base.net;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * 生成Flowable
     */
    public static <T> Flowable<T> justData(final T t) {

        // Emits exactly one item, then completes; BUFFER holds the item until the subscriber
        // requests it.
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
     * 生成一个空数据
     */
    public static Flowable emptyData() {
        return Flowable.create(emitter -> {
            try {
                // RxJava 2 rejects null items, so an empty String is emitted; subscribers typed
                // for T receive a String here.
                emitter.onNext("");
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * http返回结果转换和线程调度
     */
    public static <T> FlowableTransformer<ApiResponse<T>, T> defaultTransformer() {
        // Code 1 counts as success: code 1 with payload p yields p, while code 200 becomes an
        // ApiException.
        return transformerWithCode(1);
    }


    //消除ApiResponse类型，将数据返回.从ApiResponse<T>到Flowable<T>.
    public static <T> FlowableTransformer<ApiResponse<T>, T> transformerWithCode(final int successCode) {

        return httpResponseFlowable -> httpResponseFlowable.flatMap(response -> {
            // Example with successCode 1: code 0 with msg "" gives an ApiException of code 0 and
            // the built-in fallback message; a non-empty msg is kept as is.
            if (successCode == response.getCode()) {
                if (response.getV() != null)
                    //getV() != null 数据正常
                    return justData(response.getV());
                else
                    //getV() == null null数据 也生成Flowable
                    return emptyData();
            } else {
                //自定义ApiException 保存错误信息和错误代码
                ApiException apiException = new ApiException();
                apiException.setCode(response.getCode());
                apiException.setMessage(response.getMsg().equals("") ? "接口访问异常，请重试" : response.getMsg());
                return Flowable.error(apiException);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer errorTransformer() {


        return httpResponseFlowable -> httpResponseFlowable.flatMap(response -> {
            // Null gives an Exception with message fallback text + "|" + "null"; an empty response
            // gives just "|".
            if (response == null || "".equals(response)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(response == null ? "接口访问异常，请重试" : response).append("|").append(response);
                return Flowable.error(new Exception(buffer.toString()));
            } else {
                return justData(response);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
