/*
 * Confirm handler for the warn-status dialog: confirming deletes the record and file and downloads
 * again, and cancelling does nothing.
 */
package com.bradador.eduol.adapter2;

import com.bradador.eduol.ui.dialog.DefaultDialog;

class DeleteRetryConfirmListener implements DefaultDialog.OnDialogClickListener {
    final DownloadClickListener outer;
    DeleteRetryConfirmListener(final DownloadClickListener outer){
        this.outer = outer;
    }
    @Override
    public void onClick() {

        outer.adapter.deleteDownload(outer.cacheT);
    }

    @Override
    public void onCancle() {

    }
}
