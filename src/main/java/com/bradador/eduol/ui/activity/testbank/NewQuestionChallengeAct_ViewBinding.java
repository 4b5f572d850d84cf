/*
 * Connects NewQuestionChallengeAct's annotated fields and its click handler to views in its
 * layout, and releases them later. The constructor finds each required view by id under source,
 * casts it to the field's type, and gives img_finish and tv_start debouncing listeners that call
 * onViewClicked. unbind nulls every field and removes both listeners. It may run only once.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class NewQuestionChallengeAct_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and a null value marks the bindings as already cleared.
   */
  private NewQuestionChallengeAct activity;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View imgFinishView;
  private View tvStartView;

  @UiThread
  public NewQuestionChallengeAct_ViewBinding(NewQuestionChallengeAct target) {
    // Uses the window's decor view as the default source, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewQuestionChallengeAct_ViewBinding(final NewQuestionChallengeAct target, View source) {
    this.activity = target;

    // findRequiredView throws if the id is missing. The description names the field in that error.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // The debouncing listener ignores rapid repeat taps, so finish or a second PracticeDailyAct
    // launch isn't triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectCours = Utils.findRequiredViewAsType(source, R.id.tv_select_cours, "field 'tvSelectCours'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionChallengeAct target = activity;
    // A second call fails here instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.viewBg = null;
    target.view = null;
    target.imgFinish = null;
    target.tvSelectCours = null;
    target.tvQuestionNum = null;
    target.ratingbar = null;
    target.llContent = null;
    target.tvStart = null;
    target.ll_view = null;

    // Removing the listeners drops the views' references back to the activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
