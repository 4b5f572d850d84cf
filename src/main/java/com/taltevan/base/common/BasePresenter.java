package com.taltevan.base.common;

/**
 * Presenter type of the screens that return one from getPresenter; it works as BasePresenter2.
 */
public abstract class BasePresenter<M extends BaseModel2, V extends BaseView> extends BasePresenter2<M, V> {
}
