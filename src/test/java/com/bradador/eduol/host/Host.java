package com.bradador.eduol.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.ui.activity.splash.SplashAct;
import com.bradador.eduol.util.data.LocalDataUtils;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.ActivityStack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import stubserver.StubServer;

/** What every part's test helper does on the host: request parameters, a server call awaited, the main looper run. */
public class Host {

    protected Host() {
    }

    public static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The call's data through the app's own ResponseCallback; null when it fails. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Flowable<T> call) throws Exception {
        Object[] result = new Object[2];
        call.subscribeWith(new ResponseCallback<T>() {
            @Override
            protected void onSuccess(T data) {
                result[0] = data;
                result[1] = true;
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetError) {
                result[1] = msg;
            }
        });
        until(() -> result[1] != null);
        return (T) result[0];
    }

    /**
     * Runs the main looper, its clock going on with real time (the server answers on other
     * threads), until the condition holds; a view it reads that is briefly absent (one popup
     * closing, the next opening) is "not yet".
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        until(condition, 10);
    }

    /** The same, the clock going on by step milliseconds a turn (0 holds it, for screens that time taps by it). */
    public static void until(Callable<Boolean> condition, long step) throws Exception {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            try {
                if (condition.call()) {
                    return;
                }
            } catch (NullPointerException absent) {
                // not yet
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Adds the shown views of that id under view to found, in drawing order (popups last). */
    protected static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * The device's part on video screens: the download library's service bound as the system binds
     * it (Robolectric binds nothing), and a media player that cannot decode (a video stays
     * unprepared, at position 0).
     */
    public static void hostVideo() {
        Application app = RuntimeEnvironment.getApplication();
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(download.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(download));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(0, -1));
    }

    /** The handler before the consent started the SDKs (Bugly sets its own); put back by {@link #undoLaunch()}. */
    private static Thread.UncaughtExceptionHandler crashHandler;

    /**
     * A first start from the launcher, as a user goes: the consent given, then the exam of that name
     * tapped on the course choice. Returns the screen that opens (the level list, or ZK mode's).
     */
    public static Activity launch(String exam) throws Exception {
        return choose(consent(), exam);
    }

    /** A first start from the launcher, the consent given: the exam list that opens. */
    public static Activity consent() throws Exception {
        if (crashHandler == null) {
            crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        LocalDataUtils.getInstance().pService.remove("IsShowPrivate");
        LocalDataUtils.getInstance().pService.remove("DeftCourse");
        SplashAct launcher = Robolectric.buildActivity(SplashAct.class).setup().get();
        launcher.getWindow().getDecorView().findViewById(R.id.pop_tv_ok).performClick();
        return opened(launcher);
    }

    /** The exam of that name tapped on the exam list: the screen that opens (the level list, or ZK mode's). */
    public static Activity choose(Activity exams, String exam) throws Exception {
        GridView grid = exams.findViewById(R.id.index_pop_gridview);
        until(() -> grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Course) grid.getAdapter().getItem(i)).getName().equals(exam)) {
                grid.performItemClick(null, i, i);
                return opened(exams);
            }
        }
        throw new AssertionError("no exam " + exam);
    }

    /** The same, then the exam's level of that name chosen: the main screen. */
    public static HomeMainAct launch(String exam, String level) throws Exception {
        return chooseLevel(launch(exam), level);
    }

    /** The level of that name tapped on the level list: the main screen. */
    public static HomeMainAct chooseLevel(Activity levels, String level) throws Exception {
        RecyclerView list = levels.findViewById(R.id.rv_couse_child);
        until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (level.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.item_tv_title)).getText())) {
                list.getChildAt(i).performClick();
                return opened(levels);
            }
        }
        throw new AssertionError("no level " + level);
    }

    /** The exam changed from the main screen: its title, the level list's title (the exam list again), then the exam of that name. */
    public static Activity changeExam(HomeMainAct main, String exam) throws Exception {
        tapPaced(main.findViewById(R.id.ll_switch));
        Activity levels = opened(main);
        tapPaced(levels.findViewById(R.id.tv_title));
        return choose(opened(levels), exam);
    }

    /** Puts back what a first start changed: the consent, the stored course (and ZK mode's subject choice) and the crash handler; forgets the screens set up. */
    public static void undoLaunch() {
        if (crashHandler != null) {
            LocalDataUtils.getInstance().pService.remove("IsShowPrivate");
            LocalDataUtils.getInstance().pService.remove("DeftCourse");
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            crashHandler = null;
        }
        LocalDataUtils.getInstance().pService.remove("IsFirst");
        shown.clear();
    }

    /** The screens the host set up, for the system's part when they go. */
    private static final Map<Activity, ActivityController<?>> shown = new HashMap<>();

    /** The screen the activity started last, set up as the system sets it up. */
    public static <A extends Activity> A opened(Activity from) throws Exception {
        return Host.<A>openedController(from).get();
    }

    /** The same, its controller (for the screen's lifecycle). */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> ActivityController<A> openedController(Activity from) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<A> screen = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        shown.put(screen.get(), screen);
        return screen;
    }

    /** The same, the screen being of the expected class. */
    public static <A extends Activity> A next(Activity from, Class<A> expected) throws Exception {
        Activity screen = opened(from);
        assertEquals(expected, screen.getClass());
        return expected.cast(screen);
    }

    /** The closed screen's result handed to the screen that started it, as the system hands it. */
    public static void back(Activity to, Activity closed) throws Exception {
        assertTrue("still open", closed.isFinishing());
        shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        until(() -> true);
    }

    /** Back until the screen shows, as a user goes: each screen above it closed (back pressed), and destroyed as the system does. */
    public static void backTo(Activity screen) {
        for (Activity top = ActivityStack.getInstance().currentActivity(); top != screen; top = ActivityStack.getInstance().currentActivity()) {
            if (!top.isFinishing()) {
                top.onBackPressed();
            }
            assertTrue("not closed: " + top, top.isFinishing() && shown.containsKey(top));
            shown.remove(top).pause().stop().destroy();
        }
    }

    private static long lastTap;

    /** A tap, a second after the last one (the screens ignore double taps). */
    public static void tapPaced(View view) throws Exception {
        Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Signs in from the main screen's 我的 tab: 登录/注册, then the phone login (one-key login is unavailable here). */
    public static User signIn(HomeMainAct main, String phone, String password) throws Exception {
        return logIn(loginScreen(main), phone, password);
    }

    /** The main screen's 我的 tab, then 登录/注册: the login screen. */
    public static LoginRegisterAct loginScreen(HomeMainAct main) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        tapPaced(main.findViewById(R.id.tv_login));
        return opened(main);
    }

    /**
     * From the main screen, signed in: 我的 → 我的课程 → the first package → its first subject. The
     * subject's videos (its controller, for the screen's lifecycle), its chapters loaded.
     */
    public static ActivityController<HomeMyCourseVideosAct> mySubject(HomeMainAct main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        tapPaced(main.findViewById(R.id.ll_mine_course));
        Activity courses = opened(main);
        RecyclerView list = courses.findViewById(R.id.rv_mine_course_list);
        until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        Activity item = opened(courses);
        ExpandableListView subjects = item.findViewById(R.id.mycourseitem_listview);
        subjects.getExpandableListAdapter().getChildView(0, 0, false, null, subjects).findViewById(R.id.course_mychilend_txt).performClick();
        ActivityController<HomeMyCourseVideosAct> videos = openedController(item);
        ExpandableListView chapters = videos.get().findViewById(R.id.mycourse_explist);
        until(() -> chapters.getExpandableListAdapter().getGroupCount() > 0);
        return videos;
    }

    /** Registers from the main screen's 我的 tab: 登录/注册, 注册, the phone, password and the SMS code the server sent. */
    public static User register(HomeMainAct main, StubServer server, String phone, String password) throws Exception {
        LoginRegisterAct register = loginScreen(main);
        until(() -> LocalDataUtils.getInstance().pService.getAsString("publicKey") != null);
        tapPaced(register.findViewById(R.id.tv_regist));
        ((TextView) register.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) register.findViewById(R.id.et_password)).setText(password);
        ((CompoundButton) register.findViewById(R.id.cb_user_agree)).setChecked(true);
        tapPaced(register.findViewById(R.id.tv_vcode));
        until(() -> !server.store.where("smsCodes", "phone", phone).isEmpty());
        ((TextView) register.findViewById(R.id.et_vcode)).setText(server.store.first("smsCodes", "phone", phone).get("code").getAsString());
        tapPaced(register.findViewById(R.id.tv_login));
        until(register::isFinishing);
        return LocalDataUtils.getInstance().getAccount();
    }

    /** Logs in on the login screen with the phone and password, as a user does. */
    public static User logIn(LoginRegisterAct login, String phone, String password) throws Exception {
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        ((CompoundButton) login.findViewById(R.id.cb_user_agree)).setChecked(true);
        tapPaced(login.findViewById(R.id.tv_login));
        until(() -> LocalDataUtils.getInstance().getAccount() != null, 0);
        return LocalDataUtils.getInstance().getAccount();
    }
}
