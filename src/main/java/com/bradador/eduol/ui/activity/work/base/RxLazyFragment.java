/*
 * Base for fragments that load lazily. onCreateView inflates getLayoutResId() once and keeps the
 * result, marks the fragment prepared and optionally registers with EventBus. onViewCreated binds
 * ButterKnife and calls finishCreateView, then lazyLoad if the fragment is already visible.
 * setUserVisibleHint records visibility and, once a view exists, calls either onVisible plus
 * lazyLoad or onInvisible. As a result, lazyLoad runs at the first visible moment and again on
 * each later show. onDestroyView clears the prepared flag, unbinds, removes the loading overlay
 * and unregisters. Like the activity base, it offers a window-level loading overlay and a cached
 * StatusLayoutManager with overridable views and click hooks.
 */
package com.bradador.eduol.ui.activity.work.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.EventBusUtils;
import com.trello.rxlifecycle3.components.RxFragment;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 懒加载RxLazyFragment
 */

public abstract class RxLazyFragment extends RxFragment {

    /**
     * Inflated once in onCreateView and kept after onDestroyView, so a recreated view hierarchy
     * reuses it.
     */
    protected View parentView;
    /**
     * Host activity, captured on the first onCreateView; null before that.
     */
    protected Context mContext;
    /**
     * Last value passed to setUserVisibleHint; onViewCreated reads it to decide whether to run the
     * first lazyLoad.
     */
    protected boolean isVisible;
    /**
     * True from onCreateView until onDestroyView; visibility hints outside that window only update
     * isVisible.
     */
    protected boolean isPrepared = false;
    private me.bakumon.statuslayoutmanager.library.StatusLayoutManager statusLayoutManager;
    /**
     * Host set in onAttach and cleared in onDetach; getApplicationContext falls back to
     * getActivity() while this is null.
     */
    private FragmentActivity activity;
    private Unbinder bind;

    private View loadingView;
    private TextView tvLoadingContent;
    private ImageView ivLoading;

    public Context getApplicationContext() {
        // Returns null when there is no host from onAttach and getActivity() also gives none.
        if (this.activity == null) {
            if (getActivity() == null) {
                return null;
            }
            return getActivity().getApplicationContext();
        }
        return this.activity.getApplicationContext();
    }

    /**
     * setContentView
     *
     * @return
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Called from onViewCreated each time a view is created, after ButterKnife binding and before
     * any lazyLoad, so bound views are available here.
     */
    public abstract void finishCreateView(Bundle state);

    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound on every view creation; onDestroyView unbinds.
        bind = ButterKnife.bind(this, view);
        // Pager example: an off-screen page gets hint false, so only finishCreateView runs here.
        // Swiping to the page sends hint true, and setUserVisibleHint then calls onVisible and
        // lazyLoad. A page already marked visible loads here instead.
        if (isPrepared) {
            finishCreateView(savedInstanceState);
            if (isVisible) {
                lazyLoad();
            }
        }
    }

    /**
     * Runs on view creation when visible and on every change of the hint to visible while
     * prepared, so it can run many times over the fragment's life.
     */
    protected void lazyLoad() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a FragmentActivity host; any other Activity throws ClassCastException
        // here.
        this.activity = (FragmentActivity) activity;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    public FragmentActivity getSupportActivity() {
        // Returns null while detached, just like getActivity().
        return (FragmentActivity) super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across onDestroyView(), so later calls return the same view,
        // and mContext is only set the first time.
        if (parentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            parentView = inflater.inflate(getLayoutResId(), container, false);
            mContext = getActivity();
        }
        // Set on every call, including when the kept view is reused, so hints received from now on
        // trigger callbacks.
        isPrepared = true;

        // Subclass hook that runs after inflation and before EventBus registration and
        // onViewCreated.
        onCreateView();
        if (isRegisterEvent()) {
            // Registered on each view creation and unregistered in onDestroyView, which keeps the
            // two calls paired.
            EventBusUtils.register(this);
        }

        return parentView;
    }

    protected void onCreateView() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even when not prepared, so onViewCreated can load at once for a page that was
        // shown before its view existed.
        isVisible = isVisibleToUser;
        // No visibility callbacks while no view is created.
        if (!isPrepared) {
            return;
        }

        if (isVisibleToUser) {
            onVisible();
            lazyLoad();
        } else {
            onInvisible();
        }

    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }

    /**
     * EventBus事件接收
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent messageEvent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first, so visibility hints before the next onCreateView do not call lazyLoad on
        // a destroyed view.
        isPrepared = false;
        if (bind != null) {
            bind.unbind();
        }
        // The overlay lives in the activity's decor view, which outlives this fragment view, so it
        // must be detached here.
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        // Cleared so the next getLoadingView inflates and attaches a fresh overlay.
        loadingView = null;
        if (isRegisterEvent()) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //----------------------------加载动画----------------------------

    /**
     * 点击数据为空view时是否切换到加载状态
     *
     * @return
     */
    protected boolean isNeedLoading() {
        // Read only for empty-view clicks in getStatusLayoutManager; false keeps the empty layout
        // on screen while onEmptyClick still runs.
        return true;
    }

    /**
     * 获取loading提示View
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public View getLoadingView() {
        // The overlay goes into the activity window, not the fragment view, so it covers the whole
        // screen; onDestroyView() removes it. Later calls reset the text to the default.
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content);
            ivLoading = loadingView.findViewById(R.id.iv_loading);
            // Starts the animated loading image from the app's assets as soon as the overlay is
            // built.
            com.github.sahasbhop.apngview.ApngImageLoader.getInstance().displayApng("assets://apng/icon_loading_view.png", ivLoading,
                    new com.github.sahasbhop.apngview.ApngImageLoader.ApngConfig(999999, true));
            // getActivity() must be non-null, so this works only while the fragment is attached.
            FrameLayout decorView = ((FrameLayout) getActivity().getWindow().getDecorView());
            decorView.addView(loadingView);
        } else {
            // Only the text is reset; visibility is left to the show and hide methods.
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void showProgressBar() {
        getLoadingView().setVisibility(View.VISIBLE);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void showProgressBar(String content) {
        getLoadingView().setVisibility(View.VISIBLE);
        // Must come after getLoadingView(), which resets the text to the default.
        tvLoadingContent.setText(content);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void hideProgressBar() {
        // If no overlay exists yet, this first creates it, then hides it.
        getLoadingView().setVisibility(View.GONE);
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
     * 点击数据为空view时是否回调onEmptyClick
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
        // Must be set before the first getStatusLayoutManager(). The manager is cached, so calling
        // this later does not change the wrapped view.
        this.statusView = statusView;
    }

    /**
     * 获取状态Layout布局
     */
    protected me.bakumon.statuslayoutmanager.library.StatusLayoutManager getStatusLayoutManager() {

        // Null until setStatusView has been called, so callers must check.
        if (statusView == null) {
            return null;
        }

        if (this.statusLayoutManager == null) {
            // The background color reads resources through getActivity(), so the first call must
            // happen while attached. The error and empty views and click ids come from the
            // overridable getters at this moment only.
            this.statusLayoutManager = new me.bakumon.statuslayoutmanager.library.StatusLayoutManager.Builder(statusView)
                    .setDefaultLayoutsBackgroundColor(getActivity().getResources().getColor(R.color.white))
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

                            // Error clicks always switch to the loading layout before
                            // onErrorClick() runs.
                            statusLayoutManager.showLoadingLayout();

                            onErrorClick();

                        }

                        @Override
                        public void onEmptyChildClick(View view) {

                            if (!isNeedEmptyReload()) {
                                return;
                            }

                            // Unlike error clicks, empty clicks only call showLoadingLayout() when isNeedLoading()
                            // allows it; onEmptyClick() runs either way.
                            if (isNeedLoading()) {
                                statusLayoutManager.showLoadingLayout();
                            }

                            onEmptyClick();

                        }

                        @Override
                        public void onCustomerChildClick(View view) {

                            if (!isNeedCustomReload()) {
                                return;
                            }

                            // Custom clicks cause no layout switch; only the hook runs.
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
        // The layout comes from getErrorViewId(). Any replacement must still contain
        // tv_error_view, which receives getErrorViewText().
        View view = LayoutInflater.from(getActivity()).inflate(getErrorViewId(), null);
        TextView textView = (TextView) view.findViewById(R.id.tv_error_view);
        textView.setText(getErrorViewText());
        return view;
    }

    /**
     * 系统错误点击事件
     */
    protected void onErrorClick() {

    }

    protected String getErrorViewText() {
        return "出错了...";
    }

    protected int getErrorViewId() {
        return R.layout.layout_error_view;
    }

    protected int getErrorClickViewID() {
        // By default the click target is the message TextView itself.
        return R.id.tv_error_view;
    }

    /**
     * 获取数据为空view
     *
     * @return
     */
    protected View getEmptyView() {

        // Uses the same default layout as the error view, with the empty text; override
        // getEmptyViewId() to use a different layout.
        View view = LayoutInflater.from(getActivity()).inflate(getEmptyViewId(), null);
        TextView textView = (TextView) view.findViewById(R.id.tv_error_view);
        textView.setText(getEmptyViewText());
        return view;
    }

    /**
     * 数据为空点击事件
     */
    protected void onEmptyClick() {

    }

    protected String getEmptyViewText() {
        return "老师正在努力上传中...";
    }

    protected int getEmptyViewId() {
        return R.layout.layout_error_view;
    }

    protected int getEmptyClickViewID() {
        return R.id.tv_error_view;
    }

    /**
     * 点击自定义view的更新
     */
    protected void onCustomerClick() {

    }

//-------------------------------------------------------------------------------

    /**
     * 获取底部ViewHolder
     * isLoadMoreEnd 是否加载完毕
     */
    protected IBottomView getBottonView(final boolean isLoadMoreEnd) {
        return new IBottomView() {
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
                // Inflates a new view on each getView call using mContext, which is null before
                // the first onCreateView.
                return isLoadMoreEnd ? View.inflate(mContext, R.layout.layout_loadmore_end, null)
                        : View.inflate(mContext, R.layout.layout_loadmore_start, null);
            }

            @Override
            public void onFinish() {

            }
        };
    }

    /**
     *   是否注册极光
     * @return
     */
    protected boolean isRegisterJPush() {
        return true;
    }
}
