/*
 * Connects QuestionAnswerFragment's view fields to views found under the given root, and routes
 * taps on the review and teacher-help labels to onViewClicked. unbind reverses this. Each required
 * lookup throws when its id is missing. The fragment inflates one of two layouts, so every id here
 * must exist in both. The cleared fields are what the fragment's null checks see after unbinding.
 */
package com.bradador.eduol.ui.activity.testbank.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.taltevan.base.widget.rictextview.XRichText;

public class QuestionAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private QuestionAnswerFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View reviewCommentsView;

  private View teacherHelpView;

  @UiThread
  public QuestionAnswerFragment_ViewBinding(final QuestionAnswerFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_review_comments, "field 'tv_review_comments' and method 'onViewClicked'");
    target.tv_review_comments = Utils.castView(view, R.id.tv_review_comments, "field 'tv_review_comments'", TextView.class);
    reviewCommentsView = view;
    // Debounced so that taps arriving in quick succession trigger onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step; this view gets no listener.
    target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_help, "field 'tv_teacher_help' and method 'onViewClicked'");
    target.tv_teacher_help = Utils.castView(view, R.id.tv_teacher_help, "field 'tv_teacher_help'", TextView.class);
    teacherHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xrt_prepare_test_question = Utils.findRequiredViewAsType(source, R.id.xrt_prepare_test_question, "field 'xrt_prepare_test_question'", XRichText.class);
    target.xrt_resolution = Utils.findRequiredViewAsType(source, R.id.xrt_resolution, "field 'xrt_resolution'", XRichText.class);
    target.ll_question_reference_answer = Utils.findRequiredViewAsType(source, R.id.ll_question_reference_answer, "field 'll_question_reference_answer'", LinearLayout.class);
    target.activity_prepare_test_wrongLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_wrongLayout, "field 'activity_prepare_test_wrongLayout'", LinearLayout.class);
    target.ll_short_answer_questions = Utils.findRequiredViewAsType(source, R.id.ll_short_answer_questions, "field 'll_short_answer_questions'", LinearLayout.class);
    target.llCheckBoxGourp = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_radioBtnLayout, "field 'llCheckBoxGourp'", LinearLayout.class);
    target.ll_question_answer = Utils.findRequiredViewAsType(source, R.id.ll_question_answer, "field 'll_question_answer'", LinearLayout.class);
    target.tv_quesition_all = Utils.findRequiredViewAsType(source, R.id.tv_quesition_all, "field 'tv_quesition_all'", TextView.class);
    target.tv_quesition_index = Utils.findRequiredViewAsType(source, R.id.tv_quesition_index, "field 'tv_quesition_index'", TextView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerFragment target = this.target;
    // Prevents a double unbind from clearing a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's setTextSize and setNightSkin skip the views instead of
    // touching stale ones.
    target.tv_review_comments = null;
    target.tv_question_type = null;
    target.tv_teacher_help = null;
    target.xrt_prepare_test_question = null;
    target.xrt_resolution = null;
    target.ll_question_reference_answer = null;
    target.activity_prepare_test_wrongLayout = null;
    target.ll_short_answer_questions = null;
    target.llCheckBoxGourp = null;
    target.ll_question_answer = null;
    target.tv_quesition_all = null;
    target.tv_quesition_index = null;
    target.ll_answer = null;

    // Removing the listeners stops the views from keeping references back to the fragment.
    reviewCommentsView.setOnClickListener(null);
    reviewCommentsView = null;
    teacherHelpView.setOnClickListener(null);
    teacherHelpView = null;
  }
}
