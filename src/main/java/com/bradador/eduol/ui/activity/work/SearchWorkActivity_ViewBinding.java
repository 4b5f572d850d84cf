/*
 * Binds SearchWorkActivity's views to its fields and routes the back and delete-history buttons to
 * its onClick method. The two buttons have no fields, so their views are kept here only so
 * unbind() can remove their listeners. unbind() may run only once per binding.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class SearchWorkActivity_ViewBinding implements Unbinder {
  private SearchWorkActivity target;

  /**
   * Stored only for unbind(); the activity has no field for this view.
   */
  private View viewSearchBack;

  private View viewIvDelete;

  @UiThread
  public SearchWorkActivity_ViewBinding(SearchWorkActivity target) {
    // Searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWorkActivity_ViewBinding(final SearchWorkActivity target, View source) {
    this.target = target;

    View view;
    // The five field lookups fail at bind time if an id is missing from the layout or has the
    // wrong class.
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_tags, "field 'historyRv'", RecyclerView.class);
    target.rvHotWorl = Utils.findRequiredViewAsType(source, R.id.rv_hot_work, "field 'rvHotWorl'", RecyclerView.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'etSearchInput'", EditText.class);
    target.tvSearchStart = Utils.findRequiredViewAsType(source, R.id.search_start, "field 'tvSearchStart'", TextView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'rlSearchHistory'", RelativeLayout.class);
    // The back and delete views are looked up only to attach listeners. Both forward to the same
    // onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onClick'");
    viewSearchBack = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    viewIvDelete = view;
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
    SearchWorkActivity target = this.target;
    // A second call fails because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRv = null;
    target.rvHotWorl = null;
    target.etSearchInput = null;
    target.tvSearchStart = null;
    target.rlSearchHistory = null;

    // Removing the listeners breaks the link from the button views back to the activity.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
