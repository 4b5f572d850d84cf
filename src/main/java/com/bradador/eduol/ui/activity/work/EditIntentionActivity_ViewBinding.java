/*
 * Connects the view fields of EditIntentionActivity to their layout ids. Each editable text view
 * for industry, type, station, city, salary and ability is paired with its TagFlowLayout, and the
 * scroll view plus the back, save and delete buttons are bound as well. The one-argument
 * constructor searches the activity's decor view, the other a given root. unbind clears the target
 * and every field, and may run only once.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditIntentionActivity_ViewBinding implements Unbinder {
  private EditIntentionActivity target;

  @UiThread
  public EditIntentionActivity_ViewBinding(EditIntentionActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIntentionActivity_ViewBinding(EditIntentionActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, naming the field
    // in the quoted text.
    target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.edit_intention_back, "field 'mTopBackTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.edit_intention_scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mIndustryEditTv = Utils.findRequiredViewAsType(source, R.id.edit_intention_industry, "field 'mIndustryEditTv'", TextView.class);
    // Tag layouts are bound as TagFlowLayout, so the layout must declare that class for these ids.
    target.mIndustryTagLayout = Utils.findRequiredViewAsType(source, R.id.edit_intention_industry_tagLayout, "field 'mIndustryTagLayout'", TagFlowLayout.class);
    target.mTypeEditTv = Utils.findRequiredViewAsType(source, R.id.edit_intention_type, "field 'mTypeEditTv'", TextView.class);
    target.mTypeTagLayout = Utils.findRequiredViewAsType(source, R.id.edit_intention_type_tagLayout, "field 'mTypeTagLayout'", TagFlowLayout.class);
    target.mStationEditTv = Utils.findRequiredViewAsType(source, R.id.edit_intention_station, "field 'mStationEditTv'", TextView.class);
    target.mStationTagLayout = Utils.findRequiredViewAsType(source, R.id.edit_intention_station_tagLayout, "field 'mStationTagLayout'", TagFlowLayout.class);
    target.mCityEditTv = Utils.findRequiredViewAsType(source, R.id.edit_intention_city, "field 'mCityEditTv'", TextView.class);
    target.mCityTagLayout = Utils.findRequiredViewAsType(source, R.id.edit_intention_city_tagLayout, "field 'mCityTagLayout'", TagFlowLayout.class);
    target.mSalaryEditTv = Utils.findRequiredViewAsType(source, R.id.edit_intention_salary, "field 'mSalaryEditTv'", TextView.class);
    target.mSalaryTagLayout = Utils.findRequiredViewAsType(source, R.id.edit_intention_salary_tagLayout, "field 'mSalaryTagLayout'", TagFlowLayout.class);
    target.mAbilityEditTv = Utils.findRequiredViewAsType(source, R.id.edit_intention_ability, "field 'mAbilityEditTv'", TextView.class);
    target.mAbilityTagLayout = Utils.findRequiredViewAsType(source, R.id.edit_intention_ability_tagLayout, "field 'mAbilityTagLayout'", TagFlowLayout.class);
    // Save and delete are bound as RTextView rather than plain TextView.
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.edit_intention_save, "field 'mSaveTv'", RTextView.class);
    target.edit_intention_delete = Utils.findRequiredViewAsType(source, R.id.edit_intention_delete, "field 'edit_intention_delete'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIntentionActivity target = this.target;
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind sees null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mTopBackTv = null;
    target.scrollView = null;
    target.mIndustryEditTv = null;
    target.mIndustryTagLayout = null;
    target.mTypeEditTv = null;
    target.mTypeTagLayout = null;
    target.mStationEditTv = null;
    target.mStationTagLayout = null;
    target.mCityEditTv = null;
    target.mCityTagLayout = null;
    target.mSalaryEditTv = null;
    target.mSalaryTagLayout = null;
    target.mAbilityEditTv = null;
    target.mAbilityTagLayout = null;
    target.mSaveTv = null;
    target.edit_intention_delete = null;
  }
}
