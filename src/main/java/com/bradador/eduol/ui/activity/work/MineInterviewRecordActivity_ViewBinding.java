/*
 * Finds the five views that MineInterviewRecordActivity uses, by id under a root view, and assigns
 * them to the activity's fields. unbind clears those fields again and may be called only once.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineInterviewRecordActivity_ViewBinding implements Unbinder {
  private MineInterviewRecordActivity target;

  @UiThread
  public MineInterviewRecordActivity_ViewBinding(MineInterviewRecordActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInterviewRecordActivity_ViewBinding(MineInterviewRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name is used in that message.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.main_top_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rgInterviewState = Utils.findRequiredViewAsType(source, R.id.rg_interview_state, "field 'rgInterviewState'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInterviewRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the object keeps no link to the
    // activity after unbinding.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.rvList = null;
    target.smartRefresh = null;
    target.rgInterviewState = null;
  }
}
