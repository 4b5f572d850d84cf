/*
 * Base screen that ties a presenter, view binding, status-bar styling and optional EventBus
 * registration to the activity lifecycle, and offers hooks a subclass can override for its layout,
 * start-up work and empty, error and loading states. onCreate runs in a fixed order: content view,
 * ButterKnife binding, presenter creation, registration with AppManager, status bar, optional
 * EventBus registration, then initData. onDestroy undoes the binding, the presenter, EventBus and
 * ImmersionBar in turn. Two overlays share the window: a StatusLayoutManager built lazily over a
 * view the subclass passes to setStatusView, and one full-window loading view added to the decor
 * view on first use. Several fields and methods are aliases that forward to one another.
 */
package com.bradador.eduol.ui.activity.work.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.gyf.barlibrary.ImmersionBar;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.work.api.IBaseView;
import com.bradador.eduol.util.EventBusUtils;
import com.taltevan.base.common.TitleBarConfig;
import com.taltevan.base.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEmploymentActivity<P extends BasePresenter> extends RxAppCompatActivity implements IBaseView {

    protected Context mContext;
    /** The same screen as mContext, under the name other screens use. */
    protected Context context;

    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it before the rest of the
     * teardown.
     */
    private Unbinder bind;

    protected P mPresenter;
    /** The same presenter as mPresenter, under the name other screens use. */
    protected P presenter;

    /**
     * Built once by getStatusLayoutManager and reused after that; it stays null while statusView
     * is null.
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * Set through setStatusView, and the status layouts are placed over this view, so it must be
     * set before the first getStatusLayoutManager call or that call returns null.
     */
    private View statusView;

    /************************* ProgressBar *************************/
    private TextView tvLoadingContent;
    private ImageView ivLoading;
    /**
     * Created by the first getLoadingView call and attached to the window's decor view; later
     * calls reuse it and only change its visibility and text.
     */
    private View loadingView;

    /************************* ProgressBar *************************/

    @Override
    public void finish() {
        // finish() is routed through AppManager. myFinish() calls the platform's own finish
        // directly.
        AppManager.getAppManager().finishActivity(BaseEmploymentActivity.this);
    }

    /**
     * Ends both the pull-to-refresh and the load-more animation after 300 ms; a null layout is
     * ignored, so callers need not check for it.
     */
    protected void finishRefresh(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(300);
            refreshLayout.finishLoadMore(300);
        }
    }

    /**
     * Inflates a new view on each call from getEmptyViewID and fills tv_error_view with
     * getEmptyViewText when that layout has the id; a subclass layout without it keeps its own
     * text.
     */
    protected View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(getEmptyViewID(), null);
        TextView textView = emptyView.findViewById(R.id.tv_error_view);
        if (textView != null) {
            textView.setText(getEmptyViewText());
        }
        return emptyView;
    }

    /**
     * Always inflates layout_error_view, and the text view is used without a null check, so that
     * layout must contain tv_error_view.
     */
    protected View getErrorView() {
        View errorView = LayoutInflater.from(this).inflate(R.layout.layout_error_view, null);
        TextView textView = errorView.findViewById(R.id.tv_error_view);
        textView.setText(getErrorViewText());
        return errorView;
    }

    /**
     * Returns the single loading overlay. The first call inflates it without a parent, loads the
     * logo with Glide and adds it to the decor view, which is cast to FrameLayout. Later calls
     * reset the text to the default loading message, so any custom text must be set after this
     * call.
     */
    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content);
            ivLoading = (ImageView) loadingView.findViewById(R.id.iv_loading);
            Glide.with(mContext).load(R.drawable.ic_login_logo).into(ivLoading);
            ((FrameLayout) getWindow().getDecorView()).addView(loadingView);
        } else {
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }

    /**
     * Returns null until setStatusView has been called. After that the manager is built once,
     * taking its empty and error views from getEmptyView and getErrorView, so overriding their
     * text or ids changes nothing once the manager exists.
     */
    protected StatusLayoutManager getStatusLayoutManager() {
        if (statusView == null) {
            return null;
        }
        if (statusLayoutManager == null) {
            statusLayoutManager = new StatusLayoutManager.Builder(statusView)
                    // 设置背景颜色
                    .setDefaultLayoutsBackgroundColor(getResources().getColor(R.color.white))
                    // 设置加载中布局
                    .setLoadingLayout(R.layout.layout_status_loading)
                    // 设置错误 Layout(接收一个布局，可自定义错误布局)
                    .setErrorLayout(getErrorView())
                    .setErrorClickViewID(getErrorClickViewID())
                    // 设置空布局(接收一个布局，可自定义空布局)
                    .setEmptyLayout(getEmptyView())
                    .setDefaultEmptyText("暂无内容")
                    .setEmptyClickViewID(getEmptyClickViewID())
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {

                        // Custom clicks go straight to the callback when allowed. Unlike empty and
                        // error clicks, they do not call showLoadingLayout() first.
                        @Override
                        public void onCustomerChildClick(View view) {
                            if (!isNeedCustomReload()) {
                                return;
                            }
                            onCustomerClick();
                        }

                        @Override
                        public void onEmptyChildClick(View view) {
                            // When a reload is allowed, the loading layout is shown before the
                            // subclass hook runs, so onEmptyClick and onErrorClick only have to
                            // fetch data and then show content, empty or error.
                            if (!isNeedEmptyReload()) {
                                return;
                            }
                            //设置loading 视图
                            statusLayoutManager.showLoadingLayout();
                            onEmptyClick();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            if (!isNeedErrorReload()) {
                                return;
                            }
                            //设置loading 视图
                            statusLayoutManager.showLoadingLayout();
                            onErrorClick();
                        }
                    })
                    .build();
        }
        return statusLayoutManager;
    }

    /**
     * Hides the overlay but does not remove it; calling this before any show still creates and
     * attaches the overlay first.
     */
    public void hideProgressBar() {
        getLoadingView().setVisibility(View.GONE);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view in the window
     * has focus.
     */
    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * getStatusBarState picks dark status-bar text, and it returns true by default.
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(getStatusBarState()).init();
    }

    public void myFinish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI, after the platform's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both context aliases point at this activity.
        mContext = context = this;
        // getResViewId asks getLayoutId by default, which returns 0, so a subclass must override
        // one of the two.
        setContentView(getResViewId());
        // Binding has to follow setContentView so that the annotated views exist to be found.
        bind = ButterKnife.bind(this);
        // The presenter is created after binding and before initData, so initData can already use
        // mPresenter.
        mPresenter = presenter = initPresenter();
        AppManager.getAppManager().addActivity(this);
        initStatusBar();
        // onDestroy reads isRegisterEvent again, so it must give the same answer both times or
        // registration and unregistration fall out of step.
        if (isRegisterEvent()) {
            EventBusUtils.register(this);
        }
        // Runs last, once the views, presenter and EventBus are ready; by default it calls
        // initView and then initViews.
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: views are unbound, the presenter is told to clean up, then
        // EventBus and ImmersionBar are released before the platform's onDestroy.
        if (bind != null) {
            bind.unbind();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (isRegisterEvent()) {
            EventBusUtils.unregister(this);
        }
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay exists and is visible, any key press, back included, only hides it and
        // is consumed. The loadingView check keeps getLoadingView from creating the overlay just
        // to test it.
        if (loadingView != null && getLoadingView().getVisibility() == View.VISIBLE) {
            hideProgressBar();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent MessageEvent) {
    }

    /**
     * The layout; other screens name it getLayoutId.
     */
    protected int getResViewId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Where a screen starts its work; other screens name it initView or initViews.
     */
    protected void initData(Bundle savedInstanceState) {
        // Both alias hooks run, initView first; a subclass overrides whichever name it uses.
        initView(savedInstanceState);
        initViews(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * By default there is no presenter, so onDestroy skips it; other screens name it createPresenter.
     */
    protected P initPresenter() {
        return createPresenter();
    }

    protected P createPresenter() {
        return null;
    }

    /**
     * A value of true asks ImmersionBar for dark status-bar text in initStatusBar.
     */
    protected boolean getStatusBarState() {
        return true;
    }

    /**
     * By default the click target is the same text view that shows the empty or error message.
     */
    protected int getEmptyClickViewID() {
        return R.id.tv_error_view;
    }

    protected int getEmptyViewID() {
        return R.layout.layout_error_view;
    }

    protected String getEmptyViewText() {
        return "暂无内容";
    }

    protected int getErrorClickViewID() {
        return R.id.tv_error_view;
    }

    protected String getErrorViewText() {
        return "出错了";
    }

    /**
     * The three isNeed...Reload hooks gate the status-layout click handlers; returning false makes
     * that click do nothing.
     */
    protected boolean isNeedCustomReload() {
        return true;
    }

    protected boolean isNeedEmptyReload() {
        return true;
    }

    protected boolean isNeedErrorReload() {
        return true;
    }

    /**
     * Whether the screen receives EventBus events; other screens ask for it under the names
     * isEventBusEnabled, enableImmersive, isSwipeEnabled and isTranslucent.
     */
    protected boolean isRegisterEvent() {
        return isEventBusEnabled() || enableImmersive() || isSwipeEnabled() || isTranslucent();
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean enableImmersive() {
        return false;
    }

    protected boolean isSwipeEnabled() {
        return false;
    }

    protected boolean isTranslucent() {
        return false;
    }

    protected boolean isRegisterJPush() {
        return false;
    }

    protected void onCustomerClick() {
    }

    protected void onEmptyClick() {
    }

    protected void onErrorClick() {
    }

    /**
     * Must be called before the first getStatusLayoutManager call; a later change has no effect
     * because the manager is cached.
     */
    protected void setStatusView(View view) {
        statusView = view;
    }

    /**
     * On the first show the overlay keeps its layout's own text; on later shows getLoadingView
     * resets the text to the default loading message.
     */
    public void showProgressBar() {
        getLoadingView().setVisibility(View.VISIBLE);
    }

    /**
     * Focuses the given view and opens the keyboard for it. With a null view it falls back to the
     * window of the focused view, and it logs an error when neither is available or there is no
     * input service.
     */
    protected void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        } else if (getCurrentFocus() != null && imm != null) {
            imm.showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0);
        } else {
            Log.e("showSoftInput", "showSoftInput is failure");
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * toast and showMessage both forward to showToast.
     */
    public void toast(String msg) {
        showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * hideKeyboard and hideSoftInput both forward to hideSoftKeyboard.
     */
    protected void hideKeyboard() {
        hideSoftKeyboard();
    }

    protected void hideSoftInput() {
        hideSoftKeyboard();
    }

    /**
     * The title bar sits on a white status bar.
     */
    protected void initTitleBar() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    /**
     * A screen's own title bar settings; by default none.
     */
    protected TitleBarConfig getTitleBarConfig() {
        return null;
    }

    /**
     * The text is set after getLoadingView because that call resets it to the default when the
     * overlay already exists.
     */
    public void showProgressBar(String message) {
        getLoadingView().setVisibility(View.VISIBLE);
        tvLoadingContent.setText(message);
    }
}
