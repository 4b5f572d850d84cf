/*
 * Binds QuestionAskQuestionsAct's annotated views and click handlers. The constructor finds each
 * view by id under the source view, assigns it to the activity's field, and routes clicks on
 * question_qus and main_top_back to the activity's clicked method. unbind clears the fields and
 * listeners again, and it may be called only once.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class QuestionAskQuestionsAct_ViewBinding implements Unbinder {
  private QuestionAskQuestionsAct target;

  private View question_qus;

  private View main_top_back;

  @UiThread
  public QuestionAskQuestionsAct_ViewBinding(QuestionAskQuestionsAct target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAskQuestionsAct_ViewBinding(final QuestionAskQuestionsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.question_back = Utils.findRequiredView(source, R.id.question_back, "field 'question_back'");
    target.question_ques = Utils.findRequiredViewAsType(source, R.id.question_ques, "field 'question_ques'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_qus, "field 'question_qus' and method 'clicked'");
    target.question_qus = Utils.castView(view, R.id.question_qus, "field 'question_qus'", TextView.class);
    question_qus = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one before calling clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    // main_top_back has no field in the activity; it is kept only here so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    main_top_back = view;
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
    QuestionAskQuestionsAct target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.question_back = null;
    target.question_ques = null;
    target.question_qus = null;
    target.ll_view = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    question_qus.setOnClickListener(null);
    question_qus = null;
    main_top_back.setOnClickListener(null);
    main_top_back = null;
  }
}
