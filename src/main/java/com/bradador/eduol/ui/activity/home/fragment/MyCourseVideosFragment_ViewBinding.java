/*
 * Wires MyCourseVideosFragment's two view fields: the constructor finds each one by id in the
 * inflated layout with a required-type check, and unbind sets both back to null.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.pay.PinnedHeaderExpandableListView;

public class MyCourseVideosFragment_ViewBinding implements Unbinder {
  private MyCourseVideosFragment target;

  @UiThread
  public MyCourseVideosFragment_ViewBinding(MyCourseVideosFragment target, View source) {
    this.target = target;

    target.mycourse_explist = Utils.findRequiredViewAsType(source, R.id.mycourse_explist, "field 'mycourse_explist'", PinnedHeaderExpandableListView.class);
    target.video_parent = Utils.findRequiredViewAsType(source, R.id.video_parent, "field 'video_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseVideosFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycourse_explist = null;
    target.video_parent = null;
  }
}
