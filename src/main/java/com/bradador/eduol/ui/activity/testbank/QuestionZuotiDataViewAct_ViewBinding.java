/*
 * Binds the reading-material screen's close button and rich-text view to QuestionZuotiDataViewAct,
 * and sends close-button clicks to its Clicked method. unbind clears both fields and the listener
 * and may run only once.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.taltevan.base.widget.rictextview.XRichText;

public class QuestionZuotiDataViewAct_ViewBinding implements Unbinder {
    private QuestionZuotiDataViewAct target;

    private View viewDataClose;

    @UiThread
    public QuestionZuotiDataViewAct_ViewBinding(QuestionZuotiDataViewAct target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionZuotiDataViewAct_ViewBinding(final QuestionZuotiDataViewAct target, View source) {
        this.target = target;

        View view;
        // data_close serves both as a field and as the click target, so one lookup is cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.data_close, "field 'data_close' and method 'Clicked'");
        target.data_close = Utils.castView(view, R.id.data_close, "field 'data_close'", TextView.class);
        viewDataClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.data_txt = Utils.findRequiredViewAsType(source, R.id.data_txt, "field 'data_txt'", XRichText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionZuotiDataViewAct target = this.target;
        // A second unbind throws because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.data_close = null;
        target.data_txt = null;
        // Removing the listener keeps the view from holding the activity through the anonymous
        // listener.
        viewDataClose.setOnClickListener(null);
        viewDataClose = null;
    }
}
