/*
 * Connects the activity's view fields to views looked up by id and later clears them again. The
 * one-argument constructor searches from the window's decor view and delegates to the two-argument
 * one, which assigns each field. Utils.findRequiredViewAsType fails when a view is missing or has
 * another type, and it names the quoted field in its error. unbind drops the target first and then
 * nulls every view field, so calling it twice throws IllegalStateException.
 */
package com.bradador.eduol.ui.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.NiceImageView;

public class ShopPayConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private ShopPayConfirmActivity target;

  @UiThread
  public ShopPayConfirmActivity_ViewBinding(ShopPayConfirmActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPayConfirmActivity_ViewBinding(ShopPayConfirmActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout inflated for the activity and match the declared class, for
    // example NiceImageView for the detail icon.
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.pay_confirm_back, "field 'mBackImage'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_title, "field 'mTitleTv'", TextView.class);
    target.mDetailIcon = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_icon, "field 'mDetailIcon'", NiceImageView.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_title, "field 'mDetailTitle'", TextView.class);
    target.mDetailHint = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_hint, "field 'mDetailHint'", TextView.class);
    target.mDetailPrice = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_price, "field 'mDetailPrice'", TextView.class);
    target.mDetailRebate = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_rebate, "field 'mDetailRebate'", TextView.class);
    target.mDetailCheckBox = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_check, "field 'mDetailCheckBox'", CheckBox.class);
    target.mDetailXbRebate = Utils.findRequiredViewAsType(source, R.id.pay_confirm_rebate_xb, "field 'mDetailXbRebate'", TextView.class);
    target.mDetailRebatePrice = Utils.findRequiredViewAsType(source, R.id.pay_confirm_rebate_count, "field 'mDetailRebatePrice'", TextView.class);
    target.mMessageInput = Utils.findRequiredViewAsType(source, R.id.pay_confirm_message_input, "field 'mMessageInput'", EditText.class);
    target.mWechatPayTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_pay_wechat, "field 'mWechatPayTv'", TextView.class);
    target.mAliPayTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_pay_ali, "field 'mAliPayTv'", TextView.class);
    target.mLastPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_last_price, "field 'mLastPriceTv'", TextView.class);
    target.mLastPayingTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_paying, "field 'mLastPayingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPayConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated call stop at the check above.
    this.target = null;

    // Nulling each field releases the activity's references to the view tree.
    target.mBackImage = null;
    target.mTitleTv = null;
    target.mDetailIcon = null;
    target.mDetailTitle = null;
    target.mDetailHint = null;
    target.mDetailPrice = null;
    target.mDetailRebate = null;
    target.mDetailCheckBox = null;
    target.mDetailXbRebate = null;
    target.mDetailRebatePrice = null;
    target.mMessageInput = null;
    target.mWechatPayTv = null;
    target.mAliPayTv = null;
    target.mLastPriceTv = null;
    target.mLastPayingTv = null;
  }
}
