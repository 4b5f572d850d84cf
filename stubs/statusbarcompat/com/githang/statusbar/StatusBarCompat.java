// Stand-in for status-bar-compat 0.7 (com.githang.statusbar, not served): StatusBarCompat.
package com.githang.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar; a light colour gets dark status-bar icons. */
public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int color) {
        int grey = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
        setStatusBarColor(activity, color, grey > 225);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setLightStatusBar(window, lightStatusBar);
    }

    /** Dark status-bar icons (for a light bar) or light ones. */
    public static void setLightStatusBar(Window window, boolean lightStatusBar) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
