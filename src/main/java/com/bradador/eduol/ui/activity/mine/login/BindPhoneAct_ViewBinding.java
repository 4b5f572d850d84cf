/*
 * Wires BindPhoneAct to its layout: it looks up each view by id in a root view, assigns it to the
 * matching field of the activity and puts a debouncing click listener on img_finish and tv_login.
 * Both listeners call the activity's onViewClicked, which switches on the view id. unbind undoes
 * all of this once: it clears the target's fields, then detaches the two listeners through the
 * views it saved.
 */
package com.bradador.eduol.ui.activity.mine.login;

import android.view.View;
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

public class BindPhoneAct_ViewBinding implements Unbinder {
  private BindPhoneAct target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View viewImgFinish;

  private View viewTvLogin;

  @UiThread
  public BindPhoneAct_ViewBinding(BindPhoneAct target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneAct_ViewBinding(final BindPhoneAct target, View source) {
    this.target = target;

    // A required lookup: binding fails at once if the layout lacks this id, and the message names
    // the field.
    target.vHeader = Utils.findRequiredView(source, R.id.vHeader, "field 'vHeader'");
    // The view is found once and serves both as the imgFinish field (after a checked cast) and as
    // the host of the click listener.
    View view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    viewImgFinish = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on close or login
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.tvBindPhoneToast = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_toast, "field 'tvBindPhoneToast'", TextView.class);
    target.etPhoneOrVcode = Utils.findRequiredViewAsType(source, R.id.et_phone_or_vcode, "field 'etPhoneOrVcode'", EditText.class);
    target.llLoginVcode = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode, "field 'llLoginVcode'", LinearLayout.class);
    target.llLoginVcodeLine = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode_line, "field 'llLoginVcodeLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneAct target = this.target;
    // target is cleared before anything else, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeader = null;
    target.imgFinish = null;
    target.tvBindPhone = null;
    target.tvBindPhoneToast = null;
    target.etPhoneOrVcode = null;
    target.llLoginVcode = null;
    target.llLoginVcodeLine = null;
    target.tvLogin = null;
    target.rlLogin = null;
    target.imgLogo = null;

    // The saved views are used here because target.imgFinish and target.tvLogin are already null.
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
