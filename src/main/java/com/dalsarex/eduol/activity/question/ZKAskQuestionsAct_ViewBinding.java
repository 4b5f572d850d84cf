/*
 * Connects ZKAskQuestionsAct to its layout. The constructor looks up the required views, assigns
 * them to the activity's fields, and attaches debounced click listeners that call the activity's
 * clicked method. unbind reverses all of this, and can run only once.
 */
package com.dalsarex.eduol.activity.question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class ZKAskQuestionsAct_ViewBinding implements Unbinder {
  private ZKAskQuestionsAct target;

  private View viewMainTopBack;

  private View viewQuestionQus;

  @UiThread
  public ZKAskQuestionsAct_ViewBinding(ZKAskQuestionsAct target) {
    // Uses the window's decor view as the root in which all the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKAskQuestionsAct_ViewBinding(final ZKAskQuestionsAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.question_back = Utils.findRequiredView(source, R.id.question_back, "field 'question_back'");
    target.question_ques = Utils.findRequiredViewAsType(source, R.id.question_ques, "field 'question_ques'", EditText.class);
    // question_qus is looked up once, then both stored in the field and wired to clicked. The
    // description string appears in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.question_qus, "field 'question_qus' and method 'clicked'");
    target.question_qus = Utils.castView(view, R.id.question_qus, "field 'question_qus'", TextView.class);
    viewQuestionQus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // main_top_back gets only a click listener and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    viewMainTopBack = view;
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
    ZKAskQuestionsAct target = this.target;
    // Clearing target first means a second unbind fails with this exception instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.question_back = null;
    target.question_ques = null;
    target.question_qus = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    viewQuestionQus.setOnClickListener(null);
    viewQuestionQus = null;
    viewMainTopBack.setOnClickListener(null);
    viewMainTopBack = null;
  }
}
