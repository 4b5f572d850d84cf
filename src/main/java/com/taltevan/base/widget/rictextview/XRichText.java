package com.taltevan.base.widget.rictextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for HTML (question stems, explanations): pictures in place, taps on pictures and
 * links reported to the callback, which also aligns each picture.
 */
public class XRichText extends AppCompatTextView implements RichText {
    private Callback callback;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String html) {
        RichTextRenderer.render(this, html, callback);
    }
}
