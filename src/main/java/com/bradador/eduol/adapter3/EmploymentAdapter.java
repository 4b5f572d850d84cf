/*
 * Binds a job list that declares three item types, but convert fills only type 0, the normal job
 * row. bindNormalItem takes the bean's JobPositionInfo and sets the flag badges, text fields,
 * logo, match percentage, recruiter line and a strip of welfare tags. All binding runs inside a
 * try/catch that prints and drops any exception, so a bad item leaves its row partly bound instead
 * of stopping the list.
 */
package com.bradador.eduol.adapter3;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.EmploymentLocalBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.ui.activity.work.widget.CircleImageView;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.util.location.MyUtils;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EmploymentAdapter extends BaseMultiItemQuickAdapter<EmploymentLocalBean, BaseViewHolder> {


    /**
     * Type keys 0, 1 and 2 must match the item type each EmploymentLocalBean reports.
     */
    public EmploymentAdapter(@Nullable List<EmploymentLocalBean> data) {
        super(data);
        addItemType(0, R.layout.item_employment_normal);
        addItemType(1, R.layout.item_employment_recommend);
        addItemType(2, R.layout.item_employment_line);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EmploymentLocalBean item) {
        // A failure such as a null JobPositionInfo or a null welfare list is caught here, and the
        // row keeps the values set before the throw.
        try {
            switch (helper.getItemViewType()) {
                case 0:
                    bindNormalItem(helper, item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindNormalItem(BaseViewHolder helper, EmploymentLocalBean employmentLocalBean) {
        JobPositionInfo jobPositionInfo = employmentLocalBean.getJobPositionInfo();
        TextView name = helper.getView(R.id.item_position_name);
        TextView desc = helper.getView(R.id.item_position_desc);
        TextView salary = helper.getView(R.id.item_position_salary);
        RTextView skillMatching = helper.getView(R.id.item_position_matching);
        CircleImageView logo = helper.getView(R.id.item_position_logo);
        TextView company = helper.getView(R.id.item_position_company);
        TagFlowLayout tags = helper.getView(R.id.item_position_tags);
        TextView isUrge = helper.getView(R.id.item_position_isurge);
        TextView isNew = helper.getView(R.id.item_position_isnew);
        TextView vip = helper.getView(R.id.item_position_vip);

        // Each badge shows only when its value is exactly 1, and any other value hides it. Setting
        // both branches also resets a recycled row.
        if (jobPositionInfo.getIsNew() == 1) {
            isNew.setVisibility(View.VISIBLE);
        } else {
            isNew.setVisibility(View.GONE);
        }
        if (jobPositionInfo.getRecruitmentState() == 1) {
            isUrge.setVisibility(View.VISIBLE);
        } else {
            isUrge.setVisibility(View.GONE);
        }
        if (jobPositionInfo.getIsVip() == 1) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }


        name.setText(jobPositionInfo.getJobsName());
        salary.setText(jobPositionInfo.getSalaryValue());
        Log.d(BaseQuickAdapter.TAG, "initNormal: " + jobPositionInfo.getCompanyLogo());
        // The logo path from the job info is appended to a fixed base address.
        GlideUtils.loadImage(mContext, "http://photos.example/" + jobPositionInfo.getCompanyLogo(), logo);
        // MyUtils.setDescInfo fills the description view from the whole job info; its format is
        // defined there.
        MyUtils.setDescInfo(desc, jobPositionInfo);
        company.setText(jobPositionInfo.getCompanyName());
        // The match figure is shown as a percentage after the "匹配度" prefix.
        skillMatching.setText("匹配度" + jobPositionInfo.getAdapterDegree() + "%");
        // With no position name, the recruiter line is just the user name; otherwise the name and
        // position are joined with "·".
        if (StringUtils.isEmpty(jobPositionInfo.getPositionName()))
            helper.setText(R.id.item_user_name, jobPositionInfo.getSysUserName());
        else
            helper.setText(R.id.item_user_name, jobPositionInfo.getSysUserName() + "·" + jobPositionInfo.getPositionName());

        List<JobPositionInfo.WelfareInfo> infoList = new ArrayList<>();
        // With two or more welfare entries, only the first two are kept and a third tag "更多" is
        // appended, so five entries show as two tags plus "更多". With fewer than two, the bean's
        // own list is shown as it is.
        if (jobPositionInfo.getWelfareList().size() >= 2) {
            // copy so that appending "更多" does not change the bean's own list
            infoList = new ArrayList<>(jobPositionInfo.getWelfareList().subList(0, 2));
            JobPositionInfo.WelfareInfo info = new JobPositionInfo.WelfareInfo();
            info.setWelfareName("更多");
            infoList.add(info);
        } else {
            infoList = jobPositionInfo.getWelfareList();
        }
        // A new TagAdapter is set on every bind, so a recycled row never keeps the previous item's
        // tags.
        tags.setAdapter(new TagAdapter<JobPositionInfo.WelfareInfo>(infoList) {
            @Override
            public View getView(FlowLayout parent, int position, JobPositionInfo.WelfareInfo welfareInfo) {
                // The tag layout is inflated with no parent, leaving the flow layout to attach the
                // returned view.
                View convertView = LayoutInflater.from(mContext).inflate(R.layout.job_position_tag, null);
                RTextView tvname = (RTextView) convertView.findViewById(R.id.job_position_name);
                tvname.setText(welfareInfo.getWelfareName());
                // A welfare entry whose isHig is 1 gets a tinted background and the link color;
                // any other entry gets a light border and grey text.
                if (welfareInfo.getIsHig() == 1) {
                    tvname.setBackgroundColorNormal(Color.parseColor("#ffe8f3ff"));
                    tvname.setTextColorNormal(Color.parseColor("#005BC7"));
                } else {
                    tvname.setBorderColorNormal(Color.parseColor("#80F5F5F5"));
                    tvname.setTextColorNormal(Color.parseColor("#FF666666"));
                }
                return tvname;
            }

        });
    }
}
