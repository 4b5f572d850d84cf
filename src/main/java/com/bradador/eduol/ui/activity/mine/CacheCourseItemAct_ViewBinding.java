/*
 * Connects CacheCourseItemAct's annotated fields to views found under a source view, and routes
 * clicks on the close image and the last-watched bar to the activity's Clicked method. Every
 * lookup runs in the constructor. Each field is bound as required, so the layout must contain
 * every id or binding throws. unbind detaches the target first, then nulls its fields and removes
 * both listeners.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class CacheCourseItemAct_ViewBinding implements Unbinder {
  private CacheCourseItemAct target;

  private View viewImgFinish;

  private View viewLearnRecordBottom;

  @UiThread
  public CacheCourseItemAct_ViewBinding(CacheCourseItemAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheCourseItemAct_ViewBinding(final CacheCourseItemAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. castView then checks that the view really is an ImageView
    // before assigning it.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'Clicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    viewImgFinish = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap calls Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    target.cache_course_name = Utils.findRequiredViewAsType(source, R.id.cache_course_name, "field 'cache_course_name'", TextView.class);
    target.download_courseitem_list = Utils.findRequiredViewAsType(source, R.id.download_courseitem_list, "field 'download_courseitem_list'", ListView.class);
    target.mycourseitem_listview = Utils.findRequiredViewAsType(source, R.id.mycourseitem_listview, "field 'mycourseitem_listview'", ExpandableListView.class);
    target.course_item_learn_record_video_button = Utils.findRequiredViewAsType(source, R.id.course_item_learn_record_video_button, "field 'course_item_learn_record_video_button'", TextView.class);
    target.course_item_learn_record_video_name = Utils.findRequiredViewAsType(source, R.id.course_item_learn_record_video_name, "field 'course_item_learn_record_video_name'", TextView.class);
    // The bar is bound as a RelativeLayout, so changing it to another view type in the layout
    // makes castView throw here.
    view = Utils.findRequiredView(source, R.id.course_item_learn_record_video_bottom, "field 'course_item_learn_record_video_bottom' and method 'Clicked'");
    target.course_item_learn_record_video_bottom = Utils.castView(view, R.id.course_item_learn_record_video_bottom, "field 'course_item_learn_record_video_bottom'", RelativeLayout.class);
    viewLearnRecordBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // loadView is bound but has no listener, so unbind only needs to null it.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheCourseItemAct target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.imgNotice = null;
    target.cache_course_name = null;
    target.download_courseitem_list = null;
    target.mycourseitem_listview = null;
    target.course_item_learn_record_video_button = null;
    target.course_item_learn_record_video_name = null;
    target.course_item_learn_record_video_bottom = null;
    target.loadView = null;

    // Only the two clickable views are kept, because only they have listeners to remove.
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
    viewLearnRecordBottom.setOnClickListener(null);
    viewLearnRecordBottom = null;
  }
}
