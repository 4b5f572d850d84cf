/*
 * Connects PersonalResumeActivity to its layout: the constructor looks up each view by resource id
 * inside a source view and stores it in the matching activity field, and unbind() later clears
 * those same fields. The one-argument constructor uses the activity window's decor view as the
 * source, so it can only work once the content view has been set. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType, which throws IllegalStateException naming the field
 * when the id is missing or the view has another type. A single absent view therefore aborts the
 * whole binding, and the binding is meant to be released once through unbind().
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.widget.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalResumeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity between construction and unbind(); a null value marks the binding as
   * already released.
   */
  private PersonalResumeActivity activity;

  @UiThread
  public PersonalResumeActivity_ViewBinding(PersonalResumeActivity activity) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full view tree, title bar included.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PersonalResumeActivity_ViewBinding(PersonalResumeActivity target, View source) {
    // The activity is stored before any lookup, so if a later lookup throws, the fields bound so
    // far stay set and the reference is still held.
    this.activity = target;
    // The quoted description only appears in the exception message when the view is missing or has
    // the wrong type, so it should keep matching the field name.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.main_top_back, "field 'mBackTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mTitleTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_tips, "field 'mTipsTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.personal_resume_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_content_layout, "field 'mContentLayout'", LinearLayout.class);
    // The section containers are bound as RelativeLayout; the activity's field types must accept
    // these classes or the cast check in the lookup fails.
    target.mPersonalLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_personal_layout, "field 'mPersonalLayout'", RelativeLayout.class);
    target.mIntentionLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_intention_layout, "field 'mIntentionLayout'", RelativeLayout.class);
    target.mSuperiorityLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_superiority_layout, "field 'mSuperiorityLayout'", RelativeLayout.class);
    target.mExperienceLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_experience_layout, "field 'mExperienceLayout'", RelativeLayout.class);
    target.mEducationLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_education_layout, "field 'mEducationLayout'", RelativeLayout.class);
    target.mTrainingLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_training_layout, "field 'mTrainingLayout'", RelativeLayout.class);
    target.mCertificateLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_certificate_layout, "field 'mCertificateLayout'", RelativeLayout.class);
    target.mProjectLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_project_layout, "field 'mProjectLayout'", RelativeLayout.class);

    // The four add rows are LinearLayouts, unlike the RelativeLayout section containers above, so
    // changing either type in the layout also means changing it here and in the activity.
    target.mExperienceAdd = Utils.findRequiredViewAsType(source, R.id.personal_resume_experience_add, "field 'mExperienceAdd'", LinearLayout.class);
    target.mEducationAdd = Utils.findRequiredViewAsType(source, R.id.personal_resume_education_add, "field 'mEducationAdd'", LinearLayout.class);
    target.mTrainingAdd = Utils.findRequiredViewAsType(source, R.id.personal_resume_training_add, "field 'mTrainingAdd'", LinearLayout.class);
    target.mProjectAdd = Utils.findRequiredViewAsType(source, R.id.personal_resume_project_add, "field 'mProjectAdd'", LinearLayout.class);

    // Certificate tags and intention tags are two separate TagFlowLayout fields with their own
    // ids, even though they share a type.
    target.mCertificateTagLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_certificate_tags, "field 'mCertificateTagLayout'", TagFlowLayout.class);

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_name, "field 'mNameTv'", TextView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_detail, "field 'mDetailTv'", TextView.class);

    // CircleImageView is the module's own widget class, so the activity's mHeadImage field must be
    // declared with a type it can be assigned to.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.personal_resume_head, "field 'mHeadImage'", CircleImageView.class);

    target.mIntentionTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_intention, "field 'mIntentionTv'", TextView.class);
    target.mSuperiorityTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_superiority, "field 'mSuperiorityTv'", TextView.class);
    target.mExperienceTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_experience, "field 'mExperienceTv'", TextView.class);
    target.mProjectTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_project, "field 'mProjectTv'", TextView.class);
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_education, "field 'mEducationTv'", TextView.class);
    target.mTrainingTV = Utils.findRequiredViewAsType(source, R.id.personal_resume_training, "field 'mTrainingTV'", TextView.class);
    // The select text is looked up by an id under the training section,
    // personal_resume_training_select, not by a certificate or intention id.
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_training_select, "field 'mSelectTv'", TextView.class);
    target.mCertificateTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_certificate, "field 'mCertificateTv'", TextView.class);

    target.mIntentionTagLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_intention_tags, "field 'mIntentionTagLayout'", TagFlowLayout.class);

    // The three bottom actions are bound last; their click handling is not set up here and must be
    // attached by the activity itself.
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_send, "field 'mSendTv'", TextView.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_save, "field 'mSaveTv'", TextView.class);
    target.mPreviewTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_preview, "field 'mPreviewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read and cleared before the fields are nulled, so a second unbind() call
    // hits the null check and throws instead of running again.
    PersonalResumeActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every field the constructor set is nulled so the activity no longer points at views after
    // unbinding; a field added to the constructor must also be cleared in this list.
    target.mBackTv = null;
    target.mTitleTv = null;
    target.mTipsTv = null;

    target.mScrollView = null;

    target.mContentLayout = null;
    target.mPersonalLayout = null;
    target.mIntentionLayout = null;
    target.mSuperiorityLayout = null;
    target.mExperienceLayout = null;
    target.mEducationLayout = null;
    target.mTrainingLayout = null;
    target.mCertificateLayout = null;
    target.mProjectLayout = null;

    target.mExperienceAdd = null;
    target.mEducationAdd = null;
    target.mTrainingAdd = null;
    target.mProjectAdd = null;

    target.mCertificateTagLayout = null;

    target.mNameTv = null;
    target.mDetailTv = null;

    target.mHeadImage = null;

    target.mIntentionTv = null;
    target.mSuperiorityTv = null;
    target.mExperienceTv = null;
    target.mProjectTv = null;
    target.mEducationTv = null;
    target.mTrainingTV = null;
    target.mSelectTv = null;
    target.mCertificateTv = null;
    target.mIntentionTagLayout = null;

    target.mSendTv = null;
    target.mSaveTv = null;
    target.mPreviewTv = null;
  }
}
