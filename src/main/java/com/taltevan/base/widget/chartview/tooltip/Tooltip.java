package com.taltevan.base.widget.chartview.tooltip;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A small view that a chart shows at one entry with its value and unit, from a layout with a
 * text view for the value.
 */
public class Tooltip extends RelativeLayout {

    /** Vertical placement against the entry: BOTTOM_TOP puts the tooltip's bottom at the entry's top. */
    public enum Alignment {
        BOTTOM_TOP, TOP_BOTTOM, CENTER
    }

    private final TextView valueView;
    private final Rect area = new Rect();
    private Alignment alignment = Alignment.BOTTOM_TOP;
    private int width = LayoutParams.WRAP_CONTENT;
    private int height = LayoutParams.WRAP_CONTENT;
    private final int[] margins = new int[4];
    private String unit = "";
    private ObjectAnimator enterAnimation;
    private ObjectAnimator exitAnimation;

    public Tooltip(Context context, int layoutId, int valueId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        valueView = findViewById(valueId);
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    public ObjectAnimator setEnterAnimation(PropertyValuesHolder... values) {
        enterAnimation = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return enterAnimation;
    }

    public ObjectAnimator setExitAnimation(PropertyValuesHolder... values) {
        exitAnimation = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return exitAnimation;
    }

    /** Places the tooltip at an entry's area and shows its value. */
    public void prepare(Rect entryArea, float value) {
        area.set(entryArea);
        if (valueView != null) {
            valueView.setText(new DecimalFormat("0.#").format(value) + unit);
        }
    }

    /** Left and top of the tooltip in its chart, kept inside chartWidth and chartHeight if asked. */
    public int[] position(int chartWidth, int chartHeight, boolean keepInside) {
        int w = width > 0 ? width : getMeasuredWidth();
        int h = height > 0 ? height : getMeasuredHeight();
        int left = area.centerX() - w / 2 + margins[0] - margins[2];
        int top;
        if (alignment == Alignment.BOTTOM_TOP) {
            top = area.top - h - margins[3];
        } else if (alignment == Alignment.TOP_BOTTOM) {
            top = area.bottom + margins[1];
        } else {
            top = area.centerY() - h / 2;
        }
        if (keepInside) {
            left = Math.max(0, Math.min(left, chartWidth - w));
            top = Math.max(0, Math.min(top, chartHeight - h));
        }
        return new int[]{left, top, w, h};
    }

    public void animateEnter() {
        if (enterAnimation != null) {
            enterAnimation.start();
        }
    }

    public void animateExit() {
        if (exitAnimation != null) {
            exitAnimation.start();
        }
    }
}
