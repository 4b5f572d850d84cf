/*
 * Binds six views from an EditSuperiorityActivity layout to the activity's fields with Butter
 * Knife, and clears them again in unbind. The constructor looks up each view by id under a root
 * view. It fails at once if a view is missing or has the wrong type. unbind nulls the fields and
 * may run only once for each binding.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class EditSuperiorityActivity_ViewBinding implements Unbinder {
    private EditSuperiorityActivity target;

    @UiThread
    public EditSuperiorityActivity_ViewBinding(EditSuperiorityActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSuperiorityActivity_ViewBinding(EditSuperiorityActivity target, View source) {
        this.target = target;

        target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.edit_superiority_back, "field 'mTopBackTv'", TextView.class);
        target.mTopTipsTv = Utils.findRequiredViewAsType(source, R.id.edit_superiority_tips, "field 'mTopTipsTv'", TextView.class);
        target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.edit_superiority_input, "field 'mInputEdit'", EditText.class);
        target.mExampleHintTv = Utils.findRequiredViewAsType(source, R.id.edit_superiority_example_hint, "field 'mExampleHintTv'", TextView.class);
        target.mExampleTextTv = Utils.findRequiredViewAsType(source, R.id.edit_superiority_example_text, "field 'mExampleTextTv'", TextView.class);
        target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.edit_superiority_save, "field 'mSaveTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSuperiorityActivity target = this.target;
        // The first call clears target, so a second unbind throws instead of quietly nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBackTv = null;
        target.mTopTipsTv = null;
        target.mInputEdit = null;
        target.mExampleHintTv = null;
        target.mExampleTextTv = null;
        target.mSaveTv = null;
    }
}
