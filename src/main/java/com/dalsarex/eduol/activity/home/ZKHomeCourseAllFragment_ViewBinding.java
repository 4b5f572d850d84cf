/*
 * Connects ZKHomeCourseAllFragment's view fields to views found in the source layout and routes
 * clicks on the add-child view to its Clicked method. The constructor fails when a required view
 * is missing or has the wrong type. unbind clears the fields and the listener, and a second unbind
 * call throws.
 */
package com.dalsarex.eduol.activity.home;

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

public class ZKHomeCourseAllFragment_ViewBinding implements Unbinder {
  private ZKHomeCourseAllFragment target;

  /**
   * Kept so unbind can detach the listener it installed.
   */
  private View addChildView;

  @UiThread
  public ZKHomeCourseAllFragment_ViewBinding(final ZKHomeCourseAllFragment target, View source) {
    this.target = target;

    View view;
    target.question_all_list_tablayout = Utils.findRequiredViewAsType(source, R.id.question_all_list_tablayout, "field 'question_all_list_tablayout'", TabLayout.class);
    target.question_all_list_viewPager = Utils.findRequiredViewAsType(source, R.id.question_all_list_viewPager, "field 'question_all_list_viewPager'", ViewPager.class);
    target.question_all_bank_relativielayout = Utils.findRequiredViewAsType(source, R.id.question_all_bank_relativielayout, "field 'question_all_bank_relativielayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.question_child_add_child, "method 'Clicked'");
    addChildView = view;
    // The debouncing listener filters rapid repeat clicks before calling Clicked.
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
    ZKHomeCourseAllFragment target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_all_list_tablayout = null;
    target.question_all_list_viewPager = null;
    target.question_all_bank_relativielayout = null;

    // Removes the listener so the view no longer refers back to the fragment.
    addChildView.setOnClickListener(null);
    addChildView = null;
  }
}
