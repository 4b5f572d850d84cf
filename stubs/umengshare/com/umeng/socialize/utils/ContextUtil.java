// Stand-in for Umeng share (com.umeng.socialize, Umeng repository, not served): ContextUtil.
package com.umeng.socialize.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class ContextUtil {
    /** The application context (found by the served utilcode's Utils). */
    public static Context getContext() {
        return Utils.getApp();
    }
}
