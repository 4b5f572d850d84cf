/*
 * Wires the views of ZKVideoCourseLiveAllFragment into its fields and sends clicks on the add
 * button to its Clicked method. The constructor looks up each view by id and fails if a view is
 * missing or has the wrong type. unbind clears those fields and the click listener, and it may run
 * only once.
 */
package com.dalsarex.eduol.activity.video;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.tablelayout.TabLayout;

public class ZKVideoCourseLiveAllFragment_ViewBinding implements Unbinder {
  private ZKVideoCourseLiveAllFragment target;

  /**
   * Kept so that unbind can detach the listener set on it.
   */
  private View addChildView;

  @UiThread
  public ZKVideoCourseLiveAllFragment_ViewBinding(final ZKVideoCourseLiveAllFragment target,
      View source) {
    this.target = target;

    target.question_all_list_tablayout = Utils.findRequiredViewAsType(source, R.id.question_all_list_tablayout, "field 'question_all_list_tablayout'", TabLayout.class);
    target.question_all_list_viewPager = Utils.findRequiredViewAsType(source, R.id.question_all_list_viewPager, "field 'question_all_list_viewPager'", ViewPager.class);
    target.question_all_bank_relativielayout = Utils.findRequiredViewAsType(source, R.id.question_all_bank_relativielayout, "field 'question_all_bank_relativielayout'", RelativeLayout.class);
    addChildView = Utils.findRequiredView(source, R.id.question_child_add_child, "method 'Clicked'");
    // The debouncing listener drops rapid repeat taps before calling Clicked.
    addChildView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKVideoCourseLiveAllFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_all_list_tablayout = null;
    target.question_all_list_viewPager = null;
    target.question_all_bank_relativielayout = null;

    addChildView.setOnClickListener(null);
    addChildView = null;
  }
}
