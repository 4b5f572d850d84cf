package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.bradador.eduol.ui.activity.home.city.CitySelectAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: the main screen: its four tabs, the course switch and the city, and the app-wide events. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActTest {

    private HomeMainAct main;

    @Before
    public void open() throws Exception {
        Learner.open(true);
        main = Learner.start(HomeMainAct.class, null);
    }

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void tabsSwitchAndTheTopBarOpensItsScreens() throws Exception {
        assertEquals("会计从业资格", Learner.text(main.getWindow().getDecorView(), R.id.indexall_switch));
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation_bar);
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.indexall_topbg).getVisibility());
        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.indexall_topbg).getVisibility());

        Learner.tap(main.findViewById(R.id.ll_switch));
        // the level list's title offers the exam list again, ZK mode among the exams
        HomeSelectCouseChildAct levels = Learner.start(HomeSelectCouseChildAct.class, Learner.started(main));
        Learner.tap(levels.findViewById(R.id.tv_title));
        assertEquals(HomeSelectCouseAct.class.getName(), Learner.started(levels).getComponent().getClassName());
        assertTrue(levels.isFinishing());
        Learner.tap(main.findViewById(R.id.tv_location));
        assertEquals(CitySelectAct.class.getName(), Learner.started(main).getComponent().getClassName());
    }

    @Test
    public void choosingTheSelfStudyCertificateLeavesForItsMode() throws Exception {
        LocalDataUtils.getInstance().setDeftCourse(new Gson().fromJson(Learner.server.store.first("courses", "id", "9000"), Course.class));
        EventBus.getDefault().post(new MessageEvent("selectCourse"));
        assertEquals(ZKSelectNewCouseAct.class.getName(), Learner.started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
