package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.EditIntentionActivity;
import com.bradador.eduol.ui.activity.work.ui.IntenttionListActivity;
import com.bradador.eduol.widget.work.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J58: the job wishes, the job-search state and a wish's salary; the last wish stays. */
@RunWith(RobolectricTestRunner.class)
public class IntentionTest {

    @Before
    public void open() throws Exception {
        Work.open();
    }

    @After
    public void close() {
        Work.close();
    }

    /** Opens the picker popup the tap shows, turns its wheel to the row and confirms. */
    private static void choose(android.app.Activity screen, int tap, int row) throws Exception {
        Work.tap(screen, tap);
        WheelView wheel = (WheelView) Work.find(screen, R.id.wv_left_select);
        Work.until(() -> wheel.getViewAdapter() != null);
        wheel.setCurrentItem(row);
        Work.tap(screen, R.id.iv_ok);
    }

    private static EditIntentionActivity firstWish() throws Exception {
        IntenttionListActivity wishes = Robolectric.buildActivity(IntenttionListActivity.class).setup().get();
        RecyclerView list = wishes.findViewById(R.id.recyclerView);
        Work.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Work.next(wishes, EditIntentionActivity.class);
    }

    @Test
    public void stateAndSalaryAreSaved() throws Exception {
        IntenttionListActivity wishes = Robolectric.buildActivity(IntenttionListActivity.class).setup().get();
        Work.until(() -> "离职-随时到岗".equals(Work.text(wishes, R.id.tv_user_state)));
        choose(wishes, R.id.tv_user_state, 2);
        assertEquals("在职-考虑机会", Work.text(wishes, R.id.tv_user_state));
        Work.until(() -> !Work.server.store.all("workUserStates").isEmpty());
        assertEquals(3, Work.server.store.all("workUserStates").get(0).get("stateId").getAsInt());

        EditIntentionActivity wish = firstWish();
        choose(wish, R.id.edit_intention_salary, 4);
        Work.tap(wish, R.id.edit_intention_save);
        Work.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, Work.server.store.first("workWishes", "id", "1").get("salaryId").getAsInt());
    }

    @Test
    public void theLastWishCannotBeDeleted() throws Exception {
        EditIntentionActivity wish = firstWish();
        Work.tap(wish, R.id.edit_intention_delete);
        Work.tap(wish, R.id.pop_tv_right);
        Work.until(() -> "删除失败,不能删除最后一条".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Work.server.store.all("workWishes").size());
    }
}
