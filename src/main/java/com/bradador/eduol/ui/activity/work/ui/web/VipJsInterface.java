/*
 * Exposes VipFragment's actions to the VIP page's script, which VipFragment registers as
 * "vipObject". Each annotated method passes its call, and for sharing the page's id, to the
 * VipFragment method of the same name. WebView makes these calls on its own background thread, not
 * the UI thread.
 */
package com.bradador.eduol.ui.activity.work.ui.web;

import android.webkit.JavascriptInterface;

import com.bradador.eduol.ui.activity.work.ui.VipFragment;

public class VipJsInterface {
    private VipFragment vipFragment;

    /**
     * Holds the fragment whose methods the script calls; the fragment passes itself in initView.
     */
    public VipJsInterface(VipFragment vipFragment) {
        this.vipFragment = vipFragment;
    }
    @JavascriptInterface
    public void exerciseLoginMessage() {
        vipFragment.exerciseLoginMessage();
    }
    @JavascriptInterface
    public void miniprogramInterflow() {
        vipFragment.miniprogramInterflow();
    }

    @JavascriptInterface
    public void miniprogramZKbm() {
        vipFragment.miniprogramZKbm();
    }

    @JavascriptInterface
    public void miniprogramCKbm() {
        vipFragment.miniprogramCKbm();
    }
    @JavascriptInterface
    public void miniprogramCKsingup() {
        vipFragment.miniprogramCKsingup();
    }
    @JavascriptInterface
    public void receiveVipSuccessMessage() {
        vipFragment.receiveVipSuccessMessage();
    }
    @JavascriptInterface
    public void shareMiniprogramAssist(String id) {
        vipFragment.shareMiniprogramAssist(id);
    }

}
