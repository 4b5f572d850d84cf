/*
 * Extends the AgentWeb library's UI controller base class and keeps all of its behaviour, only
 * overriding o and q. q adds one info-level log entry for each message after the base class has
 * handled it.
 */
package com.bradador.eduol.ui.activity.webview;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class AgentChromeClient extends AgentWebUIControllerImplBase {
    private Activity activity;

    public AgentChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void o(WebView view, String url, String[] perm, Handler.Callback callback) {
        // Only delegates; no handling is added here.
        super.o(view, url, perm, callback);
    }

    @Override
    public void q(String localizedMessage, String m) {
        super.q(localizedMessage, m);
        // After default handling, logs each message under the superclass's log tag.
        Log.i(f, "message:" + localizedMessage);

    }

}
