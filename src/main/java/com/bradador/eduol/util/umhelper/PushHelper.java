package com.bradador.eduol.util.umhelper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.MMKVUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Umeng push set-up (the SDK is a stand-in in stubs/umengpush: no push service here). preInit at
 * start only logs; init, after consent and in the main process, registers the device and stores
 * its token (the login sends it), and handles the push that says the account signed in elsewhere.
 */
public class PushHelper {

    private static final String TAG = "PushHelper";

    public static void preInit(Context context) {
        Log.i(TAG, "push pre-init (no push SDK): " + context.getPackageName());
    }

    public static void init(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage message) {
                if (AppConstants.IS_LOGIN_OUT_EVENT.equals(message.custom)) {
                    EventBus.getDefault().post(new MessageEvent(AppConstants.IS_LOGIN_OUT_EVENT));
                }
            }
        });
        pushAgent.register(deviceToken -> MMKVUtils.getInstance().setDeviceToken(deviceToken));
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
