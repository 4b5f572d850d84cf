// Stand-in for RTextView 1.x (com.ruffian.library, not served): RTextView, a TextView with a shape background.
package com.ruffian.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** Background colour, border colour and corner radii set in code are drawn as one rounded-rectangle background. */
public class RTextView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private final float[] radii = new float[8];

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView setBackgroundColorNormal(int color) {
        background.setColor(color);
        setBackground(background);
        return this;
    }

    /** A 1 dp border in this colour. */
    public RTextView setBorderColorNormal(int color) {
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
        setBackground(background);
        return this;
    }

    public RTextView setTextColorNormal(int color) {
        setTextColor(color);
        return this;
    }

    public RTextView setCornerRadiusTopLeft(float radius) {
        radii[0] = radii[1] = radius;
        background.setCornerRadii(radii);
        setBackground(background);
        return this;
    }

    public RTextView setCornerRadiusTopRight(float radius) {
        radii[2] = radii[3] = radius;
        background.setCornerRadii(radii);
        setBackground(background);
        return this;
    }
}
