package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.host.Host;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.repository.HomeRepository;
import com.bradador.eduol.repository.LoginRepository;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.google.gson.Gson;
import com.taltevan.base.net.ServerSetting;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dao.TikuDownloader;
import stubserver.StubServer;

/**
 * What a learner has before opening the question bank: the stand-in server, an account signed up
 * and signed in through the real login, and the certificate and level chosen (会计从业资格, 初级会计).
 */
final class Bank extends Host {
    static StubServer server;

    static void open() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
        LocalDataUtils data = LocalDataUtils.getInstance();
        // One JVM runs every test: start from what a fresh install holds.
        data.pService.remove("ConfigShare");
        data.pService.remove("tiku_json_version1");
        Field downloading = TikuDownloader.class.getDeclaredField("downloading");
        downloading.setAccessible(true);
        downloading.set(TikuDownloader.getInstance(), false);
        data.setAccount(signIn("13800001111"));
        data.setDeftCourse(new Gson().fromJson(server.store.first("courses", "id", "1"), Course.class));
        List<CourseLevelBean> levels = await(new HomeRepository().fetchCourseLevels(params("courseId", "1")));
        data.setCourseLevel(levels.get(0));
    }

    static void close() {
        server.stop();
    }

    static User signIn(String phone) throws Exception {
        LoginRepository login = new LoginRepository();
        await(login.fetchStatusText(params("phone", phone, "template", "T")));
        String code = server.store.where("smsCodes", "phone", phone).get(0).get("code").getAsString();
        await(login.fetchUserProfile(params("account", phone, "password", "pw1234", "checksms", code)));
        return await(login.fetchUserDetail(params("account", phone, "password", "pw1234")));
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

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** The screen the app started last, built from the intent it was started with. */
    static <A extends Activity> A next(Activity from, Class<A> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The main screen, on its question-bank tab (题库). */
    static AppCompatActivity questionBankTab() throws Exception {
        HomeMainAct main = Robolectric.buildActivity(HomeMainAct.class).setup().get();
        View tab = withText(main.findViewById(R.id.bottom_navigation_bar), "题库");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        until(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem() == 2);
        return main;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
