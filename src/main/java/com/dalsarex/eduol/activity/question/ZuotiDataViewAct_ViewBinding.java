/*
 * Links ZuotiDataViewAct's data_txt and data_close fields to views found under a root view, and
 * forwards close-button clicks to its Clicked method; unbind reverses both.
 */
package com.dalsarex.eduol.activity.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.taltevan.base.widget.rictextview.XRichText;

public class ZuotiDataViewAct_ViewBinding implements Unbinder {
    private ZuotiDataViewAct target;
    private View closeView;

    @UiThread
    public ZuotiDataViewAct_ViewBinding(ZuotiDataViewAct target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        ZuotiDataViewAct target = this.target;
        if (target == null) {
            // A second unbind throws, because the target reference was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;


            target.data_close = null;
            target.data_txt = null;

            // Removing the listener stops the view from still calling into the old activity.
            closeView.setOnClickListener(null);
            closeView = null;
        }
    }

    @UiThread
    public ZuotiDataViewAct_ViewBinding(final ZuotiDataViewAct target, View source) {
        this.target = target;

        // findRequiredView throws when the layout lacks data_close, using this description in its
        // message.
        View view = Utils.findRequiredView(source, R.id.data_close, "field 'data_close' and method 'Clicked'");
        target.data_close = Utils.castView(view, R.id.data_close, "field 'data_close'", TextView.class);
        closeView = view;
        // The debouncing listener ignores clicks that arrive in quick succession before passing
        // one on to Clicked.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });

        target.data_txt = Utils.findRequiredViewAsType(source, R.id.data_txt, "field 'data_txt'", XRichText.class);

    }

}
