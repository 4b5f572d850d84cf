/*
 * Connects the home activity to its layout by looking up each annotated field by id in the given
 * root view and casting it to the field's type. Four of those views get click listeners that call
 * the activity's Clicked handler. unbind reverses this by nulling the fields and detaching the
 * listeners, and can succeed only once per binding.
 */
package com.dalsarex.eduol.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.pedant.iconbottomtab.HomeViewPager;
import com.bradador.eduol.widget.pedant.iconbottomtab.ZKIconTabPageIndicator;

public class ZKHomeMainAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ZKHomeMainAct target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View indexallZxView;

  private View indexallSwitchView;

  private View tvLocationView;

  private View indexallCousenameView;

  @UiThread
  public ZKHomeMainAct_ViewBinding(ZKHomeMainAct target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKHomeMainAct_ViewBinding(final ZKHomeMainAct target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with a message naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.indexall_zx, "field 'indexall_zx' and method 'Clicked'");
    target.indexall_zx = Utils.castView(view, R.id.indexall_zx, "field 'indexall_zx'", TextView.class);
    indexallZxView = view;
    // The debouncing listener drops a rapid repeat click before it reaches Clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.index_search = Utils.findRequiredViewAsType(source, R.id.index_search, "field 'index_search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.indexall_switch, "field 'indexall_switch' and method 'Clicked'");
    target.indexall_switch = Utils.castView(view, R.id.indexall_switch, "field 'indexall_switch'", LinearLayout.class);
    indexallSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.indexall_topbgview = Utils.findRequiredView(source, R.id.indexall_topbg, "field 'indexall_topbgview'");
    target.view_line_top = Utils.findRequiredView(source, R.id.view_line_top, "field 'view_line_top'");
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", HomeViewPager.class);
    target.bottom_navigation_bar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottom_navigation_bar'", ZKIconTabPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'Clicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indexall_cousename, "field 'indexall_cousename' and method 'Clicked'");
    target.indexall_cousename = Utils.castView(view, R.id.indexall_cousename, "field 'indexall_cousename'", TextView.class);
    indexallCousenameView = view;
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
    ZKHomeMainAct target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexall_zx = null;
    target.index_search = null;
    target.indexall_switch = null;
    target.indexall_topbgview = null;
    target.view_line_top = null;
    target.view_pager = null;
    target.bottom_navigation_bar = null;
    target.tv_location = null;
    target.indexall_cousename = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    indexallZxView.setOnClickListener(null);
    indexallZxView = null;
    indexallSwitchView.setOnClickListener(null);
    indexallSwitchView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    indexallCousenameView.setOnClickListener(null);
    indexallCousenameView = null;
  }
}
