package com.bradador.eduol.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.net.ServerSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * J2: the course choice lists the server's certificates, choosing one lists its levels, and
 * choosing a level stores course and level and opens the main screen — through the screens, HomePresenter, HomeRepository,
 * Retrofit and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseChoiceTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, done.getAsBoolean());
    }

    @Test
    public void choosingACertificateAndALevelStoresBoth() throws Exception {
        HomeSelectCouseAct certificates = Robolectric.buildActivity(HomeSelectCouseAct.class).setup().get();
        GridView grid = certificates.findViewById(R.id.index_pop_gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        ListAdapter cells = grid.getAdapter();
        TextView second = cells.getView(1, null, grid).findViewById(R.id.link_txt);
        assertEquals("教师资格证", second.getText().toString());

        grid.performItemClick(cells.getView(1, null, grid), 1, 1);
        Intent next = shadowOf(certificates).getNextStartedActivity();
        assertEquals(2, (int) ((Course) next.getSerializableExtra("oneSelectCouseid")).getId());

        HomeSelectCouseChildAct levels = Robolectric.buildActivity(HomeSelectCouseChildAct.class, next).setup().get();
        RecyclerView list = levels.findViewById(R.id.rv_couse_child);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("中学教师", ((TextView) list.getChildAt(1).findViewById(R.id.item_tv_title)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(2, (int) LocalDataUtils.getInstance().getDeftCourse().getId());
        assertEquals(22, LocalDataUtils.getInstance().getCourseLevel().getId());
        assertEquals(HomeMainAct.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
    }
}
