package com.bradador.eduol.util.ui;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Press feedback: while a finger is down the view is tinted with the given colour; the touch is
 * not consumed, so the view's click listener still runs.
 */
public class TouchDark implements View.OnTouchListener {

    private final int colorRes;

    public TouchDark(int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int color = ContextCompat.getColor(v.getContext(), colorRes);
                if (v instanceof ImageView) {
                    ((ImageView) v).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                } else if (v.getBackground() != null) {
                    v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (v instanceof ImageView) {
                    ((ImageView) v).clearColorFilter();
                } else if (v.getBackground() != null) {
                    v.getBackground().clearColorFilter();
                }
                break;
        }
        return false;
    }
}
