// Stand-in for Umeng share (com.umeng.socialize, Umeng repository, not served): PlatformConfig, the app keys of each platform.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("QQ", new String[]{appId, appKey});
    }

    public static void setWXFileProvider(String authority) {
        configs.put("WXFileProvider", new String[]{authority});
    }
}
