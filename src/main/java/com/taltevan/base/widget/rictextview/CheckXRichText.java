package com.taltevan.base.widget.rictextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box (an option of a question) whose label is HTML, shown as XRichText shows it.
 */
public class CheckXRichText extends AppCompatCheckBox implements RichText {
    private CheckCallback callback;

    public CheckXRichText(Context context) {
        super(context);
    }

    public CheckXRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckXRichText callback(CheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String html) {
        RichTextRenderer.render(this, html, callback);
    }

    public interface CheckCallback extends Callback {
    }
}
