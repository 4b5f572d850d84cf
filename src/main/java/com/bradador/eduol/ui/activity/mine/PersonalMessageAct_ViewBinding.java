/*
 * Binds PersonalMessageAct's four display views into its fields. Clicks on three views (back, name
 * row, QQ row) go through debouncing listeners to the activity's Click(View), which tells them
 * apart by ID. The three clickable views are held here so unbind() can remove their listeners.
 * unbind() clears everything once and throws if called again.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.util.img.RoundImageView;

/**
 * 个人消息
 *
 */
public class PersonalMessageAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the bindings as already cleared.
     */
    private PersonalMessageAct target;

    /**
     * Kept only so unbind() can detach the click listeners; the activity has no fields for these
     * views.
     */
    private View viewMainTopBack;
    private View viewUpdateQq;
    private View viewUpdateName;

    @UiThread
    public PersonalMessageAct_ViewBinding(PersonalMessageAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalMessageAct_ViewBinding(final PersonalMessageAct target, View source) {
        this.target = target;
        // A missing ID or a view of the wrong class makes the lookup throw, with the quoted field
        // name in the message.
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        target.personal_msg_update_name = Utils.findRequiredViewAsType(source, R.id.personal_msg_update_name, "field 'personal_msg_update_name'", TextView.class);
        target.personal_msg_update_qq = Utils.findRequiredViewAsType(source, R.id.personal_msg_update_qq, "field 'personal_msg_update_qq'", TextView.class);
        target.personal_user_phone = Utils.findRequiredViewAsType(source, R.id.personal_user_phone, "field 'personal_user_phone'", RoundImageView.class);
        // Each clickable view is saved to its field before the listener is attached, so unbind()
        // can reach every view that has a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Click'");
        viewMainTopBack = view;
        // Rapid repeat clicks are filtered before Click runs, so one tap opens at most one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_Update_name_re, "method 'Click'");
        viewUpdateName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_Update_qq_re, "method 'Click'");
        viewUpdateQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read and nulled before the check can pass again, so a second unbind()
        // throws IllegalStateException.
        PersonalMessageAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_top_title = null;
        target.personal_msg_update_name = null;
        target.personal_msg_update_qq = null;
        target.personal_user_phone = null;

        // The listeners capture target, so removing them frees the views' references to the
        // activity.
        viewMainTopBack.setOnClickListener(null);
        viewMainTopBack = null;
        viewUpdateName.setOnClickListener(null);
        viewUpdateName = null;
        viewUpdateQq.setOnClickListener(null);
        viewUpdateQq = null;
    }
}
