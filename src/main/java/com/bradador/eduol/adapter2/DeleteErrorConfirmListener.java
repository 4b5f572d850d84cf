/*
 * Confirm handler for the dialog shown on an unmatched status: confirming deletes the record and
 * file and restarts the download, and cancelling does nothing.
 */
package com.bradador.eduol.adapter2;

import com.bradador.eduol.ui.dialog.DefaultDialog;

class DeleteErrorConfirmListener implements DefaultDialog.OnDialogClickListener {
    final DownloadClickListener outer;
    DeleteErrorConfirmListener(final DownloadClickListener outer){
        this.outer = outer;
    }
    @Override
    public void onClick() {
        outer.adapter.deleteDownload(outer.cacheT);        }

    @Override
    public void onCancle() {

    }
}
