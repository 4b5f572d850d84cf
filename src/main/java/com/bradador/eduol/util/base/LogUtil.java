package com.bradador.eduol.util.base;

import android.util.Log;

/**
 * Debug log lines of the app.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
