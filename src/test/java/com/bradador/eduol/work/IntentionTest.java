/*
 * Drives the job-wish screens under Robolectric against the server that Work.open starts and signs
 * in to before each test, and checks what that server stores. Each test builds the wish list, then
 * reaches an edit screen either from the list's only row (firstWish) or from its add button, and
 * fills it through choose, Work.pick and Work.search. Results are read back from the store tables
 * workUserStates and workWishes and from the latest toast. Saves finish asynchronously, so every
 * assert waits on Work.until first.
 */
package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.CityWorkSelectActivity;
import com.bradador.eduol.ui.activity.work.EditIntentionActivity;
import com.bradador.eduol.ui.activity.work.PersonalEditResumeActivity;
import com.bradador.eduol.ui.activity.work.ui.IntenttionListActivity;
import com.bradador.eduol.ui.activity.work.ui.PositionTypeActivity;
import com.bradador.eduol.ui.activity.work.ui.TradesCategoriesActivity;
import com.bradador.eduol.widget.work.wheelview.WheelView;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The job wishes, the job-search state, a new wish and a wish's salary; the last wish stays. */
@RunWith(RobolectricTestRunner.class)
public class IntentionTest {

    /**
     * Work.open starts a fresh server and signs the seeded account in, so every test begins with
     * the same single seeded wish.
     */
    @Before
    public void open() throws Exception {
        Work.open();
    }

    /**
     * Stops the server and undoes the launch, so the next test's open starts over.
     */
    @After
    public void close() {
        Work.close();
    }

    /** Opens the picker popup the tap shows, turns its wheel to the row and confirms. */
    private static void choose(android.app.Activity screen, int tap, int row) throws Exception {
        // Work.tap taps the newest view with the id, which for a popup is the one shown over the
        // screen, then runs the main looper for 400 ms so the popup appears.
        Work.tap(screen, tap);
        WheelView wheel = (WheelView) Work.find(screen, R.id.wv_left_select);
        // The popup fills the wheel after it opens, and the row index refers to those items, so
        // the wheel is set only once it has an adapter.
        Work.until(() -> wheel.getViewAdapter() != null);
        wheel.setCurrentItem(row);
        // The ok button confirms the row the wheel now shows; rows count from 0, so row 2 is the
        // third entry.
        Work.tap(screen, R.id.iv_ok);
    }

    /**
     * Opens the wish list, waits for its one seeded wish and opens that wish's edit screen.
     */
    private static EditIntentionActivity firstWish() throws Exception {
        IntenttionListActivity wishes = Robolectric.buildActivity(IntenttionListActivity.class).setup().get();
        RecyclerView list = wishes.findViewById(R.id.recyclerView);
        Work.until(() -> list.getAdapter().getItemCount() == 1);
        // Under Robolectric a RecyclerView binds no view holders until it is measured and laid
        // out; the 1080 by 1000 box gives row 0 room to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Work.next returns the screen that the click started, typed as an EditIntentionActivity.
        return Work.next(wishes, EditIntentionActivity.class);
    }

    @Test
    public void stateAndSalaryAreSaved() throws Exception {
        IntenttionListActivity wishes = Robolectric.buildActivity(IntenttionListActivity.class).setup().get();
        // The seeded state shows once the list has loaded, so the picker is opened only after
        // that.
        Work.until(() -> "离职-随时到岗".equals(Work.text(wishes, R.id.tv_user_state)));
        // Row 2 is the third state, and the server stores it as stateId 3, one above the row
        // index.
        choose(wishes, R.id.tv_user_state, 2);
        assertEquals("在职-考虑机会", Work.text(wishes, R.id.tv_user_state));
        // The state is saved asynchronously, so the test waits for the stored row before reading
        // it.
        Work.until(() -> !Work.server.store.all("workUserStates").isEmpty());
        assertEquals(3, Work.server.store.all("workUserStates").get(0).get("stateId").getAsInt());

        EditIntentionActivity wish = firstWish();
        // Salary row 4 is stored as salaryId 5 on wish 1, the same row-plus-one mapping as the
        // state.
        choose(wish, R.id.edit_intention_salary, 4);
        Work.tap(wish, R.id.edit_intention_save);
        // The toast marks the save as done; reading the store any earlier could still see the old
        // salary.
        Work.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, Work.server.store.first("workWishes", "id", "1").get("salaryId").getAsInt());
    }

    @Test
    public void aNewWishIsSavedWithTheAbilitiesOfItsPosition() throws Exception {
        IntenttionListActivity wishes = Robolectric.buildActivity(IntenttionListActivity.class).setup().get();
        // Waits until the one seeded wish has loaded before another is added.
        Work.until(() -> ((RecyclerView) wishes.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        Work.tap(wishes, R.id.ll_add_intenttion);
        EditIntentionActivity wish = Work.next(wishes, EditIntentionActivity.class);

        // Work.pick taps the field, checks that the screen it starts for a result is the expected
        // picker and builds that picker from the same intent; Work.search then types the word and
        // taps its single match.
        TradesCategoriesActivity industry = Work.pick(wish, wish.findViewById(R.id.edit_intention_industry), TradesCategoriesActivity.class);
        Work.search(industry, "软件");
        // Each picker is closed back to the edit screen before the next field is filled.
        Work.back(wish, industry);
        PositionTypeActivity position = Work.pick(wish, wish.findViewById(R.id.edit_intention_station), PositionTypeActivity.class);
        Work.search(position, "Android");
        Work.back(wish, position);
        CityWorkSelectActivity city = Work.pick(wish, wish.findViewById(R.id.edit_intention_city), CityWorkSelectActivity.class);
        TagFlowLayout cities = city.findViewById(R.id.selet_city_taglayout);
        // The cities arrive as tags after they load; the first one is taken.
        Work.until(() -> cities.getChildCount() > 0);
        cities.getChildAt(0).performClick();
        Work.back(wish, city);
        choose(wish, R.id.edit_intention_salary, 2);
        // The type picker of a new wish opens on its first type, which the user confirms.
        assertEquals("请选择", Work.text(wish, R.id.edit_intention_type));
        Work.tap(wish, R.id.edit_intention_type);
        Work.tap(wish, R.id.iv_ok);
        // Abilities come last: choosing the industry or the position clears them.
        PersonalEditResumeActivity abilities = Work.pick(wish, wish.findViewById(R.id.edit_intention_ability), PersonalEditResumeActivity.class);
        // The chosen position offers exactly two abilities, and the second one, tapped next, is
        // the one asserted later in positionWantMiddleList.
        TagFlowLayout offered = abilities.findViewById(R.id.edit_ability_uncheckedTag);
        Work.until(() -> offered.getChildCount() == 2);
        offered.getChildAt(1).performClick();
        Work.tap(abilities, R.id.edit_ability_save);
        Work.back(wish, abilities);

        Work.tap(wish, R.id.edit_intention_save);
        Work.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new wish is looked up by its position name, so the seeded wish is not read by
        // mistake.
        JsonObject saved = Work.server.store.first("workWishes", "positionName", "Android开发");
        assertEquals("软件开发", saved.get("industryName").getAsString());
        // jobType 1 is what confirming the type picker on its first type stores.
        assertEquals(1, saved.get("jobType").getAsInt());
        assertEquals("Jetpack", saved.getAsJsonArray("positionWantMiddleList").get(0).getAsJsonObject().get("positionName").getAsString());
    }

    @Test
    public void theLastWishCannotBeDeleted() throws Exception {
        EditIntentionActivity wish = firstWish();
        // Delete asks first in a popup; pop_tv_right sends the request.
        Work.tap(wish, R.id.edit_intention_delete);
        Work.tap(wish, R.id.pop_tv_right);
        Work.until(() -> "删除失败,不能删除最后一条".equals(ShadowToast.getTextOfLatestToast()));
        // The server still holds its one wish, so the refusal removed nothing.
        assertEquals(1, Work.server.store.all("workWishes").size());
    }
}
