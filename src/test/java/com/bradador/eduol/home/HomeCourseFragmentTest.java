package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import app.dao.ReadVideoRecordStore;
import app.entity.VideoReadRecord;

/** J5: the home tab: news, exam countdown and recommended packages from the server, the last video watched. */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseFragmentTest {

    @Before
    public void open() throws Exception {
        Learner.open(true);
    }

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void homeTabShowsTheCertificatesNewsCountdownPackagesAndLastVideo() throws Exception {
        VideoReadRecord watched = new VideoReadRecord();
        watched.setUserId(LocalDataUtils.getInstance().getAccount().getId());
        watched.setItemId(101);
        watched.setVideoId(1103);
        watched.setSubcourseId(111);
        watched.setMateriaProperId(1);
        watched.setVideoName("资产与负债");
        watched.setReadTime(60000);
        watched.setReadAllTime(60000);
        watched.setAllTime(1200000);
        watched.setETime("2030-12-31 23:59:59");
        new ReadVideoRecordStore().saveRecord(watched);

        View home = Learner.start(HomeMainAct.class, null).getWindow().getDecorView();
        RecyclerView news = home.findViewById(R.id.rv_video_news);
        RecyclerView packages = home.findViewById(R.id.rv_video_one);
        Learner.until(() -> news.getAdapter().getItemCount() == 2 && packages.getAdapter() != null);

        assertEquals(2, packages.getAdapter().getItemCount());
        assertEquals("初级会计全程班", Learner.text(Learner.row(packages, 0), R.id.item_tv_video_title));
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 5, 18))),
                Learner.text(home, R.id.tv_test_time));
        assertEquals(View.VISIBLE, home.findViewById(R.id.learn_record_video_bottom).getVisibility());
        assertEquals("资产与负债", Learner.text(home, R.id.tv_course_title));
    }
}
