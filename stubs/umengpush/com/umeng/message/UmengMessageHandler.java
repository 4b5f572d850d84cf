// Stand-in for the Umeng push SDK (com.umeng.message, not served): receives the push messages delivered to the app.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** A delivered message: its custom (pass-through) content goes to dealWithCustomMessage. */
    public void handleMessage(Context context, UMessage message) {
        if (message.custom != null) {
            dealWithCustomMessage(context, message);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
