/*
 * Runs runtime permission requests for one or two permissions and reports the outcome through
 * OnPermissionCallBack. Each request first checks whether the permissions are already granted. If
 * they are, it reports success at once. If the system says a rationale should be shown, it reports
 * failure without asking. Otherwise it shows a PremissionDialog that cannot be closed by touching
 * outside or pressing back. The dialog is given an action that makes the system request through
 * RxPermissions and maps the emitted boolean to success or failure.
 */
package com.bradador.eduol.util;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bradador.eduol.ui.dialog.PremissionDialog;
import com.lxj.xpopup.XPopup;

/**
 *
 * 权限申请管理工具
 */

public class PermissionUtils {
    public interface OnPermissionCallBack {
        void onRequestSucc();

        void onRequestFail();
    }

    /**
     * The Disposable returned by subscribe is not kept, and this annotation silences the lint
     * warning about that ignored result.
     */
    @SuppressLint("CheckResult")
    public static void requestPermission(FragmentActivity context, String permission, String popContent, OnPermissionCallBack callBack) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onRequestSucc();
            return;
        }
        // This is true when the user has denied this permission before. In that case failure is
        // reported and neither the dialog nor a request is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
            callBack.onRequestFail();
            return;
        }
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(new PremissionDialog(context, popContent, () -> new com.guoxiaoxing.phoenix.picker.rx.permission.RxPermissions(context)
                        .request(permission)
                        .subscribe(granted -> {
                            if (granted) {
                                callBack.onRequestSucc();
                            } else {
                                callBack.onRequestFail();
                            }
                        }))).show();
    }


    @SuppressLint("CheckResult")
    public static void requestPermission(FragmentActivity context, String permissionOne, String permissionTwo, String popContent, OnPermissionCallBack callBack) {
        // Success needs both permissions granted. If only one is granted, the method goes on to
        // the checks below and asks for both.
        if (ContextCompat.checkSelfPermission(context, permissionOne) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, permissionTwo) == PackageManager.PERMISSION_GRANTED) {
            callBack.onRequestSucc();
            return;
        }
        // Failure is reported early only when a rationale is due for both permissions. A rationale
        // on just one still leads to the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, permissionOne) && ActivityCompat.shouldShowRequestPermissionRationale(context, permissionTwo)) {
            callBack.onRequestFail();
            return;
        }
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(new PremissionDialog(context, popContent, () -> new com.guoxiaoxing.phoenix.picker.rx.permission.RxPermissions(context)
                        .request(permissionOne, permissionTwo)
                        .subscribe(granted -> {
                            if (granted) {
                                callBack.onRequestSucc();
                            } else {
                                callBack.onRequestFail();
                            }
                        }))).show();
    }
}
