package com.bradador.eduol.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.taltevan.base.net.ResponseCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;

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
}
