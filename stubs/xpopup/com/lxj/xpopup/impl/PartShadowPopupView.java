// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): PartShadowPopupView, a popup that drops down under a view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/** Opens under the Builder's atView; only the part of the window below that view is shaded. */
public class PartShadowPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public PartShadowPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        attachPopupContainer.setBackgroundColor(SHADOW_COLOR);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        addInnerContent(attachPopupContainer, Gravity.TOP);
    }

    @Override
    public BasePopupView show() {
        if (popupInfo == null || popupInfo.atView == null) throw new IllegalArgumentException("atView() must be called before show()");
        int[] at = new int[2];
        popupInfo.atView.getLocationInWindow(at);
        ((FrameLayout.LayoutParams) attachPopupContainer.getLayoutParams()).topMargin = at[1] + popupInfo.atView.getHeight();
        attachPopupContainer.requestLayout();
        return super.show();
    }
}
