package com.bradador.eduol.ui.activity.mine;

import android.os.Handler;
import android.os.Message;

/**
 * Performs the deletion on the main thread when its message arrives, using the selection list
 * captured by the click listener. Serves both confirm paths: DeleteConfirmListener
 * (MineOfflineVideoCachingAct) and DeleteConfirmCallback (DownloadCacheFragment).
 */
class DeleteDoneHandler extends Handler {
    final DeleteConfirmListener confirmListener;
    final DeleteConfirmCallback callback;

    DeleteDoneHandler(final DeleteConfirmListener confirmListener) {
        super();
        this.confirmListener = confirmListener;
        this.callback = null;
    }

    DeleteDoneHandler(final DeleteConfirmCallback callback) {
        this.confirmListener = null;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.clickListener.deleteSelected(callback.clickListener.selectDownloadFileInfos);
        } else {
            DeleteClickListener clickListener = confirmListener.clickListener;
            clickListener.deleteSelected(clickListener.selectedInfos);
        }
        super.handleMessage(msg);
    }
}
