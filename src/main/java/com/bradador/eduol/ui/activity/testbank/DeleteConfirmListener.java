/*
 * Runs when the delete dialog is confirmed. It first resets the delete and select-all labels. If
 * any section is still selected, it posts a message that makes DeleteHandler call deleteSelected
 * about 10 ms later; otherwise it shows a hint. Cancelling does nothing.
 */
package com.bradador.eduol.ui.activity.testbank;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.taltevan.base.util.ToastUtil;

class DeleteConfirmListener implements DefaultDialog.OnDialogClickListener {
    final DeleteClickListener clickListener;

    DeleteConfirmListener(final DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick() {
        clickListener.activity.resetDeleteButton();
        if (clickListener.selectedSectionIds.size() == 0) {
            ToastUtil.show(clickListener.activity.getString(R.string.cache_item_stop));
        } else {
            new DeleteHandler(DeleteConfirmListener.this).sendEmptyMessageDelayed(1, 10);
        }
    }

    @Override
    public void onCancle() {
    }
}
