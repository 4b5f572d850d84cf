package com.bradador.eduol.widget.tablelayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Material's tab layout with the app's options: title sizes for the selected and the other tabs
 * (an animated switch if asked), an indicator as wide as the title, or of a fixed width.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    private float selectedSize;
    private float unselectedSize;
    private boolean needSwitchAnimation;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                resize(tab, selectedSize);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                resize(tab, unselectedSize);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /** Title size of the selected tab, in sp. */
    public void setonTabSelectedSize(int sp) {
        selectedSize = sp;
        resizeAll();
    }

    /** Title size of the other tabs, in sp. */
    public void setonTabUnSelectedSize(int sp) {
        unselectedSize = sp;
        resizeAll();
    }

    /** Whether a title grows or shrinks gradually when the selection moves. */
    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    /** true: the indicator is as wide as the title; false: as wide as the tab. */
    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        setTabIndicatorFullWidth(!wrapContent);
    }

    /** An indicator of this width in pixels, centred under the selected tab. */
    public void setSelectedTabIndicatorWidth(final int width) {
        GradientDrawable indicator = new GradientDrawable() {
            @Override
            public void setBounds(int left, int top, int right, int bottom) {
                int centre = (left + right) / 2;
                super.setBounds(centre - width / 2, top, centre + width / 2, bottom);
            }
        };
        setSelectedTabIndicator(indicator);
        // the indicator is drawn as high as its bounds, which a new drawable doesn't have yet
        setSelectedTabIndicatorHeight((int) (2 * getResources().getDisplayMetrics().density));
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        resize(tab, setSelected ? selectedSize : unselectedSize);
    }

    private void resizeAll() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            resize(tab, tab.isSelected() ? selectedSize : unselectedSize);
        }
    }

    /**
     * Material sets the title's text size itself on each measure, so the tab view is scaled to
     * show the title at sp.
     */
    private void resize(Tab tab, float sp) {
        TextView title = findTitle(tab.view);
        if (sp <= 0 || title == null) {
            return;
        }
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        float scale = px / title.getTextSize();
        if (needSwitchAnimation) {
            tab.view.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        } else {
            tab.view.setScaleX(scale);
            tab.view.setScaleY(scale);
        }
    }

    private static TextView findTitle(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView title = findTitle(group.getChildAt(i));
                if (title != null) {
                    return title;
                }
            }
        }
        return null;
    }
}
