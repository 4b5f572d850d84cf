/*
 * Binds ZKHomeCourseChildFragment's five view fields from the inflated layout and clears them on
 * unbind; no click listeners are installed. The constructor fails when a required view is missing
 * or has the wrong type.
 */
package com.dalsarex.eduol.activity.home;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.list.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZKHomeCourseChildFragment_ViewBinding implements Unbinder {
  private ZKHomeCourseChildFragment target;

  @UiThread
  public ZKHomeCourseChildFragment_ViewBinding(ZKHomeCourseChildFragment target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, so a layout mismatch fails at bind time rather than
    // later.
    target.home_srcoll = Utils.findRequiredViewAsType(source, R.id.home_srcoll, "field 'home_srcoll'", ScrollView.class);
    target.home_video_list = Utils.findRequiredViewAsType(source, R.id.home_video_list, "field 'home_video_list'", MyListView.class);
    target.home_files_gridview = Utils.findRequiredViewAsType(source, R.id.home_files_gridview, "field 'home_files_gridview'", MyListView.class);
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKHomeCourseChildFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment's null checks skip UI work once the view is gone.
    target.home_srcoll = null;
    target.home_video_list = null;
    target.home_files_gridview = null;
    target.ll_view = null;
    target.smart_refresh = null;
  }
}
