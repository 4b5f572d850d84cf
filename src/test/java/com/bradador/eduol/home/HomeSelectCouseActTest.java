/*
 * Starts the app as a first launch and walks through the exam choice. The steps are the grid of
 * exams, then the levels of one exam, then the main screen started with FLAG_ACTIVITY_SINGLE_TOP.
 * Each choice is checked where LocalDataUtils stores it. One exam leads instead to
 * ZKSelectNewCouseAct. Stopping the server after the exam list loads must leave the level list
 * empty and show its retry message.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A first start chooses the exam certificate and its level; the main screen opens with them. */
@RunWith(RobolectricTestRunner.class)
public class HomeSelectCouseActTest {

    @After
    public void close() {
        Learner.close();
    }

    /** A first start from the launcher with the stand-in server: the exam list. */
    private static Activity exams() throws Exception {
        // Unlike Learner.open, only the server is set up before consent, so each test goes through
        // the exam and level choice itself. The server is kept in Learner.server so that close()
        // can stop it.
        Learner.server = StubServer.start(0);
        // The server address reaches the app through this system property, which is set before the
        // first screen is started.
        System.setProperty(com.taltevan.base.net.ServerSetting.PROPERTY, Learner.server.url());
        return Learner.consent();
    }

    @Test
    public void certificateThenLevelOpensTheMainScreen() throws Exception {
        Activity exams = exams();
        GridView grid = exams.findViewById(R.id.index_pop_gridview);
        // the first exam's icon, as the stand-in server served it (none shows when its load fails)
        Learner.until(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.link)).getDrawable() instanceof BitmapDrawable);
        HomeSelectCouseChildAct child = (HomeSelectCouseChildAct) Learner.choose(exams, "会计从业资格");
        RecyclerView list = child.findViewById(R.id.rv_couse_child);
        Learner.until(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the second level, and its id, 12, is what must then be stored as the course
        // level.
        assertEquals("中级会计", Learner.text(Learner.row(list, 1), R.id.item_tv_title));
        Learner.row(list, 1).performClick();

        assertEquals("会计从业资格", LocalDataUtils.getInstance().getDeftCourse().getName());
        assertEquals(12, (int) LocalDataUtils.getInstance().getCourseLevel().getId());
        Intent main = Learner.started(child);
        assertEquals(HomeMainAct.class.getName(), main.getComponent().getClassName());
        // Masking with the flag checks that it is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Test
    public void selfStudyCertificateGoesToItsOwnMode() throws Exception {
        Activity zk = Learner.choose(exams(), "自学考试");
        assertEquals(ZKSelectNewCouseAct.class, zk.getClass());
        assertEquals(9000, (int) LocalDataUtils.getInstance().getDeftCourse().getId());
        // Right after this choice, the SELECT_COUSER_ID_ZK preference reads false.
        assertFalse(SharedPreferencesUtil.getBoolean(zk, "SELECT_COUSER_ID_ZK"));
    }

    @Test
    public void levelsThatCannotBeLoadedShowTheErrorPage() throws Exception {
        Activity exams = exams();
        GridView grid = exams.findViewById(R.id.index_pop_gridview);
        // The wait is on the adapter's count, not on the grid's children, so the server is stopped
        // as soon as the exam data is in.
        Learner.until(() -> grid.getAdapter().getCount() > 0);
        // the server gone once the exams are listed: the chosen exam's levels can't be loaded
        Learner.server.stop();
        HomeSelectCouseChildAct child = (HomeSelectCouseChildAct) Learner.choose(exams, "会计从业资格");
        Learner.until(() -> Learner.shows(child.getWindow().getDecorView(), "加载失败，点击重试"));
        // After the failed load, no level rows have been added.
        assertEquals(0, ((RecyclerView) child.findViewById(R.id.rv_couse_child)).getAdapter().getItemCount());
    }
}
