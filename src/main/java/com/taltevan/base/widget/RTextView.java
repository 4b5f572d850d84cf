package com.taltevan.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bradador.eduol.R;

/**
 * A text view on a rounded, filled and bordered background (hints, buttons), set in the layout
 * with app:rtv_corner_radius, app:rtv_background_color, app:rtv_border_color and
 * app:rtv_border_width. Without them it keeps the layout's own background.
 */
public class RTextView extends AppCompatTextView {

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        if (a.hasValue(R.styleable.RTextView_rtv_background_color) || a.hasValue(R.styleable.RTextView_rtv_border_color)) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(a.getDimension(R.styleable.RTextView_rtv_corner_radius, 0));
            shape.setColor(a.getColor(R.styleable.RTextView_rtv_background_color, Color.TRANSPARENT));
            shape.setStroke(a.getDimensionPixelSize(R.styleable.RTextView_rtv_border_width, 0),
                    a.getColor(R.styleable.RTextView_rtv_border_color, Color.TRANSPARENT));
            setBackground(shape);
        }
        a.recycle();
    }
}
