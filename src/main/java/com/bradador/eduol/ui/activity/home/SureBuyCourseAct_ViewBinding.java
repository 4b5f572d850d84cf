/*
 * Connects SureBuyCourseAct to its layout. The constructor looks up each bound view in the given
 * root, throwing if one is missing or of the wrong type, and stores it in the activity's field.
 * The close and buy views get debouncing listeners that call onViewClicked. unbind reverses this
 * and may run only once.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.NiceImageView;

public class SureBuyCourseAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SureBuyCourseAct target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View imgFinishView;

  private View tvSureBuyView;

  @UiThread
  public SureBuyCourseAct_ViewBinding(SureBuyCourseAct target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    SureBuyCourseAct target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.imgCourse = null;
    target.tvCourseName = null;
    target.tvCourseLable = null;
    target.tvCourseMoney = null;
    target.cbUserXkb = null;
    target.etDesc = null;
    target.rbWechat = null;
    target.rbAlipay = null;
    target.tvTextOne = null;
    target.tvTextTwo = null;
    target.tvCoursePrice = null;
    target.tvSureBuy = null;
    target.tvUserXkbMoney = null;
    target.tvSmallMoney = null;
    target.rgPayType = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // them.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvSureBuyView.setOnClickListener(null);
    tvSureBuyView = null;
  }

  @UiThread
  public SureBuyCourseAct_ViewBinding(final SureBuyCourseAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // The debouncing wrapper drops a click that follows another too closely, then passes the
    // clicked view to onViewClicked, whose id picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCourse = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'imgCourse'", NiceImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseLable = Utils.findRequiredViewAsType(source, R.id.tv_course_lable, "field 'tvCourseLable'", TextView.class);
    target.tvCourseMoney = Utils.findRequiredViewAsType(source, R.id.tv_course_money, "field 'tvCourseMoney'", TextView.class);
    target.cbUserXkb = Utils.findRequiredViewAsType(source, R.id.cb_user_xkb, "field 'cbUserXkb'", CheckBox.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.tvTextOne = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tvTextOne'", TextView.class);
    target.tvTextTwo = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'tvTextTwo'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    // The buy view is both a field and a click target, so it is looked up once and then cast, like
    // the close button.
    view = Utils.findRequiredView(source, R.id.tv_sure_buy, "field 'tvSureBuy' and method 'onViewClicked'");
    target.tvSureBuy = Utils.castView(view, R.id.tv_sure_buy, "field 'tvSureBuy'", TextView.class);
    tvSureBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserXkbMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_xkb_money, "field 'tvUserXkbMoney'", TextView.class);
    target.tvSmallMoney = Utils.findRequiredViewAsType(source, R.id.tv_small_money, "field 'tvSmallMoney'", TextView.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", RadioGroup.class);
  }
}
