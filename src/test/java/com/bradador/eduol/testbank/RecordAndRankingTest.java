/*
 * Covers the answer-record screen and the ranking screen. The first test creates records by
 * handing in a chapter and a past paper. It then opens the records entry, redoes the paper through
 * its preparation page and a mock test, switches the record kind through a popup and restarts the
 * chapter. The second test opens the ranking entry and checks both boards against the signed-in
 * learner's own place. firstRow waits until a list's top row has the expected title, and
 * showsTheLearnerInPlace checks the 我的排名 area against the board's rows.
 */
package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.testbank.ExamPreparationPageAct;
import com.bradador.eduol.ui.activity.testbank.QuestionRankingListAct;
import com.bradador.eduol.ui.activity.testbank.QuestionRecordAct;
import com.bradador.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.bradador.eduol.ui.activity.testbank.problem.MockTestAct;
import com.bradador.eduol.util.base.EduolGetUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The answer records and doing a paper and a chapter again; the ranking lists. */
@RunWith(RobolectricTestRunner.class)
public class RecordAndRankingTest {

    @Before
    public void open() throws Exception {
        Bank.open();
    }

    @After
    public void close() {
        Bank.close();
    }

    static View firstRow(ListView list, String title) throws Exception {
        // The wait checks the title and not only the row count, because the same list shows paper
        // records and then chapter records.
        Bank.until(() -> list.getChildCount() > 0 && title.equals(Bank.text(list.getChildAt(0), R.id.item_tv_title)));
        return list.getChildAt(0);
    }

    @Test
    public void recordsOfBothKindsAreListedAndAPaperAndAChapterAreDoneAgain() throws Exception {
        ChapterExercisesAct chapter = ChapterExercisesTest.startChapter();
        // One answered question in the chapter and one in the paper give each kind of record an
        // entry.
        ChapterExercisesTest.page(chapter, 50101).findViewById(R.id.check_a).performClick();
        ChapterExercisesTest.handIn(chapter);
        MockTestAct paper = PaperTest.start(PaperTest.pastPaper());
        ChapterExercisesTest.page(paper, 50201).findViewById(R.id.check_c).performClick();
        ChapterExercisesTest.handIn(paper);
        QuestionRecordAct records = PracticeDailyTest.entry(R.id.tv_question_record, QuestionRecordAct.class);
        ListView list = records.findViewById(R.id.waterdrop_mylistview_o);
        firstRow(list, "2023年会计基础真题").findViewById(R.id.item_tv_start).performClick(); // papers first: 重做
        // The type selector reading 模拟考试记录 confirms that paper records were the ones listed.
        assertEquals("模拟考试记录", Bank.text(records.getWindow().getDecorView(), R.id.question_record_select_type_name));
        // Redoing goes through the preparation page, which is taken as the next activity started
        // from the records screen.
        ExamPreparationPageAct prepare = Bank.next(records, ExamPreparationPageAct.class);
        assertEquals("4801人", Bank.text(prepare.getWindow().getDecorView(), R.id.tif_num)); // the learner did it once
        MockTestAct redo = PaperTest.start(prepare);
        ChapterExercisesTest.page(redo, 50101).findViewById(R.id.check_a).performClick();
        ChapterExercisesTest.page(redo, 50201).findViewById(R.id.check_c).performClick();
        // handIn returns the score screen's intent, and its Message is decoded the same way as the
        // daily report.
        Intent score = ChapterExercisesTest.handIn(redo);
        // Answering 50101 with A and 50201 with C in the redo gives examScore 2.
        assertEquals(2, new JSONObject(EduolGetUtil.ReJsonVtr(score.getStringExtra("Message"))).getInt("examScore"));
        // The two tbReports rows for paper 801 are the first hand-in and the redo.
        assertEquals(2, Bank.server.store.where("tbReports", "paperId", "801").size());

        Bank.later();
        Bank.tap(records, R.id.question_record_select_type);
        // The kind list is looked up from the records window once the selector has been tapped.
        RecyclerView kinds = records.getWindow().getDecorView().findViewById(R.id.pop_rv_list);
        // Both kind rows are waited for; row 1 is the chapter-practice kind.
        Bank.until(() -> kinds.getChildCount() == 2);
        kinds.getChildAt(1).performClick(); // 章节练习记录
        // The list reloads with chapter records, so firstRow waits for the chapter's title before
        // the restart is tapped.
        firstRow(list, "第一章 总论").findViewById(R.id.item_tv_start).performClick();
        Bank.until(() -> shadowOf(records).peekNextStartedActivity() != null);
        Intent again = shadowOf(records).getNextStartedActivity();
        assertEquals(ChapterExercisesAct.class.getName(), again.getComponent().getClassName());
        // Restarting the chapter passes all six of its question ids, not only the one that was
        // answered.
        assertEquals("50101,50102,50103,50104,50105,50106", again.getStringExtra("Questionstr"));
    }

    @Test
    public void rankingListsLearnersByCoinsAndByQuestionsDone() throws Exception {
        QuestionRankingListAct ranking = PracticeDailyTest.entry(R.id.question_test_before, QuestionRankingListAct.class);
        ViewPager pages = ranking.findViewById(R.id.rank_viewPager);
        // The pager holds two board pages, one for coins and one for questions done, once it is
        // filled.
        Bank.until(() -> pages.getChildCount() == 2);
        showsTheLearnerInPlace(pages.getChildAt(0)); // 小课币榜
        Bank.tap(ranking, R.id.rb_rank); // 做题榜
        // After rb_rank is tapped, the current item is the questions-done board.
        View page = pages.getChildAt(pages.getCurrentItem());
        ListView done = page.findViewById(R.id.all_listview);
        // Each row adds name, a space, the count and a semicolon, so the contains check tests both
        // order and counts: 学员小王 with 3 directly before 学员小李 with 1.
        String board = "";
        // Rows are taken from the adapter, not from child views, so rows that are off screen are
        // included too.
        for (int i = 0; i < done.getAdapter().getCount(); i++) {
            View row = done.getAdapter().getView(i, null, done);
            board += Bank.text(row, R.id.rank_item_ursename) + " " + Bank.text(row, R.id.rank_item_mun) + ";";
        }
        assertTrue(board, board.contains("学员小王 3;学员小李 1;"));
        showsTheLearnerInPlace(page);
    }

    /** 我的排名 names the signed-in learner, and the board has that learner at the place it gives. */
    private static void showsTheLearnerInPlace(View page) {
        assertEquals("学员1111", Bank.text(page, R.id.tv_rank_name));
        ListView board = page.findViewById(R.id.all_listview);
        // tv_rank_num is a place counted from 1, so adapter row place - 1 must be the learner;
        // text that is not a number fails at parseInt.
        int place = Integer.parseInt(Bank.text(page, R.id.tv_rank_num));
        assertEquals("学员1111", Bank.text(board.getAdapter().getView(place - 1, null, board), R.id.rank_item_ursename));
    }
}
