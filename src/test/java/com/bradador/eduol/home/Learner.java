package com.bradador.eduol.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taltevan.base.net.ServerSetting;

import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a learner has when a home, course or live job starts: the stand-in server, a first start
 * from the launcher with the certificate 会计从业资格 and its level 初级会计 chosen, and (when asked)
 * the account 13900139000, which has bought the package 初级会计全程班, signed in from the 我的 tab.
 */
final class Learner extends Host {
    static StubServer server;

    /** Starts the server, then the app from the launcher; signs in when asked. The main screen. */
    static HomeMainAct open(boolean signedIn) throws Exception {
        server = StubServer.start(0);
        // A fresh device: utilcode's SPUtils keeps its preferences object across Robolectric's resets.
        SPUtils.getInstance().clear();
        System.setProperty(ServerSetting.PROPERTY, server.url());
        hostVideo();
        LocalDataUtils.getInstance().setAccount(null);
        HomeMainAct main = launch("会计从业资格", "初级会计");
        if (signedIn) {
            signIn(main, "13900139000", "123456");
        }
        return main;
    }

    static void close() {
        undoLaunch();
        server.stop();
    }

    /** The home tab's 更多 (the level's packages), then the package of the row: its details. */
    static HomeCourseDetailsAct details(HomeMainAct main, int row) throws Exception {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(0).performClick();
        RecyclerView home = main.findViewById(R.id.rv_video_one);
        until(() -> home.getAdapter().getItemCount() > 0);
        tapPaced(main.findViewById(R.id.tv_video_one_more));
        SelectCourseCenterAct center = opened(main);
        RecyclerView packages = center.findViewById(R.id.rv_course_list);
        until(() -> packages.getAdapter().getItemCount() == 2);
        row(packages, row).performClick();
        return opened(center);
    }

    /** The screen the activity started last, as an intent (fails when none was started). */
    static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("no screen started", next != null);
        return next;
    }

    /** The row view at the position, after laying the list out on a phone-sized screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the main looper runs (a debounced button takes the next tap only after that). */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether a shown text view under the root reads the text (e.g. a load state's message). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
