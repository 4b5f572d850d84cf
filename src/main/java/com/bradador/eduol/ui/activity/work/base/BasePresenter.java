package com.bradador.eduol.ui.activity.work.base;

import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.api.IBaseView;

import com.bradador.eduol.entity.work.BaseResponse;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the job screens: holds its view and model and the requests it started, which
 * onDestroy (called by the screen) cancels.
 */
public abstract class BasePresenter<M extends BaseModel, V extends IBaseView> {

    protected M mModel;
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void initPresenter(V view, M model) {
        mView = view;
        mModel = model;
    }

    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Sends a job-server request: its data goes to success, a failed request to failure.
     */
    protected <T> void request(Flowable<BaseResponse<T>> flowable, Success<T> success, Failure failure) {
        addSubscribe(flowable.compose(YzbRxSchedulerHepler.<T>handleResult()).subscribeWith(new CommonSubscriber<T>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean errorNet) {
                failure.onFail(errorMsg, code, errorNet);
            }

            @Override
            protected void onSuccess(T t) {
                success.onSuccess(t);
            }
        }));
    }

    public interface Success<T> {
        void onSuccess(T data);
    }

    public interface Failure {
        void onFail(String msg, int code, boolean isNetError);
    }

    public void onDestroy() {
        disposables.clear();
    }
}
