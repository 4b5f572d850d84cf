/*
 * Turns the row tapped in the bottom list into a photo-picker mode for the avatar and passes that
 * mode to the activity.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.ui.activity.work.pop.BottomListPopupWindow;
import com.guoxiaoxing.phoenix.core.PhoenixOption;

/**
 * 拍照 (row 0) takes a picture for the avatar, 从相册中选择 (row 1) picks one.
 */
public class HeadImageSelectListener implements BottomListPopupWindow.OnSelectListener {

    private final IEditPersonalInfoActivity activity;

    public HeadImageSelectListener(IEditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index) {
        // Any index other than 0, not just 1, opens the picker in pick-media mode.
        activity.openPhotoPicker(index == 0 ? PhoenixOption.TYPE_TAKE_PICTURE : PhoenixOption.TYPE_PICK_MEDIA);
    }
}
