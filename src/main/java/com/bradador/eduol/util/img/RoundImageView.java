package com.bradador.eduol.util.img;

import android.content.Context;
import android.util.AttributeSet;

import com.bradador.eduol.widget.NiceImageView;

/**
 * A round image view (heads, covers): a circle unless the layout gives app:niv_corner_radius.
 */
public class RoundImageView extends NiceImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isCircleByDefault() {
        return true;
    }
}
