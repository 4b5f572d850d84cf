/*
 * Robolectric tests of the ZK home's course tab. One checks that a subject's course package and
 * video both appear, and that tapping the video starts HomeCourseDetailsAct for that video. The
 * other checks that a failing course-list reply leaves the empty page showing. Each test runs
 * between Zk.open in @Before and Zk.close in @After.
 */
package com.dalsarex.eduol.activity.home;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.dalsarex.eduol.Zk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The ZK home tab lists the course packages and videos of each chosen subject. */
@RunWith(RobolectricTestRunner.class)
public class ZKHomeCourseAllFragmentTest {

    @Before
    public void open() throws Exception {
        Zk.open();
    }

    @After
    public void close() {
        Zk.close();
    }

    @Test
    public void aSubjectShowsItsCoursesAndOpensOne() throws Exception {
        ZKHomeMainAct home = Zk.home(false);
        View screen = home.getWindow().getDecorView();
        // Both titles are waited for in one condition, so the click below cannot land on a list
        // that is still loading.
        until(() -> find(screen, "汉语言文学全程班") != null && find(screen, "现代汉语精讲") != null);
        click(find(screen, "现代汉语精讲"));
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // only once; peekNextStartedActivity would leave it in place.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeCourseDetailsAct.class.getName(), details.getComponent().getClassName());
        // The serialized "cItem" extra must carry id 9601, which ties the started screen to the
        // tapped video.
        assertEquals(9601, ((HomeVideoBean) details.getSerializableExtra("cItem")).getId());
    }

    @Test
    public void aSubjectWithoutCoursesShowsTheEmptyPage() throws Exception {
        // The lambda registered for main/getItemsByAttrId.do returns a StubServer failure reply,
        // and the test then expects 暂无数据 on the home screen.
        Zk.server.on("main/getItemsByAttrId.do", request -> StubServer.Reply.fail(2000, "暂无数据"));
        ZKHomeMainAct home = Zk.home(false);
        until(() -> find(home.getWindow().getDecorView(), "暂无数据") != null);
    }
}
