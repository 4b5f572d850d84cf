package com.dalsarex.eduol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;
import com.taltevan.base.net.ServerSetting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * What a ZK learner does when a job starts, as a user goes, against the stand-in server on a fresh
 * install: a first start from the launcher (consent, the exam 自学考试), the subjects chosen by taps
 * on the subject choice, the ZK home it opens and, when asked, the account 13700137000 signed in
 * from the home's 我的 tab through the login screen.
 */
public final class Zk extends Host {
    public static StubServer server;

    public static void open() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
        hostVideo();
        // The store outlives a test: start from what a fresh install has.
        for (String key : new String[]{"couseNewList", "IsFirst", "Emaccount", "SaveProblem"}) {
            LocalDataUtils.getInstance().Clearn(key);
        }
    }

    /** A first start from the launcher with the ZK course: the subject choice opens. */
    public static ZKSelectNewCouseAct firstStart() throws Exception {
        return (ZKSelectNewCouseAct) launch("自学考试");
    }

    /**
     * The ZK home as a new learner reaches it: 人力资源管理 added to the subject chosen first, 〈 返回;
     * then, when asked, 我的 → the avatar → the phone login (one-key login is unavailable here).
     */
    public static ZKHomeMainAct home(boolean signedIn) throws Exception {
        ZKSelectNewCouseAct choice = firstStart();
        View screen = choice.getWindow().getDecorView();
        until(() -> find(screen, "汉语言文学") != null);
        click(find(screen, "人力资源管理"));
        click(find(screen, "〈 返回"));
        ZKHomeMainAct home = next(choice, ZKHomeMainAct.class);
        if (signedIn) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
            tab(home, 4);
            tapPaced(home.findViewById(R.id.login_lne));
            logIn(next(home, LoginRegisterAct.class), "13700137000", "123456");
        }
        return home;
    }

    /** The signed-in learner's home on a tab (1 做题, 2 直播, 3 班级, 4 我的), once the text shows there. */
    public static ZKHomeMainAct home(int tab, String shows) throws Exception {
        ZKHomeMainAct home = home(true);
        tab(home, tab);
        until(() -> find(home.getWindow().getDecorView(), shows) != null);
        return home;
    }

    /** Taps the tab in the home's bottom bar. */
    private static void tab(ZKHomeMainAct home, int tab) {
        click(((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(tab));
    }

    public static void close() {
        server.stop();
        undoLaunch();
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
