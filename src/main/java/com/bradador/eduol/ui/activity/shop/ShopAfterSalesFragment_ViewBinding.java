/*
 * Binds the after-sale service TextView of a ShopAfterSalesFragment from a view hierarchy on
 * construction, and clears that field on unbind.
 */
package com.bradador.eduol.ui.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class ShopAfterSalesFragment_ViewBinding implements Unbinder {
  private ShopAfterSalesFragment target;

  @UiThread
  public ShopAfterSalesFragment_ViewBinding(ShopAfterSalesFragment target, View source) {
    this.target = target;

    target.mAfterServiceTv = Utils.findRequiredViewAsType(source, R.id.shop_after_sale_service, "field 'mAfterServiceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAfterSalesFragment target = this.target;
    // The target is dropped on the first unbind, so any second unbind throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAfterServiceTv = null;
  }
}
