// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): InternalClassics, a one-line header or footer that names the state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Shows texts[i] while the layout is in states[i]. */
public abstract class InternalClassics extends TextView implements RefreshInternal {
    private final String[] texts;
    private final RefreshState[] states;

    /**
     * Builds one centred TextView 60 dp high, while the library's classic header and footer are a
     * layout with a title, an arrow and a progress icon.
     */
    protected InternalClassics(Context context, String[] texts, RefreshState[] states) {
        super(context);
        this.texts = texts;
        this.states = states;
        setGravity(Gravity.CENTER);
        setHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        setText(texts[0]);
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
        for (int i = 0; i < states.length; i++) if (states[i] == newState) setText(texts[i]);
    }
}
