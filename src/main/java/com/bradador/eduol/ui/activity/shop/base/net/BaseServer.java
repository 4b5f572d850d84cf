/*
 * Holds lazily created Retrofit service interfaces and helpers that run a request on the IO
 * scheduler and deliver its result on the Android main thread. Callers get an API from a getter,
 * build an Observable or Single from it, and hand it with an observer to one of the subscribe
 * helpers.
 */
package com.bradador.eduol.ui.activity.shop.base.net;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BaseServer {
    /**
     * Timeout in milliseconds, applied only by toSubscribe.
     */
    private static final int REQ_TIMEOUT = 25000;
    private EduolServerApi eduolServerApi;
    private EduolShopApi eduolShopApi;

    public EduolServerApi getEduolServerApi() {
        // Each getter builds its service on the first call and reuses it afterwards; both use the
        // same base URL.
        if (eduolServerApi == null) {
            eduolServerApi = HttpManager.getIns().getRetrofit("https://api.example/crgk/").create(EduolServerApi.class);
        }
        return eduolServerApi;
    }

    public EduolShopApi getEduolShopApi() {
        if (eduolShopApi == null) {
            eduolShopApi = HttpManager.getIns().getRetrofit("https://api.example/crgk/").create(EduolShopApi.class);
        }
        return eduolShopApi;
    }

    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
        // If no item arrives within 25 seconds, the stream errors with a TimeoutException, which
        // BaseDisposableObserver reports through its generic branch.
        observable
                .timeout(REQ_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike toSubscribe, this applies no timeout, so the Single waits as long as the underlying
     * call does.
     */
    public <T> void toSubscribeObject(Single<BaseObjectResponse<T>> observable, DisposableSingleObserver<BaseObjectResponse<T>> observer) {
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
