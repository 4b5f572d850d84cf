/*
 * Confirms the fallback dialog by deleting the tapped record's download and file and starting it
 * again; cancelling does nothing.
 */
package com.bradador.eduol.adapter2;

import com.bradador.eduol.ui.dialog.DefaultDialog;

class FallbackDeleteListener implements DefaultDialog.OnDialogClickListener {
    final DownloadItemClickListener itemListener;

    FallbackDeleteListener(final DownloadItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick() {
        itemListener.adapter.deleteItem(itemListener.cacheT);
    }

    @Override
    public void onCancle() {

    }
}
