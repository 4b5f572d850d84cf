package com.bradador.eduol.widget.pedant.iconbottomtab;

import android.content.Context;
import android.util.AttributeSet;

import com.bradador.eduol.widget.pedant.iconbottomtab.viewpagerindicator.IconTabPageIndicator;

/**
 * The ZK mode's bottom tab bar: the same icon tabs as the main screen's.
 */
public class ZKIconTabPageIndicator extends IconTabPageIndicator {

    public ZKIconTabPageIndicator(Context context) {
        super(context);
    }

    public ZKIconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
