package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.ui.activity.work.pop.BottomListPopupWindow;

/**
 * 男 (row 0) is stored as 2, 女 (row 1) as 1, as ResumeDetailInfo reads them.
 */
public class SexSelectListener implements BottomListPopupWindow.OnSelectListener {

    private final IEditPersonalInfoActivity activity;

    public SexSelectListener(IEditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index) {
        activity.resumeDetail.setSex(index == 0 ? 2 : 1);
        activity.mSexTv.setText(activity.resumeDetail.getSexStr());
    }
}
