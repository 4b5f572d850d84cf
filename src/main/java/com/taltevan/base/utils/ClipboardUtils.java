/*
 * Puts text on the system clipboard as plain text, through the application context.
 */
package com.taltevan.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.taltevan.base.common.BaseApplication;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtils {

    public static void copy(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; "text" is the clip's label, not its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
