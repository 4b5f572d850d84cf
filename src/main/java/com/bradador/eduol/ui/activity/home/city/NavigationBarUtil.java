/*
 * Returns the status-bar and navigation-bar heights in pixels, read by name from the platform's
 * dimen resources. The navigation height is looked up only when hasNavigationBar finds one, by
 * comparing the real display size with the size given to the app, and orientation picks the
 * portrait or landscape resource.
 */
package com.bradador.eduol.ui.activity.home.city;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 状态栏和导航栏
 */
public class NavigationBarUtil {
    /**
     * 取资源栏目的名称,如状态栏status_bar_height,导航栏navigation_bar_height
     */
    private static int getDimenByName(Context c,String key){
        // getIdentifier returns 0 when no such resource exists, so x stays 0 and is returned as
        // is.
        int x=0;
        try {
            x=c.getResources().getIdentifier(key,
                    "dimen",
                    "android");
            if (x>0) {
                // Rescales the pixel size by system density over app density. For example, 96 px
                // with a system density of 3.0 and an app density of 2.0 gives 144.
                x=Math.round(c.getResources().getDimensionPixelSize(x)*
                        Resources.getSystem().getDisplayMetrics().density/c.getResources().getDisplayMetrics().density);
            }
        } catch (Resources.NotFoundException e) {
            x=0;
        }
        return x;
    }

    /**
     * 取底下导航栏高度；当导航栏被隐藏时，高度为0
     *
     * @return
     *     未显示时：0
     * 返回值单位为px
     *
     * */
    public static int getNavigationBarHeight(Context context) {

        boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int value = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The cast requires the context to be an Activity; any other context throws
            // ClassCastException.
            if (hasNavigationBar((Activity)context)) {
                value = getDimenByName(context,isPortrait?"navigation_bar_height":"navigation_bar_height_landscape");
            }
        }

        return value;
    }
    /**
     * 取出状态栏高度
     *
     * 返回值单位为px
     *
     * */
    public static int getStatusBarHeight(Context c) {
        return getDimenByName(c,"status_bar_height");
    }

    /**
     * 判定底下导航栏是否真实存在，而不是判定是否显示状态!
     */
    private static boolean hasNavigationBar(Activity activity) {
        int last = 0;
        int current = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // A nonzero value under this global key makes the method report no navigation bar
            // without measuring the display.
            current = Settings.Global.getInt(activity.getContentResolver(),
                    "force_fsg_nav_bar",
                    0);
            last = current;
        } else {
            last = 0;
        }
        if (last != 0) {
            return false;
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(realDisplayMetrics);
            }
            // Below API 17 the real metrics are never filled and stay 0, so both differences are
            // non-positive and the result is false.
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics displayMetrics  = new DisplayMetrics();
            display.getMetrics(displayMetrics );
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;
            // Extra space on either axis counts, so a bar on the side in landscape is detected as
            // well as one at the bottom.
            return (realWidth - displayWidth)>0 || ((realHeight - displayHeight)>0);
        }

    }
}
