/*
 * Fills VipFragment's wvVip field with the WebView of id wv_vip found under the given root,
 * failing at once if it is missing or of another type, and on unbind clears the field.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  @UiThread
  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    target.wvVip = Utils.findRequiredViewAsType(source, R.id.wv_vip, "field 'wvVip'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // A second unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvVip = null;
  }
}
