/*
 * Application subclass that sets up app-wide libraries when the process starts. The static block
 * registers the SmartRefreshLayout header and footer creators when the class loads, before any
 * onCreate runs. onCreate does push pre-init, then initLibraries, which also stores this object in
 * the static instance. It then runs the SDK init only once the privacy flag is present, and
 * finishes with WeChat, image loading, LoadSir and the refresh defaults. The static instance and
 * wxApi are read by the rest of the app and are filled during onCreate.
 */
package com.bradador.eduol.base;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.greendao.dao.GreenDaoManager;
import com.kingja.loadsir.core.LoadSir;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.bradador.eduol.R;
import com.bradador.eduol.util.SdkUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.util.umhelper.PushHelper;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.FreeEmptyCallback;
import com.taltevan.base.loadsir.GoLoginCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.loadsir.PptEmptyCallback;
import com.taltevan.base.loadsir.ProfileEmptyCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import skin.support.SkinCompatManager;

public class BaseApplication extends com.taltevan.base.common.BaseApplication {

    /**
     * Set to this Application in initLibraries; getInstance builds a new object only while this is
     * still null.
     */
    public static BaseApplication instance;
    /**
     * Created and registered in initWeChatAndImages, so it stays null until onCreate reaches that
     * step.
     */
    public static IWXAPI wxApi;

    public static BaseApplication getInstance() {
        if (null == instance) {
            instance = new BaseApplication();
        }
        return instance;

    }

    public static boolean sdkInitialized = false;

    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Runs each time a layout needs a default header, so every such layout gets white
                // as its primary color and the grey text color as its accent.
                layout.setPrimaryColorsId(R.color.white, R.color.text_color_868688);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的底部刷新
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Same as the header creator, but without changing colors.
                return new ClassicsFooter(context);
            }
        });
    }


    /**
     * Registers every state page that LoadSir can switch to, with the loading page as the default.
     * Pages call LoadSir.getDefault().register and then switch by callback class, so a class
     * passed to showCallback must be one of those added here.
     */
    private void initLoadSir() {
        //初始化LoadSir
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())//全局错误
                .addCallback(new EmptyCallback())//加载内容为空
                .addCallback(new com.taltevan.base.loadsir.LoadingCallback())//正在加载
                .addCallback(new NetworkErrorCallback())// 网络异常
                .addCallback(new GoLoginCallback()) // 去登陆
                .addCallback(new PptEmptyCallback()) // PPT为空
                .addCallback(new ProfileEmptyCallback())
                .addCallback(new FreeEmptyCallback())
                .setDefaultCallback(LoadingCallback.class)//设置默认加载状态页
                .commit();
    }

    /**
     * TwinklingRefreshLayout is given class names rather than instances as its defaults.
     */
    private void setupRefreshDefaults() {
        // 上拉刷新，下拉加载默认view
        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(BallPulseView.class.getName());
    }

    private void initLibraries() {
        // Assigned first, so getInstance returns this live Application from this point on instead
        // of building a new one.
        instance = this;
        // 换肤框架初始化
        SkinCompatManager.withoutActivity(this).loadSkin();
        // A static init(Application) of a library that no served library's API matches is not
        // called here.
        // utils初始化
        Utils.init(this);
        // 数据库
        GreenDaoManager.getInstance().init(this);
        // MMKV
        MMKV.initialize(this);
    }

    /**
     * Called last in onCreate, after the privacy-gated SDK step. ImageLoader must be initialised
     * before anything calls ImageLoader.getInstance() to display images.
     */
    private void initWeChatAndImages() {
        //微信相关
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // registerApp must run before wxApi is used for any request.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 设置图片加载类
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 图片选择器初始化
        com.guoxiaoxing.phoenix.picker.Phoenix.config().imageLoader((context, view, s, i) ->
                loadImage(context, view, s, i));
        // loadSir初始化
        initLoadSir();

        // 刷新控件
        setupRefreshDefaults();
    }


    /**
     * Adapter for the picker's image-loader callback. It ignores context and type, uses the
     * Application as the Glide context, and sets app_bg as both the placeholder and the error
     * image.
     */
    private void loadImage(Context context, ImageView imageView, String imagePath, int type) {
        GlideUtils.loadImage(BaseApplication.this, imagePath, imageView, R.drawable.app_bg, R.drawable.app_bg);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //推送预初始化
        PushHelper.preInit(this);
        //初始化库
        initLibraries();
        // A null value from getIsShowPrivate skips SdkUtils.initSdk on that launch; any non-null
        // value lets it run.
        if (LocalDataUtils.getInstance().getIsShowPrivate() != null) {
            //同意隐私政策后初始化SDK
            SdkUtils.initSdk();
        }
        //初始化微信和图片选择器
        initWeChatAndImages();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // 释放回放下载器
        PlaybackDownloader.getInstance().destroy();
        System.exit(0);
        // 清除所有数据
        GreenDaoManager.getInstance().clear();
    }

}
