package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.live.VipLiveBeforeAct;
import com.bradador.eduol.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J16: the live tab, its lessons and replays. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Before
    public void open() throws Exception {
        Learner.open(true);
    }

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void replayOfTheCertificatePlaysAndKeepsItsPlace() throws Exception {
        ActivityController<VipLiveBeforeAct> controller = Robolectric.buildActivity(VipLiveBeforeAct.class).setup();
        VipLiveBeforeAct replays = controller.get();
        RecyclerView list = replays.findViewById(R.id.rv_live_before);
        Learner.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("直播回顾", Learner.text(replays.getWindow().getDecorView(), R.id.fgmt_coursename));

        Learner.row(list, 0).performClick();
        Learner.until(() -> true);
        controller.pause().stop();
        assertEquals("http://s1.v.learning.example/videos/1401.mp4", LocalDataUtils.getInstance().getVideodown(1401).getPath());
    }
}
