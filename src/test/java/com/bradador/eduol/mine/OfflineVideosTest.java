package com.bradador.eduol.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.host.ShadowPlayingMediaPlayer;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.ui.activity.mine.MineOfflineVideoSucAct;
import com.bradador.eduol.ui.activity.mine.PersonalOfflineCenterAct;
import com.bradador.eduol.ui.activity.testbank.PersonalCacheSectionAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Map;

import app.dao.ReadVideoRecordStore;
import com.dalsarex.eduol.Zk;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;

/**
 * My courses, a subject's videos (played to the end, its watched time sent to the learning record), caching them, offline videos (main mode),
 * offline centre (ZK mode): from the launcher, through the screens, as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayingMediaPlayer.class)
public class OfflineVideosTest extends MineTestSupport {

    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * The device's storage stays where the app found it: the app fixed its cache folders
     * (AppConstants) at its first start in this run, and the file provider its roots at its first
     * use, while the host gives each test another folder; both are pointed back at the app's.
     */
    private static void keepTheStorage() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR.split("/Android/data/")[0]));
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** 我的 → 我的课程 → 初级会计全程班 → 会计基础; a video played, then all cached. */
    private void cacheTheFirstSubject(HomeMainAct main) throws Exception {
        hostDownloadService();
        // the host's media player plays each video as six minutes long; on Wi-Fi, as caching asks by default
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(360000, 0));
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HomeMyCourseVideosAct videos = Host.mySubject(main).get();
        assertEquals(101, videos.getIntent().getIntExtra("ItemId", 0));
        assertEquals("会计基础", ((Course) videos.getIntent().getSerializableExtra("vCourse")).getName());
        ExpandableListView chapters = videos.findViewById(R.id.mycourse_explist);
        waitFor(() -> chapters.getExpandableListAdapter().getGroupCount() == 2);
        chapters.getExpandableListAdapter().getChildView(0, 1, false, null, chapters).performClick();
        // played to its end (the clock going on by seconds), the app sends the seconds its timer counted (for the learning record)
        Host.until(() -> server.store.where("videoRecords", "userId", "101").size() > 2, 1000);
        assertTrue(server.store.where("videoRecords", "videoId", "1102").stream().anyMatch(row -> row.get("time").getAsString().startsWith(LocalDate.now().toString())
                && Integer.parseInt(row.get("learnTime").getAsString()) > 0));

        tap(videos, R.id.vidos_listcahe);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.video_all_pop).performClick();
        DBManager cache = new DBManager(videos);
        cache.Open();
        // the rows are written on a worker thread; the download's answers wait on the main looper till then
        for (int i = 0; i < 300 && cache.SelectBySectionId("1101").getSection_down_url() == null; i++) {
            Thread.sleep(10);
        }
        Host.until(() -> cache.SelectAllByDownLoad().isEmpty());
    }

    /** The exam changed from the main screen to 自学考试: ZK mode's home. */
    private static ZKHomeMainAct zkMode(HomeMainAct main) throws Exception {
        Activity subjects = Host.changeExam(main, "自学考试");
        Host.until(() -> Zk.find(subjects.getWindow().getDecorView(), "〈 返回") != null);
        Zk.click(Zk.find(subjects.getWindow().getDecorView(), "〈 返回"));
        return Host.opened(subjects);
    }

    /** ZK mode's 我的 → 离线视频, the offline centre. */
    private static PersonalOfflineCenterAct offlineCentre(ZKHomeMainAct zk) throws Exception {
        ((ViewGroup) zk.findViewById(R.id.bottom_navigation_bar)).getChildAt(4).performClick();
        Host.until(() -> Zk.find(zk.getWindow().getDecorView(), "离线视频") != null);
        Host.tapPaced(Zk.find(zk.getWindow().getDecorView(), "离线视频"));
        return Host.opened(zk);
    }

    @Test
    public void myCoursesLeadToVideosThatAreCachedThenListedAndDeletedOffline() throws Exception {
        HomeMainAct main = launch();
        User learner = logInFromTheMineTab(main, PHONE, PASSWORD);
        cacheTheFirstSubject(main);
        Host.backTo(main);
        assertEquals("会计基本假设", new ReadVideoRecordStore().findLastRecordByItem(learner, 1102, 101).getVideoName());

        // ZK mode (the exam changed from the main screen): 我的 → 离线视频, the offline centre
        ZKHomeMainAct zk = zkMode(main);
        PersonalOfflineCenterAct centre = offlineCentre(zk);
        ListView courses = ((ViewPager) centre.findViewById(R.id.vPager)).getChildAt(0).findViewById(R.id.mycourseitem_listview);
        assertEquals(1, courses.getAdapter().getCount());
        courses.getAdapter().getView(0, null, courses).performClick();

        PersonalCacheSectionAct sections = Host.opened(centre);
        ExpandableListView list = sections.findViewById(R.id.cache_mycourse_explist_cache);
        // A cached video plays full screen; where it stopped, a minute in, is kept in the cache
        keepTheStorage();
        list.getExpandableListAdapter().getChildView(0, 1, false, null, list).performClick();
        VideoPlayBlackAct player = Host.opened(sections);
        Host.until(() -> player.getVideoView().getCurrentPosition() >= 60000, 1000);
        Host.backTo(sections);
        DBManager cache = new DBManager(sections);
        cache.Open();
        assertTrue(Integer.parseInt(cache.SelectBySectionId(player.getIntent().getStringExtra("sectionid")).getSection_paly_time()) >= 60000);

        tap(sections, R.id.lvDown_edit);
        ((CheckBox) list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.cache_cbSelect)).setChecked(true);
        assertEquals("删除(1)", ((TextView) sections.findViewById(R.id.cache_btnDelete)).getText().toString());
        tap(sections, R.id.cache_btnDelete);
        waitFor(() -> sections.getWindow().getDecorView().findViewById(R.id.pop_tv_ok) != null);
        sections.getWindow().getDecorView().findViewById(R.id.pop_tv_ok).performClick();
        waitFor(() -> {
            cache.Open();
            return cache.SelectAll().size() == 2;
        });

        // back to the main mode (the exam changed from ZK mode's title): 我的 → 离线视频
        Host.tapPaced(zk.findViewById(R.id.indexall_switch));
        main = Host.chooseLevel(Host.choose(Host.opened(zk), "会计从业资格"), "初级会计");
        mineTab(main);
        tap(main, R.id.ll_mine_download_course);
        MineOfflineVideoSucAct offline = Host.opened(main);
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

    /** ZK mode's offline centre, nothing caching: 缓存中 shows its empty page, and a tap on it loads the page again. */
    @Test
    public void theEmptyCachingPageLoadsAgainWhenTapped() throws Exception {
        hostDownloadService();
        HomeMainAct main = launch();
        logInFromTheMineTab(main, PHONE, PASSWORD);
        Host.backTo(main);
        PersonalOfflineCenterAct centre = offlineCentre(zkMode(main));
        tap(centre, R.id.movie_text);
        View caching = ((ViewPager) centre.findViewById(R.id.vPager)).getChildAt(1);
        View empty = caching.findViewById(R.id.tv_empty_text);
        assertEquals(centre.getString(R.string.cache_nodata), ((TextView) empty).getText().toString());
        while (!empty.hasOnClickListeners()) {
            empty = (View) empty.getParent();
        }
        Host.tapPaced(empty);
        // the loading page gives way to the empty page again
        Host.until(() -> caching.findViewById(R.id.tv_empty_text) != null);
    }
}
