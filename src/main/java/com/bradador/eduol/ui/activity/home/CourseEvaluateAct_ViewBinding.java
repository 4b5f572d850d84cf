/*
 * Connects CourseEvaluateAct's annotated fields to views in its layout and routes the commit
 * button's clicks to onViewClicked; unbind reverses both.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class CourseEvaluateAct_ViewBinding implements Unbinder {
    private CourseEvaluateAct target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View commitView;

    @UiThread
    public CourseEvaluateAct_ViewBinding(CourseEvaluateAct target) {
        // Searches from the window's decor view, so the activity's layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseEvaluateAct target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCourseEvaluateBack = null;
        target.etCourseEvaluate = null;
        target.rtvCourseEvaluateCommit = null;
        target.ratingbar = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }

    @UiThread
    public CourseEvaluateAct_ViewBinding(final CourseEvaluateAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, naming the field in the message.
        target.tvCourseEvaluateBack = Utils.findRequiredViewAsType(source, R.id.tv_course_evaluate_back, "field 'tvCourseEvaluateBack'", TextView.class);
        target.etCourseEvaluate = Utils.findRequiredViewAsType(source, R.id.et_course_evaluate, "field 'etCourseEvaluate'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit' and method 'onViewClicked'");
        target.rtvCourseEvaluateCommit = Utils.castView(view, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit'", TextView.class);
        commitView = view;
        // The debouncing listener drops rapid repeat taps, in addition to the activity's own
        // three-second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    }
}
