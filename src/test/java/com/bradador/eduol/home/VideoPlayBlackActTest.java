package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * J15: full-screen playback of an online or a cached video; where it stopped is kept (the player
 * cannot decode here, so the position is the player's 0).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayBlackActTest {

    @Before
    public void open() throws Exception {
        Learner.open(true);
    }

    @After
    public void close() {
        Learner.close();
    }

    private static ActivityController<VideoPlayBlackAct> play(String section, String url) {
        return Robolectric.buildActivity(VideoPlayBlackAct.class, new Intent()
                .putExtra("sectionid", section).putExtra("Videotitle", "会计的概念与目标").putExtra("VideoUrl", url)).setup();
    }

    @Test
    public void onlineVideoKeepsWhereItStopped() {
        play("1101", "http://s1.v.learning.example/videos/1101.mp4").pause().stop().destroy();

        VideoDown kept = LocalDataUtils.getInstance().getVideodown(1101);
        assertEquals("http://s1.v.learning.example/videos/1101.mp4", kept.getPath());
        assertEquals("会计的概念与目标.mp4", kept.getVname());
        assertEquals(0, kept.getPlaytime());
    }

    @Test
    public void cachedVideoWritesItsPositionToTheCache() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        VideoCacheT row = new VideoCacheT();
        row.course_id = 1;
        row.course_name = "会计从业资格";
        row.subject_id = 111;
        row.subject_name = "会计基础";
        row.section_type = "1";
        row.section_down_over_url = "/cache/资产与负债.mp4";
        row.item_id = 101;
        row.section_down_frame_id = "7";
        row.section_id = 1103;
        row.section_name = "资产与负债";
        row.section_down_status = "1";
        row.section_paly_time = "5000";
        row.section_down_url = "http://s1.v.learning.example/videos/1103.mp4";
        db.InsertMoreVideoCacheT(Collections.singletonList(row));

        play("1103", "file:///cache/资产与负债.mp4").pause().stop().destroy();

        db.Open();
        assertEquals("0", db.SelectBySectionId("1103").getSection_paly_time());
    }
}
