/*
 * Binds HomeProcessAct's title, WebView, step row and status container to its fields, and sends
 * clicks on the back image to onViewClicked. The back view is kept so unbind can detach its
 * listener before clearing the fields; a second unbind throws.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class HomeProcessAct_ViewBinding implements Unbinder {
  private HomeProcessAct target;

  private View finishView;

  @UiThread
  public HomeProcessAct_ViewBinding(HomeProcessAct target) {
    // Uses the decor view as the root, so the activity's layout must be in place first or the
    // required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeProcessAct target = this.target;
    // A repeated unbind fails here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.process_web = null;
    target.process_item = null;
    target.ll_view = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }

  @UiThread
  public HomeProcessAct_ViewBinding(final HomeProcessAct target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.process_web = Utils.findRequiredViewAsType(source, R.id.process_web, "field 'process_web'", WebView.class);
    target.process_item = Utils.findRequiredViewAsType(source, R.id.process_item, "field 'process_item'", LinearLayout.class);
    // ll_view is required because the activity registers its LoadSir status layer on it.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // This view is only a click target; no field holds it.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
