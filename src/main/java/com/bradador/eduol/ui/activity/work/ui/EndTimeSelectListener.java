/*
 * Handles a pick from the two-column popup for an education entry's end. It writes either 至今 or a
 * year-month timestamp into the activity's educationInfo, and shows it on the end label.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.ui.activity.work.pop.SelectTwoPopupWindow;
import com.bradador.eduol.util.DateUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * The end of an education entry: a year and month, or 至今 (still studying); an end before the
 * start is refused.
 */
public class EndTimeSelectListener implements SelectTwoPopupWindow.OnSelectedListener {

    private final EditEducationActivity activity;

    public EndTimeSelectListener(EditEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String year, int yearIndex, String month, int monthIndex) {
        // 至今 skips the order check and sets both the time and its display string.
        // StartTimeSelectListener also skips 至今, so it never conflicts with a start.
        if ("至今".equals(year)) {
            activity.educationInfo.setEndTime("至今");
            activity.educationInfo.setEndTimeString("至今");
            activity.mEndTv.setText(year);
            return;
        }
        // Uses the same format as the start, so year 2020 and month 09 give 2020-09-01 00:00:00,
        // and the two can be compared directly.
        String end = year + "-" + month + "-01 00:00:00";
        String start = activity.educationInfo.getStartTime();
        if (!StringUtils.isEmpty(start)) {
            try {
                // If the start is later, nothing is stored and the previous end remains. A
                // comparison failure is only logged, and the end is then accepted.
                if (DateUtils.isTimeLarger(start, end)) {
                    ToastUtils.showShort("结束时间不能小于开始时间");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clears any 至今 display string that an earlier pick may have left.
        activity.educationInfo.setEndTimeString("");
        activity.educationInfo.setEndTime(end);
        activity.mEndTv.setText(year + "/" + month);
    }
}
