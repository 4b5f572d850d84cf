package com.bradador.eduol.util;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bradador.eduol.base.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text, list and time helpers of the app.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMobile(String str) {
        return str != null && Pattern.matches("^1\\d{10}$", str);
    }

    public static boolean isEmail(String str) {
        return str != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
    }

    public static boolean isNumberStr(String str) {
        return str != null && Pattern.matches("^\\d+$", str);
    }

    /**
     * Now, as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * The time between two millisecond stamps, as HH:mm:ss.
     */
    public static String compareTimeStamp(long start, long end) {
        long seconds = Math.max(0, end - start) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Host of the shop's product photos, which come as paths.
     */
    public static String getImageUrl() {
        return AppConstants.IMAGE_BASE_URL;
    }

    /**
     * Value of the shop's "Terminal" header: the device model and Android version.
     */
    public static String getMobileType() {
        return Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
