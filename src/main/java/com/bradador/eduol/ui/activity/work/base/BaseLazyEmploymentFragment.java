/*
 * Base fragment for lazy loading: it inflates its layout once and keeps it across view
 * destruction, binds views with ButterKnife, can register for EventBus, and calls lazyLoad only
 * when the view is prepared and the fragment is visible. setUserVisibleHint can arrive before or
 * after the view exists, and isVisible and isPrepared together decide whether onViewCreated or
 * setUserVisibleHint fires lazyLoad. onDestroyView undoes the per-view state, which is the
 * binding, EventBus, the presenter and the loading overlay, while parentView is kept. The loading
 * overlay and the status layouts work as in the activity base, with different default texts and a
 * different default for empty-view reloads.
 */
package com.bradador.eduol.ui.activity.work.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.work.api.IBaseView;
import com.bradador.eduol.util.EventBusUtils;
import com.taltevan.base.util.ToastUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLazyEmploymentFragment<P extends BasePresenter> extends RxFragment implements IBaseView {
    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisible;

    /**
     * Held from onAttach until onDetach so getApplicationContext can use it; it is null while
     * detached.
     */
    private FragmentActivity activity;
    /**
     * 是否加载完成
     * 当执行完onCreateView,View的初始化工作完成后,该值为true
     */
    protected boolean isPrepared = false;
    /**
     * 是否第一次加载
     * 默认为true
     */
    protected boolean isFirstLoad = true;

    protected Context mContext;

    private Unbinder bind;

    protected P mPresenter;

    /**
     * Inflated once and reused when the view is recreated, so onCreateView returns the same view
     * tree after onDestroyView.
     */
    protected View parentView;

    private StatusLayoutManager statusLayoutManager;
    private View statusView;


    /************************* ProgressBar *************************/
    private TextView tvLoadingContent;
    private ImageView ivLoading;
    /**
     * This overlay sits in the host activity's window and is removed and cleared in onDestroyView,
     * so a recreated view builds a new one.
     */
    private View loadingView;

    /************************* ProgressBar *************************/


    public Context getApplicationContext() {
        // Uses the activity stored in onAttach first, then getActivity(), and returns null when
        // neither is available.
        return this.activity != null ? this.activity.getApplicationContext() : (this.getActivity() != null ? this.getActivity().getApplicationContext() : null);
    }

    protected View getEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(getEmptyViewID(), null);
        TextView textView = emptyView.findViewById(R.id.tv_error_view);
        if (textView != null) {
            textView.setText(getEmptyViewText());
        }
        return emptyView;
    }

    protected View getErrorView() {
        // Inflates through getActivity(), so these views can only be built while the fragment is
        // attached.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error_view, null);
        TextView textView = errorView.findViewById(R.id.tv_error_view);
        textView.setText(getErrorViewText());
        return errorView;
    }

    /**
     * Works like the activity version but adds the overlay to the host activity's decor view. It
     * uses mContext, which is set in onCreateView, so it must not be called before the view is
     * created.
     */
    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content);
            ivLoading = (ImageView) loadingView.findViewById(R.id.iv_loading);
            Glide.with(mContext).load(R.drawable.ic_login_logo).into(ivLoading);
            ((FrameLayout) getActivity().getWindow().getDecorView()).addView(loadingView);
        } else {
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }

    /**
     * Returns null until setStatusView has been called, and is built only once. Unlike the
     * activity version it sets no default empty text, and an empty-view click shows the loading
     * layout only when isNeedLoadingLayoutWhenEmpty allows it.
     */
    protected StatusLayoutManager getStatusLayoutManager() {
        if (statusView == null) {
            return null;
        }
        if (statusLayoutManager == null) {
            statusLayoutManager = new StatusLayoutManager.Builder(statusView)
                    .setDefaultLayoutsBackgroundColor(getActivity().getResources().getColor(R.color.white))
                    // 设置加载中布局
                    .setLoadingLayout(R.layout.layout_status_loading)
                    // 设置错误 Layout(接收一个布局，可自定义错误布局)
                    .setErrorLayout(getErrorView())
                    .setErrorClickViewID(getErrorClickViewID())
                    .setEmptyLayout(getEmptyView())
                    .setEmptyClickViewID(getEmptyClickViewID())
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                        @Override
                        public void onCustomerChildClick(View view) {
                            if (!isNeedCustomReload()) {
                                return;
                            }
                            onCustomerClick();
                        }

                        @Override
                        public void onEmptyChildClick(View view) {
                            // In this class isNeedEmptyReload returns false, so empty-view clicks
                            // are ignored unless a subclass overrides it.
                            if (!isNeedEmptyReload()) {
                                return;
                            }
                            if (isNeedLoadingLayoutWhenEmpty()) {
                                //设置loading 视图
                                statusLayoutManager.showLoadingLayout();
                            }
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
                    }).build();
        }
        return statusLayoutManager;
    }

    public FragmentActivity getSupportActivity() {
        return super.getActivity();
    }

    protected void hideProgressBar() {
        getLoadingView().setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // parentView survives view destruction and is inflated only once. mContext is set only on
        // that first pass. isPrepared (cleared in onDestroyView), the onCreateView() hook, EventBus
        // registration and initPresenter come on every view creation.
        if (parentView == null) {
            // Inflated with attachToRoot false, because the fragment framework attaches the
            // returned view to the container itself.
            parentView = inflater.inflate(getLayoutResId(), container, false);
            mContext = getActivity();
        }
        isPrepared = true;
        /**布局和控件的初始化放在该方法中*/
        onCreateView();
        // Registration happens on each view creation and onDestroyView undoes it, so the two stay
        // paired as long as isRegisterEvent keeps the same answer.
        if (isRegisterEvent()) {
            EventBusUtils.register(this);
        }
        // A new presenter is made for every view creation; onDestroyView told the previous one to
        // clean up.
        mPresenter = initPresenter();
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isPrepared stops setUserVisibleHint from calling lazyLoad or the visibility
        // hooks while there is no view.
        isPrepared = false;
        if (bind != null) {
            bind.unbind();
        }
        if (isRegisterEvent()) {
            EventBusUtils.unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // The overlay lives in the activity's window, not in parentView, so it has to be removed
        // here or it would stay on screen after this view is gone.
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, getApplicationContext falls back to getActivity().
        this.activity = null;
    }

    @Override
    public void onPause() {
        if (isRegisterJPush()) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isRegisterJPush()) {
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent messageEvent) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /**与 ButterKnife.unbind(this); 相呼应*/
        bind = ButterKnife.bind(this, view);
        // isPrepared is true here after onCreateView, so finishCreateView runs once per view
        // creation. lazyLoad runs now only if the fragment was already marked visible; otherwise a
        // later setUserVisibleHint(true) calls it.
        if (isPrepared) {
            finishCreateView(savedInstanceState);
            if (isVisible) {
                lazyLoad();
            }
        }
    }

    protected void setStatusView(View view) {
        statusView = view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before the isPrepared check, so a hint that arrives before the view
        // exists is remembered and acted on in onViewCreated.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (!isPrepared) {
            return;
        }
        // Each change to visible while the view is prepared calls lazyLoad again, with no limit to
        // the first time, so a subclass that wants a single load must guard that itself.
        if (isVisibleToUser) {
            onVisible();
            //如果Fragment可见进行数据加载
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    protected void showProgressBar() {
        getLoadingView().setVisibility(View.VISIBLE);
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * The text is set after getLoadingView, which resets the text of an existing overlay to the
     * default.
     */
    protected void showProgressBar(String message) {
        getLoadingView().setVisibility(View.VISIBLE);
        tvLoadingContent.setText(message);
    }

    protected int getEmptyClickViewID() {
        return R.id.tv_error_view;
    }

    protected int getEmptyViewID() {
        return R.layout.layout_error_view;
    }

    protected String getEmptyViewText() {
        return "老师正在努力上传中...";
    }

    protected int getErrorClickViewID() {
        return R.id.tv_error_view;
    }


    protected String getErrorViewText() {
        return "出错了...";
    }

    protected void lazyLoad() {
    }

    protected void onCreateView() {
    }

    protected void onCustomerClick() {
    }

    protected void onEmptyClick() {
    }

    protected void onErrorClick() {
    }

    protected void onInvisible() {
    }

    protected void onVisible() {
    }

    /**
     * Called from onViewCreated on each view creation, after binding, so bound views are ready
     * when it runs.
     */
    public abstract void finishCreateView(Bundle state);

    /**
     * The layout that onCreateView inflates only once.
     */
    @LayoutRes
    public abstract int getLayoutResId();


    protected P initPresenter() {
        return null;
    }

    protected boolean isNeedCustomReload() {
        return true;
    }

    protected boolean isNeedEmptyReload() {
        return false;
    }

    protected boolean isNeedErrorReload() {
        return true;
    }

    /**
     * Returning false leaves the empty view on screen while onEmptyClick runs.
     */
    protected boolean isNeedLoadingLayoutWhenEmpty() {
        return true;
    }

    protected boolean isRegisterEvent() {
        return false;
    }

    protected boolean isRegisterJPush() {
        return false;
    }
}
