package com.bradador.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wrapping line of choices in the course popups (classes, subjects): a WordWrapViewGroup.
 */
public class WordWrapView extends WordWrapViewGroup {

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
