/*
 * Binds the views and click handlers declared on FindWorkChildFragment. The constructor looks up
 * each required view in source, stores it in the target's fields, and sends clicks on the three
 * labels and the search button to the target's onClick. The clickable views are kept in fields so
 * that unbind can detach their listeners. unbind clears the target's view fields and every stored
 * view, and it can run only once for each binding.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class FindWorkChildFragment_ViewBinding implements Unbinder {
  private FindWorkChildFragment target;

  private View viewTvPosition;

  private View viewTvArea;

  private View viewTvFilter;

  private View viewSearchWork;

  @UiThread
  public FindWorkChildFragment_ViewBinding(final FindWorkChildFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onClick'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    viewTvPosition = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start a picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search button is bound only for its click, so no target field holds it.
    view = Utils.findRequiredView(source, R.id.rtv_search_work, "method 'onClick'");
    viewSearchWork = view;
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
    FindWorkChildFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvPosition = null;
    target.tvArea = null;
    target.tvFilter = null;

    // Removing the listeners stops the views from reaching the target through the anonymous click
    // handlers.
    viewTvPosition.setOnClickListener(null);
    viewTvPosition = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewSearchWork.setOnClickListener(null);
    viewSearchWork = null;
  }
}
