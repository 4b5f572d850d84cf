/*
 * Connects BaseWebView's back button, title and progress bar to its layout, and routes back taps
 * to Clicked through a debouncing listener. webView is not assigned here. unbind clears the three
 * fields and the listener, and it throws if called a second time.
 */
package com.bradador.eduol.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class BaseWebView_ViewBinding implements Unbinder {
  private BaseWebView target;

  private View rlBackView;

  @UiThread
  public BaseWebView_ViewBinding(BaseWebView target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }
  @Override
  @CallSuper
  public void unbind() {
    BaseWebView bound = target;
    if (bound == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    bound.rl_back = null;
    bound.tv_title = null;
    bound.web_loading = null;

    // The click listener is removed before the stored view reference is dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }

  @UiThread
  public BaseWebView_ViewBinding(final BaseWebView target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the rl_back field and the click target, and is then checked as a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'Clicked'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Fails with an error naming the field if web_loading is missing or is not a ProgressBar.
    target.web_loading = Utils.findRequiredViewAsType(source, R.id.web_loading, "field 'web_loading'", ProgressBar.class);
  }
}
