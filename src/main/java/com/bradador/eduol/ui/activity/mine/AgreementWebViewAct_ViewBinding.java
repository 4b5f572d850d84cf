/*
 * Connects AgreementWebViewAct's annotated fields to views found under a source view, and sends
 * clicks on its four clickable views to the activity's Clicked method. The constructor does every
 * lookup and sets every listener at once, and unbind clears both. The four saved view references
 * exist only so unbind can remove their listeners after the target's own fields are nulled.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class AgreementWebViewAct_ViewBinding implements Unbinder {
  private AgreementWebViewAct target;

  private View viewAgBack;

  private View viewWebShare;

  private View viewAgLiveBack;

  private View viewAgLiveShare;

  @UiThread
  public AgreementWebViewAct_ViewBinding(AgreementWebViewAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementWebViewAct_ViewBinding(final AgreementWebViewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.ag_back, "field 'ag_back' and method 'Clicked'");
    target.ag_back = view;
    viewAgBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.ag_topname = Utils.findRequiredViewAsType(source, R.id.ag_topname, "field 'ag_topname'", TextView.class);
    target.ag_view = Utils.findRequiredView(source, R.id.ag_view, "field 'ag_view'");
    view = Utils.findRequiredView(source, R.id.web_share, "field 'web_share' and method 'Clicked'");
    // castView checks that the found view really is a TextView, matching the field's declared
    // type, and throws otherwise.
    target.web_share = Utils.castView(view, R.id.web_share, "field 'web_share'", TextView.class);
    viewWebShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.myProgressBar = Utils.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.web_loading = Utils.findRequiredView(source, R.id.web_loading, "field 'web_loading'");
    target.ag_live_view = Utils.findRequiredView(source, R.id.ag_live_view, "field 'ag_live_view'");
    view = Utils.findRequiredView(source, R.id.ag_live_back, "field 'ag_live_back' and method 'Clicked'");
    target.ag_live_back = view;
    viewAgLiveBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ag_live_share, "field 'ag_live_share' and method 'Clicked'");
    target.ag_live_share = Utils.castView(view, R.id.ag_live_share, "field 'ag_live_share'", TextView.class);
    viewAgLiveShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementWebViewAct target = this.target;
    // Because the target is cleared before anything else, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ag_back = null;
    target.ag_topname = null;
    target.ag_view = null;
    target.web_share = null;
    target.myProgressBar = null;
    target.web_loading = null;
    target.ag_live_view = null;
    target.ag_live_back = null;
    target.ag_live_share = null;

    // Listeners are removed so the views no longer reference the activity through these callbacks.
    viewAgBack.setOnClickListener(null);
    viewAgBack = null;
    viewWebShare.setOnClickListener(null);
    viewWebShare = null;
    viewAgLiveBack.setOnClickListener(null);
    viewAgLiveBack = null;
    viewAgLiveShare.setOnClickListener(null);
    viewAgLiveShare = null;
  }
}
