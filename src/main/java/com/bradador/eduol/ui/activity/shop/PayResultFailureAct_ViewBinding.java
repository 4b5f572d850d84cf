/*
 * Binds the payment-failure screen's views to fields of a PayResultFailureAct and sends taps on
 * four of them to its onViewClicked method. The constructor looks up each id under a root view and
 * stores the views on the target. It also keeps its own references to the four clickable views so
 * that unbind can remove their listeners later. unbind nulls the target's fields and detaches
 * every listener, and it may run only once.
 */
package com.bradador.eduol.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class PayResultFailureAct_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null afterwards, which marks the binding as
   * already cleared.
   */
  private PayResultFailureAct target;

  /**
   * Own reference to a clicked view. unbind can reach top-back and go-home only through these,
   * because the target has no field for them.
   */
  private View viewGotoStudy;

  private View viewTopCall;

  private View viewTopBack;

  private View viewGotoHome;

  @UiThread
  public PayResultFailureAct_ViewBinding(PayResultFailureAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultFailureAct_ViewBinding(final PayResultFailureAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.pay_result_course_name = Utils.findRequiredViewAsType(source, R.id.pay_result_course_name, "field 'pay_result_course_name'", TextView.class);
    target.pay_result_pay_type = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_type, "field 'pay_result_pay_type'", TextView.class);
    target.pay_result_order_time = Utils.findRequiredViewAsType(source, R.id.pay_result_order_time, "field 'pay_result_order_time'", TextView.class);
    // The go-study view is both a field and clickable. It is found once without a type, then cast,
    // and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.pay_result_goto_study, "field 'pay_result_study' and method 'onViewClicked'");
    target.pay_result_study = Utils.castView(view, R.id.pay_result_goto_study, "field 'pay_result_study'", TextView.class);
    viewGotoStudy = view;
    // All four listeners pass the tapped view to onViewClicked, which must tell them apart by id.
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay_course_hint = Utils.findRequiredViewAsType(source, R.id.pay_result_course_hint, "field 'pay_course_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_result_top_call, "field 'pay_result_top_call' and method 'onViewClicked'");
    target.pay_result_top_call = Utils.castView(view, R.id.pay_result_top_call, "field 'pay_result_top_call'", ImageView.class);
    viewTopCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_result_top_back, "method 'onViewClicked'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_result_goto_home, "method 'onViewClicked'");
    viewGotoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultFailureAct target = this.target;
    // A second unbind fails here instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_result_course_name = null;
    target.pay_result_pay_type = null;
    target.pay_result_order_time = null;
    target.pay_result_study = null;
    target.pay_course_hint = null;
    target.pay_result_top_call = null;

    // Clearing each listener removes the anonymous listener that captured the target.
    viewGotoStudy.setOnClickListener(null);
    viewGotoStudy = null;
    viewTopCall.setOnClickListener(null);
    viewTopCall = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewGotoHome.setOnClickListener(null);
    viewGotoHome = null;
  }
}
