package com.bradador.eduol.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen form usable with the soft keyboard open: the content is shrunk to the part
 * of the window the keyboard leaves visible (adjustResize does not do that in full screen).
 */
public class AndroidBugsSolution {

    public interface OnKeyboardListener {
        void onKeyboardChange(boolean shown, int keyboardHeight);
    }

    public static void assistActivity(Activity activity, OnKeyboardListener listener) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        int[] last = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int usable = visible.bottom - visible.top;
            if (usable == last[0]) {
                return;
            }
            last[0] = usable;
            int full = child.getRootView().getHeight();
            int keyboard = full - usable;
            boolean shown = keyboard > full / 4;
            child.getLayoutParams().height = shown ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            if (listener != null) {
                listener.onKeyboardChange(shown, shown ? keyboard : 0);
            }
        });
    }
}
