/*
 * Robolectric tests of the live-lesson screen reached through Zk.home. The first test taps the
 * on-air lesson and checks two things about the activity it starts: it is LiveNativeActivity, and
 * its "token" extra is the access_token stored for room zkroom9704. The second test taps the
 * replay entry and builds VipLiveBeforeAct from the started Intent. It then taps a replay, pauses
 * and stops the activity, and reads the stored video record for 9874. Both tests wait on
 * conditions with until, and open and close run around each test.
 */
package com.dalsarex.eduol.activity.video;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bradador.eduol.ui.activity.live.VipLiveBeforeAct;
import com.bradador.eduol.ui.activity.zalrerex.activity.LiveNativeActivity;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.dalsarex.eduol.Zk;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The live lessons of a subject; a lesson on air opens the live room with the learner's token; replays. */
@RunWith(RobolectricTestRunner.class)
public class ZKVideoCourseLiveAllFragmentTest {

    @Before
    public void open() throws Exception {
        Zk.open();
    }

    @After
    public void close() {
        Zk.close();
    }

    @Test
    public void aLessonOnAirOpensTheLiveRoom() throws Exception {
        ZKHomeMainAct home = Zk.home(2, "现代汉语课堂直播");
        View screen = home.getWindow().getDecorView();
        // The tap below runs only when find returns a view for the text 直播结束.
        assertTrue(find(screen, "直播结束") != null);
        click(find(screen, "现代汉语课堂直播"));
        // The activity may start after click returns, so the test waits. peekNextStartedActivity
        // looks at the Intent without consuming it, and getNextStartedActivity below then takes
        // it.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveNativeActivity.class.getName(), room.getComponent().getClassName());
        // The extra must equal the access_token of the zkLiveTokens record whose roomid is
        // zkroom9704 in Zk.server.store.
        assertEquals(Zk.server.store.first("zkLiveTokens", "roomid", "zkroom9704").get("access_token").getAsString(),
                room.getStringExtra("token"));
    }

    @Test
    public void aReplayIsWatched() throws Exception {
        ZKHomeMainAct home = Zk.home(2, "直播回顾");
        View screen = home.getWindow().getDecorView();
        click(find(screen, "直播回顾"));
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Robolectric does not run a started Intent by itself, so the test builds VipLiveBeforeAct
        // from that Intent. setup drives it through create, start and resume.
        ActivityController<VipLiveBeforeAct> controller = Robolectric.buildActivity(VipLiveBeforeAct.class,
                shadowOf(home).getNextStartedActivity()).setup();
        View replays = controller.get().getWindow().getDecorView();
        until(() -> find(replays, "古代文学史重点回顾") != null);
        click(find(replays, "古代文学史重点回顾"));
        // The activity is paused and stopped before the record for video 9874 is read.
        controller.pause().stop();
        // Kept with the place it was watched to, under the address it played from.
        assertEquals("http://s1.v.learning.example/videos/9874.mp4", LocalDataUtils.getInstance().getVideodown(9874).getPath());
    }
}
