/*
 * Draws the letters A to Z in equal slots over the view height less navigationBarHeight, and maps
 * a finger's y position to one slot. On a press or move into a new slot it shows that letter in
 * the optional overlay and tells the optional listener; lifting or cancelling hides the overlay
 * and clears the slot, so the next press reports again.
 */
package com.bradador.eduol.ui.activity.home.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条：按下或滑过一个字母时显示提示框并通知监听者
 */
public class SideIndexBar extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentIndex = -1;
    /**
     * Pixels left empty at the bottom; 0 until setNavigationBarHeight is called.
     */
    private int navigationBarHeight;
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener onIndexChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#868688"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNavigationBarHeight(int height) {
        this.navigationBarHeight = height;
    }

    public void setOverlayTextView(TextView overlay) {
        this.overlayTextView = overlay;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.onIndexChangedListener = listener;
    }

    private float itemHeight() {
        // Example: a 1400 px tall view with a 100 px bar gives slots of 50 px.
        return (float) (getHeight() - navigationBarHeight) / INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            // The baseline is the slot's centre minus half of descent plus ascent, which centres
            // the glyph vertically; with 50 px slots, A is centred at y = 25.
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, h * i + h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float h = itemHeight();
                // A zero or negative slot height, before layout or when the bar is as tall as the
                // view, maps to A instead of being divided by. Example: y = 130 with 50 px slots
                // gives index 2, C.
                int index = h <= 0 ? 0 : (int) (event.getY() / h);
                // Touches above the view or in the bottom gap are clamped: y = 1350 with 50 px
                // slots gives 27, kept as 25, Z.
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // Only a change of slot is reported, so moving within one letter does not repeat
                // the callback.
                if (index != currentIndex) {
                    currentIndex = index;
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
