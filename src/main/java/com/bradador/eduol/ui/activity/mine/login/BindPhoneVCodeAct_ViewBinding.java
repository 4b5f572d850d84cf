/*
 * Wires BindPhoneVCodeAct to its layout by finding seven views in a root view and assigning them
 * to the activity's fields. Five of them (close, send code, submit, user agreement, privacy
 * policy) get debouncing click listeners. Each listener calls the same onViewClicked, which picks
 * its branch by view id. The code input and the agreement checkbox are only assigned. unbind can
 * run once: it nulls the target's fields, then detaches the five listeners through saved view
 * references.
 */
package com.bradador.eduol.ui.activity.mine.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class BindPhoneVCodeAct_ViewBinding implements Unbinder {
  private BindPhoneVCodeAct target;

  /**
   * One saved reference for each of the five clickable views, because unbind must reach them after
   * the target's fields are already null.
   */
  private View viewImgFinish;

  private View viewTvVcode;

  private View viewTvLogin;

  private View viewTvUserAgreement;

  private View viewTvPrivacyPolicy;

  @UiThread
  public BindPhoneVCodeAct_ViewBinding(BindPhoneVCodeAct target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneVCodeAct_ViewBinding(final BindPhoneVCodeAct target, View source) {
    this.target = target;

    // A required lookup: binding fails at once if the id is absent, and the message names both the
    // field and onViewClicked.
    View view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    viewImgFinish = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on close reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code input has no click handler, so it is found and cast in one step.
    target.etPhoneOrVcode = Utils.findRequiredViewAsType(source, R.id.et_phone_or_vcode, "field 'etPhoneOrVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tvVcode' and method 'onViewClicked'");
    target.tvVcode = Utils.castView(view, R.id.tv_vcode, "field 'tvVcode'", TextView.class);
    viewTvVcode = view;
    // The same debouncing guard also covers the send-code button, where a fast double tap would
    // otherwise send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button's click also ends in onViewClicked, which checks the agreement box and the
    // code input before sending.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both agreement links share onViewClicked and are told apart only by their view ids.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is only assigned; onViewClicked reads its checked state when the user submits.
    target.cbUserAgree = Utils.findRequiredViewAsType(source, R.id.cb_user_agree, "field 'cbUserAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneVCodeAct target = this.target;
    // target is cleared before anything else, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, tvVcode is null, which is the case the countdown timer's null checks allow for.
    target.imgFinish = null;
    target.etPhoneOrVcode = null;
    target.tvVcode = null;
    target.tvLogin = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.cbUserAgree = null;

    // The saved views are used here because the matching target fields were nulled above.
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
    viewTvVcode.setOnClickListener(null);
    viewTvVcode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
  }
}
