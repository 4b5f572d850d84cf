/*
 * Connects QuestionSingleFragment's annotated fields to views in its inflated layout and routes
 * three buttons to its onViewClicked. The constructor looks up each id under the given root, casts
 * the view to the field's type and assigns it, keeping the three clickable views so their
 * listeners can be removed later. unbind reverses this by nulling every field and detaching those
 * listeners; it may run only once per binding.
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

public class QuestionSingleFragment_ViewBinding implements Unbinder {
  /**
   * This reference is cleared by unbind, which is how a second unbind call is detected.
   */
  private QuestionSingleFragment target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View teacherHelpView;

  private View reviewCommentsView;

  private View prepareTestMoreView;

  @UiThread
  public QuestionSingleFragment_ViewBinding(final QuestionSingleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description in its message when the layout lacks the
    // id, and castView checks that the view matches the field's type.
    view = Utils.findRequiredView(source, R.id.tv_teacher_help, "field 'teacher_help' and method 'onViewClicked'");
    target.teacher_help = Utils.castView(view, R.id.tv_teacher_help, "field 'teacher_help'", TextView.class);
    teacherHelpView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review_comments, "field 'review_comments' and method 'onViewClicked'");
    target.review_comments = Utils.castView(view, R.id.tv_review_comments, "field 'review_comments'", TextView.class);
    reviewCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining fields are bound without any click handling.
    target.tv_reference_answer = Utils.findRequiredViewAsType(source, R.id.tv_reference_answer, "field 'tv_reference_answer'", TextView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.question_reference_answer = Utils.findRequiredViewAsType(source, R.id.ll_question_reference_answer, "field 'question_reference_answer'", LinearLayout.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_mine_answer = Utils.findRequiredViewAsType(source, R.id.tv_mine_answer, "field 'tv_mine_answer'", TextView.class);
    target.tv_quesition_index = Utils.findRequiredViewAsType(source, R.id.tv_quesition_index, "field 'tv_quesition_index'", TextView.class);
    target.tv_quesition_all = Utils.findRequiredViewAsType(source, R.id.tv_quesition_all, "field 'tv_quesition_all'", TextView.class);
    target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'", TextView.class);
    target.llCheckBoxGourp = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_radioBtnLayout, "field 'llCheckBoxGourp'", LinearLayout.class);
    target.xrt_prepare_test_question = Utils.findRequiredViewAsType(source, R.id.xrt_prepare_test_question, "field 'xrt_prepare_test_question'", XRichText.class);
    target.xrt_resolution = Utils.findRequiredViewAsType(source, R.id.xrt_resolution, "field 'xrt_resolution'", XRichText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_prepare_test_mroe, "field 'tv_activity_prepare_test_mroe' and method 'onViewClicked'");
    target.tv_activity_prepare_test_mroe = Utils.castView(view, R.id.tv_activity_prepare_test_mroe, "field 'tv_activity_prepare_test_mroe'", TextView.class);
    prepareTestMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llQuestionParsing = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_wrongLayout, "field 'llQuestionParsing'", LinearLayout.class);
    target.tv_dxsubmit = Utils.findRequiredViewAsType(source, R.id.tv_dxsubmit, "field 'tv_dxsubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionSingleFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields let the fragment's null checks in setNightSkin and setTextSize skip their work
    // after unbinding.
    target.teacher_help = null;
    target.review_comments = null;
    target.tv_reference_answer = null;
    target.ll_answer = null;
    target.question_reference_answer = null;
    target.view_line = null;
    target.tv_mine_answer = null;
    target.tv_quesition_index = null;
    target.tv_quesition_all = null;
    target.tv_question_type = null;
    target.llCheckBoxGourp = null;
    target.xrt_prepare_test_question = null;
    target.xrt_resolution = null;
    target.tv_activity_prepare_test_mroe = null;
    target.llQuestionParsing = null;
    target.tv_dxsubmit = null;

    // Clearing the listeners stops later taps from reaching the fragment through this binding.
    teacherHelpView.setOnClickListener(null);
    teacherHelpView = null;
    reviewCommentsView.setOnClickListener(null);
    reviewCommentsView = null;
    prepareTestMoreView.setOnClickListener(null);
    prepareTestMoreView = null;
  }
}
