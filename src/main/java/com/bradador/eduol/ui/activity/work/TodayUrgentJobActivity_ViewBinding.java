/*
 * Connects TodayUrgentJobActivity to its layout: it looks up three required views by id into the
 * activity's fields and attaches debounced click listeners on the back and fast-delivery views
 * that call the activity's onClick, and unbind undoes all of it.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class TodayUrgentJobActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; null means the bindings are already cleared.
   */
  private TodayUrgentJobActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View backClickView;

  private View fastDeliveryClickView;

  @UiThread
  public TodayUrgentJobActivity_ViewBinding(TodayUrgentJobActivity target) {
    // Uses the window's decor view, so the ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayUrgentJobActivity_ViewBinding(final TodayUrgentJobActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    target.rvTodayUrgent = Utils.findRequiredViewAsType(source, R.id.rv_today_urgent, "field 'rvTodayUrgent'", RecyclerView.class);
    target.scroolView = Utils.findRequiredViewAsType(source, R.id.scrool_view, "field 'scroolView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    backClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fast_delivery, "method 'onClick'");
    fastDeliveryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayUrgentJobActivity target = this.target;
    // A second unbind throws here instead of reaching the already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTodayUrgent = null;
    target.scroolView = null;
    target.tvTitle = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    fastDeliveryClickView.setOnClickListener(null);
    fastDeliveryClickView = null;
  }
}
