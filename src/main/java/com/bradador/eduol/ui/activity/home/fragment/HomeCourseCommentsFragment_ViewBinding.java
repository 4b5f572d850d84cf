/*
 * Binds HomeCourseCommentsFragment's view fields to the views in its layout by id with
 * ButterKnife's helper methods and routes clicks on the post button to its Clicked method. unbind
 * reverses this by clearing every field and detaching the click listener, and it can run only
 * once.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class HomeCourseCommentsFragment_ViewBinding implements Unbinder {
  private HomeCourseCommentsFragment target;

  /**
   * Keeps the post button so unbind can remove its click listener after the fragment's field is
   * cleared.
   */
  private View view7f0901d5;

  @UiThread
  public HomeCourseCommentsFragment_ViewBinding(final HomeCourseCommentsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout or has the wrong type.
    target.srlCourseComment = Utils.findRequiredViewAsType(source, R.id.srl_course_comment, "field 'srlCourseComment'", SwipeRefreshLayout.class);
    target.tv_score_total = Utils.findRequiredViewAsType(source, R.id.tv_score_total, "field 'tv_score_total'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.rvCourseComment = Utils.findRequiredViewAsType(source, R.id.rv_course_comment, "field 'rvCourseComment'", RecyclerView.class);
    target.edu_ccmt_postview = Utils.findRequiredView(source, R.id.edu_ccmt_postview, "field 'edu_ccmt_postview'");
    target.edu_ccmt_txt = Utils.findRequiredViewAsType(source, R.id.edu_ccmt_txt, "field 'edu_ccmt_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edu_ccmt_post, "field 'edu_ccmt_post' and method 'Clicked'");
    target.edu_ccmt_post = Utils.castView(view, R.id.edu_ccmt_post, "field 'edu_ccmt_post'", TextView.class);
    view7f0901d5 = view;
    // The debouncing listener drops clicks that come in rapid succession before they reach
    // Clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourseCommentsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlCourseComment = null;
    target.tv_score_total = null;
    target.ratingbar = null;
    target.rvCourseComment = null;
    target.edu_ccmt_postview = null;
    target.edu_ccmt_txt = null;
    target.edu_ccmt_post = null;
    target.ll_view = null;

    // Removing the listener stops a later click from reaching the fragment once it is unbound.
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
  }
}
