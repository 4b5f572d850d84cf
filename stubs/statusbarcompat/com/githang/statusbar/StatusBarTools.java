// Stand-in for status-bar-compat 0.7 (com.githang.statusbar, not served): StatusBarTools.
package com.githang.statusbar;

import android.content.Context;

public class StatusBarTools {
    /** The platform's status bar height in px (0 if it names none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
