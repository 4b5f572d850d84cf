/*
 * Binds SelectCourseCenterAct's views by id and wires the back button to onViewClicked, then
 * undoes all of it in unbind. The constructor fills the activity's fields and keeps the clicked
 * view so its listener can be removed later. unbind works once per binding.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class SelectCourseCenterAct_ViewBinding implements Unbinder {
  private SelectCourseCenterAct target;

  private View finishClickSource;

  @UiThread
  public SelectCourseCenterAct_ViewBinding(SelectCourseCenterAct target) {
    // The window's decor view is the root searched, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCourseCenterAct_ViewBinding(final SelectCourseCenterAct target, View source) {
    this.target = target;

    View view;
    // If the view is missing, findRequiredView throws with this description. The view is kept in
    // finishClickSource so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    finishClickSource = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseCenterAct target = this.target;
    // target is set to null below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.imgNotice = null;
    target.rvCourseList = null;
    target.ll_view = null;

    // Removing the listener stops a later click from calling onViewClicked on the released
    // activity.
    finishClickSource.setOnClickListener(null);
    finishClickSource = null;
  }
}
