package com.bradador.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The book pages' web view. With ignoreTouchCancel(true) a cancel (sent when a parent such as
 * the pager takes the gesture) does not reach the page, so a turn started on the page completes.
 */
public class MyWebview extends WebView {
    private boolean ignoreTouchCancel;

    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void ignoreTouchCancel(boolean ignore) {
        ignoreTouchCancel = ignore;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ignoreTouchCancel && event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
