/*
 * Draws a full pale ring, a blue arc that starts at the top and runs clockwise for value percent,
 * and the value with its unit centred inside. animatToPercent animates value from 0 to the target
 * over one second and redraws on each frame. Before any call, value is 0 and the unit is empty, so
 * "0" is shown on a bare ring.
 */
package com.bradador.eduol.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills up to a percentage (0 to 100), with the value and its unit in the middle.
 */
public class PercentLemon extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;
    private String unit = "";

    public PercentLemon(Context context) {
        this(context, null);
    }

    public PercentLemon(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * dp);
        ringPaint.setColor(0xFFE8EEFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * dp);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF5F8CFF);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * dp);
    }

    /** Counts the ring and the number up from 0 to percent, shown with unit (such as "%"). */
    public void animatToPercent(int percent, String unit) {
        // A null unit becomes "", so the drawn text never ends in "null".
        this.unit = unit == null ? "" : unit;
        // Each call counts up from 0, not from the value currently shown.
        ValueAnimator animator = ValueAnimator.ofInt(0, percent);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            value = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width so the stroke's outer edge stays inside the
        // view instead of being cut at its bounds.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        // The circle is a square of the shorter side, moved to the centre: in a 300 × 200 view,
        // size is 200 and the offset is (50, 0).
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawOval(oval, ringPaint);
        // The arc starts at -90°, which is the top, and sweeps 3.6° per percent, with value
        // clamped to 0 to 100: 75 sweeps 270°, and 130 draws the full ring while the text still
        // shows 130.
        canvas.drawArc(oval, -90, 3.6f * Math.max(0, Math.min(100, value)), false, arcPaint);
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the text is centred vertically on the ring.
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(value + unit, oval.centerX(), baseline, textPaint);
    }
}
