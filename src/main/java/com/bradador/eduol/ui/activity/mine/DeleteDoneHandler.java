package com.bradador.eduol.ui.activity.mine;

import android.os.Handler;
import android.os.Message;

/**
 * Performs the deletion on the main thread when its message arrives, using the selection list
 * captured by the click listener.
 */
class DeleteDoneHandler extends Handler {
    final DeleteConfirmListener confirmListener;

    DeleteDoneHandler(final DeleteConfirmListener confirmListener) {
        super();
        this.confirmListener = confirmListener;
    }

    @Override
    public void handleMessage(Message msg) {
        DeleteClickListener clickListener = confirmListener.clickListener;
        clickListener.deleteSelected(clickListener.selectedInfos);
        super.handleMessage(msg);
    }
}
