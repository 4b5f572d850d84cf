/*
 * Connects each view field of EditExperienceActivity to its layout id, and clears those fields
 * again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any given root. unbind may run only once, because it nulls the target
 * first and throws on a second call.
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

public class EditExperienceActivity_ViewBinding implements Unbinder {
  private EditExperienceActivity target;

  @UiThread
  public EditExperienceActivity_ViewBinding(EditExperienceActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditExperienceActivity_ViewBinding(EditExperienceActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the given type; the quoted field name is
    // used in the error raised when it is missing or of another class.
    target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.edit_experience_back, "field 'mTopBackTv'", TextView.class);
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_experience_title, "field 'mTopTitleTv'", TextView.class);
    target.mCompanyEdit = Utils.findRequiredViewAsType(source, R.id.edit_experience_company, "field 'mCompanyEdit'", EditText.class);
    target.mTimeStartTv = Utils.findRequiredViewAsType(source, R.id.edit_experience_start, "field 'mTimeStartTv'", TextView.class);
    target.mTimeEndTv = Utils.findRequiredViewAsType(source, R.id.edit_experience_end, "field 'mTimeEndTv'", TextView.class);
    target.mPositionEdit = Utils.findRequiredViewAsType(source, R.id.edit_experience_position, "field 'mPositionEdit'", EditText.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_experience_content, "field 'mContentEdit'", EditText.class);
    target.mContentCount = Utils.findRequiredViewAsType(source, R.id.edit_experience_count, "field 'mContentCount'", TextView.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.edit_experience_delete, "field 'mDeleteTv'", RTextView.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.edit_experience_save, "field 'mSaveTv'", RTextView.class);
    target.tvExperiencePositionNum = Utils.findRequiredViewAsType(source, R.id.tv_experience_position_num, "field 'tvExperiencePositionNum'", TextView.class);
    target.tvExperienceCompanyNum = Utils.findRequiredViewAsType(source, R.id.tv_experience_company_num, "field 'tvExperienceCompanyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditExperienceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.mTopBackTv = null;
    target.mTopTitleTv = null;
    target.mCompanyEdit = null;
    target.mTimeStartTv = null;
    target.mTimeEndTv = null;
    target.mPositionEdit = null;
    target.mContentEdit = null;
    target.mContentCount = null;
    target.mDeleteTv = null;
    target.mSaveTv = null;
    target.tvExperiencePositionNum = null;
    target.tvExperienceCompanyNum = null;
  }
}
