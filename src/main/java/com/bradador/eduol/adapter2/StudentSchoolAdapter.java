/*
 * Shows one enrollment record per row: the course title, payment status, school, major, batch,
 * level, province and signup date, plus a detail section that the arrow expands and collapses.
 * Three tap targets lead out of the row. Payment details opens a page with the record's payment
 * list, and the two teacher areas open the phone dialer for the academic or admission teacher. The
 * address shown is one value shared by all rows.
 */
package com.bradador.eduol.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.bradador.eduol.ui.activity.mine.StudentProfileDetailsAct;
import com.bradador.eduol.util.StringUtils;
import com.taltevan.base.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class StudentSchoolAdapter extends BaseQuickAdapter<UserRegistrationPaymentInfo.StudentSchoolListBean, BaseViewHolder> {
    
    /**
     * Same for every row. setAddress changes it, but rows already bound keep the old text until
     * they are bound again.
     */
    private String address = "";
    
    public StudentSchoolAdapter(int layoutResId, @Nullable List<UserRegistrationPaymentInfo.StudentSchoolListBean> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, final UserRegistrationPaymentInfo.StudentSchoolListBean item) {
        helper.setText(R.id.item_tv_course_titlle, item.getTitle() + "报名信息");
        final LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.item_ll_apply_info);
        final ImageView imageView = (ImageView) helper.getView(R.id.item_img_arrow);
        // The open state is read from the layout's visibility, so each tap flips it and swaps the
        // arrow to match.
        imageView.setOnClickListener(v -> {
            if (linearLayout.getVisibility() == View.VISIBLE) {
                linearLayout.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_student_profile_down_arrow);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_student_profile_up_arrow);
            }
        });
        // Pay state 2 shows paid; any other value shows unpaid.
        helper.setText(R.id.item_tv_info_status, item.getPayState() == 2 ? "已缴费" : "未缴费");
        helper.setText(R.id.item_tv_info_school, item.getSchoolName1());
        helper.setText(R.id.item_tv_info_profession, item.getMajorName1());
        helper.setText(R.id.item_tv_info_batch, item.getPeriodName());
        helper.setText(R.id.item_tv_info_address, address);
        helper.setText(R.id.item_tv_info_level, item.getLevelName1());
        helper.setText(R.id.item_tv_info_province, item.getProvinceName());
        final String createTime = item.getCreateTime();
        // Shows the text before the first space, or the whole value when it has no space. With
        // an empty value the view keeps whatever it showed before.
        if (!StringUtils.isEmpty(createTime)) {
            final int spaceIndex = createTime.indexOf(" ");
            helper.setText(R.id.item_tv_info_time, spaceIndex < 0 ? createTime : createTime.substring(0, spaceIndex));
        }
        
        // 缴费明细
        helper.getView(R.id.item_fl_payment_details).setOnClickListener(v -> {
            showPaymentRecords(item, v);
        });
        // 教务老师
        helper.getView(R.id.item_fl_teacher_one).setOnClickListener(v -> {
            if (StringUtils.isEmpty(item.getTeacherUserPhone())) {
                ToastUtil.show("暂无教务老师电话");
                return;
            }
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user; the empty check above keeps a bare tel: from being sent.
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + item.getTeacherUserPhone()));
            v.getContext().startActivity(intent);
        });
        // 招生老师
        helper.getView(R.id.item_fl_teacher_two).setOnClickListener(v -> {
            if (StringUtils.isEmpty(item.getProtectUserPhone())) {
                ToastUtil.show("暂无招生老师电话");
                return;
            }
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + item.getProtectUserPhone()));
            v.getContext().startActivity(intent);
        });
    }
    
    private void showPaymentRecords(final UserRegistrationPaymentInfo.StudentSchoolListBean item, View v) {
        // An empty list only shows a toast; otherwise the whole list goes to the details page
        // under intent_key_object.
        if (StringUtils.isListEmpty(item.getFinPaymentRecordVOList())) {
            ToastUtil.show("暂无缴费信息");
            return;
        }
        
        mContext.startActivity(new Intent(mContext, StudentProfileDetailsAct.class)
                .putExtra("intent_key_object", (Serializable) item.getFinPaymentRecordVOList()));
    }
    
    public void setAddress(String address) {
        this.address = address;
    }
}
