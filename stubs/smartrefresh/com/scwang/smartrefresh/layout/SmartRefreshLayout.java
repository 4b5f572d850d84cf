// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): SmartRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view with a header above it and a footer below it. Pulling the content down past
 * the header's height and letting go refreshes (OnRefreshListener), pulling up at its end or scrolling a
 * RecyclerView to its end loads more (OnLoadMoreListener); finishRefresh/finishLoadMore close them again.
 * Load-more is off until a load-more listener is set or setEnableLoadMore(true) is called.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshInternal mRefreshHeader, mRefreshFooter;
    private View mRefreshContent;
    private boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private int[] mPrimaryColors;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- views ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader != null && child == mRefreshHeader.getView() || mRefreshFooter != null && child == mRefreshFooter.getView()) continue;
            if (child instanceof RefreshHeader && mRefreshHeader == null) mRefreshHeader = (RefreshHeader) child;
            else if (child instanceof RefreshFooter && mRefreshFooter == null) mRefreshFooter = (RefreshFooter) child;
            else if (mRefreshContent == null) mRefreshContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshContent == null) onFinishInflate();
        if (mRefreshHeader == null && sHeaderCreator != null) mRefreshHeader = add(sHeaderCreator.createRefreshHeader(getContext(), this));
        if (mRefreshFooter == null && sFooterCreator != null) mRefreshFooter = add(sFooterCreator.createRefreshFooter(getContext(), this));
        View scrollable = scrollable(mRefreshContent);
        if (scrollable instanceof RecyclerView) ((RecyclerView) scrollable).addOnScrollListener(autoLoadMore);
    }

    private RefreshInternal add(RefreshInternal internal) {
        addView(internal.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) internal.setPrimaryColors(mPrimaryColors);
        return internal;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) removeView(mRefreshHeader.getView());
        mRefreshHeader = add(header);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) removeView(mRefreshFooter.getView());
        mRefreshFooter = add(footer);
        return this;
    }

    private final RecyclerView.OnScrollListener autoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mState == RefreshState.None && mEnableLoadMore && !recyclerView.canScrollVertically(1)) startLoadMore();
        }
    };

    /** The content, or the first scrolling view inside it. */
    private static View scrollable(View view) {
        View found = findScrolling(view);
        return found != null ? found : view;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findScrolling(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == mRefreshContent) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int x = left + lp.leftMargin, w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (child == mRefreshContent) child.layout(x, top + lp.topMargin, x + w, top + lp.topMargin + h);
            else if (mRefreshHeader != null && child == mRefreshHeader.getView()) child.layout(x, top - h, x + w, top);
            else if (mRefreshFooter != null && child == mRefreshFooter.getView()) child.layout(x, bottom, x + w, bottom + h);
        }
    }

    private int headerHeight() {
        return mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
    }

    /**
     * Every child jumps to the new offset at once, with no animation. The header and footer learn
     * only of state changes, through onStateChanged. The library animates the spinner and also
     * reports each offset to them while it moves.
     */
    private void moveSpinner(int spinner) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(spinner);
    }

    // ---- states ----

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(headerHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-footerHeight());
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void reset() {
        moveSpinner(0);
        setState(RefreshState.None);
    }

    // ---- touch ----

    private boolean startDrag(float dy) {
        View scrollable = scrollable(mRefreshContent);
        boolean down = dy > mTouchSlop && mEnableRefresh && (scrollable == null || !scrollable.canScrollVertically(-1));
        boolean up = dy < -mTouchSlop && mEnableLoadMore && (scrollable == null || !scrollable.canScrollVertically(1));
        return mDragging = mState == RefreshState.None && (down || up);
    }

    /**
     * Pulls are seen here only by intercepting plain touch events. The library also receives
     * nested scrolling from its children, such as a RecyclerView, which this stub does not handle.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && startDrag(ev.getY() - mTouchY)) {
            mTouchY = ev.getY();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startDrag(ev.getY() - mTouchY)) mTouchY = ev.getY();
                if (!mDragging) return true;
                // The drag distance is simply halved. The library damps it more and more as the
                // pull grows longer.
                int spinner = (int) ((ev.getY() - mTouchY) / 2);
                if (spinner > 0 && mEnableRefresh) {
                    setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0 && mEnableLoadMore) {
                    setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    spinner = 0;
                    setState(RefreshState.None);
                }
                moveSpinner(spinner);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) startRefresh();
                    else if (mState == RefreshState.ReleaseToLoad) startLoadMore();
                    else reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---- API ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) colors[i] = getContext().getColor(primaryColorId[i]);
        return setPrimaryColors(colors);
    }

    public SmartRefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) mRefreshHeader.setPrimaryColors(primaryColors);
        if (mRefreshFooter != null) mRefreshFooter.setPrimaryColors(primaryColors);
        return this;
    }

    /** Starts a refresh as if the user had pulled: the header opens and OnRefreshListener is called. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        post(() -> {
            if (mState == RefreshState.None) startRefresh();
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finish(RefreshState.Refreshing, RefreshState.RefreshFinish, delayed);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finish(RefreshState.Loading, RefreshState.LoadFinish, delayed);
    }

    private SmartRefreshLayout finish(RefreshState running, RefreshState finished, int delayed) {
        Runnable finish = () -> {
            if (mState != running) return;
            setState(finished);
            reset();
        };
        // Here a zero or negative delay closes the header or footer at once. The library's
        // finishRefresh() and finishLoadMore() without arguments wait a short default time, let
        // the header's or footer's own finishing delay run, and then animate closed.
        if (delayed <= 0) finish.run();
        else postDelayed(finish, delayed);
        return this;
    }
}
