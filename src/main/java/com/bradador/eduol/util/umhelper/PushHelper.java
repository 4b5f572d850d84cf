package com.bradador.eduol.util.umhelper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

/**
 * Umeng push set-up. Stand-in: the Umeng push SDK is not served, so preInit and init only record
 * that the app asked for push (preInit at start, init after consent, in the main process).
 */
public class PushHelper {

    private static final String TAG = "PushHelper";

    public static void preInit(Context context) {
        Log.i(TAG, "push pre-init (no push SDK): " + context.getPackageName());
    }

    public static void init(Context context) {
        Log.i(TAG, "push init (no push SDK): " + context.getPackageName());
    }

    /**
     * True in the app's own process (its name is the package name), false in its service processes.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
