/*
 * Lets the pager's swiping be switched off while page changes made in code keep working.
 */
package com.bradador.eduol.widget.pedant.iconbottomtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screens' pager. With setNoScroll(true) pages change only through the tab bar, not by
 * swiping.
 */
public class HomeViewPager extends ViewPager {
    private boolean noScroll;

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll set, both methods answer false without calling ViewPager, so a drag
        // neither moves the pages nor is taken from child views; setCurrentItem still works.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
