/*
 * Wires the activity's @BindView fields to views looked up by id under a root view, and clears
 * them again later. The one-argument constructor uses the window's decor view as that root and
 * delegates to the two-argument one. Each lookup fails if its view is missing or has the wrong
 * type. unbind nulls every bound field and works once only.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.ruffian.library.RTextView;

public class EditEducationActivity_ViewBinding implements Unbinder {
    private EditEducationActivity activity;

    @UiThread
    public EditEducationActivity_ViewBinding(EditEducationActivity activity) {
        // The decor view is the whole window hierarchy, so every id in the activity's layout can
        // be found under it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditEducationActivity_ViewBinding(EditEducationActivity activity, View source) {
        this.activity = activity;
        // The string names the field in the error raised when the lookup fails.
        activity.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.edit_education_back, "field 'mTopBackTv'", TextView.class);
        activity.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_education_title, "field 'mTopTitleTv'", TextView.class);
        activity.mSchoolEdit = Utils.findRequiredViewAsType(source, R.id.edit_education_school, "field 'mSchoolEdit'", EditText.class);
        activity.mStartTv = Utils.findRequiredViewAsType(source, R.id.edit_education_start, "field 'mStartTv'", TextView.class);
        activity.mEndTv = Utils.findRequiredViewAsType(source, R.id.edit_education_end, "field 'mEndTv'", TextView.class);
        activity.mMajorEdit = Utils.findRequiredViewAsType(source, R.id.edit_education_major, "field 'mMajorEdit'", EditText.class);
        activity.mLevelTv = Utils.findRequiredViewAsType(source, R.id.edit_education_level, "field 'mLevelTv'", TextView.class);
        activity.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.edit_education_delete, "field 'mDeleteTv'", RTextView.class);
        activity.mSaveTv = Utils.findRequiredViewAsType(source, R.id.edit_education_save, "field 'mSaveTv'", RTextView.class);
        activity.tvEducationSchoolNum = Utils.findRequiredViewAsType(source, R.id.tv_education_school_num, "field 'tvEducationSchoolNum'", TextView.class);
        activity.tvEducationMajorNum = Utils.findRequiredViewAsType(source, R.id.tv_education_major_num, "field 'tvEducationMajorNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditEducationActivity activity = this.activity;
        // A second unbind finds this reference already cleared and throws instead of running
        // again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields are nulled, so the binding no longer points
        // at the activity.
        this.activity = null;
        activity.mTopBackTv = null;
        activity.mTopTitleTv = null;
        activity.mSchoolEdit = null;
        activity.mStartTv = null;
        activity.mEndTv = null;
        activity.mMajorEdit = null;
        activity.mLevelTv = null;
        activity.mDeleteTv = null;
        activity.mSaveTv = null;
        activity.tvEducationSchoolNum = null;
        activity.tvEducationMajorNum = null;
    }
}
