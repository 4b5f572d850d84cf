/*
 * Draws 27 index labels spaced evenly down the view's height and maps a touch's y position to one
 * of them. Every touch event reports the letter under the finger together with whether the gesture
 * is still going on.
 */
package com.bradador.eduol.ui.activity.work.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside the city list: touching a letter reports it (visibleLetter is false
 * once the finger is lifted).
 */
public class SlideBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterListener listener;

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 12sp to pixels, so the labels follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterListener(OnTouchLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at three quarters of each cell, so the text falls roughly in its
            // middle; a 540px view gives 20px cells and a baseline of 15px for "#".
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With height 540 and y 100, 100 / 540 * 27 gives 5, which is "E".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamps the index because a drag can leave the view: y -10 yields "#", and y past the
        // bottom yields "Z".
        String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
        // UP and CANCEL still report the last letter, but with false, so the listener can hide
        // whatever it showed.
        boolean touching = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        if (listener != null) {
            listener.onTouchLetter(letter, touching);
        }
        // Consumes every event so the view keeps receiving the MOVE and UP events of the gesture.
        return true;
    }

    public interface OnTouchLetterListener {
        void onTouchLetter(String letter, boolean visibleLetter);
    }
}
