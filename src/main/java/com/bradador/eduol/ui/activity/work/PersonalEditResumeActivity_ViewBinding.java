/*
 * Finds the four views that PersonalEditResumeActivity uses, by id under a root view, and assigns
 * them to the activity's fields. unbind clears them and may be called only once.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalEditResumeActivity_ViewBinding implements Unbinder {
  private PersonalEditResumeActivity target;

  @UiThread
  public PersonalEditResumeActivity_ViewBinding(PersonalEditResumeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEditResumeActivity_ViewBinding(PersonalEditResumeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.edit_ability_back, "field 'mBackTv'", TextView.class);
    target.uncheckTagLayout = Utils.findRequiredViewAsType(source, R.id.edit_ability_uncheckedTag, "field 'uncheckTagLayout'", TagFlowLayout.class);
    target.checkedTagLayout = Utils.findRequiredViewAsType(source, R.id.edit_ability_checkedTag, "field 'checkedTagLayout'", TagFlowLayout.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.edit_ability_save, "field 'mSaveTv'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalEditResumeActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.uncheckTagLayout = null;
    target.checkedTagLayout = null;
    target.mSaveTv = null;
  }
}
