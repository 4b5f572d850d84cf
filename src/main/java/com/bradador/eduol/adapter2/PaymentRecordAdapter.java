/*
 * Binds one payment record per list row: the category, the date part of the payment time, the
 * amount, the payment method, and a receipt button whose look and enabled state follow the
 * record's state. Tapping the enabled button hands the record's image names to showReceiptImages.
 * That method builds full addresses from the names and opens them in the zoomable image viewer.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.bradador.eduol.ui.activity.mine.ZoomImageActivity;
import com.bradador.eduol.util.StringUtils;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaymentRecordAdapter
        extends BaseQuickAdapter<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean, BaseViewHolder> {
    
    public PaymentRecordAdapter(int layoutResId, @Nullable List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, final UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean item) {
        // An empty pay type shows 其他 after the label instead of nothing; the payment method below
        // uses the same fallback.
        helper.setText(R.id.item_tv_pay_title, "缴费类别：" + (StringUtils.isEmpty(item.getPayType()) ? "其他" : item.getPayType()));
        final String time = item.getTime();
        // Keeps the text before the first space; a time without one shows whole, and an empty
        // time clears the view.
        if (!StringUtils.isEmpty(time)) {
            final int spaceIndex = time.indexOf(" ");
            helper.setText(R.id.item_tv_pay_time, spaceIndex < 0 ? time : time.substring(0, spaceIndex));
        } else {
            helper.setText(R.id.item_tv_pay_time, "");
        }
        helper.setText(R.id.item_tv_pay_num, item.getPayMoney());
        helper.setText(R.id.item_tv_pay_type, StringUtils.isEmpty(item.getPayment()) ? "其他" : item.getPayment());
        final TextView textView = (TextView) helper.getView(R.id.item_tv_electronic_receipt);
        // Only states 1 and 3 enable the button. Every other state shows it greyed and disabled,
        // and a disabled view does not deliver the click set below.
        if (item.getState() == 1 || item.getState() == 3) {
            // 有电子收据
            textView.setText("查看电子收据");
            textView.setTextColor(mContext.getResources().getColor(R.color.base_color));
            textView.setBackgroundResource(R.drawable.shape_blue_stoke_round);
            textView.setEnabled(true);
        } else {
            textView.setText("费用审核中");
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            textView.setBackgroundResource(R.drawable.shape_grey_stoke_round);
            textView.setEnabled(false);
        }
        // The listener is set on every bind, so a recycled row always opens the current record's
        // images.
        helper.getView(R.id.item_tv_electronic_receipt).setOnClickListener(v -> {
            showReceiptImages(item, v);
        });
    }
    
    private void showReceiptImages(final UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean item, View v) {
        if (StringUtils.isEmpty(item.getImagesUrl())) {
            ToastUtil.show("暂无电子发票");
            return;
        }
        // Names are separated by semicolons: "a.jpg;b.jpg" yields two entries, and each is then
        // prefixed with the same base path. String.split drops trailing empty pieces, so a final
        // semicolon adds no entry.
        final String[] split = item.getImagesUrl().split(";");
        final ArrayList<String> imgs = new ArrayList<>(Arrays.asList(split));
        for (int i = 0; i < imgs.size(); i++) {
            String content = "http://files.example/yunmanager/" + imgs.get(i);
            imgs.set(i, content);
        }
        final Intent intent = new Intent(mContext, ZoomImageActivity.class);
        // The viewer always opens at the first image of the list.
        intent.putExtra("currentPostion", 0);
        intent.putStringArrayListExtra("imageData", imgs);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
