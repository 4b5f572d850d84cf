/*
 * Writes a picked year and month as the education entry's start timestamp and shows it as
 * year/month. Before that, it checks the start against any dated end.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.ui.activity.work.pop.SelectTwoPopupWindow;
import com.bradador.eduol.util.DateUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * The start of an education entry (year and month); a start after the chosen end clears the end.
 */
public class StartTimeSelectListener implements SelectTwoPopupWindow.OnSelectedListener {

    private final EditEducationActivity activity;

    public StartTimeSelectListener(EditEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String year, int yearIndex, String month, int monthIndex) {
        String start = year + "-" + month + "-01 00:00:00";
        String end = activity.educationInfo.getEndTime();
        // An empty end or 至今 has no date to compare against, so the check is skipped.
        if (!StringUtils.isEmpty(end) && !"至今".equals(end)) {
            try {
                // Unlike the end picker, this keeps the new start and clears the end. For example,
                // a start of 2021-09 against an end of 2020-06 empties the end. A comparison
                // failure is only logged.
                if (DateUtils.isTimeLarger(start, end)) {
                    ToastUtils.showShort("结束时间不能小于开始时间");
                    activity.educationInfo.setEndTime("");
                    activity.mEndTv.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.educationInfo.setStartTime(start);
        activity.mStartTv.setText(year + "/" + month);
    }
}
