/*
 * Runs the same lifecycle steps as BaseActivity on the skin-aware base class. onCreate sets the
 * layout, binds views, registers with ActivityStack and EventBus, takes the presenter, then calls
 * initData. onDestroy unbinds, unregisters, detaches a non-null presenter and leaves
 * ActivityStack.
 */
package com.taltevan.base.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradador.eduol.base.SkinBaseActivity;
import com.taltevan.base.util.ActivityStack;
import com.taltevan.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseActivity on the skin-aware SkinBaseActivity (day/night skins of the question screens): the
 * same steps in onCreate and the same members.
 */
public abstract class BaseSkinActivity<P extends BasePresenter2> extends SkinBaseActivity implements BaseView {
    protected Activity mContext;
    protected P mPresenter;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getResViewId());
        // Binding needs the content set just before it.
        bind = ButterKnife.bind(this);
        ActivityStack.getInstance().addActivity(this);
        // The check keeps a second registration, which EventBus refuses, from happening.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before initData so setup code can reach the presenter.
        mPresenter = getPresenter();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A screen without a presenter returns null from getPresenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * EventBus needs one subscriber in the class it registers; subclasses add their own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(String eventMessage) {
    }

    protected void hideSoftKeyboard() {
        // The keyboard is hidden only when some view has focus.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Its layout is set in onCreate before the views are bound.
     */
    protected abstract int getResViewId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract P getPresenter();
}
