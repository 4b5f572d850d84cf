/*
 * Links ZKHomeSearchCourseAct's fields and back-button click to its layout, and undoes this on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one looks up each id under source; findRequiredView fails on a missing id. The back button gets
 * a DebouncingOnClickListener that calls the activity's Clicked.
 */
package com.dalsarex.eduol.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.list.MyListView;

public class ZKHomeSearchCourseAct_ViewBinding implements Unbinder {
  private ZKHomeSearchCourseAct target;

  /**
   * Kept only so that unbind can detach the click listener after the activity's fields are nulled.
   */
  private View backView;

  @UiThread
  public ZKHomeSearchCourseAct_ViewBinding(ZKHomeSearchCourseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKHomeSearchCourseAct_ViewBinding(final ZKHomeSearchCourseAct target, View source) {
    this.target = target;

    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.main_top_back, "field 'main_top_back' and method 'Clicked'");
    target.main_top_back = Utils.castView(view, R.id.main_top_back, "field 'main_top_back'", TextView.class);
    backView = view;
    // The debouncing listener lets rapid repeated taps reach Clicked once, so finish is not called
    // twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.home_srcoll = Utils.findRequiredViewAsType(source, R.id.home_srcoll, "field 'home_srcoll'", ScrollView.class);
    target.home_video_list = Utils.findRequiredViewAsType(source, R.id.home_video_list, "field 'home_video_list'", MyListView.class);
    target.home_files_gridview = Utils.findRequiredViewAsType(source, R.id.home_files_gridview, "field 'home_files_gridview'", GridView.class);
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKHomeSearchCourseAct target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.main_top_back = null;
    target.home_srcoll = null;
    target.home_video_list = null;
    target.home_files_gridview = null;
    target.ll_view = null;

    // Removes the listener so that the view no longer calls back into an unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
