/*
 * Binds the resume preview screen's views into the fields of a ResumePreviewActivityI instance and
 * clears them again. The constructor looks up each view by resource id and assigns it to a field,
 * and unbind() later nulls every field it set. Construction must come before unbind(), and
 * unbind() may run only once per binding.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.widget.CircleImageView;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity only between construction and unbind(), so a second unbind() can detect that
 * the bindings are already cleared.
 */
public class ResumePreviewActivityI_ViewBinding implements Unbinder {
  private ResumePreviewActivityI target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * view tree.
   */
  @UiThread
  public ResumePreviewActivityI_ViewBinding(ResumePreviewActivityI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The view lookups run on the UI thread and need the layout to be inflated already, or the
   * required-view lookups fail.
   */
  @UiThread
  public ResumePreviewActivityI_ViewBinding(ResumePreviewActivityI target, View source) {
    // The target is stored first, so unbind() can later reach the same activity whose fields are
    // filled below.
    this.target = target;

    // Each findRequiredViewAsType call fails straight away when the id is missing or the view has
    // a different class. A layout change therefore shows up at bind time rather than as a null
    // field later.
    target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_back, "field 'mTopBackTv'", TextView.class);
    target.mTopDownloadTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_download, "field 'mTopDownloadTv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_name, "field 'mNameTv'", TextView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_detail, "field 'mDetailTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_phone, "field 'mPhoneTv'", TextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_email, "field 'mEmailTv'", TextView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.resume_preview_head, "field 'mHeadImage'", CircleImageView.class);
    target.mPositionLayout = Utils.findRequiredViewAsType(source, R.id.resume_preview_position_layout, "field 'mPositionLayout'", LinearLayout.class);
    target.mPositionTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_position, "field 'mPositionTv'", TextView.class);
    target.mSalaryLayout = Utils.findRequiredViewAsType(source, R.id.resume_preview_salary_layout, "field 'mSalaryLayout'", LinearLayout.class);
    target.mSalaryTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_salary, "field 'mSalaryTv'", TextView.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.resume_preview_city_layout, "field 'mCityLayout'", LinearLayout.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_city, "field 'mCityTv'", TextView.class);
    target.mAbilityTags = Utils.findRequiredViewAsType(source, R.id.resume_preview_ability, "field 'mAbilityTags'", TagFlowLayout.class);
    target.mSuperiorityTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_superiority, "field 'mSuperiorityTv'", TextView.class);
    target.mExperienceLayout = Utils.findRequiredViewAsType(source, R.id.resume_preview_experience_layout, "field 'mExperienceLayout'", LinearLayout.class);
    target.mEducationLayout = Utils.findRequiredViewAsType(source, R.id.resume_preview_education_layout, "field 'mEducationLayout'", LinearLayout.class);
    target.mTrainingLayout = Utils.findRequiredViewAsType(source, R.id.resume_preview_training_layout, "field 'mTrainingLayout'", LinearLayout.class);
    target.mProjectLayout = Utils.findRequiredViewAsType(source, R.id.resume_preview_project_layout, "field 'mProjectLayout'", LinearLayout.class);
    target.mCertificateTagLayout = Utils.findRequiredViewAsType(source, R.id.resume_preview_certificate_tag, "field 'mCertificateTagLayout'", TagFlowLayout.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_send, "field 'mSendTv'", RTextView.class);
    target.mShareTv = Utils.findRequiredViewAsType(source, R.id.resume_preview_share, "field 'mShareTv'", RTextView.class);
    // This one is bound as a plain View with no type check, so the activity can only use the View
    // API on it unless it casts.
    target.resume_preview_sv = Utils.findRequiredView(source, R.id.resume_preview_sv, "field 'resume_preview_sv'");
  }

  /**
   * Subclasses that override unbind() must call this implementation so the fields below are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResumePreviewActivityI target = this.target;
    // Fails fast on a second call, because the target reference has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so even a call that fails partway leaves the
    // binding marked as cleared.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops holding its views after
    // it is torn down.
    target.mTopBackTv = null;
    target.mTopDownloadTv = null;
    target.mNameTv = null;
    target.mDetailTv = null;
    target.mPhoneTv = null;
    target.mEmailTv = null;
    target.mHeadImage = null;
    target.mPositionLayout = null;
    target.mPositionTv = null;
    target.mSalaryLayout = null;
    target.mSalaryTv = null;
    target.mCityLayout = null;
    target.mCityTv = null;
    target.mAbilityTags = null;
    target.mSuperiorityTv = null;
    target.mExperienceLayout = null;
    target.mEducationLayout = null;
    target.mTrainingLayout = null;
    target.mProjectLayout = null;
    target.mCertificateTagLayout = null;
    target.mSendTv = null;
    target.mShareTv = null;
    target.resume_preview_sv = null;
  }
}
