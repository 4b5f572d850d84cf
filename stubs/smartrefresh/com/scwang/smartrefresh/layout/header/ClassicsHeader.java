// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): ClassicsHeader, a one-line header that names the state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context, new String[]{"下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成"},
                new RefreshState[]{RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh, RefreshState.Refreshing, RefreshState.RefreshFinish});
    }
}
