/*
 * Checks the urgent-jobs screen in two cases. With the server up, the screen lists three jobs, and
 * a click on one opens its detail with that row's position. With the server stopped before the
 * screen is built, the retry page shows and the scroll view is gone.
 */
package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.ui.activity.work.JobDetailActivity;
import com.bradador.eduol.ui.activity.work.TodayUrgentJobActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Today's urgent jobs, and the error page when they can't be loaded. */
@RunWith(RobolectricTestRunner.class)
public class TodayUrgentJobTest {

    @Before
    public void open() throws Exception {
        Work.open();
    }

    @After
    public void close() {
        Work.close();
    }

    @Test
    public void urgentJobsAreListedAndOpenTheirDetail() throws Exception {
        TodayUrgentJobActivity urgent = Robolectric.buildActivity(TodayUrgentJobActivity.class).setup().get();
        assertEquals("今日急招", Work.text(urgent, R.id.main_top_title));
        RecyclerView list = urgent.findViewById(R.id.rv_today_urgent);
        Work.until(() -> list.getAdapter().getItemCount() == 3);
        BaseQuickAdapter<JobPositionInfo, ?> jobs = (BaseQuickAdapter<JobPositionInfo, ?>) list.getAdapter();
        assertEquals("Java开发工程师", jobs.getData().get(0).getJobsName());
        // Layout gives the rows view holders; row 1 is clicked so that the passed position can be
        // told apart from a default of 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        JobDetailActivity detail = Work.next(urgent, JobDetailActivity.class);
        // The detail gets the clicked row's index as the position extra; -1 would mean the extra
        // was not passed.
        assertEquals(1, detail.getIntent().getIntExtra("position", -1));
    }

    @Test
    public void aFailedRequestShowsTheErrorPage() throws Exception {
        // Stopping the server before the screen is built makes its first load fail.
        Work.server.stop();
        TodayUrgentJobActivity urgent = Robolectric.buildActivity(TodayUrgentJobActivity.class).setup().get();
        ArrayList<View> error = new ArrayList<>();
        // Collects every view in the window that shows the error text and requires at least one of
        // them to be on screen.
        Work.until(() -> {
            urgent.getWindow().getDecorView().findViewsWithText(error, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
            return error.stream().anyMatch(View::isShown);
        });
        assertNull(Work.find(urgent, R.id.scrool_view));
    }
}
