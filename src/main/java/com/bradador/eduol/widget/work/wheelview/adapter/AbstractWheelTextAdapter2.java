/*
 * Serves text rows to the wheel: each row is the item layout, inflated fresh when no view is
 * given, with its text view filled by the subclass's getItemText. The text size is chosen against
 * the index fixed at construction, so it doesn't follow the wheel; callers reach the kept text
 * views through getTestViews to resize them.
 */
package com.bradador.eduol.widget.work.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradador.eduol.widget.work.wheelview.listener.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel rows made from a layout holding a text view; the current row starts at the large text
 * size, the others at the small one. Every text view made is kept (getTestViews) so the pickers
 * can resize them as the wheel turns.
 */
public abstract class AbstractWheelTextAdapter2 implements WheelViewAdapter {

    protected final Context context;
    private final int itemResourceId;
    private int itemTextResourceId;
    private final int currentIndex;
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * Holds each distinct text view handed out, in first-seen order; the contains check stops a
     * reused view being added twice.
     */
    private final ArrayList<View> textViews = new ArrayList<>();
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter2(Context context, int itemResource, int itemTextResource, int currentIndex,
                                        int maxTextSize, int minTextSize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            // WheelView checks the range itself and asks for getEmptyItem beyond it, so this null
            // is only for other callers.
            return null;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        // A text resource id of 0 means the inflated root is itself the TextView.
        TextView textView = itemTextResourceId == 0 ? (TextView) convertView : convertView.findViewById(itemTextResourceId);
        if (!textViews.contains(textView)) {
            textViews.add(textView);
        }
        textView.setText(getItemText(index));
        // setTextSize(float) takes sp, so both sizes are sp values.
        textView.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Beyond the list, a blank view fills the row slot.
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
