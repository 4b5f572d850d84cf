/*
 * Binds the views of a QuestionEveryDayAct layout into the activity's fields and routes taps on
 * two views to its clicked method, and unbind undoes all of it. Every lookup is required and fails
 * when its id is absent, so the layout must already be set when the constructor runs. unbind may
 * run only once.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class QuestionEveryDayAct_ViewBinding implements Unbinder {
    private QuestionEveryDayAct activity;
    private View advisoryView;
    private View backView;

    @UiThread
    public QuestionEveryDayAct_ViewBinding(QuestionEveryDayAct target) {
        // Uses the window's decor view as the root, so every lookup searches the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionEveryDayAct_ViewBinding(final QuestionEveryDayAct activity, View source) {
        this.activity = activity;
        activity.main_top_title = Utils
                .findRequiredViewAsType(
                        source,
                        R.id.main_top_title,
                        "field 'main_top_title'",
                        TextView.class);
        // One lookup serves both the field and the click listener for this id, and its description
        // names both.
        View view = Utils.findRequiredView(
                source,
                R.id.main_top_advisory,
                "field 'every_shamain_top_advisoryre' and method 'clicked'");
        activity.every_shamain_top_advisoryre = Utils.castView(
                view,
                R.id.main_top_advisory,
                "field 'every_shamain_top_advisoryre'",
                TextView.class);
        // Kept so unbind can still detach the listener after the activity reference is cleared.
        advisoryView = view;
        // The debouncing listener drops repeat taps that arrive before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clicked(v);
            }
        });
        activity.every_listview = Utils
                .findRequiredViewAsType(
                        source,
                        R.id.every_listview,
                        "field 'every_listview'",
                        ListView.class);
        // Bound as a plain View, with no cast to a widget type.
        activity.ll_view = Utils.findRequiredView(source,
                R.id.ll_view, "field 'll_view'");
        // The back view gets only a listener and is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.main_top_back,
                "method 'clicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionEveryDayAct target = activity;
        // A second unbind finds the activity reference already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            target.main_top_title = null;
            target.every_shamain_top_advisoryre = null;
            target.every_listview = null;
            target.ll_view = null;

            // Clearing the listeners drops the anonymous classes' references to the activity.
            advisoryView.setOnClickListener(null);
            advisoryView = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
