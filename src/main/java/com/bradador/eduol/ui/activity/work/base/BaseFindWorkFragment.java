/*
 * Lets job pages share one setup. Once the view exists it binds views, builds the presenter,
 * registers for EventBus if asked, and runs initViews then initData; only after that may
 * onLazyLoad run. View creation and visibility changes both call loadWhenVisible, and the first
 * call that finds both conditions true starts the load. onDestroyView undoes each step in turn.
 */
package com.bradador.eduol.ui.activity.work.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.work.api.IBaseView;
import com.bradador.eduol.util.EventBusUtils;
import com.taltevan.base.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the job list and job detail pages: binds the layout, makes the presenter and loads its
 * data once, the first time the page is visible (onLazyLoad).
 */
public abstract class BaseFindWorkFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    protected Context mContext;
    protected P mPresenter;
    protected boolean isFragmentVisible;
    private boolean isPrepared;
    private boolean isLoaded;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        initViews(savedInstanceState);
        initData(savedInstanceState);
        isPrepared = true;
        // The hint may have been set before the view existed, when loadWhenVisible returned early,
        // so reading it here catches that case.
        isFragmentVisible = getUserVisibleHint();
        loadWhenVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        loadWhenVisible();
    }

    /**
     * isLoaded is set before onLazyLoad runs, so a visibility change during the load cannot start
     * a second one.
     */
    private void loadWhenVisible() {
        if (isPrepared && isFragmentVisible && !isLoaded) {
            isLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        // createPresenter returns null unless it is overridden, so pages without a presenter skip
        // this step.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clearing both flags means a page whose view is rebuilt, for example inside a pager, runs
        // onLazyLoad again the next time it is visible.
        isPrepared = false;
        isLoaded = false;
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    protected P createPresenter() {
        return null;
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    protected void onLazyLoad() {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
    }

    protected void showWarning(String msg) {
        ToastUtil.show(msg);
    }
}
