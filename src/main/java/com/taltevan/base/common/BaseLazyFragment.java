package com.taltevan.base.common;

/**
 * The lazy-loading tab fragment (title, icon, lazyLoad) is BaseFragment2.
 */
public abstract class BaseLazyFragment<P extends BasePresenter2> extends BaseFragment2<P> {
}
