/*
 * Keeps a row of equal-width text tabs in step with a ViewPager both ways: a tap sets the pager's
 * page, and the pager's page changes mark the matching tab selected. The tabs are rebuilt
 * wholesale from the adapter, each taking its page title and, when the adapter is an
 * IconPagerAdapter, a top icon.
 */
package com.bradador.eduol.widget.pedant.iconbottomtab.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A bottom tab bar for a pager: one tab a page, with the adapter's icon (IconPagerAdapter) and
 * page title. The current page's tab is selected; a tap on a tab shows its page.
 */
public class IconTabPageIndicator extends LinearLayout {
    /**
     * The first matching state set wins: selected tabs get the blue, and the empty set catches
     * every other state.
     */
    private static final ColorStateList TEXT_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF5F8CFF, 0xFF999999});
    private ViewPager viewPager;

    public IconTabPageIndicator(Context context) {
        this(context, null);
    }

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager needs its adapter before this call, since notifyDataSetChanged reads the adapter's
     * count at once.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(11);
            tab.setTextColor(TEXT_COLORS);
            tab.setPadding(0, (int) (5 * dp), 0, (int) (3 * dp));
            tab.setText(adapter.getPageTitle(i));
            if (adapter instanceof IconPagerAdapter) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconPagerAdapter) adapter).getIconResId(i), 0, 0);
            }
            final int index = i;
            // false skips the smooth scroll; the page listener then selects this tab.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Marks the pager's present page on the fresh tabs, which otherwise all start unselected.
        setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            // An item outside the tab range leaves every tab unselected.
            getChildAt(i).setSelected(i == item);
        }
    }
}
