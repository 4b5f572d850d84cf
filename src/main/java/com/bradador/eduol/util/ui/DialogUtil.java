/*
 * Keeps at most one loading dialog through a static field: each show call first dismisses and
 * clears any current dialog, then creates a new one, starts its progress animation and shows it,
 * and dismissLoadingDialog closes and clears it, doing nothing when none is open.
 */
package com.bradador.eduol.util.ui;

import android.app.Activity;

import com.bradador.eduol.ui.dialog.LoadingDialog;

/**
 * 功能说明：dialog配置
 */
public class DialogUtil {


    public static LoadingDialog mDialog;

    public static void showLoadingDialog(Activity ctxt) {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new LoadingDialog(ctxt);
        mDialog.startProgressAnimation();
        mDialog.show();
    }

    /**
     * Same as the one-argument form, but sets the message text before showing.
     */
    public static void showLoadingDialog(Activity ctxt, String tips) {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new LoadingDialog(ctxt);
        mDialog.startProgressAnimation();
        mDialog.setMessage(tips);
        mDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
