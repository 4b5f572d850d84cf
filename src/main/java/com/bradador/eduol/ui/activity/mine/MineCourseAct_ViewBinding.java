/*
 * Binds MineCourseAct's views by id into its fields and sends clicks on the back button and the
 * bottom bar to onViewClicked; unbind undoes this, and it can run only once.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class MineCourseAct_ViewBinding implements Unbinder {
  private MineCourseAct target;

  /**
   * Click targets are kept so unbind can remove their listeners.
   */
  private View viewLearnRecordVideoBottom;

  private View viewImgFinish;

  @UiThread
  public MineCourseAct_ViewBinding(MineCourseAct target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCourseAct_ViewBinding(final MineCourseAct target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or has the wrong type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_mine_course_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom' and method 'onViewClicked'");
    target.learn_record_video_bottom = Utils.castView(view, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom'", RelativeLayout.class);
    viewLearnRecordVideoBottom = view;
    // A debouncing listener, so a rapid second tap is ignored instead of running onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // img_finish is bound only for its click and has no field.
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
    MineCourseAct target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.learn_record_video_bottom = null;
    target.tv_course_title = null;
    target.ll_view = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewLearnRecordVideoBottom.setOnClickListener(null);
    viewLearnRecordVideoBottom = null;
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
  }
}
