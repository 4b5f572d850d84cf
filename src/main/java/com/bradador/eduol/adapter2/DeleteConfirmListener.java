/*
 * Confirm handler for the download-error dialog: confirming deletes the row's record and file and
 * restarts the download, and cancelling does nothing.
 */
package com.bradador.eduol.adapter2;

import com.bradador.eduol.ui.dialog.DefaultDialog;

class DeleteConfirmListener implements DefaultDialog.OnDialogClickListener {
    final DownloadClickListener outer;
    DeleteConfirmListener(final DownloadClickListener outer){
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
