/*
 * Confirming a DefaultDialog resets the fragment's delete and select-all buttons, then posts
 * message 1 after 10 ms to a DeleteDoneHandler; cancelling does nothing.
 */
package com.bradador.eduol.ui.activity.mine;

import com.bradador.eduol.ui.dialog.DefaultDialog;

class DeleteConfirmCallback implements DefaultDialog.OnDialogClickListener {
    final DeleteClickListener clickListener;

    DeleteConfirmCallback(final DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick() {
        clickListener.fragment.resetDeleteButton();
        new DeleteDoneHandler(this).sendEmptyMessageDelayed(1, 10);
    }

    @Override
    public void onCancle() {

    }
}
