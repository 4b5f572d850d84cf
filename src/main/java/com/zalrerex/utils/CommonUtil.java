/*
 * Static helpers: turn an int RGB value into an Android colour, read the user agent string, and
 * send an in-process broadcast.
 */
package com.zalrerex.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.webkit.WebView;

/**
 * 通用方法类
 */

public class CommonUtil {

    public static int getAndroidColorValue(int colorValue) {
        StringBuffer androidColorValue = new StringBuffer("");
        String hexString = Integer.toHexString(colorValue);
        // Left-pads the hex digits to six. For example 0xFF becomes "0000ff" and parses as opaque
        // blue. Values needing more than six digits, such as negatives, make offsetLength negative
        // and substring throws.
        int offsetLength = 6 - hexString.length();
        String prx = "000000";
        androidColorValue.append( prx.substring(0, offsetLength));
        androidColorValue.append(hexString);
        int resultColor = 0;
        if (!androidColorValue.toString().equals("0")) {
            resultColor = Color.parseColor("#" + androidColorValue.toString());
        }
        return resultColor;
    }

    public static String getUserAgent(Context context) {
        String userAgent = null;
        try {
            // Returns null if the property is unset. The WebView fallback runs only when reading
            // the property throws.
            userAgent = System.getProperty("http.agent");
        } catch (Exception e) {
            if (context != null) {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            }
        }

        return userAgent;
    }

    public static void sendSystemBroadcast(Context context, String broadCastType, Parcelable parcelable) {
        Intent intent = new Intent();
        intent.putExtra("type", broadCastType);
        if (parcelable != null) {
            intent.putExtra("msg", parcelable);
        }
        // The type is used as both the action and the "type" extra. LocalBroadcastManager delivers
        // only inside this app's process.
        intent.setAction(broadCastType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}
