/*
 * Connects ZKHomeMyItemCourseAct to its layout: the constructor finds the list and title views and
 * wires the back button to Clicked, and unbind releases them again. unbind may run only once.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class ZKHomeMyItemCourseAct_ViewBinding implements Unbinder {
  private ZKHomeMyItemCourseAct target;

  private View viewMainTopBack;

  @UiThread
  public ZKHomeMyItemCourseAct_ViewBinding(ZKHomeMyItemCourseAct target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKHomeMyItemCourseAct_ViewBinding(final ZKHomeMyItemCourseAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mycourseitem_listview = Utils.findRequiredViewAsType(source, R.id.mycourseitem_listview, "field 'mycourseitem_listview'", ListView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    viewMainTopBack = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call Clicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKHomeMyItemCourseAct target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycourseitem_listview = null;
    target.main_top_title = null;

    // Dropping the listener stops the view from holding the activity through the anonymous class.
    viewMainTopBack.setOnClickListener(null);
    viewMainTopBack = null;
  }
}
