/*
 * Connects QuestionRecordAct's bound fields and its onViewClicked handler to views in an inflated
 * layout, and undoes that in unbind. The constructor finds each view by id and casts it to the
 * field type. It also installs debounced click listeners on the type selector and the back button,
 * both calling onViewClicked. unbind clears the fields and listeners and can run only once.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;

public class QuestionRecordAct_ViewBinding implements Unbinder {
  private QuestionRecordAct target;

  private View viewImgFinish;

  private View viewSelectType;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  @UiThread
  public QuestionRecordAct_ViewBinding(QuestionRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionRecordAct_ViewBinding(final QuestionRecordAct target, View source) {
    this.target = target;

    View view;
    target.waterdrop_mylistview_o = Utils.findRequiredViewAsType(source, R.id.waterdrop_mylistview_o, "field 'waterdrop_mylistview_o'", MyListView.class);
    target.question_record_select_type_name = Utils.findRequiredViewAsType(source, R.id.question_record_select_type_name, "field 'question_record_select_type_name'", TextView.class);
    // The selector is also kept in viewSelectType so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.question_record_select_type, "field 'question_record_select_type' and method 'onViewClicked'");
    target.question_record_select_type = Utils.castView(view, R.id.question_record_select_type, "field 'question_record_select_type'", LinearLayout.class);
    viewSelectType = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap opens the popup only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waterdrop_refresh_view_o = Utils.findRequiredViewAsType(source, R.id.waterdrop_refresh_view_o, "field 'waterdrop_refresh_view_o'", PullToRefreshLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // The back button has no field; only its view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    viewImgFinish = view;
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
    QuestionRecordAct target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waterdrop_mylistview_o = null;
    target.question_record_select_type_name = null;
    target.question_record_select_type = null;
    target.waterdrop_refresh_view_o = null;
    target.ll_view = null;

    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
  }
}
