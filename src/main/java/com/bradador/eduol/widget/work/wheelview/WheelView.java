/*
 * Implements a picker wheel with no scrolling animation: the rows are recreated from the adapter
 * each time the current index changes. A drag maps to a whole number of rows and goes through
 * setCurrentItem, which clamps the index, rebuilds and notifies the changing listeners; scrolling
 * listeners hear only a touch's start and end.
 */
package com.bradador.eduol.widget.work.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bradador.eduol.widget.work.wheelview.listener.OnWheelChangedListener;
import com.bradador.eduol.widget.work.wheelview.listener.OnWheelScrollListener;
import com.bradador.eduol.widget.work.wheelview.listener.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: shows visibleItems rows of its adapter with the current row in the middle.
 * Dragging turns it a row per row height; each change of the current row is reported to the
 * changing listeners, and the end of a drag to the scrolling listeners.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    /**
     * Odd counts keep the current row exactly in the middle; with 5 there are two rows above it
     * and two below.
     */
    private int visibleItems = 5;
    private int currentItem;
    private float downY;
    /**
     * The index at touch-down; each move is computed against it and downY, so rounding does not
     * add up over many move events.
     */
    private int downItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or no items the index stays as it is and no listener hears anything.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamped to the item range, e.g. -3 becomes 0 and 12 becomes 9 for 10 items; an unchanged
        // index returns before rebuilding or notifying.
        index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void rebuild() {
        if (viewAdapter == null) {
            return;
        }
        removeAllViews();
        int half = visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            // Positions before the first item or past the last get the adapter's empty item, so
            // the current row stays centred at the ends of the list.
            int index = currentItem - half + i;
            View row = index >= 0 && index < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(index, null, this) : viewAdapter.getEmptyItem(null, this);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each row's height is the view height split by visibleItems, kept at least 1 so the
        // division below can never be by zero.
        int rowHeight = Math.max(1, getHeight() / Math.max(1, visibleItems));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A downward drag turns to earlier items: with rows of 100 px, dragging 250 px
                // down rounds 2.5 to 3 and goes from item 7 to 4.
                setCurrentItem(downItem - Math.round((event.getY() - downY) / rowHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
