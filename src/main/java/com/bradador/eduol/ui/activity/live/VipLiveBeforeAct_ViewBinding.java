/*
 * Binds VipLiveBeforeAct's views the way ButterKnife does. It looks up each view by id, casts it
 * to the field type and assigns it to the activity's field, failing with a message naming the
 * field if a view is missing. It wires the course-switch view's click to onViewClicked. unbind
 * nulls every field and detaches the click listener; it can run only once per binding.
 */
package com.bradador.eduol.ui.activity.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VipLiveBeforeAct_ViewBinding implements Unbinder {
  private VipLiveBeforeAct target;

  private View qhView;

  @UiThread
  public VipLiveBeforeAct_ViewBinding(VipLiveBeforeAct target) {
    // Binds against the window's decor view, so every id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipLiveBeforeAct_ViewBinding(final VipLiveBeforeAct target, View source) {
    this.target = target;

    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'player'", VideoView.class);
    target.fgmtCoursename = Utils.findRequiredViewAsType(source, R.id.fgmt_coursename, "field 'fgmtCoursename'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.fgmt_course_qh, "field 'fgmtCourseQh' and method 'onViewClicked'");
    target.fgmtCourseQh = Utils.castView(view, R.id.fgmt_course_qh, "field 'fgmtCourseQh'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    qhView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens the
    // popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.payLineview = Utils.findRequiredViewAsType(source, R.id.pay_lineview, "field 'payLineview'", LinearLayout.class);
    target.rvLiveBefore = Utils.findRequiredViewAsType(source, R.id.rv_live_before, "field 'rvLiveBefore'", RecyclerView.class);
    target.liveHguId = Utils.findRequiredViewAsType(source, R.id.live_hgu_id, "field 'liveHguId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLiveBeforeAct target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.player = null;
    target.fgmtCoursename = null;
    target.fgmtCourseQh = null;
    target.payLineview = null;
    target.rvLiveBefore = null;
    target.liveHguId = null;

    qhView.setOnClickListener(null);
    qhView = null;
  }
}
