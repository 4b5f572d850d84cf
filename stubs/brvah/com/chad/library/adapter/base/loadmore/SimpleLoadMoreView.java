// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, not served): SimpleLoadMoreView.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The default load-more row, built in code (no library layout): one line per state. */
public final class SimpleLoadMoreView extends LoadMoreView {
    private static final int LOADING = View.generateViewId(), FAIL = View.generateViewId(), END = View.generateViewId();

    /**
     * This stub always returns 0, unlike the library, which returns its own row layout.
     * BaseQuickAdapter therefore builds this row with createView instead of inflating it.
     */
    @Override public int getLayoutId() { return 0; }

    @Override protected int getLoadingViewId() { return LOADING; }

    @Override protected int getLoadFailViewId() { return FAIL; }

    @Override protected int getLoadEndViewId() { return END; }

    public View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        String[] texts = {"正在加载中...", "加载失败，请点我重试", "没有更多数据"};
        int[] ids = {LOADING, FAIL, END};
        for (int i = 0; i < 3; i++) {
            TextView t = new TextView(context);
            t.setId(ids[i]);
            t.setText(texts[i]);
            t.setGravity(Gravity.CENTER);
            t.setPadding(pad, pad, pad, pad);
            t.setVisibility(View.GONE);
            root.addView(t, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }
}
