/*
 * Assigns the pager and indicator fields of a ZoomImageActivity from views found by id, searching
 * the window's decor view when no source view is given. findRequiredViewAsType fails if a view is
 * missing or of the wrong type.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.CirclePageIndicator;
import com.bradador.eduol.widget.FixedViewPager;

public class ZoomImageActivity_ViewBinding implements Unbinder {
  private ZoomImageActivity target;

  @UiThread
  public ZoomImageActivity_ViewBinding(ZoomImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoomImageActivity_ViewBinding(ZoomImageActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.zoom_image_viewpager, "field 'mViewPager'", FixedViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.zoom_image_indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomImageActivity target = this.target;
    // A second unbind throws, since target was cleared on the first; after the check, the
    // activity's view fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.indicator = null;
  }
}
