/*
 * Draws data sets as lines over a shared chart area, with an optional grid, axis labels and a
 * tooltip placed on tap. Data and settings come first; then show() runs an animator whose progress
 * raises each point from the bottom and whose alpha fades the lines in, and onDraw repaints from
 * that state each frame. measureArea recomputes the area from size, spacing, padding and label
 * height before each use, and xs and y map indices and values into it. Taps are tested only
 * against the first data set.
 */
package com.taltevan.base.widget.chartview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.taltevan.base.widget.chartview.animation.ChartAnimation;
import com.taltevan.base.widget.chartview.model.ChartDataSet;
import com.taltevan.base.widget.chartview.model.LineDataSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: each data set is a line over the same entries, from 0 at the x axis up to the
 * maximum value; a grid, labels and a tooltip at an entry (shown by code or by a tap) are
 * optional. show() draws it, animated.
 */
public class LineChartView extends FrameLayout {
    /**
     * In the order added; the first set gives the axis its labels and is the one taps are tested
     * against.
     */
    private final List<ChartDataSet> sets = new ArrayList<>();
    private final AxisRenderer axis;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private final float density;
    /**
     * y maps each value as a share of this; values above it sit at the top and values below 0 sit
     * at the bottom.
     */
    private float maxValue = 100;
    private float horizontalSpacing;
    private float verticalSpacing;
    private int gridRows;
    private int gridColumns;
    private Paint gridPaint;
    private Tooltip tooltip;
    /**
     * Interpolated animation fraction; it scales each point's height so the lines grow up from the
     * bottom.
     */
    private float progress;
    private int alpha = 255;
    /**
     * False until show(); until then onDraw paints only the grid and axis, and taps get default
     * handling.
     */
    private boolean shown;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the chart never paints.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        axis = new AxisRenderer(density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /** Removes the data, the tooltips and the drawing; settings stay. */
    public void reset() {
        sets.clear();
        dismissAllTooltips();
        shown = false;
        progress = 0;
        invalidate();
    }

    public void addData(ChartDataSet set) {
        sets.add(set);
    }

    public void addDataSets(ArrayList<ChartDataSet> dataSets) {
        sets.addAll(dataSets);
    }

    public void setAxisColor(int color) {
        axis.setColor(color);
    }

    /** The value at the top of the chart area. */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /** Space (dp) between the chart area and the view's sides, and its top and bottom. */
    public LineChartView setSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal * density;
        verticalSpacing = vertical * density;
        return this;
    }

    public LineChartView setLabelsPosition(AxisRenderer.LabelPosition position) {
        axis.setLabelPosition(position);
        return this;
    }

    /** The tooltip shown where the chart is tapped. */
    public LineChartView setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    /** rows - 1 horizontal and columns - 1 vertical lines across the chart area, drawn with paint. */
    public LineChartView setGrid(int rows, int columns, Paint paint) {
        gridRows = rows;
        gridColumns = columns;
        gridPaint = paint;
        return this;
    }

    /** Draws the chart, animated as given. */
    public void show(final ChartAnimation animation) {
        // Set before the start delay, so frames during the delay already draw the lines, flat
        // along the bottom while progress is 0.
        shown = true;
        final int startAlpha = animation.getAlpha();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animation.getDuration());
        animator.setStartDelay(animation.getStartDelay());
        animator.addUpdateListener(a -> {
            progress = animation.getInterpolator().getInterpolation(a.getAnimatedFraction());
            // Alpha follows the raw fraction, not the interpolated one: with startAlpha 55,
            // halfway gives 55 + 200 * 0.5 = 155.
            alpha = (int) (startAlpha + (255 - startAlpha) * a.getAnimatedFraction());
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Pins the final state whatever value the interpolator last gave, then runs the
                // caller's end action.
                progress = 1;
                alpha = 255;
                invalidate();
                if (animation.getEndAction() != null) {
                    animation.getEndAction().run();
                }
            }
        });
        animator.start();
    }

    /** Areas (around each dot) of the entries of a data set, in the view's coordinates. */
    public ArrayList<Rect> getEntryAreas(int setIndex) {
        ArrayList<Rect> areas = new ArrayList<>();
        ChartDataSet set = sets.get(setIndex);
        // Refreshed here because this runs outside onDraw too, as from a tap.
        measureArea();
        float[] xs = xs(set.size());
        int r = (int) (6 * density);
        for (int i = 0; i < set.size(); i++) {
            int x = (int) xs[i];
            // rise 1 gives each dot's fully grown position, not its current animated one.
            int y = (int) y(set.getValue(i), 1);
            areas.add(new Rect(x - r, y - r, x + r, y + r));
        }
        return areas;
    }

    /** Shows the prepared tooltip; with correctPosition it is kept inside the chart. */
    public void showTooltip(Tooltip tip, boolean correctPosition) {
        // A view can have only one parent, so an earlier placement is removed before adding it
        // again.
        if (tip.getParent() != null) {
            removeView(tip);
        }
        int[] pos = tip.position(getWidth(), getHeight(), correctPosition);
        LayoutParams lp = new LayoutParams(pos[2], pos[3]);
        lp.leftMargin = pos[0];
        lp.topMargin = pos[1];
        addView(tip, lp);
        tip.animateEnter();
    }

    public void dismissAllTooltips() {
        // Walks backwards so removing a child does not shift the indices still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof Tooltip) {
                ((Tooltip) getChildAt(i)).animateExit();
                removeViewAt(i);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tooltip == null || sets.isEmpty() || !shown) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ChartDataSet set = sets.get(0);
            // Areas cover every entry of set 0 and the loop visits only its drawn range, which
            // ends at or below size, so index i is valid in both.
            List<Rect> areas = getEntryAreas(0);
            for (int i = set.getBeginIndex(); i < set.getEndIndex(); i++) {
                Rect hit = new Rect(areas.get(i));
                // Grows each 12 dp square by 10 dp on every side, giving a 32 dp touch target.
                hit.inset((int) (-10 * density), (int) (-10 * density));
                if (hit.contains((int) event.getX(), (int) event.getY())) {
                    dismissAllTooltips();
                    // The first matching entry wins; the break skips any later entries that also
                    // overlap the tap.
                    tooltip.prepare(areas.get(i), set.getValue(i));
                    showTooltip(tooltip, true);
                    break;
                }
            }
        }
        // Returning true on ACTION_DOWN is what lets the later ACTION_UP reach this view.
        return true;
    }

    private void measureArea() {
        // axis.labelHeight() is taken off the bottom, below the plotting area.
        area.set(horizontalSpacing + getPaddingLeft(), verticalSpacing + getPaddingTop(),
                getWidth() - horizontalSpacing - getPaddingRight(),
                getHeight() - verticalSpacing - getPaddingBottom() - axis.labelHeight());
    }

    /** x of each of n entries, spread over the chart area (one entry sits in the middle). */
    private float[] xs(int n) {
        float[] xs = new float[n];
        for (int i = 0; i < n; i++) {
            // Even steps from left to right edge: 5 entries on a 400 px area give left + 0, 100,
            // 200, 300, 400; a single entry is centred, which also avoids dividing by n - 1 = 0.
            xs[i] = n == 1 ? area.centerX() : area.left + area.width() * i / (n - 1);
        }
        return xs;
    }

    private float y(float value, float rise) {
        // A maxValue of 0 or less puts every point on the bottom and nothing is divided by it.
        // With maxValue 100, value 40, area height 200 and rise 1, the point sits 200 * 0.4 = 80
        // px above the bottom.
        float share = maxValue <= 0 ? 0 : Math.max(0, Math.min(1, value / maxValue));
        return area.bottom - area.height() * share * rise;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureArea();
        if (gridPaint != null) {
            // Starts at 1 so no line lands on the area's edges; 4 rows give lines at a quarter, a
            // half and three quarters of the height.
            for (int i = 1; i < gridRows; i++) {
                float y = area.top + area.height() * i / gridRows;
                canvas.drawLine(area.left, y, area.right, y, gridPaint);
            }
            for (int i = 1; i < gridColumns; i++) {
                float x = area.left + area.width() * i / gridColumns;
                canvas.drawLine(x, area.top, x, area.bottom, gridPaint);
            }
        }
        ChartDataSet first = sets.isEmpty() ? null : sets.get(0);
        // Drawn even with no data, using an empty x array.
        axis.draw(canvas, area, first, xs(first == null ? 0 : first.size()));
        if (!shown) {
            return;
        }
        for (ChartDataSet set : sets) {
            if (set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set);
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        int begin = set.getBeginIndex();
        int end = set.getEndIndex();
        // An empty range draws nothing, which also keeps xs[end - 1] below in bounds.
        if (end <= begin) {
            return;
        }
        // x positions span all entries, not just the drawn range, so a partial range keeps its
        // place on the chart.
        float[] xs = xs(set.size());
        Path line = new Path();
        float prevX = 0;
        float prevY = 0;
        for (int i = begin; i < end; i++) {
            float x = xs[i];
            float y = y(set.getValue(i), progress);
            if (i == begin) {
                line.moveTo(x, y);
            } else if (set.isSmooth()) {
                // Both control points sit at the horizontal midpoint, one at each height, so the
                // curve leaves and enters each dot level.
                float midX = (prevX + x) / 2;
                line.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isFilled()) {
            // Copies the line, then closes it down to the bottom edge under the last and the first
            // drawn entries.
            Path fill = new Path(line);
            fill.lineTo(xs[end - 1], area.bottom);
            fill.lineTo(xs[begin], area.bottom);
            fill.close();
            fillPaint.setColor(set.getFillColor());
            // Takes the lower of the fade level and the colour's own alpha, so a half-transparent
            // fill stays half-transparent once fully faded in.
            fillPaint.setAlpha(Math.min(alpha, fillPaint.getAlpha()));
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(set.getLineColor());
        linePaint.setAlpha(Math.min(alpha, linePaint.getAlpha()));
        linePaint.setStrokeWidth(set.getThickness());
        canvas.drawPath(line, linePaint);
        float radius = 3 * density;
        for (int i = begin; i < end; i++) {
            float x = xs[i];
            float y = y(set.getValue(i), progress);
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(set.getDotsColor());
            dotPaint.setAlpha(Math.min(alpha, dotPaint.getAlpha()));
            canvas.drawCircle(x, y, radius, dotPaint);
            // A ring in the stroke colour goes over the filled dot only when a stroke thickness
            // above 0 is set.
            if (set.getDotsStrokeThickness() > 0) {
                dotPaint.setStyle(Paint.Style.STROKE);
                dotPaint.setStrokeWidth(set.getDotsStrokeThickness());
                dotPaint.setColor(set.getDotsStrokeColor());
                dotPaint.setAlpha(Math.min(alpha, dotPaint.getAlpha()));
                canvas.drawCircle(x, y, radius, dotPaint);
            }
        }
    }
}
