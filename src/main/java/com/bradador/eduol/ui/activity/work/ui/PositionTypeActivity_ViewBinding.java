/*
 * Connects PositionTypeActivity's annotated fields and its click handler to views in its layout.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the activity. It also gives search_delete and trades_categories_back debounced listeners that
 * both call onViewClicked. unbind clears those fields and listeners and may run only once; a
 * second call throws.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class PositionTypeActivity_ViewBinding implements Unbinder {
  private PositionTypeActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners set on them.
   */
  private View searchDeleteView;
  private View tradesBackView;

  @UiThread
  public PositionTypeActivity_ViewBinding(PositionTypeActivity target) {
    // When only the activity is given, lookups start from its window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionTypeActivity_ViewBinding(final PositionTypeActivity target, View source) {
    this.target = target;

    View view;
    target.trades_categories_left_recyclerview = Utils.findRequiredViewAsType(source, R.id.trades_categories_left_recyclerview, "field 'trades_categories_left_recyclerview'", RecyclerView.class);
    target.trades_categories_right_recyclerview = Utils.findRequiredViewAsType(source, R.id.trades_categories_right_recyclerview, "field 'trades_categories_right_recyclerview'", RecyclerView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LinearLayout.class);
    target.search_quick_layout = Utils.findRequiredViewAsType(source, R.id.search_quick_layout, "field 'search_quick_layout'", LinearLayout.class);
    target.search_quick_rv = Utils.findRequiredViewAsType(source, R.id.search_quick_rv, "field 'search_quick_rv'", RecyclerView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'search_input'", EditText.class);
    // search_delete is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onViewClicked'");
    target.search_delete = Utils.castView(view, R.id.search_delete, "field 'search_delete'", ImageView.class);
    searchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_course_details_title = Utils.findRequiredViewAsType(source, R.id.tv_course_details_title, "field 'tv_course_details_title'", TextView.class);
    // trades_categories_back has no field; its view is kept only so its listener can be detached
    // later.
    view = Utils.findRequiredView(source, R.id.trades_categories_back, "method 'onViewClicked'");
    tradesBackView = view;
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
    PositionTypeActivity target = this.target;
    // target is nulled first, so any later unbind fails with IllegalStateException instead of
    // clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trades_categories_left_recyclerview = null;
    target.trades_categories_right_recyclerview = null;
    target.load_layout = null;
    target.search_quick_layout = null;
    target.search_quick_rv = null;
    target.search_input = null;
    target.search_delete = null;
    target.tv_course_details_title = null;

    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
    tradesBackView.setOnClickListener(null);
    tradesBackView = null;
  }
}
