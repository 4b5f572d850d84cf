/*
 * Binds views from a fragment's inflated layout into that fragment's fields, and releases them
 * again. The constructor looks up each id under the given root view and casts it to the expected
 * widget type. The unbind method nulls each of these fields and the stored target, so it can run
 * only once for each binding.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeCourseDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as cleared, which is the
   * state the check in unbind looks for.
   */
  private HomeCourseDetailsFragment target;

  @UiThread
  public HomeCourseDetailsFragment_ViewBinding(HomeCourseDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.cdailt_img = Utils.findRequiredViewAsType(source, R.id.cdailt_img, "field 'cdailt_img'", ImageView.class);
    target.cdailt_cks = Utils.findRequiredViewAsType(source, R.id.cdailt_cks, "field 'cdailt_cks'", TextView.class);
    target.cdailt_ctname = Utils.findRequiredViewAsType(source, R.id.cdailt_ctname, "field 'cdailt_ctname'", TextView.class);
    // This field is looked up by an id whose name differs from the field name.
    target.cdailt_price = Utils.findRequiredViewAsType(source, R.id.tv_course_details_price, "field 'cdailt_price'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.cdailt_xknum = Utils.findRequiredViewAsType(source, R.id.cdailt_xknum, "field 'cdailt_xknum'", TextView.class);
    target.cdailt_wv = Utils.findRequiredViewAsType(source, R.id.cdailt_wv, "field 'cdailt_wv'", WebView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_disinfo = Utils.findRequiredViewAsType(source, R.id.tv_disinfo, "field 'tv_disinfo'", TextView.class);
    target.fl_lable = Utils.findRequiredViewAsType(source, R.id.fl_lable, "field 'fl_lable'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourseDetailsFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the layout that is being
    // torn down.
    target.cdailt_img = null;
    target.cdailt_cks = null;
    target.cdailt_ctname = null;
    target.cdailt_price = null;
    target.tv_old_price = null;
    target.cdailt_xknum = null;
    target.cdailt_wv = null;
    target.tv_teacher = null;
    target.tv_disinfo = null;
    target.fl_lable = null;
  }
}
