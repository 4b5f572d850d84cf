/*
 * Fills UserDeleteAct's six view fields from a root view and routes clicks on the back text, the
 * wording text and the submit card to onViewClicked through debounced listeners. The three
 * clickable views are also kept here, so unbind can detach their listeners after nulling the
 * activity's fields. unbind throws if the bindings were already cleared.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class UserDeleteAct_ViewBinding implements Unbinder {
  private UserDeleteAct target;

  /**
   * Held only for unbind. mainTopTitle, mainTopAdvisory and mainTop get no listener, so they need
   * no reference here.
   */
  private View mainTopBackView;

  private View tvUserDeleteWordView;

  private View cvSubmitView;

  @UiThread
  public UserDeleteAct_ViewBinding(UserDeleteAct target) {
    // The decor view is the search root, so each id must be present in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDeleteAct_ViewBinding(final UserDeleteAct target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with a description naming both the field and the
    // method. castView then checks that the view is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.main_top_back, "field 'mainTopBack' and method 'onViewClicked'");
    target.mainTopBack = Utils.castView(view, R.id.main_top_back, "field 'mainTopBack'", TextView.class);
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.mainTopAdvisory = Utils.findRequiredViewAsType(source, R.id.main_top_advisory, "field 'mainTopAdvisory'", TextView.class);
    target.mainTop = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'mainTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_delete_word, "field 'tvUserDeleteWord' and method 'onViewClicked'");
    target.tvUserDeleteWord = Utils.castView(view, R.id.tv_user_delete_word, "field 'tvUserDeleteWord'", TextView.class);
    tvUserDeleteWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_submit, "field 'cvSubmit' and method 'onViewClicked'");
    target.cvSubmit = Utils.castView(view, R.id.cv_submit, "field 'cvSubmit'", CardView.class);
    cvSubmitView = view;
    // Each clickable view gets its own listener object, but they share one debounce. A tap on back
    // right after submit is ignored until the main loop re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDeleteAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopBack = null;
    target.mainTopTitle = null;
    target.mainTopAdvisory = null;
    target.mainTop = null;
    target.tvUserDeleteWord = null;
    target.cvSubmit = null;

    // Listeners are removed from the saved views rather than the activity fields, which were
    // nulled just above.
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    tvUserDeleteWordView.setOnClickListener(null);
    tvUserDeleteWordView = null;
    cvSubmitView.setOnClickListener(null);
    cvSubmitView = null;
  }
}
