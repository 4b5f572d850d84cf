/*
 * Binds HomeLiveFragment's views and click handlers. The constructor finds each required view by
 * id and type, stores it in the fragment, and sends taps on the review, custom-live and look-more
 * views to onViewClicked. Those three views are also kept here, so unbind can remove their
 * listeners after clearing the fragment's fields; a second unbind throws.
 */
package com.bradador.eduol.ui.activity.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeLiveFragment_ViewBinding implements Unbinder {
  private HomeLiveFragment target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the two fields
   * below.
   */
  private View vipReviewView;

  private View liveCustomCenterView;

  private View lookMoreView;

  @UiThread
  public HomeLiveFragment_ViewBinding(final HomeLiveFragment target, View source) {
    this.target = target;

    View view;
    target.tvIndexMonth = Utils.findRequiredViewAsType(source, R.id.tv_index_month, "field 'tvIndexMonth'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.ll_vip_review, "field 'llVipReview' and method 'onViewClicked'");
    target.llVipReview = Utils.castView(view, R.id.ll_vip_review, "field 'llVipReview'", LinearLayout.class);
    vipReviewView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_custom_center, "field 'llLiveCustomCenter' and method 'onViewClicked'");
    target.llLiveCustomCenter = Utils.castView(view, R.id.ll_live_custom_center, "field 'llLiveCustomCenter'", LinearLayout.class);
    liveCustomCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTodayLive = Utils.findRequiredViewAsType(source, R.id.rv_today_live, "field 'rvTodayLive'", RecyclerView.class);
    target.rvBeforeLive = Utils.findRequiredViewAsType(source, R.id.rv_before_live, "field 'rvBeforeLive'", RecyclerView.class);
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    lookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveFragment target = this.target;
    // Clearing target before the fields means a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndexMonth = null;
    target.llVipReview = null;
    target.llLiveCustomCenter = null;
    target.rvTodayLive = null;
    target.rvBeforeLive = null;
    target.rvCalendar = null;
    target.tvLookMore = null;
    target.smart_refresh = null;
    target.ll_view = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    vipReviewView.setOnClickListener(null);
    vipReviewView = null;
    liveCustomCenterView.setOnClickListener(null);
    liveCustomCenterView = null;
    lookMoreView.setOnClickListener(null);
    lookMoreView = null;
  }
}
