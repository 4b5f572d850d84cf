/*
 * Opens the live tab signed in and checks its lists and what each row opens. The lists are today's
 * lessons with three rows, earlier lessons with two rows, and a calendar of at least 28 rows. The
 * rows lead to the native live room, a lesson's web page and a full-screen replay. Stored results
 * are read back from LocalDataUtils, and server-side effects from the StubServer's store. Another
 * test opens the replay list and checks the stored path of its video. A third test reserves a paid
 * lesson and checks the coin balance, first on the server and then in the local account.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.ui.activity.live.VipLiveBeforeAct;
import com.bradador.eduol.ui.activity.webview.AgentWebviewAct;
import com.bradador.eduol.ui.activity.zalrerex.activity.LiveNativeActivity;
import com.bradador.eduol.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The live tab, its lessons and replays; a replay full screen keeps where it stopped (a cached video: mine's OfflineVideosTest). */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private HomeMainAct main;

    /** The live tab of the main screen, signed in. */
    @Before
    public void open() throws Exception {
        main = Learner.open(true);
        // Child 1 of the bottom bar is the live tab, and tap() runs the main looper afterwards so
        // the tab can start loading its lists.
        Learner.tap(((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(1));
    }

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void replayOfTheCertificatePlaysAndKeepsItsPlace() throws Exception {
        Learner.tapPaced(main.findViewById(R.id.ll_vip_review));
        // The replay list is only recorded as a started intent, not run, so the test waits for
        // that intent and then builds VipLiveBeforeAct from it.
        Learner.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Building from the started intent carries its extras into the new screen, and setup()
        // takes that screen through to resumed.
        ActivityController<VipLiveBeforeAct> controller = Robolectric.buildActivity(VipLiveBeforeAct.class, Learner.started(main)).setup();
        VipLiveBeforeAct replays = controller.get();
        RecyclerView list = replays.findViewById(R.id.rv_live_before);
        Learner.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("直播回顾", Learner.text(replays.getWindow().getDecorView(), R.id.fgmt_coursename));

        // Clicking the only replay plays it. Pausing and stopping the controller then leaves the
        // video's download path stored under id 1401.
        Learner.row(list, 0).performClick();
        Learner.until(() -> true);
        controller.pause().stop();
        assertEquals("http://s1.v.learning.example/videos/1401.mp4", LocalDataUtils.getInstance().getVideodown(1401).getPath());
    }

    @Test
    public void liveTabJoinsLessonsAndReplays() throws Exception {
        RecyclerView today = main.findViewById(R.id.rv_today_live);
        RecyclerView before = main.findViewById(R.id.rv_before_live);
        Learner.until(() -> today.getAdapter() != null && before.getAdapter() != null);
        assertEquals(3, today.getAdapter().getItemCount());
        assertEquals(2, before.getAdapter().getItemCount());
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_calendar)).getAdapter().getItemCount() >= 28);

        // 会计基础直播课: the native live room, entered with a room token
        Learner.tap(Learner.row(today, 1));
        LiveNativeActivity live = Learner.opened(main);
        Intent room = live.getIntent();
        assertEquals("会计基础直播课", Learner.text(live.getWindow().getDecorView(), R.id.live_native_title));
        // The token passed in the intent is looked up in the server's liveTokens records, and that
        // record must name room601, so the screen was entered with a token issued for that room.
        assertEquals("room601", Learner.server.store.first("liveTokens", "access_token", room.getStringExtra("token")).get("roomId").getAsString());

        // 财经法规网页直播: the lesson's web page
        Learner.tap(Learner.row(today, 2));
        AgentWebviewAct page = Learner.opened(main);
        // The web screen shows a single fragment whose view is the WebView, so the test waits for
        // that fragment before reading the last loaded URL.
        Learner.until(() -> page.getSupportFragmentManager().getFragments().size() == 1);
        WebView web = (WebView) page.getSupportFragmentManager().getFragments().get(0).getView();
        // The room reaches the web page as the roomid query parameter of the loaded URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("roomid=room603"));

        // 会计要素精讲回放: the replay, full screen; where it stopped (the player cannot decode here: 0) is kept
        Learner.tap(Learner.row(before, 1));
        assertEquals(VideoPlayBlackAct.class, Learner.opened(main).getClass());
        // Going back to the main screen leaves the player. The VideoDown stored for 602 then holds
        // the replay's path, its name with .mp4 added, and a play time of 0.
        Learner.backTo(main);
        VideoDown kept = LocalDataUtils.getInstance().getVideodown(602);
        assertEquals("http://tk.learning.example/videos/602.mp4", kept.getPath());
        assertEquals("会计要素精讲回放.mp4", kept.getVname());
        assertEquals(0, kept.getPlaytime());
    }

    @Test
    public void reservingAPaidLessonChargesTheAccountOnTheServer() throws Exception {
        RecyclerView before = main.findViewById(R.id.rv_before_live);
        Learner.until(() -> before.getAdapter() != null && before.getAdapter().getItemCount() == 2);
        // 会计基础串讲, live and 10 学考币: reserved through the dialog's 预约
        Learner.tap(Learner.row(before, 0));
        Learner.until(() -> main.getWindow().getDecorView().findViewById(R.id.pop_tv_cancle) != null);
        Learner.tap(main.getWindow().getDecorView().findViewById(R.id.pop_tv_cancle));
        // The reservation counts as done once the server has a videoTeachBuys record for lesson
        // 502.
        Learner.until(() -> Learner.server.store.first("videoTeachBuys", "videoTeachId", "502") != null);
        // The balance goes from 30 to 20, which is the lesson's 10 coins taken off on the server.
        assertEquals(20, Learner.server.store.first("users", "account", "13900139000").get("xkwMoney").getAsInt());
        Learner.until(() -> LocalDataUtils.getInstance().getAccount().getXkwMoney() == 20); // once the answer is handled
    }
}
