/*
 * Converts dp to pixels by the system density: 8 dp at density 2.0 gives 16 px.
 */
package com.taltevan.base.widget.chartview.util;

import android.content.res.Resources;

/**
 * Unit conversion for the chart.
 */
public class DisplayUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
