/*
 * Connects the activity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each view by id in the source and fails if a required view is missing or
 * has the wrong type. It gives the five clickable views a debouncing listener that forwards to
 * target.onClick. Those five views are kept so that unbind can remove their listeners before it
 * nulls the target's fields, and unbind may run only once.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.ruffian.library.RTextView;

public class EditProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EditProjectActivity target;

  private View viewProjectTimeStart;

  private View viewDelete;

  private View viewSave;

  private View viewBack;

  private View viewProjectTimeEnd;

  @UiThread
  public EditProjectActivity_ViewBinding(EditProjectActivity target) {
    // Without an explicit source, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProjectActivity_ViewBinding(final EditProjectActivity target, View source) {
    this.target = target;

    View view;
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EditText.class);
    target.tvProjectNameNum = Utils.findRequiredViewAsType(source, R.id.tv_project_name_num, "field 'tvProjectNameNum'", TextView.class);
    target.etProjectRole = Utils.findRequiredViewAsType(source, R.id.et_project_role, "field 'etProjectRole'", EditText.class);
    target.tvProjectRoleNum = Utils.findRequiredViewAsType(source, R.id.tv_project_role_num, "field 'tvProjectRoleNum'", TextView.class);
    // The time and delete views are both fields and click sources, so each is found once and then
    // cast for its field.
    view = Utils.findRequiredView(source, R.id.tv_project_time_start, "field 'tvProjectTimeStart' and method 'onClick'");
    target.tvProjectTimeStart = Utils.castView(view, R.id.tv_project_time_start, "field 'tvProjectTimeStart'", TextView.class);
    viewProjectTimeStart = view;
    // Every listener routes to the single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_time_end, "field 'tvProjectTimeEnd' and method 'onClick'");
    target.tvProjectTimeEnd = Utils.castView(view, R.id.tv_project_time_end, "field 'tvProjectTimeEnd'", TextView.class);
    viewProjectTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etProjectDescribe = Utils.findRequiredViewAsType(source, R.id.et_project_describe, "field 'etProjectDescribe'", EditText.class);
    target.tvProjectDescribeNumber = Utils.findRequiredViewAsType(source, R.id.tv_project_describe_number, "field 'tvProjectDescribeNumber'", TextView.class);
    target.etProjectPerformance = Utils.findRequiredViewAsType(source, R.id.et_project_performance, "field 'etProjectPerformance'", EditText.class);
    target.tvProjectPerformanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_project_performance_number, "field 'tvProjectPerformanceNumber'", TextView.class);
    target.etProjectUrl = Utils.findRequiredViewAsType(source, R.id.et_project_url, "field 'etProjectUrl'", EditText.class);
    target.tvProjectUrlNumber = Utils.findRequiredViewAsType(source, R.id.tv_project_url_number, "field 'tvProjectUrlNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_delete, "field 'rtvDelete' and method 'onClick'");
    target.rtvDelete = Utils.castView(view, R.id.rtv_delete, "field 'rtvDelete'", RTextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and save are only click sources, so no field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProjectActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectTitle = null;
    target.etProjectName = null;
    target.tvProjectNameNum = null;
    target.etProjectRole = null;
    target.tvProjectRoleNum = null;
    target.tvProjectTimeStart = null;
    target.tvProjectTimeEnd = null;
    target.etProjectDescribe = null;
    target.tvProjectDescribeNumber = null;
    target.etProjectPerformance = null;
    target.tvProjectPerformanceNumber = null;
    target.etProjectUrl = null;
    target.tvProjectUrlNumber = null;
    target.rtvDelete = null;

    // Listeners are removed so the views no longer reach the activity through them.
    viewProjectTimeStart.setOnClickListener(null);
    viewProjectTimeStart = null;
    viewProjectTimeEnd.setOnClickListener(null);
    viewProjectTimeEnd = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
