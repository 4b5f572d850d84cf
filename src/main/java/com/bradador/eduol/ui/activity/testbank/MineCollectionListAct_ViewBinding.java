/*
 * Links MineCollectionListAct's annotated fields to views found by id and forwards taps on the
 * back image to onViewClicked; unbind undoes both. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set. Each required lookup throws
 * if its id is missing or the view has the wrong type.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class MineCollectionListAct_ViewBinding implements Unbinder {
  private MineCollectionListAct target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View imgFinishView;

  @UiThread
  public MineCollectionListAct_ViewBinding(MineCollectionListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectionListAct_ViewBinding(final MineCollectionListAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.rvQuestionPaperList = Utils.findRequiredViewAsType(source, R.id.rv_question_paper_list, "field 'rvQuestionPaperList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Clears target first, so a second unbind throws; nulling the fields and the listener stops the
   * activity's views being held after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineCollectionListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.ll_view = null;
    target.rvQuestionPaperList = null;
    target.tvTitle = null;

    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
