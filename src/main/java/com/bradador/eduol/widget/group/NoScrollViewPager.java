package com.bradador.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;

import com.bradador.eduol.widget.pedant.iconbottomtab.HomeViewPager;

/**
 * A pager that never follows a swipe: pages change only by setCurrentItem.
 */
public class NoScrollViewPager extends HomeViewPager {

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(true);
    }
}
