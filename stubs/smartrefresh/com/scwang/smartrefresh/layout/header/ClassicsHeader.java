// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): ClassicsHeader, a one-line header that names the state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private static final String[] TEXTS = {"下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成"};

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        setText(TEXTS[0]);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.PullDownToRefresh) setText(TEXTS[0]);
        else if (newState == RefreshState.ReleaseToRefresh) setText(TEXTS[1]);
        else if (newState == RefreshState.Refreshing) setText(TEXTS[2]);
        else if (newState == RefreshState.RefreshFinish) setText(TEXTS[3]);
    }
}
