package com.taltevan.base.widget.chartview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.taltevan.base.widget.chartview.model.ChartDataSet;

/**
 * Draws the x axis under the chart area and, unless NONE, the entries' labels on it.
 */
public class AxisRenderer {

    /** Where labels go: not at all, under the axis, or just above it. */
    public enum LabelPosition {
        NONE, OUTSIDE, INSIDE
    }

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LabelPosition labelPosition = LabelPosition.OUTSIDE;

    public AxisRenderer(float density) {
        axisPaint.setStrokeWidth(density);
        labelPaint.setTextSize(11 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColor(int color) {
        axisPaint.setColor(color);
        labelPaint.setColor(color);
    }

    public void setLabelPosition(LabelPosition position) {
        labelPosition = position;
    }

    /** Room the labels need under the chart area. */
    public float labelHeight() {
        return labelPosition == LabelPosition.OUTSIDE ? labelPaint.getTextSize() * 1.5f : 0;
    }

    /** @param xs the entries' x positions; set gives their labels (may be null) */
    public void draw(Canvas canvas, RectF area, ChartDataSet set, float[] xs) {
        canvas.drawLine(area.left, area.bottom, area.right, area.bottom, axisPaint);
        if (labelPosition == LabelPosition.NONE || set == null) {
            return;
        }
        float y = labelPosition == LabelPosition.OUTSIDE
                ? area.bottom + labelPaint.getTextSize() * 1.2f : area.bottom - labelPaint.getTextSize() * 0.4f;
        for (int i = 0; i < xs.length && i < set.size(); i++) {
            canvas.drawText(set.getLabel(i), xs[i], y, labelPaint);
        }
    }
}
