/*
 * Opens the main screen signed out and checks both of its bars. The bottom bar has four tabs that
 * switch the pager, and the top bar shows the course name and is hidden on the last tab. Two
 * further tests check what an exam change does: one reloads the home tab's news, and the other
 * leaves for a different mode and stores the new course.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its four tabs and the exam change. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActTest {

    /**
     * A fresh main screen is set by open() before each test and torn down with the server by
     * close().
     */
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
        // Tab index 3 is the fourth tab: the pager follows it and the top background turns GONE,
        // then tab 1 brings the top background back to VISIBLE.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.indexall_topbg).getVisibility());
        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.indexall_topbg).getVisibility());
    }

    @Test
    public void changingTheExamReloadsTheHomeTab() throws Exception {
        RecyclerView news = main.findViewById(R.id.rv_video_news);
        Learner.until(() -> news.getAdapter().getItemCount() == 2);
        // 人力资源管理师 has no news; the main screen, brought back on top (single top), takes the new exam
        Learner.chooseLevel(Learner.changeExam(main, "人力资源管理师"), "三级人力资源管理师");
        assertEquals("人力资源管理师", Learner.text(main.getWindow().getDecorView(), R.id.indexall_switch));
        // The adapter's data is checked, not its item count, because the empty BaseQuickAdapter
        // still shows one row, the empty view read at row 0 below.
        Learner.until(() -> ((BaseQuickAdapter<?, ?>) news.getAdapter()).getData().isEmpty());
        assertEquals("暂无数据", Learner.text(Learner.row(news, 0), R.id.tv_empty_text));
    }

    @Test
    public void choosingTheSelfStudyCertificateLeavesForItsMode() throws Exception {
        // the course title opens the level list, whose title offers the exam list again, ZK mode among the exams
        assertEquals(ZKSelectNewCouseAct.class, Learner.changeExam(main, "自学考试").getClass());
        assertEquals(9000, (int) LocalDataUtils.getInstance().getDeftCourse().getId());
    }
}
