/*
 * Tests the wrong-question book and the collection. Questions get into them through a wrong
 * hand-in or by collecting a searched question, and are taken out on the screen that pages through
 * a chapter's questions. firstChapter checks the first row's title and count, opens it and waits
 * for the given number of pages. Removals are checked in the stub server store under the signed-in
 * user's id from LocalDataUtils. The last test cuts the network before it opens the book and
 * checks the loading dialog.
 */
package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.testbank.MineCollectionListAct;
import com.bradador.eduol.ui.activity.testbank.MineWrongListAct;
import com.bradador.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.bradador.eduol.ui.activity.testbank.problem.MineCollectionOrRecordAct;
import com.bradador.eduol.ui.activity.testbank.search.SearchQuestionDetailAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The wrong-question book and the collection, and taking questions out of them. */
@RunWith(RobolectricTestRunner.class)
public class WrongAndCollectionTest {

    @Before
    public void open() throws Exception {
        Bank.open();
    }

    @After
    public void close() {
        Bank.close();
    }

    /** Opens the list's first chapter: the screen of its questions, once they are paged. */
    static MineCollectionOrRecordAct firstChapter(android.app.Activity list, String title, int pages) throws Exception {
        View row = PaperTest.row(list, 0);
        // The row's title and count texts are joined with a space before being compared with
        // title.
        assertEquals(title, Bank.text(row, R.id.item_tv_title) + " " + Bank.text(row, R.id.item_tv_test_num));
        row.findViewById(R.id.item_tv_start).performClick();
        MineCollectionOrRecordAct questions = Bank.next(list, MineCollectionOrRecordAct.class);
        ViewPager pager = questions.findViewById(R.id.vp_groupsViewPager);
        // pages has to equal the number of questions in the chapter, one page each.
        Bank.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == pages);
        Bank.later();
        return questions;
    }

    @Test
    public void aWrongQuestionIsTakenOutOfTheBook() throws Exception {
        ChapterExercisesAct exercise = ChapterExercisesTest.startChapter();
        ChapterExercisesTest.page(exercise, 50101).findViewById(R.id.check_b).performClick(); // key A
        ChapterExercisesTest.page(exercise, 50102).findViewById(R.id.check_c).performClick(); // key B
        ChapterExercisesTest.handIn(exercise);
        MineWrongListAct list = PracticeDailyTest.entry(R.id.tv_wrong_record, MineWrongListAct.class);
        // Two wrong answers give the count 2 and two pages.
        MineCollectionOrRecordAct questions = firstChapter(list, "1、第一章 总论 错题数：2", 2);
        // tv_remove takes the question shown on the first page, 50101, out of the book.
        Bank.tap(questions, R.id.tv_remove);
        Bank.later();
        Bank.tap(questions, R.id.rl_back);
        // The store is read only after the screen is finishing.
        Bank.until(questions::isFinishing);
        // The user id is turned into a string for the store lookup.
        List<JsonObject> left = Bank.server.store.where("tbWrong", "userId", LocalDataUtils.getInstance().getUserId() + "");
        assertEquals(1, left.size());
        // Only 50102 is left.
        assertEquals(50102, left.get(0).get("questionLibId").getAsInt());
    }

    @Test
    public void aCollectedQuestionIsTakenOutOfTheCollection() throws Exception {
        SearchQuestionDetailAct found = SearchQuestionTest.question("现时义务");
        // The collect button exists only after the detail has loaded.
        Bank.until(() -> found.findViewById(R.id.zuo_collectionView) != null);
        Bank.later();
        Bank.tap(found, R.id.zuo_collectionView);
        // 取消收藏 on screen marks the question as collected.
        Bank.until(() -> Bank.shows(found, "取消收藏"));
        MineCollectionListAct list = PracticeDailyTest.entry(R.id.tv_mine_collection, MineCollectionListAct.class);
        // One collected question gives 共1题 and one page.
        MineCollectionOrRecordAct questions = firstChapter(list, "1、第二章 会计要素与会计等式 共1题", 1);
        // In the collection, the button offers 移除收藏.
        assertEquals("移除收藏", Bank.text(questions.getWindow().getDecorView(), R.id.tv_colltxt));
        Bank.tap(questions, R.id.ll_collectionView);
        // Removing the only collected question finishes the screen, and after that tbCollect has
        // no row for the user.
        Bank.until(questions::isFinishing);
        assertTrue(Bank.server.store.where("tbCollect", "userId", LocalDataUtils.getInstance().getUserId() + "").isEmpty());
    }

    @Test
    public void startingTheBookOfflineLeavesNoSpinner() throws Exception {
        ChapterExercisesAct exercise = ChapterExercisesTest.startChapter();
        ChapterExercisesTest.page(exercise, 50101).findViewById(R.id.check_b).performClick(); // key A
        ChapterExercisesTest.handIn(exercise);
        MineWrongListAct list = PracticeDailyTest.entry(R.id.tv_wrong_record, MineWrongListAct.class);
        View row = PaperTest.row(list, 0);
        // The active network is cleared after the row is found, so only the chapter start is
        // tapped offline.
        Shadows.shadowOf(list.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        row.findViewById(R.id.item_tv_start).performClick();
        // The latest dialog is a SpotsDialog, and it is no longer showing once the click returns.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SpotsDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
