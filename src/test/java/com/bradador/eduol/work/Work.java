package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;

import com.bradador.eduol.host.Host;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.net.ServerSetting;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * What a job seeker has before the host opens the job screens: the stand-in server, a first start
 * from the launcher and the seeded account (13900008001, with a resume, a job wish and two
 * applications) signed in on the login screen, which joins it to the job servers (MyUtils.yzbUserLogin).
 */
final class Work extends Host {
    static StubServer server;

    static void open() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
        // A fresh install: nobody signed in yet.
        LocalDataUtils.getInstance().setAccount(null);
        signIn(launch("会计从业资格", "初级会计"), "13900008001", "work8001");
        until(() -> !server.store.all("workTokens").isEmpty());
    }

    static void close() {
        server.stop();
        undoLaunch();
    }

    /** Taps the shown view of that id (the newest one, for popups shown over the screen). */
    static void tap(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static View find(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Taps the view, which starts the picker for a result, and builds that picker. */
    static <A extends Activity> A pick(Activity from, View tap, Class<A> screen) {
        tap.performClick();
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the word into a picker's search and taps its one answer. */
    static void search(Activity picker, String word) throws Exception {
        ((EditText) picker.findViewById(R.id.search_input)).setText(word);
        RecyclerView found = picker.findViewById(R.id.search_quick_rv);
        until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 500);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** A screen hosting the fragment, as a host screen's tab does. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }
}
