/*
 * Robolectric tests of the launcher. The first start shows a consent dialog and starts nothing
 * until it is answered. Agreeing stores the consent and opens course choice, while declining
 * closes the launcher. Later starts pick the next screen from the stored course and the IsOnly
 * flag. Each test launches SplashAct fresh and reads the activity it asked to start.
 */
package com.bradador.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseAct;
import com.bradador.eduol.ui.activity.splash.SplashAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: consent on the first start, then the screen the stored course leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The default handler seen before a test, put back after it so that a handler set during the
     * test does not carry over.
     */
    private Thread.UncaughtExceptionHandler crashHandler;

    /**
     * LocalDataUtils' store outlives a test (a static singleton in the one test JVM): each test
     * starts as a fresh install and leaves none behind. Consent starts the SDKs, and Bugly's crash
     * handler (it ends the process) would stay for the tests that follow in this JVM.
     */
    @Before
    @After
    public void freshInstall() {
        // Clears the consent, stored course and first-start keys in the shared store, both before
        // and after every test.
        for (String key : new String[]{"IsShowPrivate", "DeftCourse", "IsFirst"}) {
            LocalDataUtils.getInstance().pService.remove(key);
        }
    }

    @Before
    public void keepCrashHandler() {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /**
     * Builds the launcher through its lifecycle and runs the main looper, so posted work such as
     * starting the next screen has run.
     */
    private static SplashAct launch() {
        SplashAct launcher = Robolectric.buildActivity(SplashAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /**
     * Gives the class name of the activity the launcher asked to start, or null if it started
     * none.
     */
    private static String next(SplashAct launcher) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void storeCourse(int id) {
        Course course = new Course();
        course.setId(id);
        LocalDataUtils.getInstance().setDeftCourse(course);
    }

    @Test
    public void firstStartAsksConsentThenOpensCourseChoice() {
        SplashAct launcher = launch();
        // Before the dialog is answered, no next screen has been started.
        assertNull(next(launcher));
        launcher.getWindow().getDecorView().findViewById(R.id.pop_tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing stores "1" as the consent. With no course stored, the next screen is course
        // choice, and the launcher finishes.
        assertEquals("1", LocalDataUtils.getInstance().getIsShowPrivate());
        assertEquals(HomeSelectCouseAct.class.getName(), next(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void decliningClosesWithoutConsent() {
        SplashAct launcher = launch();
        launcher.getWindow().getDecorView().findViewById(R.id.pop_tv_cancle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        assertNull(next(launcher));
        // Declining finishes the launcher without starting anything and leaves the consent unset.
        assertNull(LocalDataUtils.getInstance().getIsShowPrivate());
    }

    @Test
    public void laterStartsFollowTheStoredCourse() {
        LocalDataUtils.getInstance().setIsShowPrivate("1");
        assertEquals(HomeSelectCouseAct.class.getName(), next(launch()));
        // The id of the zk course comes from a string resource, so the test follows whatever value
        // that resource holds.
        int zk = Integer.parseInt(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.zkw_id));
        storeCourse(zk);
        // With a stored zk course and no IsOnly, the launcher opens its course choice; with IsOnly
        // "1" it opens its main screen; with another id, here zk + 1, it opens the general main
        // screen.
        assertEquals(ZKSelectNewCouseAct.class.getName(), next(launch()));
        LocalDataUtils.getInstance().setIsOnly("1");
        assertEquals(ZKHomeMainAct.class.getName(), next(launch()));
        storeCourse(zk + 1);
        assertEquals(HomeMainAct.class.getName(), next(launch()));
    }
}
