// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk, vendor AAR, not served): OneKeyLoginManager.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * One-key login needs the carrier's service, which can't be had here: every step reports failure
 * (code 1023, never the SDK's success codes 1022/1000), so the app falls back to its own login screen.
 */
public class OneKeyLoginManager {
    private static final int UNAVAILABLE = 1023;
    private static final String RESULT = "{\"innerDesc\":\"one-key login is unavailable\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private ShanYanUIConfig authThemeConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) listener.getInitStatus(UNAVAILABLE, RESULT);
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        authThemeConfig = config;
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(UNAVAILABLE, RESULT);
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(UNAVAILABLE, RESULT);
    }

    /** There is no auth page to close. */
    public void finishAuthActivity() {
    }
}
