/*
 * A Handler that runs deleteSelected on the shared selection when a message arrives, whatever its
 * what value. It is bound to the looper of the thread that creates it, and DeleteConfirmListener
 * posts to it with a short delay.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.os.Handler;
import android.os.Message;

class DeleteHandler extends Handler {
    final DeleteConfirmListener confirmListener;

    DeleteHandler(final DeleteConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }


    @Override
    public void handleMessage(Message msg) {
        confirmListener.clickListener.deleteSelected(confirmListener.clickListener.selectedSectionIds);
        super.handleMessage(msg);
    }

}
