/*
 * Converts an sp text size to pixels with scaledDensity, which includes the user's font scale; the
 * result is not rounded.
 */
package com.bradador.eduol.util.ui;

import android.content.Context;

/**
 * Text size conversion.
 */
public class DimensionUtils {

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
