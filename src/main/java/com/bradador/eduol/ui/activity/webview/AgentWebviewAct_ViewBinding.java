/*
 * Binds AgentWebviewAct's views for ButterKnife. The constructor looks up each required view under
 * the given root and writes it into the activity's fields. It also routes back-arrow clicks to
 * Clicked. unbind undoes this, clearing the fields and the click listener, and can run only once.
 */
package com.bradador.eduol.ui.activity.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class AgentWebviewAct_ViewBinding implements Unbinder {
  private AgentWebviewAct target;

  private View backView;

  @UiThread
  public AgentWebviewAct_ViewBinding(AgentWebviewAct target) {
    // With no root given, the lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentWebviewAct_ViewBinding(final AgentWebviewAct target, View source) {
    this.target = target;

    View view;
    target.container_framelayout = Utils.findRequiredViewAsType(source, R.id.container_framelayout, "field 'container_framelayout'", FrameLayout.class);
    target.tv_custom_tool_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_custom_tool_bar_title, "field 'tv_custom_tool_bar_title'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_custom_tool_bar_back, "method 'Clicked'");
    // The back view is kept so unbind can detach its listener.
    backView = view;
    // ButterKnife's debouncing listener drops a second click that arrives in quick succession.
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
    AgentWebviewAct target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_framelayout = null;
    target.tv_custom_tool_bar_title = null;
    target.ll_top = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
