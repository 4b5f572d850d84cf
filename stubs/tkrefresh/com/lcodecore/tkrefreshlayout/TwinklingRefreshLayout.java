// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout, not served): TwinklingRefreshLayout.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh and load-more around one content view; the pulling, states and finishing are the
 * SmartRefreshLayout stand-in's. The default header and footer are views named by class (setDefaultHeader).
 */
public class TwinklingRefreshLayout extends SmartRefreshLayout {
    private static String defaultHeader, defaultFooter;
    private RefreshListenerAdapter refreshListener;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (defaultHeader != null) setRefreshHeader((RefreshHeader) newView(context, defaultHeader));
        if (defaultFooter != null) setRefreshFooter((RefreshFooter) newView(context, defaultFooter));
        setEnableLoadMore(true);
        // In this stub only onRefresh and onLoadMore reach the RefreshListenerAdapter, unlike
        // TwinklingRefreshLayout, which also reports pulling, releasing and the end of a refresh
        // or load to it.
        super.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                if (refreshListener != null) refreshListener.onRefresh(TwinklingRefreshLayout.this);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (refreshListener != null) refreshListener.onLoadMore(TwinklingRefreshLayout.this);
            }
        });
    }

    private static Object newView(Context context, String className) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no view " + className, e);
        }
    }

    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        setEnableLoadMore(enableLoadmore);
    }

    /** Opens the header and calls onRefresh, as a pull would. */
    public void startRefresh() {
        autoRefresh();
    }

    public void finishRefreshing() {
        finishRefresh();
    }
}
