/*
 * Opens a subject of the bought package, turns the screen, and plays a chapter video that has a
 * PPT. It then checks what that leaves behind: the PDF written under external storage, the
 * last-watched record, today's learning record and the stored video path. A second test taps the
 * cache button and expects the app's Wi-Fi prompt to be shown.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ExpandableListView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import java.io.File;

import app.dao.LearnRecordRepository;
import app.dao.ReadVideoRecordStore;

/**
 * A bought package's subject: its chapters and videos, the PPT of the video, the learning
 * record kept. Caching off Wi-Fi asks first (caching itself: mine's OfflineVideosTest, from the launcher).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMyCourseVideosActTest {

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void chapterVideoWatchedIsRecorded() throws Exception {
        ActivityController<HomeMyCourseVideosAct> controller = Learner.mySubject(Learner.open(true));
        // The account is read before the screen is recreated, so the records below are looked up
        // for that same user.
        User learner = LocalDataUtils.getInstance().getAccount();
        Learner.until(() -> ((ExpandableListView) controller.get().findViewById(R.id.mycourse_explist))
                .getExpandableListAdapter().getGroupCount() == 2);
        // the screen is turned: the system recreates the screen and its pages
        controller.recreate();
        ExpandableListView chapters = controller.get().findViewById(R.id.mycourse_explist);
        Learner.until(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() == 2);

        // 第二章 会计要素: 资产与负债, which has a PPT
        chapters.getExpandableListAdapter().getChildView(1, 0, false, null, chapters).performClick();
        File ppt = new File(Environment.getExternalStorageDirectory(), ".CourseVideoPPT/资产与负债.pdf");
        // The PPT file appears as the video starts, and waiting for a non-zero length shows that
        // its content was written, not just that the file was created.
        Learner.until(() -> ppt.length() > 0);
        // Pausing and stopping the screen is what leads to the records checked below.
        controller.pause().stop();

        // The record is looked up by the learner and the two ids 1103 and 101, and 1103 is also
        // the video whose download path is checked two lines below.
        assertEquals("资产与负债", new ReadVideoRecordStore().findLastRecordByItem(learner, 1103, 101).getVideoName());
        assertTrue(new LearnRecordRepository().queryByDate(learner.getId(), EduolGetUtil.getTodayDate()) != null);
        assertEquals("http://s1.v.learning.example/videos/1103.mp4", LocalDataUtils.getInstance().getVideodown(1103).getPath());
    }

    @Test
    public void cachingOffWifiAsksFirst() throws Exception {
        HomeMyCourseVideosAct videos = Learner.mySubject(Learner.open(true)).get();
        Learner.tap(videos.findViewById(R.id.vidos_listcahe));
        // The expected text is the app's own string resource, so this check follows the wording if
        // the resource changes.
        Learner.until(() -> Learner.shows(videos.getWindow().getDecorView(), videos.getString(R.string.video_live_video_download_wifi)));
    }
}
