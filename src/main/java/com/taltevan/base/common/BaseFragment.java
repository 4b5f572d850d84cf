/*
 * Sets up the fragment's view and runs lazyLoad at most once per created view. The trigger is
 * whichever comes last: onViewCreated marking the view prepared, or setUserVisibleHint reporting
 * the page shown. onDestroyView resets both flags and releases the binding, EventBus registration
 * and presenter, so a recreated view loads again.
 */
package com.taltevan.base.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment with the layout from getLayoutId, bound views, EventBus, the presenter from
 * createPresenter and initViews; lazyLoad runs once, when the view exists and the page is shown.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected Activity activity;
    protected P mPresenter;
    private Unbinder bind;
    /**
     * True only between onViewCreated and onDestroyView.
     */
    private boolean isPrepared;
    /**
     * Keeps lazyLoad to one run per created view.
     */
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        // EventBus throws if an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = createPresenter();
        initViews(savedInstanceState);
        // Set only after initViews, so lazyLoad sees the bound views and the presenter.
        isPrepared = true;
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; loadIfShown then waits until onViewCreated
        // calls it.
        loadIfShown();
    }

    private void loadIfShown() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets the next created view run lazyLoad again.
        isPrepared = false;
        isLoaded = false;
        if (bind != null) {
            bind.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * EventBus register needs at least one subscriber method, so this empty one keeps every
     * subclass registrable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(String eventMessage) {
    }

    protected void lazyLoad() {
    }

    protected abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);
}
