/*
 * Plays a chapter video of the bought package and stops that screen so the watch is recorded. It
 * then starts the app again from SplashAct and checks the home tab: two news rows, two packages
 * with the first one's title, the exam countdown in days, and the last-watched video bar. Finally
 * it pulls up at the bottom of the tab's refresh layout and expects the no-more-data toast, with
 * the news list unchanged.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.ui.activity.splash.SplashAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The home tab: news, exam countdown and recommended packages from the server, the last video watched. */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseFragmentTest {

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void homeTabShowsTheCertificatesNewsCountdownPackagesAndLastVideo() throws Exception {
        // a video of my package watched (会计基础, 第二章: 资产与负债), then the app started again from the launcher
        ActivityController<HomeMyCourseVideosAct> videos = Learner.mySubject(Learner.open(true));
        ExpandableListView chapters = videos.get().findViewById(R.id.mycourse_explist);
        Learner.until(() -> chapters.getExpandableListAdapter().getGroupCount() == 2);
        // getChildView(1, 0, ...) builds the first video row of the second chapter, and clicking
        // that row plays the video.
        chapters.getExpandableListAdapter().getChildView(1, 0, false, null, chapters).performClick();
        // Pausing and stopping the screen lets it save the last video, which the home tab reads
        // back after the restart.
        videos.pause().stop();

        // Learner.opened on the splash screen gives the screen it started, and that screen's decor
        // view holds the home tab.
        View home = Learner.opened(Robolectric.buildActivity(SplashAct.class).setup().get()).getWindow().getDecorView();
        RecyclerView news = home.findViewById(R.id.rv_video_news);
        RecyclerView packages = home.findViewById(R.id.rv_video_one);
        Learner.until(() -> news.getAdapter().getItemCount() == 2 && packages.getAdapter() != null
                && !Learner.text(home, R.id.tv_test_time).isEmpty());

        assertEquals(2, packages.getAdapter().getItemCount());
        assertEquals("初级会计全程班", Learner.text(Learner.row(packages, 0), R.id.item_tv_video_title));
        // The expected value is computed from today with ChronoUnit.DAYS, in the same way as the
        // countdown, so the assertion holds on any run date.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 5, 18))),
                Learner.text(home, R.id.tv_test_time));
        assertEquals(View.VISIBLE, home.findViewById(R.id.learn_record_video_bottom).getVisibility());
        assertEquals("资产与负债", Learner.text(home, R.id.tv_course_title));

        // the tab scrolled to its end and pulled up: the news has no second page
        View refresh = news;
        // Walks up from the news list to the enclosing SmartRefreshLayout. On the way it scrolls
        // each NestedScrollView to its end, so the drag below reaches the layout as a pull-up at
        // the bottom.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
            if (refresh instanceof NestedScrollView) {
                refresh.scrollTo(0, 100000);
            }
        }
        // The finger goes down at y=400, moves to 300 and then 0, and is lifted there, which is a
        // 400-pixel upward drag at x=100 that the refresh layout reads as a load-more.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        Learner.until(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // After the load finds nothing more, the list still holds only its two rows.
        assertEquals(2, news.getAdapter().getItemCount());
    }
}
