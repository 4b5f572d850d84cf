/*
 * Connects CredentialsTypeActivity to its layout for Butter Knife. The constructor looks up each
 * required view by id, casts it and stores it in the matching activity field. It routes taps on
 * search_delete and trades_categories_back to onViewClicked through DebouncingOnClickListener.
 * unbind reverses this by clearing the fields and both listeners, and may run only once.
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

public class CredentialsTypeActivity_ViewBinding implements Unbinder {
  private CredentialsTypeActivity target;

  private View searchDeleteView;

  private View tradesCategoriesBackView;

  @UiThread
  public CredentialsTypeActivity_ViewBinding(CredentialsTypeActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CredentialsTypeActivity_ViewBinding(final CredentialsTypeActivity target, View source) {
    this.target = target;

    View view;
    target.trades_categories_left_recyclerview = Utils.findRequiredViewAsType(source, R.id.trades_categories_left_recyclerview, "field 'trades_categories_left_recyclerview'", RecyclerView.class);
    target.trades_categories_right_recyclerview = Utils.findRequiredViewAsType(source, R.id.trades_categories_right_recyclerview, "field 'trades_categories_right_recyclerview'", RecyclerView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LinearLayout.class);
    target.search_quick_layout = Utils.findRequiredViewAsType(source, R.id.search_quick_layout, "field 'search_quick_layout'", LinearLayout.class);
    target.search_quick_rv = Utils.findRequiredViewAsType(source, R.id.search_quick_rv, "field 'search_quick_rv'", RecyclerView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'search_input'", EditText.class);
    // search_delete is both a field and a click target, so its view is found once, cast for the
    // field and kept here to detach its listener later. trades_categories_back is only a click
    // target and is not stored on the activity.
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
    view = Utils.findRequiredView(source, R.id.trades_categories_back, "method 'onViewClicked'");
    tradesCategoriesBackView = view;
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
    CredentialsTypeActivity target = this.target;
    // A second call throws because the first one set target to null.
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

    // Removing both listeners drops the anonymous listeners' references to the activity along with
    // the view references.
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
    tradesCategoriesBackView.setOnClickListener(null);
    tradesCategoriesBackView = null;
  }
}
