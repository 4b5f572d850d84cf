/*
 * Binds job listings into cards showing name, salary, company logo and name, a description, a
 * match percentage, a recruiter line and a flow of welfare tags. Three badges (new, urgent, VIP)
 * appear only when their flag is 1. The welfare tags are capped at three real entries plus an
 * added "more" tag, and each tag is styled by its highlight flag. The no-argument constructor uses
 * the recommendation layout and starts with no data, while the list constructor uses the regular
 * layout, so both layouts must contain every view id read in convert.
 */
package com.bradador.eduol.adapter3;

import com.bradador.eduol.base.BaseListAdapter;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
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

public class JobPositionAdapter2 extends BaseListAdapter<JobPositionInfo> {

    public JobPositionAdapter2() {
        super(R.layout.recommend_job_position_item, null);
    }

    public JobPositionAdapter2(@Nullable List<JobPositionInfo> data) {
        super(R.layout.job_position_item, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, JobPositionInfo item) {
        TextView positionNameView = helper.getView(R.id.item_position_name);
        TextView positionDescView = helper.getView(R.id.item_position_desc);
        TextView salaryView = helper.getView(R.id.item_position_salary);
        TextView matchingView = helper.getView(R.id.item_position_matching);
        CircleImageView positionIcon = helper.getView(R.id.item_position_logo);
        TextView companyNameView = helper.getView(R.id.item_position_company);
        TagFlowLayout positionTags = helper.getView(R.id.item_position_tags);
        TextView isUrgeView = helper.getView(R.id.item_position_isurge);
        TextView isNewView = helper.getView(R.id.item_position_isnew);
        TextView isVipView = helper.getView(R.id.item_position_vip);
        // Each badge sets both VISIBLE and GONE, so a recycled card never keeps a badge from a
        // previous item; any flag value other than 1 hides it.
        if (item.getIsNew() == 1) {
            isNewView.setVisibility(View.VISIBLE);
        } else {
            isNewView.setVisibility(View.GONE);
        }
        if (item.getRecruitmentState() == 1) {
            isUrgeView.setVisibility(View.VISIBLE);
        } else {
            isUrgeView.setVisibility(View.GONE);
        }
        if (item.getIsVip() == 1) {
            isVipView.setVisibility(View.VISIBLE);
        } else {
            isVipView.setVisibility(View.GONE);
        }
        positionNameView.setText(item.getJobsName());
        salaryView.setText(item.getSalaryValue());
        // The stored logo value is appended to a fixed image host prefix before Glide loads it
        // into the circular view.
        GlideUtils.loadImage(mContext, "http://s1.s.images.example/" + item.getCompanyLogo(), positionIcon);
        // The description line is built by MyUtils.setDescInfo from the whole item rather than
        // from single fields here.
        MyUtils.setDescInfo(positionDescView, item);
        companyNameView.setText(item.getCompanyName());
        // Example: an adapter degree of 85 displays the fixed prefix followed by "85%".
        matchingView.setText("匹配度" + item.getAdapterDegree() + "%");
        // An empty position name shows the user name alone; otherwise the two are joined with a
        // middle dot, as in name·title.
        if (StringUtils.isEmpty(item.getPositionName())) {
            helper.setText(R.id.item_user_name, item.getSysUserName());
        } else {
            helper.setText(R.id.item_user_name, item.getSysUserName() + "·" + item.getPositionName());
        }

        // At most three welfare tags, followed by a "more" tag
        List<JobPositionInfo.WelfareInfo> welfareInfos = new ArrayList<>();
        // The first three entries are copied into a new list, so the added tag never reaches the
        // item's own welfare list. Example: five entries become three real tags plus one tag with
        // only its name set, while exactly three entries are shown as they are.
        if (item.getWelfareList().size() > 3) {
            welfareInfos = new ArrayList<>(item.getWelfareList().subList(0, 3));
            JobPositionInfo.WelfareInfo welfareInfo = new JobPositionInfo.WelfareInfo();
            welfareInfo.setWelfareName("更多");
            welfareInfos.add(welfareInfo);
        } else {
            welfareInfos = item.getWelfareList();
        }
        // A new TagAdapter is built on every bind, so the tags always match the current item even
        // on a recycled card.
        positionTags.setAdapter(new TagAdapter<JobPositionInfo.WelfareInfo>(welfareInfos) {
            @Override
            public View getView(FlowLayout parent, int position, JobPositionInfo.WelfareInfo welfareInfo) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.job_position_tag, null);
                RTextView textView = view.findViewById(R.id.job_position_name);
                textView.setText(welfareInfo.getWelfareName());
                // Highlighted tags get a light blue fill and blue text; the rest get a grey border
                // and grey text. Each tag view is freshly inflated, so the property a branch does
                // not set keeps its layout default.
                if (welfareInfo.getIsHig() == 1) {
                    textView.setBackgroundColorNormal(Color.parseColor("#ffe8f3ff"));
                    textView.setTextColorNormal(Color.parseColor("#005BC7"));
                } else {
                    textView.setBorderColorNormal(Color.parseColor("#ECECEC"));
                    textView.setTextColorNormal(Color.parseColor("#999999"));
                }
                return textView;
            }
        });
    }
}
