package com.taltevan.base.util;

import android.widget.Toast;

import com.taltevan.base.common.BaseApplication;

/**
 * Short toasts on the application context; every name the callers use shows the same toast.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    /**
     * duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToast(String msg, int duration) {
        Toast.makeText(BaseApplication.getAppContext(), msg, duration).show();
    }

    public static void t(String msg) {
        show(msg);
    }
}
