/*
 * Base presenter holding the view, a subclass-created model, the view's Context and a
 * CompositeDisposable of running subscriptions. attachView must run before model or context is
 * used. detachView drops the view and disposes every subscription added through addSubscription.
 */
package com.taltevan.base.common;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * mvp
 */

public abstract class BasePresenter2<M extends BaseModel2, V extends BaseView> {
    protected V view;

    //这里声明持有Model的引用
    protected M model;

    protected CompositeDisposable compositeDisposable;

    protected Context context;

    private void attachContext(V view) {
        // Views that are neither an Activity nor an androidx Fragment fail the cast with
        // ClassCastException.
        if (view instanceof Activity) {
            this.context = (Activity) view;
        } else {
            this.context = ((Fragment) view).getActivity();
        }
    }

    protected void addSubscription(Disposable subscription) {
        // Created lazily, so a presenter without subscriptions allocates none.
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        this.compositeDisposable.add(subscription);
    }

    protected void attachView(V view) {
        this.view = view;

        //同时创建Model
        this.model = createModel();
        //拿到Context
        attachContext(view);
    }

    public void detachView() {
        if (this.view != null) {
            //释放资源
            this.view = null;
        }
        clearSubscriptions();
    }

    /**
     * 清理资源和数据
     */
    protected void clearSubscriptions() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            // The field is not reset, and RxJava disposes anything added to a disposed composite
            // at once.
            compositeDisposable.dispose();
        }
    }


    //这里由子类去实现
    protected abstract M createModel();
}
