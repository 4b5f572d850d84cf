package com.bradador.eduol.ui.activity.mine;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the delete when its message arrives, using the list held by the click listener.
 */
class DeleteDoneHandler extends Handler {
    final DeleteConfirmCallback callback;

    DeleteDoneHandler(final DeleteConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.clickListener.deleteSelected(callback.clickListener.selectDownloadFileInfos);
        super.handleMessage(msg);
    }
}
