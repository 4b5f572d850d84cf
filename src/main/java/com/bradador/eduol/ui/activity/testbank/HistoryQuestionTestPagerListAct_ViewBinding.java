/*
 * Connects HistoryQuestionTestPagerListAct's annotated fields to the close icon, the list, the
 * title and the state container by id, and sends close-icon clicks to onViewClicked through a
 * debouncing listener. unbind clears the fields and the listener and may be called only once.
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

public class HistoryQuestionTestPagerListAct_ViewBinding implements Unbinder {
  private HistoryQuestionTestPagerListAct target;

  /**
   * Kept only so unbind can remove the close icon's listener.
   */
  private View finishView;

  @UiThread
  public HistoryQuestionTestPagerListAct_ViewBinding(HistoryQuestionTestPagerListAct target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryQuestionTestPagerListAct_ViewBinding(final HistoryQuestionTestPagerListAct target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fails with an exception naming the field if the id is missing or has another type.
    target.rvQuestionPaperList = Utils.findRequiredViewAsType(source, R.id.rv_question_paper_list, "field 'rvQuestionPaperList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryQuestionTestPagerListAct target = this.target;
    // A second unbind fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.rvQuestionPaperList = null;
    target.tvTitle = null;
    target.ll_view = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
