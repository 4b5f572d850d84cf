/*
 * Binds the views of HomeMyCourseVideosAct's layout to the activity's fields and sends clicks on
 * four of them to the activity's Clicked method, following ButterKnife's generated-binding
 * pattern. The two-argument constructor looks up each view under a source view and casts it to the
 * field's type. It also keeps its own reference to every clicked view, so unbind can later detach
 * those listeners. unbind clears the activity's fields and these references, and it throws on a
 * second call.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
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
import com.bradador.eduol.widget.tablelayout.TabLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class HomeMyCourseVideosAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private HomeMyCourseVideosAct target;

  /**
   * Kept only so unbind can remove the click listener installed on it; the same holds for the
   * three View fields below.
   */
  private View ismessgView;

  private View shareView;

  private View suggestView;

  private View listCacheView;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be in the
   * window or the required lookups throw.
   */
  @UiThread
  public HomeMyCourseVideosAct_ViewBinding(HomeMyCourseVideosAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeMyCourseVideosAct target = this.target;
    // A second call fails here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.vidos_ismessg = null;
    target.vidos_Suggestideas = null;
    target.vidos_share = null;
    target.video_suggest = null;
    target.vidos_listcahe = null;
    target.videos_zhidian = null;
    target.course_video_line = null;
    target.course_video_tablayout = null;
    target.vPager = null;
    target.video_parent = null;

    // Detaching the listeners stops the debounced callbacks, which capture the activity, from
    // reaching it after unbinding.
    ismessgView.setOnClickListener(null);
    ismessgView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    listCacheView.setOnClickListener(null);
    listCacheView = null;
  }

  @UiThread
  public HomeMyCourseVideosAct_ViewBinding(final HomeMyCourseVideosAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from the source, and fails if the view is not a VideoView.
    target.player = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'player'", VideoView.class);
    // A view that is both a field and a click source is found once, then cast separately and
    // remembered in a binding field for unbind.
    view = Utils.findRequiredView(source, R.id.vidos_ismessg, "field 'vidos_ismessg' and method 'Clicked'");
    target.vidos_ismessg = Utils.castView(view, R.id.vidos_ismessg, "field 'vidos_ismessg'", TextView.class);
    ismessgView = view;
    // All four click sources share the activity's single Clicked handler, which must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.vidos_Suggestideas = Utils.findRequiredViewAsType(source, R.id.vidos_Suggestideas, "field 'vidos_Suggestideas'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vidos_share, "field 'vidos_share' and method 'Clicked'");
    target.vidos_share = Utils.castView(view, R.id.vidos_share, "field 'vidos_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_suggest, "field 'video_suggest' and method 'Clicked'");
    target.video_suggest = Utils.castView(view, R.id.video_suggest, "field 'video_suggest'", LinearLayout.class);
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vidos_listcahe, "field 'vidos_listcahe' and method 'Clicked'");
    target.vidos_listcahe = Utils.castView(view, R.id.vidos_listcahe, "field 'vidos_listcahe'", TextView.class);
    listCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.videos_zhidian = Utils.findRequiredViewAsType(source, R.id.videos_zhidian, "field 'videos_zhidian'", RelativeLayout.class);
    // course_video_line is bound as a plain View, so no cast is applied.
    target.course_video_line = Utils.findRequiredView(source, R.id.course_video_line, "field 'course_video_line'");
    target.course_video_tablayout = Utils.findRequiredViewAsType(source, R.id.course_video_tablayout, "field 'course_video_tablayout'", TabLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.video_parent = Utils.findRequiredViewAsType(source, R.id.video_parent, "field 'video_parent'", LinearLayout.class);
  }
}
