/*
 * Connects a question-collection screen's views to its fields and sends taps to its clicked
 * method, then undoes all of that on unbind. The constructor finds each view by id under the
 * source view and stores the matches in the activity's fields. It attaches a debouncing click
 * listener to the advisory, back and subject-select views, and keeps those views here so unbind
 * can detach them. Unbind can run once; after it, the activity's bound fields are null.
 */
package com.dalsarex.eduol.activity.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class ZKQuestionCollectionOrDelAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private ZKQuestionCollectionOrDelAct target;

    private View advisoryView;

    private View backView;

    private View selectSubjectView;

    @UiThread
    public ZKQuestionCollectionOrDelAct_ViewBinding(ZKQuestionCollectionOrDelAct target) {
        // Uses the window's decor view as the search root, so each id may sit anywhere in the
        // activity's window.
        this(target, target.getWindow()
            .getDecorView());
    }

    @UiThread
    public ZKQuestionCollectionOrDelAct_ViewBinding(final ZKQuestionCollectionOrDelAct target, View source) {
        this.target = target;

        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        // Fetched as a plain View first because it is both stored in a field and given a click
        // listener; if the id is missing, the lookup throws with this description in its message.
        View view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'clicked'");
        target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
        advisoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.question_collection_subject_name = Utils.findRequiredViewAsType(source, R.id.question_collection_subject_name,
            "field 'question_collection_subject_name'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        // The back and subject-select views only receive listeners, not fields, so they are found
        // without a cast.
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_collection_select_subject, "method 'clicked'");
        selectSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZKQuestionCollectionOrDelAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_top_title = null;
        target.main_top_advisory = null;
        target.question_collection_subject_name = null;
        target.ll_view = null;

        // Removing each listener drops the view's path back to the activity through the listener's
        // captured target.
        advisoryView.setOnClickListener(null);
        advisoryView = null;

        backView.setOnClickListener(null);
        backView = null;

        selectSubjectView.setOnClickListener(null);
        selectSubjectView = null;
    }
}
