package com.bradador.eduol.testbank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.host.Host;
import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.net.ServerSetting;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dao.TikuDownloader;
import stubserver.StubServer;

/**
 * What a learner has before opening the question bank, reached as a user goes: the stand-in server,
 * a first start from the launcher (consent, 会计从业资格, 初级会计) and an account registered on the
 * login screen with the SMS code the server sent.
 */
final class Bank extends Host {
    static StubServer server;
    static HomeMainAct main;

    static void open() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
        LocalDataUtils data = LocalDataUtils.getInstance();
        // One JVM runs every test: start from what a fresh install holds.
        data.setAccount(null);
        data.pService.remove("ConfigShare");
        data.pService.remove("tiku_json_version1");
        Field downloading = TikuDownloader.class.getDeclaredField("downloading");
        downloading.setAccessible(true);
        downloading.set(TikuDownloader.getInstance(), false);
        main = launch("会计从业资格", "初级会计");
        register("13800001111");
    }

    static void close() {
        undoLaunch();
        server.stop();
    }

    /** 我的 → 登录/注册 → 注册: the phone, the SMS code the server sent (read off the SMS), a password. */
    static void register(String phone) throws Exception {
        register(main, server, phone, "pw1234");
    }

    /** The learner takes a moment: taps closer than a second apart (by the clock) are ignored. */
    static void later() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(1050);
    }

    /** Taps the view of that id on the screen (the newest one, for popups shown over it). */
    static void tap(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown text on the screen reads so. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The main screen, on its question-bank tab (题库). */
    static HomeMainAct questionBankTab() throws Exception {
        return tab(2);
    }

    /** The main screen, on its tab of that place (2 题库, 3 我的). */
    static HomeMainAct tab(int place) throws Exception {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(place).performClick();
        until(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem() == place);
        return main;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
