/*
 * Connects a LoginRegisterAct to the views of its inflated layout using ButterKnife. The
 * constructor looks up each required view, stores it in the matching field of the activity, and
 * gives nine of them a click listener that calls the activity's onViewClicked. It keeps its own
 * references to those nine clickable views. unbind() later nulls every activity field it set and
 * removes those listeners, and it can run only once per binding.
 */
package com.bradador.eduol.ui.activity.mine.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

/**
 * One instance belongs to one activity. It stays usable until unbind() clears target, after which
 * a second unbind() call throws.
 */
public class LoginRegisterAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(). A null value is how unbind() tells
   * that the bindings were already cleared.
   */
  private LoginRegisterAct target;

  /**
   * Together with the eight View fields after it, this keeps a clickable view so that unbind() can
   * remove its listener without going back to the activity's fields, which unbind() nulls first.
   */
  private View loginTextView;

  private View registView;

  private View vcodeView;

  private View forgetPasswordView;

  private View loginView;

  private View wechatLoginView;

  private View userAgreementView;

  private View privacyPolicyView;

  private View finishView;

  /**
   * Convenience form for binding an activity to its whole window. It passes the window's decor
   * view as the root for every lookup, so the content view must already be set when this runs.
   */
  @UiThread
  public LoginRegisterAct_ViewBinding(LoginRegisterAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches below source by resource id. The quoted description names the field and
   * method concerned, so a missing or wrongly typed view can be identified in the resulting error.
   */
  @UiThread
  public LoginRegisterAct_ViewBinding(final LoginRegisterAct target, View source) {
    this.target = target;

    // vHeader is stored as a plain View with no cast, unlike the typed lookups below.
    target.vHeader = Utils.findRequiredView(source, R.id.vHeader, "field 'vHeader'");
    View view;
    // Clickable views follow the same pattern: find the view, cast it into the activity's field,
    // remember it in a local field, then attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_login_text, "field 'tvLoginText' and method 'onViewClicked'");
    target.tvLoginText = Utils.castView(view, R.id.tv_login_text, "field 'tvLoginText'", TextView.class);
    loginTextView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs. Every bound
    // click goes to the same onViewClicked, which receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no extra reference is kept
    // for them.
    target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'llLoginPhone'", LinearLayout.class);
    target.llLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'llLoginPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tvVcode' and method 'onViewClicked'");
    target.tvVcode = Utils.castView(view, R.id.tv_vcode, "field 'tvVcode'", TextView.class);
    vcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoginVcode = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode, "field 'llLoginVcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTextOther = Utils.findRequiredViewAsType(source, R.id.ll_text_other, "field 'llTextOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
    target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbUserAgree = Utils.findRequiredViewAsType(source, R.id.cb_user_agree, "field 'cbUserAgree'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llLoginVcodeLine = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode_line, "field 'llLoginVcodeLine'", LinearLayout.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    target.tvResetPasswrd = Utils.findRequiredViewAsType(source, R.id.tv_reset_passwrd, "field 'tvResetPasswrd'", TextView.class);
    target.img_padding = Utils.findRequiredViewAsType(source, R.id.img_padding, "field 'img_padding'", ImageView.class);
    // The close image is the last click binding, so nine views in total forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onViewClicked'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    finishView = view;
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
    LoginRegisterAct target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later call to unbind() is rejected even if a
    // step below throws.
    this.target = null;

    // Drops the activity's references to its views so they are not kept alive through the
    // activity's fields.
    target.vHeader = null;
    target.tvLoginText = null;
    target.tvRegist = null;
    target.llLoginPhone = null;
    target.llLoginPassword = null;
    target.tvVcode = null;
    target.llLoginVcode = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;
    target.llTextOther = null;
    target.llWechatLogin = null;
    target.rlLogin = null;
    target.imgLogo = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.cbUserAgree = null;
    target.etPhone = null;
    target.etPassword = null;
    target.llLoginVcodeLine = null;
    target.etVcode = null;
    target.tvResetPasswrd = null;
    target.img_padding = null;
    target.img_finish = null;

    // Each listener is detached before its view reference is dropped. Without this, a stored view
    // would still hold a listener that refers back to the activity.
    loginTextView.setOnClickListener(null);
    loginTextView = null;
    registView.setOnClickListener(null);
    registView = null;
    vcodeView.setOnClickListener(null);
    vcodeView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
