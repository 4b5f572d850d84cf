/*
 * Binds the practice-record screen's views to its fields and sends taps on the advisory, back,
 * subject-select and type-select views to its clicked method. The constructor finds each view by
 * id under the source view, assigns the fields, and installs a debouncing listener on the four
 * tappable views, keeping references to them here. unbind clears the fields, removes the listeners
 * and drops those references. The refresh layout is not bound here, because the activity looks it
 * up itself.
 */
package com.dalsarex.eduol.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.list.MyListView;

public class ZKQuestionRecordAct_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private ZKQuestionRecordAct target;

  private View advisoryView;

  private View backView;

  private View selectSubjectView;

  private View selectTypeView;

  @UiThread
  public ZKQuestionRecordAct_ViewBinding(ZKQuestionRecordAct target) {
    // Searches the whole decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow()
        .getDecorView());
  }

  @UiThread
  public ZKQuestionRecordAct_ViewBinding(final ZKQuestionRecordAct target, View source) {
    this.target = target;

    target.question_record_select_subject_img = Utils.findRequiredViewAsType(source, R.id.question_record_select_subject_img,
        "field 'question_record_select_subject_img'", ImageView.class);
    target.question_record_select_type_img = Utils.findRequiredViewAsType(source, R.id.question_record_select_type_img,
        "field 'question_record_select_type_img'", ImageView.class);
    target.waterdrop_mylistview_o = Utils.findRequiredViewAsType(source, R.id.waterdrop_mylistview_o, "field 'waterdrop_mylistview_o'",
        MyListView.class);
    target.question_record_select_type_name = Utils.findRequiredViewAsType(source, R.id.question_record_select_type_name,
        "field 'question_record_select_type_name'", TextView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // Kept as a plain View because it is both a field and a click target; if a required id is
    // missing, the lookup throws with this description.
    View view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'clicked'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    advisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.question_record_subject_name = Utils.findRequiredViewAsType(source, R.id.question_record_subject_name,
        "field 'question_record_subject_name'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // The back view and both selector views only receive listeners, not fields, so they are found
    // without a cast.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_record_select_subject, "method 'clicked'");
    selectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_record_select_type, "method 'clicked'");
    selectTypeView = view;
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
    ZKQuestionRecordAct target = this.target;
    // Clearing target first means this check rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_record_select_subject_img = null;
    target.question_record_select_type_img = null;
    target.waterdrop_mylistview_o = null;
    target.question_record_select_type_name = null;
    target.main_top_title = null;
    target.main_top_advisory = null;
    target.question_record_subject_name = null;
    target.ll_view = null;

    // Removing each listener releases the view's reference to the activity held through the
    // listener's captured target.
    advisoryView.setOnClickListener(null);
    advisoryView = null;

    backView.setOnClickListener(null);
    backView = null;

    selectSubjectView.setOnClickListener(null);
    selectSubjectView = null;

    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
  }
}
