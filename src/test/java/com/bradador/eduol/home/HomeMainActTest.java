package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: the main screen: its four tabs and the exam change. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActTest {

    private HomeMainAct main;

    @Before
    public void open() throws Exception {
        main = Learner.open(false);
    }

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void tabsSwitchAndTheTopBarShowsTheCourse() throws Exception {
        assertEquals("会计从业资格", Learner.text(main.getWindow().getDecorView(), R.id.indexall_switch));
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation_bar);
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.indexall_topbg).getVisibility());
        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.indexall_topbg).getVisibility());
    }

    @Test
    public void choosingTheSelfStudyCertificateLeavesForItsMode() throws Exception {
        // the course title opens the level list, whose title offers the exam list again, ZK mode among the exams
        assertEquals(ZKSelectNewCouseAct.class, Learner.changeExam(main, "自学考试").getClass());
        assertEquals(9000, (int) LocalDataUtils.getInstance().getDeftCourse().getId());
    }
}
