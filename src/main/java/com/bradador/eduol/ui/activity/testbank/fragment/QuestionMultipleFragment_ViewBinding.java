/*
 * Connects QuestionMultipleFragment's @BindView fields to the views of its inflated layout. Clicks
 * on the four views in its @OnClick list (teacher help, review comments, more data and submit) are
 * sent to onViewClicked. Each required lookup throws if the id is missing or the view has another
 * type, so the layout must contain every id. unbind clears the target, nulls its fields and
 * detaches the listeners; calling it twice throws.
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

public class QuestionMultipleFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private QuestionMultipleFragment target;

  private View viewTeacherHelp;

  private View viewReviewComments;

  private View viewPrepareTestMore;

  private View viewDxSubmit;

  @UiThread
  public QuestionMultipleFragment_ViewBinding(final QuestionMultipleFragment target,
      View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception message when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_teacher_help, "field 'teacher_help' and method 'onViewClicked'");
    target.teacher_help = Utils.castView(view, R.id.tv_teacher_help, "field 'teacher_help'", TextView.class);
    viewTeacherHelp = view;
    // ButterKnife drops a click that arrives while another bound click is still being handled, so
    // a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review_comments, "field 'review_comments' and method 'onViewClicked'");
    target.review_comments = Utils.castView(view, R.id.tv_review_comments, "field 'review_comments'", TextView.class);
    viewReviewComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reference_answer = Utils.findRequiredViewAsType(source, R.id.tv_reference_answer, "field 'tv_reference_answer'", TextView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.question_reference_answer = Utils.findRequiredViewAsType(source, R.id.ll_question_reference_answer, "field 'question_reference_answer'", LinearLayout.class);
    // A plain View lookup, so no type check is made for this id.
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
    viewPrepareTestMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activity_prepare_test_wrongLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_wrongLayout, "field 'activity_prepare_test_wrongLayout'", LinearLayout.class);
    // Taps on submit pass this debouncer and then the fragment's own 1000 ms check before an
    // answer is graded.
    view = Utils.findRequiredView(source, R.id.tv_dxsubmit, "field 'tv_dxsubmit' and method 'onViewClicked'");
    target.tv_dxsubmit = Utils.castView(view, R.id.tv_dxsubmit, "field 'tv_dxsubmit'", TextView.class);
    viewDxSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionMultipleFragment target = this.target;
    // Fails on a second call instead of reaching the listener views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its view without holding on to it. Code that
    // may run afterwards must null-check these fields, as setNightSkin and setTextSize do.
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
    target.activity_prepare_test_wrongLayout = null;
    target.tv_dxsubmit = null;

    // The listeners are removed through the saved views because the target's fields were nulled
    // above. Removing them drops each anonymous listener's reference to the fragment.
    viewTeacherHelp.setOnClickListener(null);
    viewTeacherHelp = null;
    viewReviewComments.setOnClickListener(null);
    viewReviewComments = null;
    viewPrepareTestMore.setOnClickListener(null);
    viewPrepareTestMore = null;
    // Submit is the fourth clickable view, so it needs its own release.
    viewDxSubmit.setOnClickListener(null);
    viewDxSubmit = null;
  }
}
