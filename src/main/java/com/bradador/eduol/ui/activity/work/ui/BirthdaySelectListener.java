/*
 * Stores a year and month picked in a two-column popup in the resume detail as the first of that
 * month, and puts the year and month on the birthday label.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.ui.activity.work.pop.SelectTwoPopupWindow;

/**
 * The birth year and month; shown as "yyyy-MM".
 */
public class BirthdaySelectListener implements SelectTwoPopupWindow.OnSelectedListener {

    private final IEditPersonalInfoActivity activity;

    public BirthdaySelectListener(IEditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String year, int yearIndex, String month, int monthIndex) {
        // The day is fixed at 01 and the time at midnight, so year 1995 and month 06 are stored as
        // 1995-06-01 00:00:00.
        activity.resumeDetail.setBirthday(year + "-" + month + "-01 00:00:00");
        activity.mBirthdayTv.setText(year + "-" + month);
    }
}
