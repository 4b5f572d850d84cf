/*
 * Binds one row per payment record: the payment type, date, amount, method and an
 * electronic-receipt button. Records in state 1 or 3 get an enabled blue receipt button, and all
 * others get a disabled grey "under review" label. Tapping an enabled button splits the record's
 * image list, builds full image addresses and opens the zoom viewer at the first image.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.bradador.eduol.ui.activity.mine.ZoomImageActivity;
import com.bradador.eduol.util.StringUtils;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentProfileDetailsAdapter extends BaseQuickAdapter<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean, BaseViewHolder> {

    public StudentProfileDetailsAdapter(int layoutResId, List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean item) {
        // An empty payment type is shown as "其他"; the same fallback applies to the method below.
        helper.setText(R.id.item_tv_pay_title, "缴费类别：" + (StringUtils.isEmpty(item.getPayType()) ? "其他" : item.getPayType()));
        String createTimeTemp = item.getTime();
        if (!StringUtils.isEmpty(createTimeTemp)) {
            // Shows only the text before the first space; a value with no space is shown whole.
            int spaceIndex = createTimeTemp.indexOf(" ");
            helper.setText(R.id.item_tv_pay_time, spaceIndex < 0 ? createTimeTemp : createTimeTemp.substring(0, spaceIndex));
        } else {
            helper.setText(R.id.item_tv_pay_time, "");
        }
        helper.setText(R.id.item_tv_pay_num, item.getPayMoney());
        helper.setText(R.id.item_tv_pay_type, StringUtils.isEmpty(item.getPayment()) ? "其他" : item.getPayment());

        TextView textView = helper.getView(R.id.item_tv_electronic_receipt);
        // States 1 and 3 both allow viewing the receipt; any other state shows the review label.
        if (item.getState() == 1 || item.getState() == 3) {
            textView.setText("查看电子收据");
            textView.setTextColor(mContext.getResources().getColor(R.color.base_color));
            textView.setBackgroundResource(R.drawable.shape_blue_stoke_round);
            textView.setEnabled(true);
        } else {
            textView.setText("费用审核中");
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            textView.setBackgroundResource(R.drawable.shape_grey_stoke_round);
            // A disabled view does not call its click listener, so the tap handler below only runs
            // for states 1 and 3.
            textView.setEnabled(false);
        }
        helper.getView(R.id.item_tv_electronic_receipt).setOnClickListener(v -> {
            // 查看电子发票
            if (StringUtils.isEmpty(item.getImagesUrl())) {
                ToastUtils.showShort("暂无电子发票");
                return;
            }
            // Image names are separated by ";". For example, "a.jpg;b.jpg" gives two entries, each
            // prefixed with the same fixed base address.
            String[] split = item.getImagesUrl().split(";");
            ArrayList<String> stringList = new ArrayList(Arrays.asList(split));
            for (int i = 0; i < stringList.size(); i++) {
                stringList.set(i, "http://files.example/yunmanager/" + stringList.get(i));
            }
            Intent intent = new Intent(mContext, ZoomImageActivity.class);
            // The viewer always opens at the first image.
            intent.putExtra("currentPostion", 0);
            intent.putStringArrayListExtra("imageData", stringList);
            // The fade transition needs the adapter's context to be an Activity.
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        });
    }
}
