/*
 * Looks up the six views of the shop-order screen under a root view and assigns them to fields of
 * a PersonalShopOrderActivity. unbind sets those fields back to null. No click listeners are
 * registered here; the activity sets its own in initData. unbind may run only once, and a repeat
 * call throws.
 */
package com.bradador.eduol.ui.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bradador.eduol.R;
import com.bradador.eduol.widget.tablelayout.TabLayout;

public class PersonalShopOrderActivity_ViewBinding implements Unbinder {
  private PersonalShopOrderActivity target;

  @UiThread
  public PersonalShopOrderActivity_ViewBinding(PersonalShopOrderActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalShopOrderActivity_ViewBinding(PersonalShopOrderActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field, before the activity uses
    // any of these fields.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.shop_order_back, "field 'mBackTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.shop_order_search_ed, "field 'mSearchEdit'", EditText.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.shop_order_search_button, "field 'mSearchBtn'", TextView.class);
    target.mOrderViewPager = Utils.findRequiredViewAsType(source, R.id.shop_order_viewPager, "field 'mOrderViewPager'", ViewPager.class);
    target.mOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_tabLayout, "field 'mOrderTabLayout'", TabLayout.class);
    target.tlTestbank = Utils.findRequiredViewAsType(source, R.id.tl_testbank, "field 'tlTestbank'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalShopOrderActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Callbacks still pending after this see null fields. The order-count onSuccess checks
    // tlTestbank for that reason.
    target.mBackTv = null;
    target.mSearchEdit = null;
    target.mSearchBtn = null;
    target.mOrderViewPager = null;
    target.mOrderTabLayout = null;
    target.tlTestbank = null;
  }
}
