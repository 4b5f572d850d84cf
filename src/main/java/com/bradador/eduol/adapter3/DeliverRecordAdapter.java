/*
 * Binds job application records to the mine_deliver_record_item layout: submission time, job name,
 * company, circular logo, a pipe-joined description and a salary line. A job state of 0 shows the
 * real salary in base-color styling with the overlay hidden. Any other state shows the shade
 * overlay, a fixed stopped-recruiting label in place of the salary, and grey colours on the salary
 * and chat button. The chat button on every row calls MyUtils.startService with the adapter's
 * context, whatever the job state.
 */
package com.bradador.eduol.adapter3;

import com.bradador.eduol.base.BaseListAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.util.DateUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.util.location.MyUtils;
import com.ruffian.library.RTextView;

import java.util.List;

public class DeliverRecordAdapter extends BaseListAdapter<JobPositionInfo> {

    public DeliverRecordAdapter(@Nullable List<JobPositionInfo> data) {
        super(R.layout.mine_deliver_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobPositionInfo item) {
        Log.d(BaseQuickAdapter.TAG, "convert: " + item.getCreateTime());
        // The raw create time is formatted by DateUtils.getNewChatTime before display.
        helper.setText(R.id.item_position_time, DateUtils.getNewChatTime(item.getCreateTime()));
        helper.setText(R.id.item_position_name, item.getJobsName());
        TextView salaryView = helper.getView(R.id.item_position_salary);
        helper.setText(R.id.item_position_company, item.getCompanyName());
        // The stored logo value is appended to a fixed image host prefix and loaded as a circle
        // into the logo view.
        GlideUtils.LoadCircleImage(mContext, "http://s1.s.images.example/" + item.getCompanyLogo(), (ImageView) helper.getView(R.id.item_position_logo));
        // Four fields joined in a fixed order: city, experience, education, recruitment. Java
        // string concatenation prints a null field as "null".
        helper.setText(R.id.item_position_desc, item.getCityName() + " | " + item.getExperienceValue()
                + " | " + item.getEducationValue() + " | " + item.getRecruitStr());

        // Swallows clicks so the shaded (stopped) item can't be opened
        helper.getView(R.id.view_shade).setOnClickListener(v -> {

        });
        RTextView chatView = helper.getView(R.id.rtv_chat);
        chatView.setOnClickListener(v -> onChatClick(v));
        // Both branches set the overlay, salary text, salary colour and chat colours, so a
        // recycled row switching between states keeps no styling from its previous item.
        if (item.getJobState() == 0) {
            helper.getView(R.id.view_shade).setVisibility(View.GONE);
            salaryView.setText(MyUtils.getSalaryValue(item));
            salaryView.setTextColor(mContext.getResources().getColor(R.color.base_color));
            chatView.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_ffffeaea));
            chatView.setTextColor(mContext.getResources().getColor(R.color.base_color));
        } else {
            helper.getView(R.id.view_shade).setVisibility(View.VISIBLE);
            salaryView.setText("停止招聘");
            salaryView.setTextColor(mContext.getResources().getColor(R.color.color_7f7f7f));
            chatView.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_f7f7f7));
            chatView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * Every row's chat button triggers the same action with the adapter's context; nothing from
     * the item is passed along.
     */
    private void onChatClick(View v) {
        MyUtils.startService(mContext);
    }
}
