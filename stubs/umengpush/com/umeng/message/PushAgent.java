// Stand-in for the Umeng push SDK (com.umeng.message, Umeng repository, not served): registration hands out this
// device's token, and the message handler set here is the one a delivered push reaches. No push service is here.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent for the application (a new application is a new process). */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** Registers this device: its token is made on the first registration and kept, then handed to the callback. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences store = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = store.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** The handler a push message is delivered to (the host delivers it, as the push service would). */
    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
