package com.bradador.eduol.widget.group;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of tabs with a shade at each end that shows while tabs are hidden on that
 * side.
 */
public class HZHorizontalScrollView extends HorizontalScrollView {
    private LinearLayout tabContainer;
    private ImageView leftShade;
    private ImageView rightShade;
    private View moreView;

    public HZHorizontalScrollView(Context context) {
        super(context);
    }

    public HZHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param tabPadding space after each tab added to tabContainer, in pixels
     * @param moreView   an optional view (may be null) that, like the right shade, shows while
     *                   tabs are hidden on the right
     * @param parent     the layout that holds the strip and its shades
     */
    public void setParam(Activity activity, final int tabPadding, LinearLayout tabContainer, ImageView leftShade,
                         ImageView rightShade, View moreView, ViewGroup parent) {
        this.tabContainer = tabContainer;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
        this.moreView = moreView;
        tabContainer.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View container, View tab) {
                ((MarginLayoutParams) tab.getLayoutParams()).rightMargin = tabPadding;
            }

            @Override
            public void onChildViewRemoved(View container, View tab) {
            }
        });
        updateShades();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShades();
    }

    private void updateShades() {
        if (tabContainer == null) {
            return;
        }
        if (leftShade != null) {
            leftShade.setVisibility(getScrollX() > 0 ? VISIBLE : GONE);
        }
        int right = getScrollX() + getWidth() < tabContainer.getWidth() ? VISIBLE : GONE;
        if (rightShade != null) {
            rightShade.setVisibility(right);
        }
        if (moreView != null) {
            moreView.setVisibility(right);
        }
    }
}
