/*
 * Reads the screen width in pixels and converts between dp and px with the display density,
 * rounding to the nearest whole pixel.
 */
package com.bradador.eduol.util.ui;

import android.content.Context;

/**
 * Screen size and dp/px conversion.
 */
public class AbScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds: 10 dp at density 2.75 gives 27.5 + 0.5, which is
        // cast to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
