/*
 * Connects the six view fields of JobDetailActivity to their views by id and clears them again on
 * unbind.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.ruffian.library.RTextView;

public class JobDetailActivity_ViewBinding implements Unbinder {
  private JobDetailActivity target;

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.job_detail_back, "field 'mBackTv'", ImageView.class);
    target.mCollectionImg = Utils.findRequiredViewAsType(source, R.id.job_detail_collection, "field 'mCollectionImg'", ImageView.class);
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.job_detail_share, "field 'mShareImg'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.job_detail_pager, "field 'mViewPager'", ViewPager.class);
    target.mCoverLayout = Utils.findRequiredViewAsType(source, R.id.job_detail_slide, "field 'mCoverLayout'", RelativeLayout.class);
    target.mKnowsTv = Utils.findRequiredViewAsType(source, R.id.job_detail_knows, "field 'mKnowsTv'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second unbind throws instead of running twice. target is cleared before the fields so that
    // this check holds on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbind.
    target.mBackTv = null;
    target.mCollectionImg = null;
    target.mShareImg = null;
    target.mViewPager = null;
    target.mCoverLayout = null;
    target.mKnowsTv = null;
  }
}
