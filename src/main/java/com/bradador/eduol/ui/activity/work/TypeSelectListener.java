package com.bradador.eduol.ui.activity.work;

import com.bradador.eduol.ui.activity.work.pop.SelectTwoPopupWindow;

/**
 * The job type picked for a job wish: 1 全职, 2 兼职, 3 实习, 4 校园 (the picker's order).
 */
public class TypeSelectListener implements SelectTwoPopupWindow.OnSelectedListener {

    private final EditIntentionActivity activity;

    public TypeSelectListener(EditIntentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String content, int left, String rcontent, int right) {
        activity.intentionInfo.setJobType(left + 1);
        activity.refreshTagViews();
    }
}
