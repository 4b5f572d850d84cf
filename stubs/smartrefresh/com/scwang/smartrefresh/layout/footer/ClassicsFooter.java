// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): ClassicsFooter, a one-line footer that names the state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context, new String[]{"上拉加载更多", "释放立即加载", "正在加载...", "加载完成"},
                new RefreshState[]{RefreshState.PullUpToLoad, RefreshState.ReleaseToLoad, RefreshState.Loading, RefreshState.LoadFinish});
    }
}
