/*
 * Binds the activity's views: each required view is looked up by id in the source tree, cast and
 * assigned to the activity's field. Five of them, the back, title-right, start-all, pause-all and
 * select-all views, also get a debouncing click listener that forwards to onViewClicked. Those
 * five views are kept in fields so unbind can detach their listeners; unbind also nulls every
 * bound field on the activity.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.CheckBox;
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

public class MineOfflineVideoCachingAct_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private MineOfflineVideoCachingAct target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View imgFinishView;

  private View tvTitleRightView;

  private View lvDownAllstartView;

  private View lvDownAllpueseView;

  private View allbtnDeleteView;

  @UiThread
  public MineOfflineVideoCachingAct_ViewBinding(MineOfflineVideoCachingAct target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOfflineVideoCachingAct_ViewBinding(final MineOfflineVideoCachingAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description to name the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // Butterknife's DebouncingOnClickListener drops rapid repeat clicks before forwarding the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvDown_allstart, "field 'lvDown_allstart' and method 'onViewClicked'");
    target.lvDown_allstart = Utils.castView(view, R.id.lvDown_allstart, "field 'lvDown_allstart'", TextView.class);
    lvDownAllstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvDown_allpuese, "field 'lvDown_allpuese' and method 'onViewClicked'");
    target.lvDown_allpuese = Utils.castView(view, R.id.lvDown_allpuese, "field 'lvDown_allpuese'", TextView.class);
    lvDownAllpueseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvDownloadstart = Utils.findRequiredViewAsType(source, R.id.lvDownloadstart, "field 'lvDownloadstart'", LinearLayout.class);
    target.lvDownloadFileList = Utils.findRequiredViewAsType(source, R.id.lvDownloadFileList, "field 'lvDownloadFileList'", ListView.class);
    target.lvDownloadtcon = Utils.findRequiredViewAsType(source, R.id.lvDownloadtcon, "field 'lvDownloadtcon'", LinearLayout.class);
    // Bound as a CheckBox, so the layout's view must be one, or castView throws.
    view = Utils.findRequiredView(source, R.id.AllbtnDelete, "field 'AllbtnDelete' and method 'onViewClicked'");
    target.AllbtnDelete = Utils.castView(view, R.id.AllbtnDelete, "field 'AllbtnDelete'", CheckBox.class);
    allbtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", TextView.class);
    target.mLnlyOperation = Utils.findRequiredViewAsType(source, R.id.lnlyOperation, "field 'mLnlyOperation'", RelativeLayout.class);
    // Assigned as a plain View, so no cast is checked.
    target.lvDownloadtop = Utils.findRequiredView(source, R.id.lvDownloadtop, "field 'lvDownloadtop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOfflineVideoCachingAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any later unbind sees it as already released.
    this.target = null;

    // Nulling the fields leaves no bound view reachable from the activity.
    target.imgFinish = null;
    target.tvTitle = null;
    target.imgNotice = null;
    target.tvTitleRight = null;
    target.lvDown_allstart = null;
    target.lvDown_allpuese = null;
    target.lvDownloadstart = null;
    target.lvDownloadFileList = null;
    target.lvDownloadtcon = null;
    target.AllbtnDelete = null;
    target.mBtnDelete = null;
    target.mLnlyOperation = null;
    target.lvDownloadtop = null;

    // Removing the listeners stops the views from holding callbacks that reach the activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    lvDownAllstartView.setOnClickListener(null);
    lvDownAllstartView = null;
    lvDownAllpueseView.setOnClickListener(null);
    lvDownAllpueseView = null;
    allbtnDeleteView.setOnClickListener(null);
    allbtnDeleteView = null;
  }
}
