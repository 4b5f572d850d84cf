/*
 * Binds one card per school registration record. Each card shows the course title, payment state,
 * school, major, batch, level, province and registration date. An arrow collapses or expands the
 * info section. The card also has a link to the payment records and buttons that open the dialer
 * for the academic-affairs and admissions teachers. The address is one value shared by every card
 * and set through setAddress.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.bradador.eduol.ui.activity.mine.StudentProfileDetailsAct;
import com.bradador.eduol.util.StringUtils;
import com.taltevan.base.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class StudentProfileAdapter extends BaseQuickAdapter<UserRegistrationPaymentInfo.StudentSchoolListBean, BaseViewHolder> {
    /**
     * Starts empty; setAddress does not refresh rows, so cards already bound keep the old text
     * until they are bound again.
     */
    private String mAddress = "";

    public StudentProfileAdapter(int layoutResId, List<UserRegistrationPaymentInfo.StudentSchoolListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserRegistrationPaymentInfo.StudentSchoolListBean item) {
        helper.setText(R.id.item_tv_course_titlle, item.getTitle() + "报名信息");
        LinearLayout applyInfo = helper.getView(R.id.item_ll_apply_info);
        ImageView arrow = helper.getView(R.id.item_img_arrow);
        // Toggles the info section and swaps the arrow to match: visible goes to gone with a down
        // arrow, otherwise to visible with an up arrow.
        arrow.setOnClickListener(v -> {
            if (applyInfo.getVisibility() == View.VISIBLE) {
                applyInfo.setVisibility(View.GONE);
                arrow.setImageResource(R.drawable.ic_student_profile_down_arrow);
            } else {
                applyInfo.setVisibility(View.VISIBLE);
                arrow.setImageResource(R.drawable.ic_student_profile_up_arrow);
            }
        });
        // Only a payState of 2 shows as paid; every other value shows as unpaid.
        helper.setText(R.id.item_tv_info_status, item.getPayState() == 2 ? "已缴费" : "未缴费");
        helper.setText(R.id.item_tv_info_school, item.getSchoolName1());
        helper.setText(R.id.item_tv_info_profession, item.getMajorName1());
        helper.setText(R.id.item_tv_info_batch, item.getPeriodName());
        helper.setText(R.id.item_tv_info_address, mAddress);
        helper.setText(R.id.item_tv_info_level, item.getLevelName1());
        helper.setText(R.id.item_tv_info_province, item.getProvinceName());
        String createTimeTemp = item.getCreateTime();
        // Keeps the text before the first space, so "X Y" shows as "X"; a value without a space
        // shows whole. When the value is empty the time view is cleared.
        if (!StringUtils.isEmpty(createTimeTemp)) {
            int spaceIndex = createTimeTemp.indexOf(" ");
            helper.setText(R.id.item_tv_info_time, spaceIndex < 0 ? createTimeTemp : createTimeTemp.substring(0, spaceIndex));
        } else {
            helper.setText(R.id.item_tv_info_time, "");
        }

        helper.getView(R.id.item_fl_payment_details).setOnClickListener(v -> {
            // With no payment records a toast is shown and nothing opens.
            if (StringUtils.isListEmpty(item.getFinPaymentRecordVOList())) {
                ToastUtils.showShort("暂无缴费信息");
                return;
            }
            // The list is cast to Serializable, so the list object returned at runtime must be
            // serializable for the extra to work.
            mContext.startActivity(
                    new Intent(mContext, StudentProfileDetailsAct.class)
                            .putExtra("intent_key_object", (Serializable) item.getFinPaymentRecordVOList()));
        });

        // 拨打教务老师电话
        helper.getView(R.id.item_fl_teacher_one).setOnClickListener(v -> {
            if (StringUtils.isEmpty(item.getTeacherUserPhone())) {
                ToastUtils.showShort("暂无教务老师电话");
                return;
            }
            // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the
            // user.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + item.getTeacherUserPhone());
            intent.setData(data);
            v.getContext().startActivity(intent);
        });

        // 拨打招生老师电话
        helper.getView(R.id.item_fl_teacher_two).setOnClickListener(v -> {
            // Same check and dialer flow as the first teacher, using the admissions teacher's
            // phone.
            if (StringUtils.isEmpty(item.getProtectUserPhone())) {
                ToastUtils.showShort("暂无招生老师电话");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + item.getProtectUserPhone());
            intent.setData(data);
            v.getContext().startActivity(intent);
        });
    }

    /**
     * Call this before the rows bind, or refresh afterwards, for the address to appear.
     */
    public void setAddress(String address) {
        mAddress = address;
    }
}
