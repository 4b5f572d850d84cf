/*
 * Binds the activity's views and click handlers by resource id. The two-argument constructor looks
 * up each required view under source and stores it in the activity's field. For the five clickable
 * views it also keeps a reference and installs a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind reverses this by nulling every bound field and detaching those listeners;
 * a second call throws, because target is cleared on the first one.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class MineOfflineVideoSucAct_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private MineOfflineVideoSucAct target;

  /**
   * The clickable views are held here so that unbind can remove their listeners.
   */
  private View finishView;
  private View titleRightView;
  private View loadingView;
  private View selectAllView;
  private View deleteView;

  @UiThread
  public MineOfflineVideoSucAct_ViewBinding(MineOfflineVideoSucAct target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOfflineVideoSucAct_ViewBinding(final MineOfflineVideoSucAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not the expected type. Both therefore fail at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    finishView = view;
    // The debouncing listener ignores further clicks until the current one is released, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no reference is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoadingOne = Utils.findRequiredViewAsType(source, R.id.tv_loading_one, "field 'tvLoadingOne'", TextView.class);
    target.tvLoadingFileName = Utils.findRequiredViewAsType(source, R.id.tv_loading_file_name, "field 'tvLoadingFileName'", TextView.class);
    target.tvLoadingDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_loading_download_size, "field 'tvLoadingDownloadSize'", TextView.class);
    target.tvLoadingTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_loading_total_size, "field 'tvLoadingTotalSize'", TextView.class);
    target.llLoadingSize = Utils.findRequiredViewAsType(source, R.id.ll_loading_size, "field 'llLoadingSize'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_loading, "field 'rlLoading' and method 'onViewClicked'");
    target.rlLoading = Utils.castView(view, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoadingSucNum = Utils.findRequiredViewAsType(source, R.id.tv_loading_suc_num, "field 'tvLoadingSucNum'", TextView.class);
    target.rvLoadingSucViedeo = Utils.findRequiredViewAsType(source, R.id.rv_loading_suc_viedeo, "field 'rvLoadingSucViedeo'", RecyclerView.class);
    // viewLine and ll_view are plain View fields, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.cb_all_video, "field 'cbAllVideo' and method 'onViewClicked'");
    target.cbAllVideo = Utils.castView(view, R.id.cb_all_video, "field 'cbAllVideo'", CheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOperatingVideo = Utils.findRequiredViewAsType(source, R.id.rl_operating_video, "field 'rlOperatingVideo'", RelativeLayout.class);
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOfflineVideoSucAct target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.imgNotice = null;
    target.tvTitleRight = null;
    target.tvLoadingOne = null;
    target.tvLoadingFileName = null;
    target.tvLoadingDownloadSize = null;
    target.tvLoadingTotalSize = null;
    target.llLoadingSize = null;
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvLoadingSucNum = null;
    target.rvLoadingSucViedeo = null;
    target.viewLine = null;
    target.cbAllVideo = null;
    target.tvDelete = null;
    target.rlOperatingVideo = null;
    target.ll_view = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
