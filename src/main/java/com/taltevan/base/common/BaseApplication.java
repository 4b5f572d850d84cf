package com.taltevan.base.common;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.taltevan.base.net.ServerSetting;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public abstract class BaseApplication extends Application {

    /**
     * Set in onCreate; getAppContext returns null before that runs.
     */
    private static Context appContext;

    private void hideHiddenApiWarning() {
        //反射dialog提示
        try {
            //1.反射得到 PackageParser$Package 的构造函数
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
            //2.设置构造函数可访问
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each block has its own catch, so a failure in the first still lets the second run;
        // failures are only logged.
        try {
            //1.得到 ActivityThread 的 Class 对象
            Class cls = Class.forName("android.app.ActivityThread");
            //2.得到 ActivityThread 实例的 currentActivityThread 方法的 method 对象
            Method currentActivityThread = cls.getDeclaredMethod("currentActivityThread");
            //3.通过反射执行静态方法并得到执行后的 ActivityThread 对象
            currentActivityThread.setAccessible(true);
            Object activityThreadObject = currentActivityThread.invoke(null);
            //4.得到 ActivityThread 对象中的 mHiddenApiWarningShown 字段对象
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            //5.修改 mHiddenApiWarningShown 字段对象的值为 true
            mHiddenApiWarningShown.setAccessible(true);
            // Marks the warning as already shown on the current ActivityThread instance.
            mHiddenApiWarningShown.setBoolean(activityThreadObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        VideoViewManager.setConfig(//设置播放器配置
                VideoViewConfig.newBuilder()
                        // the IJK player (IjkPlayerFactory) is not served; the
                        // served AndroidMediaPlayer plays the same URLs
                        .setPlayerFactory(xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory.create())
                        .build()
        );


        // Its downloads go where the one server setting points (ServerSetting).
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(url -> new FileDownloadUrlConnection(ServerSetting.rewrite(url)))
                .commit();


        // Runs last in onCreate; any reflection failure is caught and startup continues.
        hideHiddenApiWarning();


    }


}
