/*
 * Binds the question detail screen's views into SearchQuestionDetailAct fields by resource id. It
 * routes taps on the back, collection and submit-wrong views to the activity's onViewClicked,
 * which receives the tapped view. Construction must come after the activity's layout is set,
 * because each lookup throws when its id is absent. unbind later reverses every step, releasing
 * the views and their listeners.
 */
package com.bradador.eduol.ui.activity.testbank.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class SearchQuestionDetailAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the bound fields can be cleared through it; null afterwards marks the
   * binding as released.
   */
  private SearchQuestionDetailAct target;

  /**
   * These three views are kept only so unbind can remove their click listeners; the other bound
   * views need no such handle.
   */
  private View imgFinishView;
  private View collectionView;
  private View submitWrongView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public SearchQuestionDetailAct_ViewBinding(SearchQuestionDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionDetailAct_ViewBinding(final SearchQuestionDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has the wrong type, so a layout change fails here instead of later with a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found and cast in two steps because the raw view is also needed to
    // attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // The debouncing listener collapses taps that land in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    target.zuo_collection = Utils.findRequiredViewAsType(source, R.id.zuo_collection, "field 'zuo_collection'", ImageView.class);
    target.zuo_colltxt = Utils.findRequiredViewAsType(source, R.id.zuo_colltxt, "field 'zuo_colltxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zuo_collectionView, "field 'zuo_collectionView' and method 'onViewClicked'");
    target.zuo_collectionView = Utils.castView(view, R.id.zuo_collectionView, "field 'zuo_collectionView'", LinearLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view= Utils.findRequiredView(source,R.id.tv_submit_wrong, "field 'tvSubmitWrong' and method 'onViewClicked'");
    target.tvSubmitWrong = Utils.castView(view, R.id.tv_submit_wrong, "field 'tvSubmitWrong'", TextView.class);
    submitWrongView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zuotiBomtt = Utils.findRequiredViewAsType(source, R.id.zuoti_bomtt, "field 'zuotiBomtt'", LinearLayout.class);
    target.tv_question_title = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tv_question_title'", TextView.class);
    target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionDetailAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgFinish = null;
    target.fragmentLayout = null;
    target.zuo_collection = null;
    target.zuo_colltxt = null;
    target.zuo_collectionView = null;
    target.tvSubmitWrong = null;
    target.zuotiBomtt = null;
    target.tv_question_title = null;
    target.tv_question_type = null;

    // Listeners are detached before the references are dropped so the views stop calling back into
    // the activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    submitWrongView.setOnClickListener(null);
    submitWrongView = null;
  }
}
