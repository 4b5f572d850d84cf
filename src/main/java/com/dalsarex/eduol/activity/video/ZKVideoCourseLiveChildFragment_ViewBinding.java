/*
 * Looks up each required view by id, casting where a type is given, and stores it on the fragment.
 * Four of those views get one debouncing listener each that forwards to the fragment's Clicked.
 * unbind reverses this once: it nulls every field and listener and makes a second call throw.
 */
package com.dalsarex.eduol.activity.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;
import com.bradador.eduol.widget.list.pullable.PullableScrollView;

/**
 * Binds the live list fragment's views and its four click targets by id, as ButterKnife does for
 * the fragment's @BindView and @OnClick members.
 */
public class ZKVideoCourseLiveChildFragment_ViewBinding implements Unbinder {
  private ZKVideoCourseLiveChildFragment target;

  private View[] clickViews;

  @UiThread
  public ZKVideoCourseLiveChildFragment_ViewBinding(final ZKVideoCourseLiveChildFragment target,
                                                    View source) {
    this.target = target;

    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so the layout must hold all eight views.
    target.live_list = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'live_list'", MyListView.class);
    target.index_srcoll = Utils.findRequiredViewAsType(source, R.id.index_srcoll, "field 'index_srcoll'", PullableScrollView.class);
    target.loading_more_live_list = Utils.findRequiredViewAsType(source, R.id.loading_more_live_list, "field 'loading_more_live_list'", LinearLayout.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.coures_live_mycourse = Utils.findRequiredView(source, R.id.coures_live_mycourse, "field 'coures_live_mycourse' and method 'Clicked'");
    target.coures_live_zbview = Utils.findRequiredView(source, R.id.coures_live_zbview, "field 'coures_live_zbview' and method 'Clicked'");
    target.coures_live_hgu = Utils.findRequiredView(source, R.id.coures_live_hgu, "field 'coures_live_hgu' and method 'Clicked'");
    target.loading_more_video = Utils.findRequiredViewAsType(source, R.id.loading_more_video, "field 'loading_more_video' and method 'Clicked'", LinearLayout.class);
    // Kept so that unbind can remove the same four listeners.
    clickViews = new View[]{target.coures_live_hgu, target.coures_live_mycourse, target.coures_live_zbview, target.loading_more_video};
    for (View view : clickViews) {
      // The debouncing listener drops a click that arrives before the previous one has been
      // handled, so a double tap calls Clicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Clicked receives the tapped view and has to tell the four apart by id.
          target.Clicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKVideoCourseLiveChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind hits the check above.
    this.target = null;

    target.live_list = null;
    target.coures_live_mycourse = null;
    target.coures_live_zbview = null;
    target.index_srcoll = null;
    target.loading_more_live_list = null;
    target.loading_more_video = null;
    target.refresh_view = null;
    target.coures_live_hgu = null;

    // Listeners are removed so the views no longer refer back to the fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
