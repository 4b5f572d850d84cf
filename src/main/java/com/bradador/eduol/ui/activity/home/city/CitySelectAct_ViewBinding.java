/*
 * Connects CitySelectAct to its layout: the constructor assigns the close button, title bar, list,
 * side index bar and hint view fields and sends close-button clicks to onViewClicked. unbind
 * clears those fields and the click listener, and may run only once.
 */
package com.bradador.eduol.ui.activity.home.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.taltevan.base.widget.RTextView;

public class CitySelectAct_ViewBinding implements Unbinder {
  private CitySelectAct target;

  private View viewImgFinish;

  @UiThread
  public CitySelectAct_ViewBinding(CitySelectAct target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectAct_ViewBinding(final CitySelectAct target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivDismiss field and the click handler; castView then checks that
    // the view is an ImageView, and a missing id throws.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'ivDismiss' and method 'onViewClicked'");
    target.ivDismiss = Utils.castView(view, R.id.img_finish, "field 'ivDismiss'", ImageView.class);
    viewImgFinish = view;
    // Debounced, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each required lookup throws if the id is missing or the view has a different type.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_choose_location, "field 'recyclerView'", RecyclerView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.sib_choose_location, "field 'sideIndexBar'", SideIndexBar.class);
    target.rtvHint = Utils.findRequiredViewAsType(source, R.id.rtv_choose_location_hint, "field 'rtvHint'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectAct target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDismiss = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.sideIndexBar = null;
    target.rtvHint = null;

    // Removing the listener releases the anonymous class that refers to the activity.
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
  }
}
