/*
 * Binds job positions to rows of a layout chosen by the caller. It sets name, salary, company, a "
 * / "-joined line of city, experience, education and recruit text, and a shade view. The layout
 * passed in must contain every view id used in convert.
 */
package com.bradador.eduol.adapter3;

import com.bradador.eduol.base.BaseListAdapter;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.JobPositionInfo;

import java.util.List;

public class JobPositionAdapter extends BaseListAdapter<JobPositionInfo> {

    public JobPositionAdapter(int layoutResId, @Nullable List<JobPositionInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JobPositionInfo item) {
        helper.setText(R.id.item_position_name, item.getJobsName());
        helper.setText(R.id.item_position_salary, item.getSalaryValue());
        helper.setText(R.id.item_position_company, item.getCompanyName());
        String desc = item.getCityName() + " / " + item.getExperienceValue() + " / " + item.getEducationValue() + " / " + item.getRecruitStr();
        helper.setText(R.id.item_position_desc, desc);
        // The shade is hidden only when the job state is 0, and any other state covers the row.
        // Both branches run so recycled rows reset.
        if (item.getJobState() == 0) {
            helper.getView(R.id.view_shade).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_shade).setVisibility(View.VISIBLE);
        }
    }
}
