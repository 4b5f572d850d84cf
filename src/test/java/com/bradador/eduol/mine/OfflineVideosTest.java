package com.bradador.eduol.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.ui.activity.mine.DownloadCacheFragment;
import com.bradador.eduol.ui.activity.mine.MineCourseAct;
import com.bradador.eduol.ui.activity.mine.MineOfflineVideoCachingAct;
import com.bradador.eduol.ui.activity.mine.MineOfflineVideoSucAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.ui.activity.mine.PersonalOfflineCenterAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13 offline videos (main mode), J14 offline centre (ZK mode): what is cached, what is downloading, deleting. */
@RunWith(RobolectricTestRunner.class)
public class OfflineVideosTest extends MineTestSupport {

    /** A section the user chose to cache (as the course screen's cache popup stores it). */
    static void cache(DBManager db, int sectionId, String name, String status) {
        VideoCacheT row = new VideoCacheT();
        row.setCourse_id(1);
        row.setCourse_name("初级会计");
        row.setSubject_id(111);
        row.setSubject_name("会计基础");
        row.setSection_id(sectionId);
        row.setSection_name(name);
        row.setSection_type("1");
        row.setSection_down_url("http://video.example/" + sectionId + ".mp4");
        row.setSection_down_status(status);
        row.setSection_paly_time("0");
        row.setSection_down_over_url(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR + name + ".mp4");
        row.setSection_down_frame_id(String.valueOf(sectionId));
        row.setItem_id(101);
        row.setKc_name("初级会计全程班");
        row.setPic_url("");
        db.InsertVideoCacheT(row);
    }

    private static View inWindow(Activity activity, int id) {
        return activity.getWindow().getDecorView().getRootView().findViewById(id);
    }

    @Test
    public void deletesTheDownloadingVideosTheUserSelects() throws Exception {
        logIn(PHONE, PASSWORD);
        hostDownloadService();
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        cache(db, 1, "第一节 会计要素", "0");
        cache(db, 2, "第二节 会计科目", "0");
        MineOfflineVideoCachingAct act = Robolectric.buildActivity(MineOfflineVideoCachingAct.class).setup().get();
        assertEquals(2, ((ListView) act.findViewById(R.id.lvDownloadFileList)).getAdapter().getCount());

        tap(act, R.id.tv_title_right);
        tap(act, R.id.btnDelete);
        assertEquals(null, inWindow(act, R.id.pop_tv_ok));
        tap(act, R.id.AllbtnDelete);
        assertEquals("删除(2)", ((TextView) act.findViewById(R.id.btnDelete)).getText().toString());
        tap(act, R.id.btnDelete);
        waitFor(() -> inWindow(act, R.id.pop_tv_ok) != null);
        inWindow(act, R.id.pop_tv_ok).performClick();
        waitFor(() -> {
            db.Open();
            return db.SelectAllByDownLoad().isEmpty();
        });
        assertTrue(db.SelectAll().isEmpty());
    }



    @Test
    public void offlineCentreShowsCachedAndDownloadingVideos() throws Exception {
        logIn(PHONE, PASSWORD);
        hostDownloadService();
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        cache(db, 1, "第一节 会计要素", "1");
        cache(db, 2, "第二节 会计科目", "0");
        PersonalOfflineCenterAct act = Robolectric.buildActivity(PersonalOfflineCenterAct.class).setup().get();
        ViewPager pages = act.findViewById(R.id.vPager);
        ListView cached = pages.getChildAt(0).findViewById(R.id.mycourseitem_listview);
        assertEquals(1, cached.getAdapter().getCount());

        tap(act, R.id.lvDown_edit_delete);
        assertEquals(1, pages.getCurrentItem());
        View downloading = ((DownloadCacheFragment) act.getSupportFragmentManager().getFragments().get(1)).getView();
        assertEquals(1, ((ListView) downloading.findViewById(R.id.lvDownloadFileList)).getAdapter().getCount());
        downloading.findViewById(R.id.AllbtnDelete).performClick();
        downloading.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> inWindow(act, R.id.pop_tv_ok) != null);
        inWindow(act, R.id.pop_tv_ok).performClick();
        waitFor(() -> {
            db.Open();
            return db.SelectAllByDownLoad().isEmpty();
        });
        assertEquals(1, db.SelectAll().size());
    }

    @Test
    public void listsTheCachedCoursesAndDeletesThem() throws Exception {
        logIn(PHONE, PASSWORD);
        hostDownloadService();
        // opening my courses records which courses the account owns
        Robolectric.buildActivity(MineCourseAct.class).setup();
        waitFor(() -> LocalDataUtils.getInstance().getValueForApplication("MY_COURSE_ITEM_IDS" + 101).contains("|101|"));
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        cache(db, 1, "第一节 会计要素", "1");
        cache(db, 2, "第二节 会计科目", "1");
        MineOfflineVideoSucAct act = Robolectric.buildActivity(MineOfflineVideoSucAct.class).setup().get();
        assertEquals("已缓存（2）", ((TextView) act.findViewById(R.id.tv_loading_suc_num)).getText().toString());
        assertEquals(1, ((RecyclerView) act.findViewById(R.id.rv_loading_suc_viedeo)).getAdapter().getItemCount());

        tap(act, R.id.tv_title_right);
        tap(act, R.id.cb_all_video);
        tap(act, R.id.tv_delete);
        assertEquals("已缓存（0）", ((TextView) act.findViewById(R.id.tv_loading_suc_num)).getText().toString());
        db.Open();
        assertTrue(db.SelectAll().isEmpty());
    }
}
