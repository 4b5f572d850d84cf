package com.bradador.eduol.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that shows all its cells at full height (inside a scroll view or popup).
 */
public class HZGridView extends GridView {

    public HZGridView(Context context) {
        super(context);
    }

    public HZGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the height of all its rows, so that it can sit inside a scroll view. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
