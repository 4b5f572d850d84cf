package com.dalsarex.eduol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.repository.LoginRepository;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.google.gson.Gson;
import com.taltevan.base.net.ServerSetting;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * What a ZK learner has when a job starts: the stand-in server, the privacy consent given, the
 * ZK course (自学考试) chosen and, when asked, its subjects chosen and the account 13700137000
 * signed in through the real login.
 */
public final class Zk extends Host {
    public static StubServer server;

    public static void open(boolean subjectsChosen, boolean signedIn) throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
        hostVideo();
        LocalDataUtils data = LocalDataUtils.getInstance();
        // The store outlives a test: start from what a fresh install has.
        for (String key : new String[]{"couseNewList", "IsFirst", "Emaccount", "SaveProblem"}) {
            data.Clearn(key);
        }
        data.setIsShowPrivate("1");
        data.setDeftCourse(new Gson().fromJson(server.store.first("courses", "id", "9000"), Course.class));
        if (signedIn) {
            Map<String, String> login = new HashMap<>();
            login.put("account", "13700137000");
            login.put("password", "123456");
            data.setAccount(await(new LoginRepository().fetchUserDetail(login)));
        }
        if (subjectsChosen) {
            Activity choice = Robolectric.buildActivity(com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct.class).setup().get();
            until(() -> find(choice.getWindow().getDecorView(), "汉语言文学") != null);
            click(find(choice.getWindow().getDecorView(), "人力资源管理"));
            click(find(choice.getWindow().getDecorView(), "〈 返回"));
            shadowOf(choice).getNextStartedActivity();
        }
    }

    /** The ZK home, as the launcher opens it for a learner whose subjects are chosen. */
    public static com.dalsarex.eduol.activity.home.ZKHomeMainAct home() {
        return Robolectric.buildActivity(com.dalsarex.eduol.activity.home.ZKHomeMainAct.class).setup().get();
    }

    /** The ZK home on a tab (1 做题, 2 直播, 3 班级, 4 我的), once the text shows there. */
    public static com.dalsarex.eduol.activity.home.ZKHomeMainAct home(int tab, String shows) throws Exception {
        com.dalsarex.eduol.activity.home.ZKHomeMainAct home = home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(tab);
        until(() -> find(home.getWindow().getDecorView(), shows) != null);
        return home;
    }

    public static void close() {
        server.stop();
    }

    /** Starts the screen the activity starts next (waiting for replies), as the host would. */
    public static <A extends Activity> A next(Activity from, Class<A> expected) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * The first shown view whose text is the given one (null when there is none), after laying the
     * screen out on a phone-sized window, as a frame would.
     */
    public static View find(View root, String text) {
        if (root.getParent() == null || !(root.getParent() instanceof View)) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        return search(root, text);
    }

    private static View search(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = search(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button with the text in the dialog shown last. */
    public static void answerDialog(String button) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        click(find(dialog.getWindow().getDecorView(), button));
    }

    /** Taps the view, or the nearest parent that takes taps. */
    public static void click(View view) {
        assertTrue("nothing to tap", view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
