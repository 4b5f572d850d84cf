/*
 * Links the fragment's view fields to views found in a given root, and sends taps on six views to
 * the fragment's clicked method; unbind undoes both steps. The constructor looks up each id
 * through the library's required-view helpers, which throw when a view is missing or of the wrong
 * type, so the layout must contain every id used here. The six clickable views are kept in fields
 * so that unbind can remove their listeners.
 */
package com.dalsarex.eduol.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.PercentLemon;

public class ZKPersonalIntelligenteFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private ZKPersonalIntelligenteFragment target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View lookanwerView;
    private View everydayExerciseView;
    private View problemRecordView;
    private View myFaultView;
    private View teacherLineView;
    private View collectionView;

    @UiThread
    public ZKPersonalIntelligenteFragment_ViewBinding(final ZKPersonalIntelligenteFragment target, View source) {
        this.target = target;

        target.predictionscore = Utils.findRequiredViewAsType(source, R.id.predictionscore, "field 'predictionscore'", TextView.class);
        target.intell_layout = Utils.findRequiredView(source, R.id.intell_layout, "field 'intell_layout'");
        View view;
        // lookanwer is both a fragment field and a click target, so the view found once is cast
        // for the field and also gets the listener.
        view = Utils.findRequiredView(source, R.id.lookanwer, "field 'lookanwer' and method 'clicked'");
        target.lookanwer = Utils.castView(view, R.id.lookanwer, "field 'lookanwer'", TextView.class);
        lookanwerView = view;
        // The library's debouncing listener adds its own short guard on top of the 1000 ms check
        // inside clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.itl_advice = Utils.findRequiredViewAsType(source, R.id.itl_advice, "field 'itl_advice'", TextView.class);
        target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
        target.intelt_itl_bgyuce = Utils.findRequiredView(source, R.id.intelt_itl_bgyuce, "field 'intelt_itl_bgyuce'");
        target.study_percentlemon_all = Utils.findRequiredViewAsType(source, R.id.study_percentlemon_all, "field 'study_percentlemon_all'", LinearLayout.class);
        target.all_scoreview = Utils.findRequiredView(source, R.id.all_scoreview, "field 'all_scoreview'");
        target.inte_percentlemon = Utils.findRequiredViewAsType(source, R.id.inte_percentlemon, "field 'inte_percentlemon'", PercentLemon.class);
        target.study_percentlemon = Utils.findRequiredViewAsType(source, R.id.study_percentlemon, "field 'study_percentlemon'", PercentLemon.class);
        target.evaluation_all = Utils.findRequiredViewAsType(source, R.id.evaluation_all, "field 'evaluation_all'", TextView.class);
        target.evaluation_done = Utils.findRequiredViewAsType(source, R.id.evaluation_done, "field 'evaluation_done'", TextView.class);
        target.evaluation_do_right = Utils.findRequiredViewAsType(source, R.id.evaluation_do_right, "field 'evaluation_do_right'", TextView.class);
        target.evaluation_correct_rate = Utils.findRequiredViewAsType(source, R.id.evaluation_correct_rate, "field 'evaluation_correct_rate'", TextView.class);
        target.diligenceIndexText = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'diligenceIndexText'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.appraise, "field 'ratingBar'", RatingBar.class);
        target.testnum = Utils.findRequiredViewAsType(source, R.id.test_num, "field 'testnum'", LinearLayout.class);
        // These five views are click targets only and have no matching fragment field.
        view = Utils.findRequiredView(source, R.id.personal_everyday_exercise, "method 'clicked'");
        everydayExerciseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_question_problem_record, "method 'clicked'");
        problemRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_question_my_fault, "method 'clicked'");
        myFaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_report_need_teacher_line, "method 'clicked'");
        teacherLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_question_collection, "method 'clicked'");
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ZKPersonalIntelligenteFragment target = this.target;
        // Clears target first, so any later call fails here instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it holds no views once its view hierarchy is gone.
        target.predictionscore = null;
        target.intell_layout = null;
        target.lookanwer = null;
        target.itl_advice = null;
        target.ll_view = null;
        target.intelt_itl_bgyuce = null;
        target.study_percentlemon_all = null;
        target.all_scoreview = null;
        target.inte_percentlemon = null;
        target.study_percentlemon = null;
        target.evaluation_all = null;
        target.evaluation_done = null;
        target.evaluation_do_right = null;
        target.evaluation_correct_rate = null;
        target.diligenceIndexText = null;
        target.ratingBar = null;
        target.testnum = null;

        // Removing the listeners breaks the link from these views back to the fragment through the
        // anonymous listeners.
        lookanwerView.setOnClickListener(null);
        lookanwerView = null;
        everydayExerciseView.setOnClickListener(null);
        everydayExerciseView = null;
        problemRecordView.setOnClickListener(null);
        problemRecordView = null;
        myFaultView.setOnClickListener(null);
        myFaultView = null;
        teacherLineView.setOnClickListener(null);
        teacherLineView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
    }
}
