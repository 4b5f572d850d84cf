/*
 * Wires the activity's bound fields and click handlers. The constructor finds the back and explain
 * views plus the two shade images in the given source view, and routes both clicks to
 * target.clicked through ButterKnife's debouncing listener. unbind reverses this and throws if
 * called a second time.
 */
package com.dalsarex.eduol.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class ZKPersonalIntelligenteAct_ViewBinding implements Unbinder {
  private ZKPersonalIntelligenteAct target;

  private View backView;

  private View explainView;

  @UiThread
  public ZKPersonalIntelligenteAct_ViewBinding(ZKPersonalIntelligenteAct target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKPersonalIntelligenteAct_ViewBinding(final ZKPersonalIntelligenteAct target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.itl_back, "field 'itl_back' and method 'clicked'");
    target.itl_back = Utils.castView(view, R.id.itl_back, "field 'itl_back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.shade_left = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'shade_left'", ImageView.class);
    target.shade_right = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'shade_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.itl_explain, "method 'clicked'");
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKPersonalIntelligenteAct target = this.target;
    // The target reference doubles as the bound flag, so a second unbind fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itl_back = null;
    target.shade_left = null;
    target.shade_right = null;

    // Drops the listeners, whose anonymous classes capture the activity, so the views stop
    // referencing it.
    backView.setOnClickListener(null);
    backView = null;
    explainView.setOnClickListener(null);
    explainView = null;
  }
}
