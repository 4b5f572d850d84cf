/*
 * Connects BaseWebViewActivity's view fields and back click to its layout. The constructor finds
 * the views by id, checks their types and assigns the fields. A tap on ag_back reaches Clicked
 * through a debouncing listener. unbind clears the fields and the listener, and it may be called
 * only once.
 */
package com.bradador.eduol.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  private View backView;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewActivity bound = target;
    if (bound == null) {
      // A second call to unbind throws, because target was set to null by the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    bound.webView = null;
    bound.titleView = null;
    bound.web_loading = null;

    // The listener is removed before the reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
  @UiThread
  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.hd_details_wv1, "field 'webView'", WebView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.hd_details_title, "field 'titleView'", TextView.class);
    target.web_loading = Utils.findRequiredViewAsType(source, R.id.hd_details_loading, "field 'web_loading'", RelativeLayout.class);
    View view;
    backView = Utils.findRequiredView(source, R.id.ag_back, "method 'Clicked'");
    view = backView;
    // The debouncing listener drops repeated taps that arrive in quick succession, so Clicked does
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }
}
