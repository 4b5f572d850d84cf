/*
 * Connects HomeMainAct's view fields to the views in its layout, routes clicks on eight views to
 * its Clicked method, and later undoes both. The constructor looks up each id under a source view
 * and assigns the activity's fields. It also keeps every clicked view in a field of its own so
 * unbind can remove that view's listener. unbind may run once after construction; a second call
 * throws.
 */
package com.bradador.eduol.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.pedant.iconbottomtab.HomeViewPager;
import com.bradador.eduol.widget.pedant.iconbottomtab.viewpagerindicator.IconTabPageIndicator;

public class HomeMainAct_ViewBinding implements Unbinder {
  private HomeMainAct target;

  /**
   * Each view field holds a view whose click listener this binding set; it is kept only so unbind
   * can clear that listener.
   */
  private View viewIndexallSwitch;

  private View viewTvLocation;

  private View viewIndexallSwitchWork;

  private View viewIndexallCousename;

  private View viewNowWx;

  private View viewIndexallZx;

  private View viewIndexallZxWork;

  private View viewLlSwitch;

  @UiThread
  public HomeMainAct_ViewBinding(HomeMainAct target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMainAct_ViewBinding(final HomeMainAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the text names the field and method in
    // the error. Views that serve as both a field and a click source are then cast to TextView.
    view = Utils.findRequiredView(source, R.id.indexall_switch, "field 'indexall_switch' and method 'Clicked'");
    target.indexall_switch = Utils.castView(view, R.id.indexall_switch, "field 'indexall_switch'", TextView.class);
    viewIndexallSwitch = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap opens a screen or
    // dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // Views bound only as fields get no listener and are not remembered for unbind.
    target.indexall_topbgview = Utils.findRequiredView(source, R.id.indexall_topbg, "field 'indexall_topbgview'");
    target.view_line_top = Utils.findRequiredView(source, R.id.view_line_top, "field 'view_line_top'");
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", HomeViewPager.class);
    target.bottom_navigation_bar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottom_navigation_bar'", IconTabPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'Clicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.rl_work_topbg = Utils.findRequiredView(source, R.id.rl_work_topbg, "field 'rl_work_topbg'");
    view = Utils.findRequiredView(source, R.id.indexall_switch_work, "field 'indexall_switch_work' and method 'Clicked'");
    target.indexall_switch_work = Utils.castView(view, R.id.indexall_switch_work, "field 'indexall_switch_work'", TextView.class);
    viewIndexallSwitchWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // The next five views are click sources only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.indexall_cousename, "method 'Clicked'");
    viewIndexallCousename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_wx, "method 'Clicked'");
    viewNowWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indexall_zx, "method 'Clicked'");
    viewIndexallZx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indexall_zx_work, "method 'Clicked'");
    viewIndexallZxWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'Clicked'");
    viewLlSwitch = view;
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
    // Clearing target first makes a repeat call fail at the null check instead of touching the
    // views again.
    HomeMainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null; MainEvent checks view_pager for exactly
    // this.
    target.indexall_switch = null;
    target.indexall_topbgview = null;
    target.view_line_top = null;
    target.view_pager = null;
    target.bottom_navigation_bar = null;
    target.tv_location = null;
    target.rl_work_topbg = null;
    target.indexall_switch_work = null;

    // Removing the listeners stops these views from calling back into the activity once unbound.
    viewIndexallSwitch.setOnClickListener(null);
    viewIndexallSwitch = null;
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewIndexallSwitchWork.setOnClickListener(null);
    viewIndexallSwitchWork = null;
    viewIndexallCousename.setOnClickListener(null);
    viewIndexallCousename = null;
    viewNowWx.setOnClickListener(null);
    viewNowWx = null;
    viewIndexallZx.setOnClickListener(null);
    viewIndexallZx = null;
    viewIndexallZxWork.setOnClickListener(null);
    viewIndexallZxWork = null;
    viewLlSwitch.setOnClickListener(null);
    viewLlSwitch = null;
  }
}
