package com.bradador.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the course index popups, which hold full-height grids (HZGridView).
 */
public class MySrcollView extends ScrollView {

    public MySrcollView(Context context) {
        super(context);
    }

    public MySrcollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
