/*
 * Base fragment that inflates its layout once, binds views with ButterKnife, registers on the
 * default EventBus and takes its presenter from the subclass. Subclasses supply getLayoutResId,
 * finishCreateView and getPresenter. lazyLoad runs at most once per instance, from whichever of
 * onViewCreated or setUserVisibleHint first sees the view prepared and the fragment visible.
 * onDestroyView undoes the binding and the EventBus registration, and detaches the presenter's
 * view.
 */
package com.taltevan.base.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltevan.base.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment2<P extends BasePresenter2> extends Fragment implements BaseView {
    protected Activity mContext;
    private Unbinder bind;
    //布局view
    protected View parentView;
    private String title;//初始化时设置标题
    private int iconId;//初始化时设置图标
    protected P mPresenter;

    //view是否已经初始化完成
    protected boolean isPrepared = false;
    // 标志位，判断当前的Fragment是否可见
    protected boolean isVisible;
    /**
     * Set after lazyLoad runs and never reset, so lazyLoad runs only once per fragment even if the
     * view is recreated.
     */
    private boolean isDataAdd = false;

    protected void hideSoftKeyboard() {
        // Hides only when some view has focus; the window token is taken from the decor view, not
        // from the focused view.
        if (mContext.getCurrentFocus() != null) {
            //隐藏输入法
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Both are finished, so whichever gesture is active stops; a null layout is ignored.
     */
    protected void finishRefreshOrLoadMore(SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedBundle) {

        // parentView survives onDestroyView, so a recreated view reuses the first inflation, and
        // isPrepared stays true from then on.
        if (parentView == null) {
            parentView = inflater.inflate(getLayoutResId(), container, false);
            isPrepared = true;
        }

        // The check prevents registering twice when onCreateView runs again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册
            EventBus.getDefault().register(this);
        }


        // Called on every onCreateView, so a subclass that builds a new presenter here replaces
        // the previous one.
        mPresenter = getPresenter();


        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (bind != null) {
            bind.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            //取消注册
            EventBus.getDefault().unregister(this);
        }

        // Clears the presenter's view and disposes its subscriptions, so results arriving after
        // the view is gone are not delivered.
        if (mPresenter != null) {
            //清理资源和数据
            mPresenter.detachView();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (mContext != null) {
            mContext = null;
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release these bindings.
        bind = ButterKnife.bind(this, view);

        if (isPrepared) {
            finishCreateView(savedInstanceState);

            // Covers a setUserVisibleHint(true) that came before the view existed: isVisible was
            // recorded, but lazyLoad waited for isPrepared.
            if (isVisible && !isDataAdd) {
                lazyLoad();
                isDataAdd = true;
            }
        }

    }

    //布局文件ID
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * 该方法在onCreateView之后调用，需要初始化的数据、View可以在这里处理
     */
    public abstract void finishCreateView(Bundle state);


    /**
     * EvenBus 将会触发onEventBus方法
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(String eventMessage) {


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Recorded even when lazyLoad cannot run yet, so onViewCreated can run it later.
        this.isVisible = isVisibleToUser;

        //fragment已经创建(view，data)，并且用户可见，并且数据没有被加过；则调用懒加载
        if (isVisibleToUser && isPrepared && !isDataAdd) {
            lazyLoad();

            //标记数据已加载
            isDataAdd = true;
        }

    }

    /**
     * 数据懒加载
     * 当用户可见并且Fragment被创建时调用，可以去实现数据懒加载
     */
    protected void lazyLoad() {

    }


    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    protected abstract P getPresenter();


    /**
     * Uses getActivity when mContext is null, before onAttach or after onDetach; returns null when
     * neither exists.
     */
    public Context getApplicationContext() {
        if (mContext == null) {
            return getActivity() == null ? null : getActivity().getApplicationContext();
        }
        return mContext.getApplicationContext();
    }


    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

}
