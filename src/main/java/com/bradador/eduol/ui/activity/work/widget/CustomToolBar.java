/*
 * Inflates a fixed bar layout into itself and wires its back and right-image buttons. Callers set
 * the title text, whether the right image shows, and a listener for taps on it.
 */
package com.bradador.eduol.ui.activity.work.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradador.eduol.R;

/**
 * Title bar of the web pages: back, a title and an optional image button on the right.
 */
public class CustomToolBar extends RelativeLayout {

    private final TextView titleView;
    private final ImageView rightImage;
    /**
     * May stay null, in which case taps on the right image are ignored.
     */
    private OnRightImageClickListener rightImageClickListener;

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_tool_bar, this, true);
        titleView = findViewById(R.id.tv_custom_tool_bar_title);
        rightImage = findViewById(R.id.iv_custom_tool_bar_right);
        findViewById(R.id.iv_custom_tool_bar_back).setOnClickListener(v -> {
            // Back finishes only when the context is an Activity; with any other context the tap
            // does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        rightImage.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after construction still takes effect.
            if (rightImageClickListener != null) {
                rightImageClickListener.onClick();
            }
        });
    }

    public void setCustomTitle(String title) {
        titleView.setText(title);
    }

    public void setShowRightImage(boolean show) {
        // GONE rather than INVISIBLE, so the hidden image takes no space in the layout.
        rightImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnRightImageClickListener(OnRightImageClickListener listener) {
        rightImageClickListener = listener;
    }

    public interface OnRightImageClickListener {
        void onClick();
    }
}
