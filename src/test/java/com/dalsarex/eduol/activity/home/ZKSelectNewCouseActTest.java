package com.dalsarex.eduol.activity.home;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.dalsarex.eduol.Zk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** J42: entering ZK mode, choosing the subjects, the ZK home with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class ZKSelectNewCouseActTest {

    @After
    public void close() {
        Zk.close();
    }

    @Test
    public void firstStartChoosesSubjectsThenOpensTheZkHome() throws Exception {
        Zk.open(false, false);
        // The launcher opens the subject choice while no subject has been chosen (getIsOnly null).
        assertNull(LocalDataUtils.getInstance().getIsOnly());
        ZKSelectNewCouseAct choice = Robolectric.buildActivity(ZKSelectNewCouseAct.class).setup().get();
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
        assertNotNull(LocalDataUtils.getInstance().getIsOnly());
    }

    @Test
    public void withoutSubjectsFromTheServerTheEmptyPageShows() throws Exception {
        Zk.open(false, false);
        Zk.server.on("main/getCourseLevelsNoLogin.do", request -> StubServer.Reply.fail(2000, "暂无数据"));
        ZKSelectNewCouseAct choice = Robolectric.buildActivity(ZKSelectNewCouseAct.class).setup().get();
        until(() -> find(choice.getWindow().getDecorView(), "暂无数据") != null);
    }
}
