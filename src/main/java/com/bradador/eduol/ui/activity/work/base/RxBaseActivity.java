/*
 * Base for the app's screens. onCreate registers the screen with AppManager and inflates the
 * layout from getLayoutId(). It then sets up a transparent status bar, binds ButterKnife views,
 * optionally registers with EventBus, and finally hands control to initViews and initData.
 * onDestroy undoes the binding, the EventBus registration and the status bar setup. Subclasses
 * share two lazily built helpers: a full-window loading overlay driven by showProgressBar and
 * hideProgressBar, and a StatusLayoutManager that switches a view given through setStatusView
 * between loading, error and empty layouts and routes clicks to overridable hooks. finish() goes
 * through AppManager, and activity results are also handed to UMShareAPI.
 */
package com.bradador.eduol.ui.activity.work.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.sahasbhop.apngview.ApngImageLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.EventBusUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 带RxAndroid的BaseActivity
 */
public abstract class RxBaseActivity extends RxAppCompatActivity {

    /**
     * Built once, on the first getStatusLayoutManager() call after setStatusView(); it stays null
     * until then.
     */
    private StatusLayoutManager statusLayoutManager;

    /**
     * Set to this in onCreate, so it is null before onCreate runs.
     */
    protected Context mContext;
    /** The same screen as mContext, under the name other screens use. */
    protected Context context;

    /**
     * ButterKnife binding, created in onCreate after setContentView and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Full-window loading overlay. It is created on the first getLoadingView() call and added to
     * the window's decor view, then stays attached and is only switched between VISIBLE and GONE.
     */
    private View loadingView;
    private TextView tvLoadingContent;
    private ImageView ivLoading;

    /**
     * Transparent status bar with dark font when getStatusBarState() returns true; onDestroy
     * destroys the same ImmersionBar.with(this) entry.
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(getStatusBarState())
                .init();
    }

    /**
     * Return true to have onCreate register this screen with EventBus and onDestroy unregister it.
     * Both calls read this method, so its answer must not change during the screen's life.
     */
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI, so share flows started from any subclass
        // receive their results; a subclass that overrides this must call super to keep that.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /*
    设置实体内容布局
    @return
   */
    public abstract int getLayoutId();

    /*
   * 配置数据的view
   * @param savedInstanceState

   */
    public void initViews(Bundle savedInstanceState) {
        // The default only forwards to initData, so a subclass that overrides initViews must call
        // super or initData is skipped.
        initData(savedInstanceState);
    }

    /**
     * Where other screens start their work.
     */
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void finish() {
        // Does not call super.finish(); closing goes through AppManager.finishActivity(this),
        // while myFinish() calls the platform finish directly.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * EventBus事件接收
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent messageEvent) {

    }

    /**
     * 获取底部ViewHolder
     * isLoadMoreEnd 是否加载完毕
     */
    protected com.lcodecore.tkrefreshlayout.IBottomView getBottonView(final boolean isLoadMoreEnd) {
        // Only getView does anything; the pull and animation callbacks are empty, so the footer
        // never reacts to pulling.
        return new com.lcodecore.tkrefreshlayout.IBottomView() {
            @Override
            public void startAnim(float maxHeadHeight, float headHeight) {

            }

            @Override
            public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void reset() {

            }

            @Override
            public View getView() {
                // A new view is inflated on every getView call using mContext, so this must run
                // after onCreate. true gives layout_loadmore_end and false gives
                // layout_loadmore_start.
                return isLoadMoreEnd ? View.inflate(mContext, R.layout.layout_loadmore_end, null)
                        : View.inflate(mContext, R.layout.layout_loadmore_start, null);
            }

            @Override
            public void onFinish() {

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind below, which looks up views in it.
        setContentView(getLayoutId());
        initStatusBar();
        // Both context fields are set before binding, EventBus registration and initViews, so
        // subclass setup code can use either one.
        mContext = context = this;
        bind = ButterKnife.bind(this);
        if (isRegisterEvent()) {
            // Registered before initViews, so the subscription already exists while the subclass
            // sets up.
            EventBusUtils.register(this);
        }

        // Last step, so everything above is ready when subclass code in initViews and initData
        // runs.
        initViews(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void myFinish() {
        // Calls the platform finish directly and skips the AppManager route in the overridden
        // finish().
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (bind != null) {
            // ButterKnife clears the bound view fields here, before the activity is torn down.
            bind.unbind();
        }
        if (isRegisterEvent()) {
            // Reads the same isRegisterEvent() answer as onCreate, so only a registration that was
            // made gets undone.
            EventBusUtils.unregister(this);
        }
        // Called before super.onDestroy(), with the same ImmersionBar.with(this) entry as initStatusBar().
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }


    protected void onStop() {
        super.onStop();
    }

    //----------------------------加载动画----------------------------

    /**
     * 获取loading提示View
     *
     * @return
     */
    public View getLoadingView() {
        // The first call inflates the overlay, starts the APNG animation from assets and adds the
        // overlay on top of the decor view. Later calls only reset the text to the default loading
        // message.
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content);
            ivLoading = loadingView.findViewById(R.id.iv_loading);
            ApngImageLoader.getInstance().displayApng("assets://apng/icon_loading_view.png", ivLoading, new ApngImageLoader.ApngConfig(999999, true));
            FrameLayout decorView = ((FrameLayout) getWindow().getDecorView());
            // The overlay was inflated with no parent, so it has no layout params and gets
            // FrameLayout's default match-parent size, covering the whole window.
            decorView.addView(loadingView);
        } else {
            // Because this resets the text, showProgressBar(content) must set its own text after
            // calling this method, which it does.
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }

    public void showProgressBar() {
        getLoadingView().setVisibility(View.VISIBLE);
    }

    public void showProgressBar(String content) {
        getLoadingView().setVisibility(View.VISIBLE);
        // Set after getLoadingView(), which would otherwise overwrite it with the default text.
        tvLoadingContent.setText(content);
    }

    public void hideProgressBar() {
        // If no overlay exists yet, this first creates and attaches it, then hides it.
        getLoadingView().setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // loadingView is checked first, so a key press never creates the overlay. While the
        // overlay is visible, any key, back included, only hides it and is consumed, so the screen
        // stays open.
        if (loadingView != null && getLoadingView().getVisibility() == View.VISIBLE) {
            hideProgressBar();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //--------------------------------------------------------

    //-------------------------状态布局管理View---------------------------------------

    private View statusView;

    /**
     * 点击系统错误view时是否切换到加载状态并回调onErrorClick
     *
     * @return
     */
    protected boolean isNeedErrorReload() {
        return true;
    }

    /**
     * 状态栏设置参数
     */
    protected boolean getStatusBarState() {
        // Passed to statusBarDarkFont in initStatusBar; a subclass returns false for light status
        // bar text.
        return true;
    }

    /**
     * 点击数据为空view时是否切换到加载状态并回调onEmptyClick
     *
     * @return
     */
    protected boolean isNeedEmptyReload() {
        return true;
    }

    /**
     * 点击自定义view时是否回调onCustomerClick
     *
     * @return
     */
    protected boolean isNeedCustomReload() {
        return true;
    }

    /**
     * 设置一个要切换的View
     *
     * @param statusView
     */
    protected void setStatusView(View statusView) {
        // Must be called before the first getStatusLayoutManager(). The manager is built once
        // around the view given at that point, so later calls do not rebuild it.
        this.statusView = statusView;
    }

    /**
     * 获取状态Layout布局
     */
    protected me.bakumon.statuslayoutmanager.library.StatusLayoutManager getStatusLayoutManager() {

        // Without a status view there is nothing to wrap, so callers get null and must check for
        // it.
        if (statusView == null) {
            return null;
        }

        if (this.statusLayoutManager == null) {
            // The error and empty views and their click ids are read from the overridable getters
            // only here, at first build, so overrides must be ready by then.
            this.statusLayoutManager = new me.bakumon.statuslayoutmanager.library.StatusLayoutManager.Builder(statusView)
                    .setDefaultLayoutsBackgroundColor(getResources().getColor(R.color.white))
                    .setLoadingLayout(R.layout.layout_status_loading)
                    .setErrorLayout(getErrorView())
                    .setErrorClickViewID(getErrorClickViewID())
                    .setEmptyLayout(getEmptyView())
                    .setEmptyClickViewID(getEmptyClickViewID())
                    .setOnStatusChildClickListener(new me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener() {
                        @Override
                        public void onErrorChildClick(View view) {

                            if (!isNeedErrorReload()) {
                                return;
                            }

                            // The listener reads the field, which is assigned once build() returns;
                            // clicks only arrive after that. showLoadingLayout() runs before onErrorClick().
                            statusLayoutManager.showLoadingLayout();

                            onErrorClick();

                        }

                        @Override
                        public void onEmptyChildClick(View view) {

                            if (!isNeedEmptyReload()) {
                                return;
                            }

                            // Empty clicks always switch to the loading layout here; the fragment
                            // base can skip that step through isNeedLoading().
                            statusLayoutManager.showLoadingLayout();

                            onEmptyClick();

                        }

                        @Override
                        public void onCustomerChildClick(View view) {
                            if (!isNeedCustomReload()) {
                                return;
                            }

                            // Custom-view clicks cause no layout switch; only the hook runs.
                            onCustomerClick();
                        }
                    })
                    .build();
        }
        return this.statusLayoutManager;
    }

    /**
     * 获取系统错误view
     *
     * @return
     */
    protected View getErrorView() {
        // Inflated with no parent. The layout must contain tv_error_view, or the setText below
        // fails.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_error_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_error_view);
        textView.setText(getErrorViewText());
        return view;
    }

    protected int getErrorClickViewID() {
        // By default the click target is the same TextView that shows the message, in both the
        // error and the empty layout.
        return R.id.tv_error_view;
    }

    protected String getErrorViewText() {
        return "出错了...";
    }

    /**
     * 获取数据为空view
     *
     * @return
     */
    protected View getEmptyView() {

        // Reuses the error layout, only with the empty-state text from getEmptyViewText().
        View view = LayoutInflater.from(this).inflate(R.layout.layout_error_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_error_view);
        textView.setText(getEmptyViewText());
        return view;
    }

    protected int getEmptyClickViewID() {
        return R.id.tv_error_view;
    }

    protected String getEmptyViewText() {
        return "老师正在努力上传中...";
    }

    /**
     * 点击自定义view的更新
     */
    protected void onCustomerClick() {

    }

    /**
     * 系统错误点击事件
     */
    protected void onErrorClick() {

    }

    /**
     * 数据为空点击事件
     */
    protected void onEmptyClick() {

    }

    /**
     *   是否注册极光
     * @return
     */
    protected boolean isRegisterJPush() {
        return true;
    }

    //-------------------------------------------------------------------------------


}
