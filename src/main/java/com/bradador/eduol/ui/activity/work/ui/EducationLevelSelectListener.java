/*
 * Copies the name of the EducationBean picked in the popup into the education entry being edited
 * and onto its level label.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.entity.work.EducationBean;
import com.bradador.eduol.ui.activity.work.pop.SelectEducationPopupWindow;

/**
 * The education level picked for an education entry.
 */
public class EducationLevelSelectListener implements SelectEducationPopupWindow.OnSelectedListener {

    private final EditEducationActivity activity;

    public EducationLevelSelectListener(EditEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(EducationBean education) {
        // Only the name is stored; no other field of the picked bean is kept.
        activity.educationInfo.setEducationName(education.getName());
        activity.mLevelTv.setText(education.getName());
    }
}
