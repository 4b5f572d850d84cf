/*
 * Robolectric tests of the bought-classes tab. A signed-in learner taps a bought class, then a
 * course set, then a chapter video. Along the way the test checks each started screen's intent,
 * then what is stored about the watched video. A signed-out learner gets a login prompt on the
 * same tab instead. The video screen is built straight from the intent the set screen captured, so
 * it receives the same extras.
 */
package com.dalsarex.eduol.activity.home;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bradador.eduol.R;

import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.ui.activity.home.ZKHomeMyItemCourseAct;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.dalsarex.eduol.Zk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dao.ReadVideoRecordStore;

/** The classes the learner bought, their course sets and their videos, watched and recorded. */
@RunWith(RobolectricTestRunner.class)
public class ZKHomeMyCourseFragmemtTest {

    @Before
    public void open() throws Exception {
        Zk.open();
    }

    @After
    public void close() {
        Zk.close();
    }

    @Test
    public void aBoughtClassOpensItsVideos() throws Exception {
        ZKHomeMainAct home = Zk.home(3, "汉语言文学2024春季班");
        View screen = home.getWindow().getDecorView();
        click(find(screen, "汉语言文学2024春季班"));
        ZKHomeMyItemCourseAct sets = Zk.next(home, ZKHomeMyItemCourseAct.class);
        until(() -> find(sets.getWindow().getDecorView(), "《现代汉语》 精讲视频") != null);
        click(find(sets.getWindow().getDecorView(), "《现代汉语》 精讲视频"));
        // The started intent is first only peeked at, and taken below once it exists, so the
        // assertions never read an empty queue.
        until(() -> shadowOf(sets).peekNextStartedActivity() != null);
        Intent videos = shadowOf(sets).getNextStartedActivity();
        assertEquals(HomeMyCourseVideosAct.class.getName(), videos.getComponent().getClassName());
        assertEquals("汉语言文学2024春季班", ((OrderDetial) videos.getSerializableExtra("orDetial")).getKcname());

        // 目录 lists the subject's chapters; the video tapped plays and is recorded.
        ActivityController<HomeMyCourseVideosAct> controller = Robolectric.buildActivity(HomeMyCourseVideosAct.class, videos).setup();
        // The catalogue comes from the screen built with the captured intent, so the chapters
        // shown belong to the class checked through its "orDetial" extra.
        View catalogue = controller.get().getWindow().getDecorView();
        until(() -> find(catalogue, "第二章 词汇") != null);
        click(find(catalogue, "第二章 词汇"));
        // Pausing and stopping the controller runs the screen's onPause and onStop before the
        // record store is read; the two assertions below are made only after this lifecycle step.
        controller.pause().stop();
        // The last record for the current account and item 9872, with 0 as the third argument,
        // must name the tapped chapter. The same 9872 keys the download path asserted next.
        assertEquals("第二章 词汇", new ReadVideoRecordStore().findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), 9872, 0).getVideoName());
        assertEquals("http://s1.v.learning.example/videos/9872.mp4", LocalDataUtils.getInstance().getVideodown(9872).getPath());
    }

    @Test
    public void signedOutTheClassTabAsksToLogIn() throws Exception {
        ZKHomeMainAct home = Zk.home(false);
        // Child index 3 of the bottom navigation bar is tapped to reach the class tab while signed
        // out.
        click(((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(3));
        until(() -> find(home.getWindow().getDecorView(), "请先登录") != null);
        click(find(home.getWindow().getDecorView(), "请先登录"));
        // Tapping the prompt must lead to LoginRegisterAct.
        Zk.next(home, LoginRegisterAct.class);
    }
}
