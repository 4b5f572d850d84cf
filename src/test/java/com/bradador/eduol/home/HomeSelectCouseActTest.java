package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** J2: a first start chooses the exam certificate and its level; the main screen opens with them. */
@RunWith(RobolectricTestRunner.class)
public class HomeSelectCouseActTest {

    @After
    public void close() {
        Learner.close();
    }

    private static HomeSelectCouseAct certificates() throws Exception {
        Learner.server = StubServer.start(0);
        System.setProperty(com.taltevan.base.net.ServerSetting.PROPERTY, Learner.server.url());
        HomeSelectCouseAct screen = Learner.start(HomeSelectCouseAct.class, null);
        GridView grid = screen.findViewById(R.id.index_pop_gridview);
        Learner.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        return screen;
    }

    @Test
    public void certificateThenLevelOpensTheMainScreen() throws Exception {
        HomeSelectCouseAct screen = certificates();
        ((GridView) screen.findViewById(R.id.index_pop_gridview)).performItemClick(null, 0, 0);
        Intent levels = Learner.started(screen);
        assertEquals(HomeSelectCouseChildAct.class.getName(), levels.getComponent().getClassName());

        HomeSelectCouseChildAct child = Learner.start(HomeSelectCouseChildAct.class, levels);
        RecyclerView list = child.findViewById(R.id.rv_couse_child);
        Learner.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("中级会计", Learner.text(Learner.row(list, 1), R.id.item_tv_title));
        Learner.row(list, 1).performClick();

        assertEquals("会计从业资格", LocalDataUtils.getInstance().getDeftCourse().getName());
        assertEquals(12, (int) LocalDataUtils.getInstance().getCourseLevel().getId());
        Intent main = Learner.started(child);
        assertEquals(HomeMainAct.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Test
    public void selfStudyCertificateGoesToItsOwnMode() throws Exception {
        HomeSelectCouseAct screen = certificates();
        ((GridView) screen.findViewById(R.id.index_pop_gridview)).performItemClick(null, 3, 3);

        assertEquals(ZKSelectNewCouseAct.class.getName(), Learner.started(screen).getComponent().getClassName());
        assertEquals(9000, (int) LocalDataUtils.getInstance().getDeftCourse().getId());
        assertFalse(SharedPreferencesUtil.getBoolean(screen, "SELECT_COUSER_ID_ZK"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void levelsThatCannotBeLoadedShowTheErrorPage() throws Exception {
        Learner.server = StubServer.start(0);
        System.setProperty(com.taltevan.base.net.ServerSetting.PROPERTY, Learner.server.url());
        Course course = new Gson().fromJson(Learner.server.store.first("courses", "id", "1"), Course.class);
        Learner.server.stop();
        HomeSelectCouseChildAct child = Learner.start(HomeSelectCouseChildAct.class, new Intent().putExtra("oneSelectCouseid", course));
        Learner.until(() -> Learner.shows(child.getWindow().getDecorView(), "加载失败，点击重试"));
        assertEquals(0, ((RecyclerView) child.findViewById(R.id.rv_couse_child)).getAdapter().getItemCount());
    }
}
