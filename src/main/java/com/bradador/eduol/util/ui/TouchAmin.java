package com.bradador.eduol.util.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: the view shrinks a little while a finger is down; the touch is not consumed.
 */
public class TouchAmin implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
        }
        return false;
    }
}
