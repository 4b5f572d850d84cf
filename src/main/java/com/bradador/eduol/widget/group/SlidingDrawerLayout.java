package com.bradador.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A drawer at the bottom of a screen (the material of a case question): a vertical layout whose
 * first child is its handle. Dragging the handle up opens the drawer, down closes it, from the
 * handle's height to its parent's.
 */
public class SlidingDrawerLayout extends LinearLayout {
    private final int touchSlop;
    private float downY;
    private int downHeight;
    private boolean onHandle;
    private boolean dragging;

    public SlidingDrawerLayout(Context context) {
        this(context, null);
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View handle = getChildAt(0);
            downY = ev.getRawY();
            downHeight = getHeight();
            onHandle = handle != null && ev.getY() < handle.getBottom();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && onHandle) {
            dragging = Math.abs(ev.getRawY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(ev);
            return onHandle;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && onHandle) {
            View parent = (View) getParent();
            int height = (int) (downHeight - (ev.getRawY() - downY));
            height = Math.max(getChildAt(0).getHeight(), Math.min(parent.getHeight(), height));
            getLayoutParams().height = height;
            requestLayout();
        }
        return onHandle;
    }
}
