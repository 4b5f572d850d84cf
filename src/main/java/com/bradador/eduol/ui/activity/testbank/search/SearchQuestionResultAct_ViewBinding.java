/*
 * Binds the search result screen's views into SearchQuestionResultAct by resource id and sends
 * taps on the back and search icons to onViewClicked. Binding must happen after the layout is
 * inflated. unbind nulls every bound field, including smartRefresh, which the activity's response
 * handlers check before use.
 */
package com.bradador.eduol.ui.activity.testbank.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchQuestionResultAct_ViewBinding implements Unbinder {
  private SearchQuestionResultAct target;

  /**
   * Held so unbind can detach the two click listeners.
   */
  private View imgFinishView;
  private View imgStartSearchView;

  @UiThread
  public SearchQuestionResultAct_ViewBinding(SearchQuestionResultAct target) {
    // Searches from the decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionResultAct_ViewBinding(final SearchQuestionResultAct target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if img_finish is absent, rather than leaving imgFinish
    // null.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // Taps in quick succession are collapsed by the debouncing listener, so a double tap on back
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_start_search, "field 'imgStartSearch' and method 'onViewClicked'");
    target.imgStartSearch = Utils.castView(view, R.id.img_start_search, "field 'imgStartSearch'", ImageView.class);
    imgStartSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionResultAct target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.etSearch = null;
    target.imgStartSearch = null;
    target.rvSearchResult = null;
    target.smartRefresh = null;
    target.ll_view = null;

    // Detaching the listeners stops these views from calling back into an activity whose fields
    // are already cleared.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    imgStartSearchView.setOnClickListener(null);
    imgStartSearchView = null;
  }
}
