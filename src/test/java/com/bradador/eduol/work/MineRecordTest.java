/*
 * Checks the seeded account's application records and the answer to an interview invitation,
 * reading rows from the rv_list adapter through rows. The applications screen shows no list for
 * its opening stage, and a stage tab then loads the one viewed application. The invitations screen
 * lists one invitation; clicking it opens a popup whose layout, accept button and stored result
 * are checked against the server's workWills row.
 */
package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.ui.activity.work.MineDeliverRecordActivity;
import com.bradador.eduol.ui.activity.work.MineInterviewRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The applications by stage, and answering an interview invitation. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordTest {

    @Before
    public void open() throws Exception {
        Work.open();
    }

    @After
    public void close() {
        Work.close();
    }

    /**
     * Both screens use the same list id and row type, so one cast serves both.
     */
    private static BaseQuickAdapter<JobPositionInfo, ?> rows(android.app.Activity screen) {
        return (BaseQuickAdapter<JobPositionInfo, ?>) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter();
    }

    @Test
    public void applicationsAreListedByStage() throws Exception {
        MineDeliverRecordActivity records = Robolectric.buildActivity(MineDeliverRecordActivity.class).setup().get();
        // The opening stage has no applications, so no view with the list id is on the screen.
        Work.until(() -> Work.find(records, R.id.rv_list) == null);
        Work.tap(records, R.id.rb_viewed);
        Work.until(() -> rows(records).getData().size() == 1);
        assertEquals("小学语文教师", rows(records).getData().get(0).getJobsName());
    }

    @Test
    public void acceptingAnInvitationMovesItOn() throws Exception {
        MineInterviewRecordActivity invitations = Robolectric.buildActivity(MineInterviewRecordActivity.class).setup().get();
        Work.until(() -> rows(invitations).getData().size() == 1);
        RecyclerView list = invitations.findViewById(R.id.rv_list);
        list.measure(0, 0);
        // Measuring and laying out the list gives row 0 a view holder to click.
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The accept button exists only once the invitation popup is shown.
        Work.until(() -> Work.find(invitations, R.id.tv_accept) != null);
        assertEquals("面试待接受", Work.text(invitations, R.id.tv_interview_type));
        // The 300dp invitation fits the 320dp screen: the job title and the close icon show whole on it.
        assertEquals("Android开发工程师\t8-12k", Work.text(invitations, R.id.tv_interview_job_salary));
        // For both the title and the close icon, the visible rect must be as wide as the view and
        // lie within the screen width, so neither is clipped.
        for (int id : new int[] {R.id.tv_interview_job_salary, R.id.iv_close}) {
            View view = Work.find(invitations, id);
            Rect shown = new Rect();
            assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.left >= 0
                    && shown.right <= invitations.getResources().getDisplayMetrics().widthPixels);
        }
        Work.tap(invitations, R.id.tv_accept);
        Work.until(() -> "您已接受面试".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting stores willState 4 on invitation 1.
        assertEquals(4, Work.server.store.first("workWills", "id", "1").get("willState").getAsInt());
        // With its only invitation moved on, the list is gone from the screen.
        Work.until(() -> Work.find(invitations, R.id.rv_list) == null);
    }
}
