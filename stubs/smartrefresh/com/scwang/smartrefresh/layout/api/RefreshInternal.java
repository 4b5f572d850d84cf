// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): RefreshInternal, what a header and a footer share.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    /** colors[0]: background, colors[1]: text. */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
