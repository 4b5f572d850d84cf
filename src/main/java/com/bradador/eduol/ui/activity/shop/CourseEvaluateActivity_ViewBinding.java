/*
 * Binds the course review screen's back text, five star images, text box and commit button to the
 * activity's fields. Clicks on every one of these views except the text box go to the activity's
 * onViewClicked. The one-argument constructor takes the window's decor view as the root, and the
 * two-argument one finds each view, checks its type and keeps each clickable view in its own
 * field. unbind can be called only once: it clears all eight activity fields and removes the seven
 * listeners.
 */
package com.bradador.eduol.ui.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.taltevan.base.widget.RTextView;

public class CourseEvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws when it reads this.
     */
    private CourseEvaluateActivity target;

    /**
     * Each clickable view is kept here only so that unbind can remove its listener.
     */
    private View viewTvCourseEvaluateBack;

    private View viewIvCourseEvaluateOne;

    private View viewIvCourseEvaluateTwo;

    private View viewIvCourseEvaluateThree;

    private View viewIvCourseEvaluateFour;

    private View viewIvCourseEvaluateFive;

    private View viewRtvCourseEvaluateCommit;

    @UiThread
    public CourseEvaluateActivity_ViewBinding(CourseEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseEvaluateActivity_ViewBinding(final CourseEvaluateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // a TextView. The description string names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_course_evaluate_back, "field 'tvCourseEvaluateBack' and method 'onViewClicked'");
        target.tvCourseEvaluateBack = Utils.castView(view, R.id.tv_course_evaluate_back, "field 'tvCourseEvaluateBack'", TextView.class);
        viewTvCourseEvaluateBack = view;
        // All seven listeners call the same onViewClicked, which switches on the view id. The
        // debouncing base ignores a click that comes before clicks are re-enabled on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stars one to five each follow the same steps: find the view, cast it, keep it, then set
        // its listener.
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_one, "field 'ivCourseEvaluateOne' and method 'onViewClicked'");
        target.ivCourseEvaluateOne = Utils.castView(view, R.id.iv_course_evaluate_one, "field 'ivCourseEvaluateOne'", ImageView.class);
        viewIvCourseEvaluateOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_two, "field 'ivCourseEvaluateTwo' and method 'onViewClicked'");
        target.ivCourseEvaluateTwo = Utils.castView(view, R.id.iv_course_evaluate_two, "field 'ivCourseEvaluateTwo'", ImageView.class);
        viewIvCourseEvaluateTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_three, "field 'ivCourseEvaluateThree' and method 'onViewClicked'");
        target.ivCourseEvaluateThree = Utils.castView(view, R.id.iv_course_evaluate_three, "field 'ivCourseEvaluateThree'", ImageView.class);
        viewIvCourseEvaluateThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_four, "field 'ivCourseEvaluateFour' and method 'onViewClicked'");
        target.ivCourseEvaluateFour = Utils.castView(view, R.id.iv_course_evaluate_four, "field 'ivCourseEvaluateFour'", ImageView.class);
        viewIvCourseEvaluateFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_five, "field 'ivCourseEvaluateFive' and method 'onViewClicked'");
        target.ivCourseEvaluateFive = Utils.castView(view, R.id.iv_course_evaluate_five, "field 'ivCourseEvaluateFive'", ImageView.class);
        viewIvCourseEvaluateFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text box is only looked up and type-checked. It gets no listener, so no field here
        // keeps it.
        target.etCourseEvaluate = Utils.findRequiredViewAsType(source, R.id.et_course_evaluate, "field 'etCourseEvaluate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit' and method 'onViewClicked'");
        target.rtvCourseEvaluateCommit = Utils.castView(view, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit'", RTextView.class);
        viewRtvCourseEvaluateCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseEvaluateActivity target = this.target;
        // Clearing target first means a repeated unbind throws instead of running a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCourseEvaluateBack = null;
        target.ivCourseEvaluateOne = null;
        target.ivCourseEvaluateTwo = null;
        target.ivCourseEvaluateThree = null;
        target.ivCourseEvaluateFour = null;
        target.ivCourseEvaluateFive = null;
        target.etCourseEvaluate = null;
        target.rtvCourseEvaluateCommit = null;

        // Detaching the listeners stops the views from referencing the activity, which the
        // anonymous listener classes capture.
        viewTvCourseEvaluateBack.setOnClickListener(null);
        viewTvCourseEvaluateBack = null;
        viewIvCourseEvaluateOne.setOnClickListener(null);
        viewIvCourseEvaluateOne = null;
        viewIvCourseEvaluateTwo.setOnClickListener(null);
        viewIvCourseEvaluateTwo = null;
        viewIvCourseEvaluateThree.setOnClickListener(null);
        viewIvCourseEvaluateThree = null;
        viewIvCourseEvaluateFour.setOnClickListener(null);
        viewIvCourseEvaluateFour = null;
        viewIvCourseEvaluateFive.setOnClickListener(null);
        viewIvCourseEvaluateFive = null;
        viewRtvCourseEvaluateCommit.setOnClickListener(null);
        viewRtvCourseEvaluateCommit = null;
    }
}
