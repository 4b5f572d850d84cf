/*
 * Binds IntenttionListActivity's views and click handlers by resource id, and later clears them.
 * The constructor looks up each required view in source and assigns the typed fields on target.
 * For the three clickable ids it also keeps the view and sets a debouncing listener that forwards
 * to target.onClick. unbind undoes this work: it nulls target's fields and the stored views and
 * removes their listeners.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class IntenttionListActivity_ViewBinding implements Unbinder {
  private IntenttionListActivity target;

  private View viewBack;

  private View viewAddIntenttion;

  private View viewUserState;

  @UiThread
  public IntenttionListActivity_ViewBinding(IntenttionListActivity target) {
    // The single-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntenttionListActivity_ViewBinding(final IntenttionListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and names the field
    // in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", NestedScrollView.class);
    target.tv_intenttion_num = Utils.findRequiredViewAsType(source, R.id.tv_intenttion_num, "field 'tv_intenttion_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_intenttion, "field 'll_add_intenttion' and method 'onClick'");
    target.ll_add_intenttion = Utils.castView(view, R.id.ll_add_intenttion, "field 'll_add_intenttion'", LinearLayout.class);
    viewAddIntenttion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_state, "field 'tvUserState' and method 'onClick'");
    target.tvUserState = Utils.castView(view, R.id.tv_user_state, "field 'tvUserState'", TextView.class);
    viewUserState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_back is only a click source, so no field on target is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntenttionListActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.load_layout = null;
    target.tv_intenttion_num = null;
    target.ll_add_intenttion = null;
    target.tvUserState = null;

    viewAddIntenttion.setOnClickListener(null);
    viewAddIntenttion = null;
    viewUserState.setOnClickListener(null);
    viewUserState = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
