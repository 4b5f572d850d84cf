/*
 * Shows toasts on the application context; each short-toast name ends in showWithDuration with
 * Toast.LENGTH_SHORT.
 */
package com.taltevan.base.util;

import android.widget.Toast;

import com.taltevan.base.common.BaseApplication;

/**
 * Toasts on the application context; showWithDuration takes Toast.LENGTH_SHORT or LENGTH_LONG.
 */
public class ToastUtils {

    /**
     * The application context lets this run without an activity.
     */
    public static void showWithDuration(String msg, int duration) {
        Toast.makeText(BaseApplication.getAppContext(), msg, duration).show();
    }

    public static void show(String msg) {
        showWithDuration(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
