/*
 * Binds the ten views of EditTrainingActivity's layout to its package-private fields with Butter
 * Knife, and nulls them in unbind. Each lookup uses the view id and a field description used in
 * error messages. A missing view, or one of the wrong type, fails the constructor at once. The
 * delete and save buttons are looked up as RTextView, so the layout must supply that type for
 * those two ids.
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
import com.ruffian.library.RTextView;

public class EditTrainingActivity_ViewBinding implements Unbinder {
    private EditTrainingActivity target;

    @UiThread
    public EditTrainingActivity_ViewBinding(EditTrainingActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditTrainingActivity_ViewBinding(EditTrainingActivity target, View source) {
        this.target = target;

        target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.edit_training_back, "field 'mTopBackTv'", TextView.class);
        target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_training_title, "field 'mTopTitleTv'", TextView.class);
        target.mMechanismEdit = Utils.findRequiredViewAsType(source, R.id.edit_training_mechanism, "field 'mMechanismEdit'", EditText.class);
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_training_name, "field 'mNameEdit'", EditText.class);
        target.mStartTv = Utils.findRequiredViewAsType(source, R.id.edit_training_start, "field 'mStartTv'", TextView.class);
        target.mEndTv = Utils.findRequiredViewAsType(source, R.id.edit_training_end, "field 'mEndTv'", TextView.class);
        target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_training_content, "field 'mContentEdit'", EditText.class);
        target.mContentCount = Utils.findRequiredViewAsType(source, R.id.edit_training_count, "field 'mContentCount'", TextView.class);
        // Requires an RTextView here, matching the field's declared type in the activity.
        target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.edit_training_delete, "field 'mDeleteTv'", RTextView.class);
        target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.edit_training_save, "field 'mSaveTv'", RTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTrainingActivity target = this.target;
        // target is nulled on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any listener that still runs would
        // find no views.
        target.mTopBackTv = null;
        target.mTopTitleTv = null;
        target.mMechanismEdit = null;
        target.mNameEdit = null;
        target.mStartTv = null;
        target.mEndTv = null;
        target.mContentEdit = null;
        target.mContentCount = null;
        target.mDeleteTv = null;
        target.mSaveTv = null;
    }
}
