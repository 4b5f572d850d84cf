/*
 * Keeps the selected tab's title at one size and the other titles at another, reapplying both
 * after each data change and page change. Nothing is resized until setTabTextSize is called.
 */
package com.bradador.eduol.ui.activity.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Job tabs: the selected tab's title is shown larger than the others.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    /**
     * 0 means not set; updateTextSizes does nothing while the selected size is 0.
     */
    private int selectedTextSize;
    private int unselectedTextSize;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Title sizes in sp of the selected tab and of the others.
     */
    public void setTabTextSize(int selectedSp, int unselectedSp) {
        selectedTextSize = selectedSp;
        unselectedTextSize = unselectedSp;
        updateTextSizes();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the superclass call, so the sizes apply to the titles that exist once it has
        // returned.
        updateTextSizes();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateTextSizes();
    }

    private void updateTextSizes() {
        if (selectedTextSize == 0) {
            return;
        }
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title != null) {
                // TextView.setTextSize(float) takes sp, matching the units given to
                // setTabTextSize.
                title.setTextSize(i == getCurrentTab() ? selectedTextSize : unselectedTextSize);
            }
        }
    }
}
