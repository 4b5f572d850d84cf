/*
 * Connects ExamPreparationPageAct's annotated view fields to the views with the same ids, and
 * sends clicks on the analysis, start and back views to its onViewClicked. Construction looks up
 * each view under the given root and sets a debouncing click listener. unbind clears the fields
 * and listeners again and may be called only once.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class ExamPreparationPageAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ExamPreparationPageAct target;

  /**
   * These views are kept only so unbind can remove their listeners; the back view has no field in
   * the activity.
   */
  private View istestView;
  private View btstartView;
  private View backView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  @UiThread
  public ExamPreparationPageAct_ViewBinding(ExamPreparationPageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPreparationPageAct_ViewBinding(final ExamPreparationPageAct target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or the view is not a TextView.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.tif_num = Utils.findRequiredViewAsType(source, R.id.tif_num, "field 'tif_num'", TextView.class);
    target.tif_time = Utils.findRequiredViewAsType(source, R.id.tif_time, "field 'tif_time'", TextView.class);
    target.tif_standard = Utils.findRequiredViewAsType(source, R.id.tif_standard, "field 'tif_standard'", TextView.class);
    target.tif_name = Utils.findRequiredViewAsType(source, R.id.tif_name, "field 'tif_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tif_istest, "field 'tif_istest' and method 'onViewClicked'");
    target.tif_istest = Utils.castView(view, R.id.tif_istest, "field 'tif_istest'", TextView.class);
    istestView = view;
    // The debouncing listener filters out rapid repeat clicks before passing the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_btstart, "field 'tif_btstart' and method 'onViewClicked'");
    target.tif_btstart = Utils.castView(view, R.id.tif_btstart, "field 'tif_btstart'", TextView.class);
    btstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onViewClicked'");
    backView = view;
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
    ExamPreparationPageAct target = this.target;
    // A second unbind fails instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.tif_num = null;
    target.tif_time = null;
    target.tif_standard = null;
    target.tif_name = null;
    target.tif_istest = null;
    target.tif_btstart = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    istestView.setOnClickListener(null);
    istestView = null;
    btstartView.setOnClickListener(null);
    btstartView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
