package com.bradador.eduol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.taltevan.base.net.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start, as a device would do it (README: mvn -B test -Dtest=StartExample): the stand-in
 * server runs on loopback, the launcher named in the manifest is started, and each screen shown is
 * written as a PNG to target/start/ once its loads have come in. On the first start that is the
 * consent dialog over the launcher; after "同意" (agree) the screen the launcher opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    private static void png(Activity activity, String name) throws Exception {
        for (int i = 0; i < 40; i++) { // two seconds of idle turns: the screen's loads (Glide's images) come in
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + activity.getClass().getName() + " -> target/start/" + name + ".png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
        Context app = ApplicationProvider.getApplicationContext();
        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        png(launcher, "1-launcher");
        View agree = launcher.getWindow().getDecorView().findViewById(R.id.pop_tv_ok);
        if (agree != null) {
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next != null) {
            png(start(next), "2-" + next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        server.stop();
    }
}
