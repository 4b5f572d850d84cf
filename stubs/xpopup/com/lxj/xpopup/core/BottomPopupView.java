// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): BottomPopupView, a popup at the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        setBackgroundColor(SHADOW_COLOR);
        bottomPopupContainer = newContainer();
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        addInnerContent(bottomPopupContainer, Gravity.BOTTOM);
    }
}
