/*
 * Connects LoginOutDialogAct's four view fields and its two click handlers to the views in the
 * activity's layout, and disconnects them again. The constructor looks up each view by id, casts
 * it, and stores it into the activity's fields. It wires the OK text and the dismiss image to a
 * debouncing listener that forwards to onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package com.bradador.eduol.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class LoginOutDialogAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind fail.
     */
    private LoginOutDialogAct target;

    private View popTvOkView;
    private View popImgDismissView;

    @UiThread
    public LoginOutDialogAct_ViewBinding(LoginOutDialogAct target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginOutDialogAct_ViewBinding(final LoginOutDialogAct target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field it was meant for.
        target.popImgHeader = Utils.findRequiredViewAsType(source, R.id.pop_img_header, "field 'popImgHeader'", ImageView.class);
        target.popTvTitle = Utils.findRequiredViewAsType(source, R.id.pop_tv_title, "field 'popTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pop_tv_ok, "field 'popTvOk' and method 'onViewClicked'");
        target.popTvOk = Utils.castView(view, R.id.pop_tv_ok, "field 'popTvOk'", TextView.class);
        // Kept so that unbind can remove the click listener from this exact view.
        popTvOkView = view;
        // Both clickable views forward to the same onViewClicked. The view id decides the action
        // there, and the debouncing wrapper drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_img_dismiss, "field 'popImgDismiss' and method 'onViewClicked'");
        target.popImgDismiss = Utils.castView(view, R.id.pop_img_dismiss, "field 'popImgDismiss'", ImageView.class);
        popImgDismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginOutDialogAct target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popImgHeader = null;
        target.popTvTitle = null;
        target.popTvOk = null;
        target.popImgDismiss = null;

        popTvOkView.setOnClickListener(null);
        popTvOkView = null;
        popImgDismissView.setOnClickListener(null);
        popImgDismissView = null;
    }
}
