/*
 * Binds each interview invitation to a job_interview_item row showing the job name, company,
 * interview time and a status label. The label is derived from willState. Only the status label is
 * registered for child clicks, so the host's item-child click listener receives taps on it.
 */
package com.bradador.eduol.view.adapter.work;

import android.content.Context;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Interview invitations: the job, its company, the interview time and where the invitation stands
 * (willState: 1-2 to accept, 3 and 8 refused, 4 to attend, 5 and 7 over, 6 offered, 9 expired).
 */
public class JobInterviewAdapter extends BaseListAdapter<JobPositionInfo> {

    public JobInterviewAdapter(Context context, List<JobPositionInfo> data) {
        super(R.layout.job_interview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobPositionInfo item) {
        helper.setText(R.id.item_interview_name, item.getJobsName());
        helper.setText(R.id.item_interview_company, item.getCompanyName());
        helper.setText(R.id.item_interview_time, item.getInterviewTime());
        helper.setText(R.id.item_interview_state, stateText(item.getWillState()));
        helper.addOnClickListener(R.id.item_interview_state);
    }

    /**
     * Several codes share a label: 1 and 2 both give the awaiting-acceptance text, 3 and 8 the
     * refused text, and 5 and 7 the finished text. Any code outside 1 to 9, such as 0, falls to
     * default and leaves the state text empty.
     */
    private static String stateText(int willState) {
        switch (willState) {
            case 1:
            case 2:
                return "面试待接受";
            case 3:
            case 8:
                return "面试已拒绝";
            case 4:
                return "待面试";
            case 5:
            case 7:
                return "面试已结束";
            case 6:
                return "面试成功";
            case 9:
                return "面试已过期";
            default:
                return "";
        }
    }
}
