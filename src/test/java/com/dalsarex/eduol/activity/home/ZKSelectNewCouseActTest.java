package com.dalsarex.eduol.activity.home;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.splash.SplashAct;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.dalsarex.eduol.Zk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** Entering ZK mode, choosing the subjects, the ZK home with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class ZKSelectNewCouseActTest {

    @Before
    public void open() throws Exception {
        Zk.open();
    }

    @After
    public void close() {
        Zk.close();
    }

    @Test
    public void firstStartChoosesSubjectsThenOpensTheZkHome() throws Exception {
        // The exam list's ZK course opens the subject choice while no subject has been chosen.
        ZKSelectNewCouseAct choice = Zk.firstStart();
        View screen = choice.getWindow().getDecorView();
        until(() -> find(screen, "行政管理") != null);
        // The first subject is chosen for a first-time learner; tapping another one adds it.
        assertEquals(Arrays.asList("汉语言文学"), SharedPreferencesUtil.getStringList(choice, "SELECT_COURSE_SUBJECT"));
        click(find(screen, "人力资源管理"));
        assertEquals(Arrays.asList("汉语言文学", "人力资源管理"), SharedPreferencesUtil.getStringList(choice, "SELECT_COURSE_SUBJECT"));

        click(find(screen, "〈 返回"));
        ZKHomeMainAct home = Zk.next(choice, ZKHomeMainAct.class);
        assertEquals(5, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The home tab has a page per chosen subject.
        until(() -> find(home.getWindow().getDecorView(), "人力资源管理") != null);

        // From now on the launcher opens the ZK home at once.
        assertEquals(ZKHomeMainAct.class, Zk.opened(Robolectric.buildActivity(SplashAct.class).setup().get()).getClass());
    }

    @Test
    public void withoutSubjectsFromTheServerTheEmptyPageShows() throws Exception {
        Zk.server.on("main/getCourseLevelsNoLogin.do", request -> StubServer.Reply.fail(2000, "暂无数据"));
        ZKSelectNewCouseAct choice = Zk.firstStart();
        until(() -> find(choice.getWindow().getDecorView(), "暂无数据") != null);
    }
}
