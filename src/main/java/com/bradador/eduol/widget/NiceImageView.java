/*
 * Clips the image's drawing to a path rebuilt whenever the view's size changes. The path is a
 * circle in circle mode, or a rounded rectangle when a corner radius is set; otherwise it stays
 * empty and drawing is not clipped. Subclasses choose the default shape through isCircleByDefault,
 * which the constructor reads.
 */
package com.bradador.eduol.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bradador.eduol.R;

/**
 * An image view clipped to a circle (app:niv_is_circle) or to rounded corners
 * (app:niv_corner_radius).
 */
public class NiceImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private boolean circle;
    private float cornerRadius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView);
        cornerRadius = a.getDimension(R.styleable.NiceImageView_niv_corner_radius, 0);
        // With no niv_is_circle in the layout, the view is a circle only when the subclass
        // defaults to one and no corner radius is given, so a radius turns a default circle into
        // rounded corners. isCircleByDefault runs inside the super constructor chain, so an
        // override can't rely on its own class's fields being set yet.
        circle = a.getBoolean(R.styleable.NiceImageView_niv_is_circle, isCircleByDefault() && cornerRadius == 0);
        a.recycle();
    }

    /** Whether the view is a circle when the layout sets neither attribute. */
    protected boolean isCircleByDefault() {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        if (circle) {
            // The diameter is the shorter side, centred: a 200 × 100 view gets a circle of radius
            // 50 at (100, 50).
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else if (cornerRadius > 0) {
            clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With neither shape the path is empty, so the save and clip steps are skipped.
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring removes the clip, so drawing done after onDraw is not cut to the shape.
        canvas.restoreToCount(save);
    }
}
