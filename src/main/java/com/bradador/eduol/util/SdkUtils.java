/*
 * Starts the app's third-party SDKs in a fixed order from initSdk: the X5 web core, push and
 * sharing, one-key login, then Bugly crash reporting and upgrades. X5 setup is the only part that
 * keeps state. A download listener and the init callback both call startTbsDownloader when loading
 * or downloading fails. That method uses the static retry counter and the tbs_init flag stored in
 * MMKV to decide whether to reset and download the core again.
 */
package com.bradador.eduol.util;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.util.ui.ConfigUtils;
import com.bradador.eduol.util.umhelper.PushHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;

public class SdkUtils {
    public static final String WECHATID = "YOUR_WECHAT_APP_ID";
    public static final String SINGID = "YOUR_WECHAT_APP_SECRET";
    public static final String QQID = "YOUR_QQ_APP_ID";
    public static final String QQKEY = "YOUR_QQ_APP_KEY";
    /**
     * Counts every call to startTbsDownloader, including calls that return early, and caps
     * download retries with that count.
     */
    private static int downTbsNum = 0;
    private static boolean tbsInit = false;

    private static void initBugly() {
        // 7 * 1000 milliseconds delays the upgrade check by seven seconds. This setting and the
        // dialog layout are set before Bugly.init.
        Beta.initDelay = 7 * 1000;
        Beta.upgradeDialogLayoutId = R.layout.update_app_pop;
        //sdk 初始化
        Bugly.init(BaseApplication.getInstance(), "YOUR_BUGLY_APP_ID", false);
        Beta.strUpgradeDialogCancelBtn = "以后再说";
        Beta.strUpgradeDialogContinueBtn = "马上升级";

    }


    /**
     * 一键登录
     */
    private static void initOneKeyLogin() {
        /**
         * 1.在Application中初始化闪验SDK
         */
        OneKeyLoginManager.getInstance().init(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.app_id), (code, result) -> {
        });
        /**
         * 如有需要，请在预取号前设置自定义UI(不需要可不设置)
         */
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAuthThemeConfigBuilderFromSp(BaseApplication.getInstance()));

    }

    /**
     * 初始化 SDK
     */
    public static void initSdk() {
        // 加载X5内核
        initTbs();
        //初始化友盟
        initUmeng();
        //一键登录
        initOneKeyLogin();
        // bugly
        initBugly();
    }

    private static void initTbs() {
        //设置为 true，若设备没有 WiFi(蜂窝网络) 时也会下载内核
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int result) {
                // Any result other than 100 is taken as a failed download and starts another
                // attempt.
                if (result != 100) {
                    startTbsDownloader();
                }
            }

            @Override
            public void onInstallFinish(int i) {
                // Only the in-memory flag is set here; the stored tbs_init value is left
                // unchanged.
                tbsInit = true;
            }

            @Override
            public void onDownloadProgress(int i) {

            }
        });

        //x5内核初始化接口
        QbSdk.initX5Environment(com.taltevan.base.common.BaseApplication.getAppContext(), new QbSdk.PreInitCallback() {
            /**
             * x5內核初始化完成回调
             * @param success 是否加载成功
             */
            @Override
            public void onViewInitFinished(boolean success) {
                tbsInit = success;
                if (!tbsInit) {
                    if (!com.tencent.smtt.sdk.TbsDownloader.isDownloading()) {
                        startTbsDownloader();
                    }
                }
                // Storing the outcome lets startTbsDownloader skip downloading once a load has
                // succeeded, even after the app restarts.
                MMKV.defaultMMKV().encode("tbs_init", tbsInit);
            }

            @Override
            public void onCoreInitFinished() {

            }
        });
    }

    private static void startTbsDownloader() {
        // The count goes up before any check, so calls one to five may start a download, while
        // call six sees 6 > 5 and returns at once.
        downTbsNum++;
        if (downTbsNum > 5) return;
        tbsInit = MMKV.defaultMMKV().decodeBool("tbs_init", false);
        if (tbsInit) return;
        if (!TbsDownloader.isDownloading()) {
            // If no download is running, the SDK is reset and its settings are applied again
            // before a new download starts. If one is running, nothing happens.
            QbSdk.reset(com.taltevan.base.common.BaseApplication.getAppContext());
            initTbsSetting();
            TbsDownloader.startDownload(com.taltevan.base.common.BaseApplication.getAppContext());
        }
    }

    private static void initTbsSetting() {
        //预初始化标志位
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
    }

    /**
     * 初始化友盟推送与分享平台
     */
    private static void initUmeng() {
        // Push starts only in the main process, on a new thread. The sharing platform keys below
        // are set in every process.
        if (PushHelper.isMainProcess(com.taltevan.base.common.BaseApplication.getAppContext())) {
            new Thread(() -> PushHelper.init(com.taltevan.base.common.BaseApplication.getAppContext())).start();
        }
        PlatformConfig.setWXFileProvider("com.bradador.eduol.provider");
        PlatformConfig.setWeixin(WECHATID, SINGID);
        PlatformConfig.setQQZone(QQID, QQKEY);
    }

    /**
     * 获取配置的渠道
     */
    public static String getUmengChannel() {
        // Returns the same fixed channel name for every build.
        return "yyb";
    }
}
