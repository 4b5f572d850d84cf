package com.bradador.eduol.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.google.gson.JsonObject;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.taltevan.base.net.ServerSetting;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The stand-in server in-process, and what a user does on the screens: type, tick, tap, wait. */
public abstract class MineTestSupport {

    /** The student account of the mine seed (stubs/server/seed/mine.json). */
    static final String PHONE = "13800138000";
    static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
        LocalDataUtils.getInstance().setAccount(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The download service, bound as the device would (FileDownloader binds it; Robolectric hands
     * out only the binders it is given).
     */
    static void hostDownloadService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends android.app.Service> service : java.util.Arrays.asList(
                FileDownloadService.SeparateProcessService.class, FileDownloadService.SharedMainProcessService.class)) {
            android.app.Service running = Robolectric.buildService(service).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                    running.onBind(new Intent(app, service)));
        }
    }

    /** Runs the main looper until the condition holds (network answers come back on it). */
    static void waitFor(BooleanSupplier condition) throws Exception {
        Host.until(condition::getAsBoolean, 0);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tick(Activity activity, int id) {
        ((CompoundButton) activity.findViewById(id)).setChecked(true);
    }

    /** A tap, a second after the last one (the screens ignore double taps). */
    static void tap(Activity activity, int id) throws Exception {
        Host.tapPaced(activity.findViewById(id));
    }

    /**
     * A first start from the launcher, as a user goes: consent, the certificate 会计从业资格 and its
     * level 初级会计, then the main screen. The consent, the stored course and Bugly's crash handler
     * (the consent starts the SDKs) are undone after the test.
     */
    static HomeMainAct launch() throws Exception {
        return Host.launch("会计从业资格", "初级会计");
    }

    @After
    public void undoTheFirstStart() {
        Host.undoLaunch();
    }

    /** The 我的 tab of the main screen, shown. */
    static View mineTab(HomeMainAct main) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.ll_mine_course).getRootView();
    }

    /** Signs in from the 我的 tab: 登录/注册, then the phone login (one-key login is unavailable here). */
    static User logInFromTheMineTab(HomeMainAct main, String phone, String password) throws Exception {
        return Host.signIn(main, phone, password);
    }

    /** 退出登录 on the settings opened from the main screen's 我的 tab; the system hands their result to the tab. */
    static void logOut(HomeMainAct main, Activity settings) throws Exception {
        tap(settings, R.id.personl_setting_exit);
        settings.getWindow().getDecorView().findViewById(R.id.pop_tv_ok).performClick();
        Host.back(main, settings);
    }

    /** The last SMS code the server sent to the phone (the user reads it off the SMS). */
    String smsCode(String phone) {
        List<JsonObject> codes = server.store.where("smsCodes", "phone", phone);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1).get("code").getAsString();
    }
}
