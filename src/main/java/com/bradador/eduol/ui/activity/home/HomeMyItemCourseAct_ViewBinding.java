/*
 * Binds HomeMyItemCourseAct's list, title texts and resume bar to its fields. Clicks on the bar
 * and on the back image both go to onViewClicked, which tells them apart by view id. Each clicked
 * view is remembered so unbind can remove its listener; unbind then clears the fields and throws
 * if it is called a second time.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class HomeMyItemCourseAct_ViewBinding implements Unbinder {
  private HomeMyItemCourseAct target;

  private View bottomView;

  private View finishView;

  @UiThread
  public HomeMyItemCourseAct_ViewBinding(HomeMyItemCourseAct target) {
    // Searches the window's decor view, so the layout must be set before construction or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeMyItemCourseAct target = this.target;
    // A repeated unbind fails here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycourseitem_listview = null;
    target.tv_title = null;
    target.learn_record_video_name = null;
    target.learn_record_video_bottom = null;

    bottomView.setOnClickListener(null);
    bottomView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }

  @UiThread
  public HomeMyItemCourseAct_ViewBinding(final HomeMyItemCourseAct target, View source) {
    this.target = target;

    View view;
    target.mycourseitem_listview = Utils.findRequiredViewAsType(source, R.id.mycourseitem_listview, "field 'mycourseitem_listview'", ExpandableListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field learn_record_video_name is bound to the id tv_course_title, so that id must stay
    // in the layout for this lookup to succeed.
    target.learn_record_video_name = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'learn_record_video_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom' and method 'onViewClicked'");
    target.learn_record_video_bottom = Utils.castView(view, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom'", RelativeLayout.class);
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_finish has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
