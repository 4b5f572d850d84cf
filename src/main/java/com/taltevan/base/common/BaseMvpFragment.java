package com.taltevan.base.common;

/**
 * A BaseFragment2 whose presenter is a BasePresenter.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment2<P> {
}
