/*
 * On dialog confirm, resets the activity's delete and select-all buttons, then posts a message
 * delayed 10 ms to DeleteDoneHandler, which performs the deletion; cancel does nothing.
 */
package com.bradador.eduol.ui.activity.mine;

import com.bradador.eduol.ui.dialog.DefaultDialog;

class DeleteConfirmListener implements DefaultDialog.OnDialogClickListener {
    final DeleteClickListener clickListener;

    DeleteConfirmListener(final DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick() {
        clickListener.activity.resetDeleteButton();

        new DeleteDoneHandler(this).sendEmptyMessageDelayed(1, 10);
    }

    @Override
    public void onCancle() {
    }
}
