/*
 * Fills the activity's annotated view fields from its layout and clears them again, in the
 * ButterKnife style. The one-argument constructor looks views up under the window's decor view,
 * and unbind nulls every field and can run only once.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.widget.GetHeightListView;
import com.ruffian.library.RTextView;

public class SearchFilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private SearchFilterActivity target;

  @UiThread
  public SearchFilterActivity_ViewBinding(SearchFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFilterActivity_ViewBinding(SearchFilterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.search_filter_back, "field 'mBackTv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.search_filter_title, "field 'mTitleTv'", TextView.class);
    target.mFilterListView = Utils.findRequiredViewAsType(source, R.id.search_filter_list, "field 'mFilterListView'", GetHeightListView.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.search_filter_save, "field 'mSaveTv'", RTextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.search_filter_recyclerview = Utils.findRequiredViewAsType(source, R.id.search_filter_recyclerview, "field 'search_filter_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the activity no longer holds its views.
    target.mBackTv = null;
    target.mTitleTv = null;
    target.mFilterListView = null;
    target.mSaveTv = null;
    target.mRlLoading = null;
    target.search_filter_recyclerview = null;
  }
}
