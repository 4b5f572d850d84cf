// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): ClassicsFooter, a one-line footer that names the state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private static final String[] TEXTS = {"上拉加载更多", "释放立即加载", "正在加载...", "加载完成"};

    public ClassicsFooter(Context context) {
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
        if (newState == RefreshState.PullUpToLoad) setText(TEXTS[0]);
        else if (newState == RefreshState.ReleaseToLoad) setText(TEXTS[1]);
        else if (newState == RefreshState.Loading) setText(TEXTS[2]);
        else if (newState == RefreshState.LoadFinish) setText(TEXTS[3]);
    }
}
