/*
 * Binds a course-details screen's views to its activity. The constructor looks up each view by
 * resource id under the given root, stores most of them in the activity's fields, and gives the
 * clickable ones debouncing listeners that all call the activity's single onViewClicked handler.
 * unbind undoes this: it clears the activity's fields and detaches every listener. unbind may run
 * only once, because the nulled target marks the binding as spent. The binding keeps its own
 * references to the clickable views so it can detach listeners even from views the activity holds
 * no field for.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class HomeCourseDetailsAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound and becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private HomeCourseDetailsAct target;

  /**
   * Each of these fields keeps a clickable view only so unbind can remove its listener; all are
   * set once in the constructor and nulled in unbind.
   */
  private View viewCoursedailsBack;

  private View viewCoursedailsWeixin;

  private View viewCoursedailsSting;

  private View viewCoursedailsBuy;

  private View viewCourseDetailsCatalog;

  private View viewCourseDetailsDetails;

  private View viewCourseDetailsComment;

  private View viewBargainBuy;

  private View viewBargainWeixin;

  @UiThread
  public HomeCourseDetailsAct_ViewBinding(HomeCourseDetailsAct target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCourseDetailsAct_ViewBinding(final HomeCourseDetailsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method so the failure message says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.coursedails_back, "field 'coursedails_back' and method 'onViewClicked'");
    target.coursedails_back = view;
    viewCoursedailsBack = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // re-enabled clicks, so a rapid double tap reaches onViewClicked once; the handler tells views
    // apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found and cast in one step because the pager gets no click handler.
    target.coursedatil_viewpaper = Utils.findRequiredViewAsType(source, R.id.coursedatil_viewpaper, "field 'coursedatil_viewpaper'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.coursedails_weixin, "field 'coursedails_weixin' and method 'onViewClicked'");
    // castView throws with this description if the found view is not a TextView; the uncast
    // reference is kept for the listener and for unbind.
    target.coursedails_weixin = Utils.castView(view, R.id.coursedails_weixin, "field 'coursedails_weixin'", TextView.class);
    viewCoursedailsWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursedails_sting, "field 'coursedails_sting' and method 'onViewClicked'");
    target.coursedails_sting = Utils.castView(view, R.id.coursedails_sting, "field 'coursedails_sting'", TextView.class);
    viewCoursedailsSting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursedails_buy, "field 'coursedails_buy' and method 'onViewClicked'");
    target.coursedails_buy = Utils.castView(view, R.id.coursedails_buy, "field 'coursedails_buy'", TextView.class);
    viewCoursedailsBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCourseDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_details_title, "field 'tvCourseDetailsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_course_details_catalog, "field 'rlCourseDetailsCatalog' and method 'onViewClicked'");
    target.rlCourseDetailsCatalog = Utils.castView(view, R.id.rl_course_details_catalog, "field 'rlCourseDetailsCatalog'", RelativeLayout.class);
    viewCourseDetailsCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_details_details, "field 'rlCourseDetailsDetails' and method 'onViewClicked'");
    target.rlCourseDetailsDetails = Utils.castView(view, R.id.rl_course_details_details, "field 'rlCourseDetailsDetails'", RelativeLayout.class);
    viewCourseDetailsDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_details_comment, "field 'rlCourseDetailsComment' and method 'onViewClicked'");
    target.rlCourseDetailsComment = Utils.castView(view, R.id.rl_course_details_comment, "field 'rlCourseDetailsComment'", RelativeLayout.class);
    viewCourseDetailsComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These text views and layouts are bound as fields only and get no listener, so unbind just
    // nulls them.
    target.rtvCourseDetailsCatalog = Utils.findRequiredViewAsType(source, R.id.rtv_course_details_catalog, "field 'rtvCourseDetailsCatalog'", TextView.class);
    target.rtvCourseDetailsDetails = Utils.findRequiredViewAsType(source, R.id.rtv_course_details_details, "field 'rtvCourseDetailsDetails'", TextView.class);
    target.rtvCourseDetailsComment = Utils.findRequiredViewAsType(source, R.id.rtv_course_details_comment, "field 'rtvCourseDetailsComment'", TextView.class);
    target.tvCourseDetailsCatalog = Utils.findRequiredViewAsType(source, R.id.tv_course_details_catalog, "field 'tvCourseDetailsCatalog'", TextView.class);
    target.tvCourseDetailsDetails = Utils.findRequiredViewAsType(source, R.id.tv_course_details_details, "field 'tvCourseDetailsDetails'", TextView.class);
    target.tvCourseDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_course_details_comment, "field 'tvCourseDetailsComment'", TextView.class);
    target.course_detail_bottom = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom, "field 'course_detail_bottom'", LinearLayout.class);
    target.bargain_course_detail_bottom = Utils.findRequiredViewAsType(source, R.id.bargain_course_detail_bottom, "field 'bargain_course_detail_bottom'", LinearLayout.class);
    target.bargain_course_details_price = Utils.findRequiredViewAsType(source, R.id.bargain_course_details_price, "field 'bargain_course_details_price'", TextView.class);
    // This layout and the next view have no activity field and are bound only for clicks, so the
    // binding's own fields are the only references used to detach them.
    view = Utils.findRequiredView(source, R.id.bargain_cdailt_buy_ll, "method 'onViewClicked'");
    viewBargainBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bargain_coursedails_weixin, "method 'onViewClicked'");
    viewBargainWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second call fail at the check instead
    // of clearing everything again.
    HomeCourseDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they are not kept
    // reachable through the activity after unbinding.
    target.coursedails_back = null;
    target.coursedatil_viewpaper = null;
    target.coursedails_weixin = null;
    target.coursedails_sting = null;
    target.coursedails_buy = null;
    target.tvCourseDetailsTitle = null;
    target.rlCourseDetailsCatalog = null;
    target.rlCourseDetailsDetails = null;
    target.rlCourseDetailsComment = null;
    target.rtvCourseDetailsCatalog = null;
    target.rtvCourseDetailsDetails = null;
    target.rtvCourseDetailsComment = null;
    target.tvCourseDetailsCatalog = null;
    target.tvCourseDetailsDetails = null;
    target.tvCourseDetailsComment = null;
    target.course_detail_bottom = null;
    target.bargain_course_detail_bottom = null;
    target.bargain_course_details_price = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity and would keep it reachable through its view.
    viewCoursedailsBack.setOnClickListener(null);
    viewCoursedailsBack = null;
    viewCoursedailsWeixin.setOnClickListener(null);
    viewCoursedailsWeixin = null;
    viewCoursedailsSting.setOnClickListener(null);
    viewCoursedailsSting = null;
    viewCoursedailsBuy.setOnClickListener(null);
    viewCoursedailsBuy = null;
    viewCourseDetailsCatalog.setOnClickListener(null);
    viewCourseDetailsCatalog = null;
    viewCourseDetailsDetails.setOnClickListener(null);
    viewCourseDetailsDetails = null;
    viewCourseDetailsComment.setOnClickListener(null);
    viewCourseDetailsComment = null;
    // The bargain views are detached here too, even though the activity never held fields for
    // them.
    viewBargainBuy.setOnClickListener(null);
    viewBargainBuy = null;
    viewBargainWeixin.setOnClickListener(null);
    viewBargainWeixin = null;
  }
}
