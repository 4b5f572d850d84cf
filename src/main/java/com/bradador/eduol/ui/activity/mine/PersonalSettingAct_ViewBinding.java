/*
 * Connects a PersonalSettingAct to its layout. The constructors find each required view by id,
 * assign the ten fields the activity reads, and give eleven clickable views debouncing listeners
 * that each forward to onViewClicked. unbind clears those fields, detaches all eleven listeners,
 * and may run only once.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class PersonalSettingAct_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and the check at the start of unbind relies on that.
   */
  private PersonalSettingAct target;

  /**
   * Each clickable view is kept so unbind can remove its listener. Eight of them, from backView
   * through recommendView, are not activity fields, so these are their only references.
   */
  private View exitView;
  private View userAgreementView;
  private View privateAgreementView;
  private View backView;
  private View aboutView;
  private View deleteAccountView;
  private View checkUpdateView;
  private View cooperationView;
  private View wifiAllView;
  private View clearCacheView;
  private View recommendView;

  @UiThread
  public PersonalSettingAct_ViewBinding(PersonalSettingAct target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingAct target = this.target;
    // A second unbind throws instead of reaching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personal_user_download_right = null;
    target.main_top_title = null;
    target.ll_user_exit = null;
    target.personl_setting_exit = null;
    target.version_num = null;
    target.tv_user = null;
    target.tv_private = null;
    target.personal_setting_clear = null;
    target.imgUpdateNotice = null;
    target.personal_user_recommend = null;

    // Listeners are detached before each reference is dropped, so the views stop calling into the
    // released activity.
    exitView.setOnClickListener(null);
    exitView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privateAgreementView.setOnClickListener(null);
    privateAgreementView = null;
    backView.setOnClickListener(null);
    backView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    cooperationView.setOnClickListener(null);
    cooperationView = null;
    wifiAllView.setOnClickListener(null);
    wifiAllView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
  }

  @UiThread
  public PersonalSettingAct_ViewBinding(final PersonalSettingAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change that drops one of these ids fails at bind time.
    target.personal_user_download_right = Utils.findRequiredViewAsType(source, R.id.personal_user_download_right, "field 'personal_user_download_right'", ImageView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.ll_user_exit = Utils.findRequiredViewAsType(source, R.id.ll_user_exit, "field 'll_user_exit'", LinearLayout.class);
    View view;
    // The exit, user agreement and privacy views are both fields and click sources. Each is found
    // untyped, cast for its field, and its untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.personl_setting_exit, "field 'personl_setting_exit' and method 'onViewClicked'");
    target.personl_setting_exit = Utils.castView(view, R.id.personl_setting_exit, "field 'personl_setting_exit'", TextView.class);
    exitView = view;
    // The debouncing listener drops a click that arrives before the previous click has finished
    // dispatching, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version_num = Utils.findRequiredViewAsType(source, R.id.version_num, "field 'version_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onViewClicked'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tv_private' and method 'onViewClicked'");
    target.tv_private = Utils.castView(view, R.id.tv_private, "field 'tv_private'", TextView.class);
    privateAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personal_setting_clear = Utils.findRequiredViewAsType(source, R.id.personal_setting_clear, "field 'personal_setting_clear'", TextView.class);
    target.imgUpdateNotice = Utils.findRequiredViewAsType(source, R.id.img_update_notice, "field 'imgUpdateNotice'", ImageView.class);
    target.personal_user_recommend = Utils.findRequiredViewAsType(source, R.id.personal_user_recommend, "field 'personal_user_recommend'", ImageView.class);
    // Views that need only a click handler are looked up without a type check; a missing id throws
    // with a message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_setting_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personl_setting_user_delete, "method 'onViewClicked'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_cooperation, "method 'onViewClicked'");
    cooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_setting_download_wifi_all, "method 'onViewClicked'");
    wifiAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener set up; onViewClicked tells all eleven apart only by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.personal_setting_recommend, "method 'onViewClicked'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
