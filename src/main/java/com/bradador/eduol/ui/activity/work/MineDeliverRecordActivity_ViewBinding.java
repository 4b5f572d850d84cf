/*
 * Fills the activity's five annotated view fields by looking each one up by id under a root view,
 * and sets them all back to null in unbind.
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

public class MineDeliverRecordActivity_ViewBinding implements Unbinder {
  private MineDeliverRecordActivity target;

  @UiThread
  public MineDeliverRecordActivity_ViewBinding(MineDeliverRecordActivity target) {
    // Without an explicit root, the views are searched under the activity window's decor view, so
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDeliverRecordActivity_ViewBinding(MineDeliverRecordActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; otherwise it fails with an
    // exception naming the field given in the description string.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.main_top_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rgInterviewState = Utils.findRequiredViewAsType(source, R.id.rg_interview_state, "field 'rgInterviewState'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDeliverRecordActivity target = this.target;
    // The target is cleared before the fields are, so calling unbind a second time reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.rvList = null;
    target.smartRefresh = null;
    target.rgInterviewState = null;
  }
}
