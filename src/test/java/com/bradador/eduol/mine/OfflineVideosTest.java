package com.bradador.eduol.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.ui.activity.home.HomeMyItemCourseAct;
import com.bradador.eduol.ui.activity.mine.MineCourseAct;
import com.bradador.eduol.ui.activity.mine.MineOfflineVideoSucAct;
import com.bradador.eduol.ui.activity.mine.PersonalOfflineCenterAct;
import com.bradador.eduol.ui.activity.testbank.PersonalCacheSectionAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.dao.ReadVideoRecordStore;

/**
 * J10 my courses, J11 a subject's videos, J12 caching them, J13 offline videos (main mode), J14
 * offline centre (ZK mode): from the launcher, through the screens, as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineVideosTest extends MineTestSupport {

    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** From the launcher: 我的 → 我的课程 → 初级会计全程班 → 会计基础; a video played, then all cached. */
    private ActivityController<HomeMyCourseVideosAct> cacheTheFirstSubject(HomeMainAct main) throws Exception {
        hostDownloadService();
        // the host's media player cannot decode (a video stays unprepared); on Wi-Fi, as caching asks by default
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(0, -1));
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(main, R.id.ll_mine_course);
        MineCourseAct courses = Robolectric.buildActivity(MineCourseAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = courses.findViewById(R.id.rv_mine_course_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        layOut(list);
        assertEquals("初级会计全程班", ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_course_title)).getText().toString());
        list.getChildAt(0).performClick();

        HomeMyItemCourseAct item = Robolectric.buildActivity(HomeMyItemCourseAct.class,
                shadowOf(courses).getNextStartedActivityForResult().intent).setup().get();
        ExpandableListView subjects = item.findViewById(R.id.mycourseitem_listview);
        assertEquals(1, subjects.getExpandableListAdapter().getGroupCount());
        assertEquals(2, subjects.getExpandableListAdapter().getChildrenCount(0));
        View subject = subjects.getExpandableListAdapter().getChildView(0, 0, false, null, subjects);
        assertEquals("会计基础", ((TextView) subject.findViewById(R.id.course_mychilend_txt)).getText().toString());
        subject.findViewById(R.id.course_mychilend_txt).performClick();

        ActivityController<HomeMyCourseVideosAct> screen = Robolectric.buildActivity(HomeMyCourseVideosAct.class,
                shadowOf(item).getNextStartedActivityForResult().intent).setup();
        HomeMyCourseVideosAct videos = screen.get();
        ExpandableListView chapters = videos.findViewById(R.id.mycourse_explist);
        waitFor(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() == 2);
        chapters.getExpandableListAdapter().getChildView(0, 1, false, null, chapters).performClick();

        tap(videos, R.id.vidos_listcahe);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.video_all_pop).performClick();
        DBManager cache = new DBManager(videos);
        cache.Open();
        // the rows are written on a worker thread; the download's answers wait on the main looper till then
        for (int i = 0; i < 300 && cache.SelectBySectionId("1101").getSection_down_url() == null; i++) {
            Thread.sleep(10);
        }
        Host.until(() -> cache.SelectAllByDownLoad().isEmpty());
        return screen;
    }

    @Test
    public void myCoursesLeadToVideosThatAreCachedThenListedAndDeletedOffline() throws Exception {
        HomeMainAct main = launch();
        User learner = logInFromTheMineTab(main, PHONE, PASSWORD);
        cacheTheFirstSubject(main).pause().stop();
        assertEquals("会计基本假设", new ReadVideoRecordStore().findLastRecordByItem(learner, 1102, 101).getVideoName());

        // ZK mode's 离线视频 (reaching ZK mode from the main screen is the exam change, J3)
        PersonalOfflineCenterAct centre = Robolectric.buildActivity(PersonalOfflineCenterAct.class).setup().get();
        ListView courses = ((ViewPager) centre.findViewById(R.id.vPager)).getChildAt(0).findViewById(R.id.mycourseitem_listview);
        assertEquals(1, courses.getAdapter().getCount());
        courses.getAdapter().getView(0, null, courses).performClick();

        PersonalCacheSectionAct sections = Robolectric.buildActivity(PersonalCacheSectionAct.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        ExpandableListView list = sections.findViewById(R.id.cache_mycourse_explist_cache);
        tap(sections, R.id.lvDown_edit);
        ((CheckBox) list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.cache_cbSelect)).setChecked(true);
        assertEquals("删除(1)", ((TextView) sections.findViewById(R.id.cache_btnDelete)).getText().toString());
        tap(sections, R.id.cache_btnDelete);
        waitFor(() -> sections.getWindow().getDecorView().findViewById(R.id.pop_tv_ok) != null);
        sections.getWindow().getDecorView().findViewById(R.id.pop_tv_ok).performClick();
        DBManager cache = new DBManager(sections);
        waitFor(() -> {
            cache.Open();
            return cache.SelectAll().size() == 2;
        });

        mineTab(main);
        tap(main, R.id.ll_mine_download_course);
        MineOfflineVideoSucAct offline = Robolectric.buildActivity(MineOfflineVideoSucAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView cached = offline.findViewById(R.id.rv_loading_suc_viedeo);
        assertEquals(1, cached.getAdapter().getItemCount());
        assertEquals("已缓存（2）", ((TextView) offline.findViewById(R.id.tv_loading_suc_num)).getText().toString());
        tap(offline, R.id.tv_title_right);
        layOut(cached);
        cached.getChildAt(0).findViewById(R.id.cache_edit_checkbox).performClick();
        tap(offline, R.id.tv_delete);
        assertEquals("已缓存（0）", ((TextView) offline.findViewById(R.id.tv_loading_suc_num)).getText().toString());
        DBManager db = new DBManager(offline);
        db.Open();
        assertTrue(db.SelectAll().isEmpty());
    }
}
