/*
 * Drives the question bank's paper lists: opening a past paper, starting its timed exam, handing
 * it in and checking the score intent. It also checks that the analysis outlasts the time limit
 * and that a locked mock paper sends the learner to the course centre. The setup and teardown come
 * from Bank, and answering and handing in reuse ChapterExercisesTest's page and handIn, which find
 * questions by id.
 */
package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.activity.mine.MineScoreAct;
import com.bradador.eduol.ui.activity.testbank.ExamPreparationPageAct;
import com.bradador.eduol.ui.activity.testbank.HistoryQuestionTestPagerListAct;
import com.bradador.eduol.ui.activity.testbank.QuestionTestPagerListAct;
import com.bradador.eduol.ui.activity.testbank.problem.MockTestAct;
import com.bradador.eduol.util.base.EduolGetUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Past papers and mock papers: the list, the paper's page, the timed exam and its report. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    @Before
    public void open() throws Exception {
        Bank.open();
    }

    @After
    public void close() {
        Bank.close();
    }

    static View row(android.app.Activity list, int index) throws Exception {
        RecyclerView papers = list.findViewById(R.id.rv_question_paper_list);
        // Papers arrive from the server, so the test waits until the list has laid out a child at
        // that index.
        Bank.until(() -> papers.getChildCount() > index);
        return papers.getChildAt(index);
    }

    /** 历年真题 → the first paper's page. */
    static ExamPreparationPageAct pastPaper() throws Exception {
        HistoryQuestionTestPagerListAct list = PracticeDailyTest.entry(R.id.question_past_years, HistoryQuestionTestPagerListAct.class);
        assertEquals("2023年会计基础真题", Bank.text(row(list, 0), R.id.item_tv_title));
        row(list, 0).findViewById(R.id.item_tv_start).performClick();
        return Bank.next(list, ExamPreparationPageAct.class);
    }

    /** 开始考试 on the paper's page, once its questions are in: the exam, paged. */
    static MockTestAct start(ExamPreparationPageAct prepare) throws Exception {
        // The paper's page shows a loading dialog while its questions load, and 开始考试 is tapped
        // only after that dialog has closed.
        Bank.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        Bank.later();
        Bank.tap(prepare, R.id.tif_btstart);
        MockTestAct exam = Bank.next(prepare, MockTestAct.class);
        ViewPager pager = exam.findViewById(R.id.vp_groupsViewPager);
        // The first past paper holds four questions, and the exam is ready once its pager adapter
        // reports all four.
        Bank.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        Bank.later();
        return exam;
    }

    @Test
    public void pastPaperIsTakenAndScored() throws Exception {
        ExamPreparationPageAct prepare = pastPaper();
        // These are the paper's time limit, its number of takers and its pass mark.
        assertEquals("60分钟", Bank.text(prepare.getWindow().getDecorView(), R.id.tif_time));
        assertEquals("4800人", Bank.text(prepare.getWindow().getDecorView(), R.id.tif_num));
        assertEquals("6分及格", Bank.text(prepare.getWindow().getDecorView(), R.id.tif_standard));
        MockTestAct exam = start(prepare);
        ChapterExercisesTest.page(exam, 50101).findViewById(R.id.check_a).performClick(); // key A
        ChapterExercisesTest.page(exam, 50201).findViewById(R.id.check_c).performClick(); // key C
        Intent score = ChapterExercisesTest.handIn(exam); // two left: 交卷
        assertEquals(MineScoreAct.class.getName(), score.getComponent().getClassName());
        // The score intent carries paper 801's id.
        assertEquals(801, score.getIntExtra("PaperId", 0));
        // Two answers that match their keys give an examScore of 2, with the other two questions
        // left blank.
        assertEquals(2, new JSONObject(EduolGetUtil.ReJsonVtr(score.getStringExtra("Message"))).getInt("examScore"));
    }

    /** The report's 查看解析 turns the exam into its analysis, which the paper's time running out leaves alone. */
    @Test
    public void theAnalysisOfAHandedInPaperOutlastsItsTime() throws Exception {
        MockTestAct exam = start(pastPaper());
        ChapterExercisesTest.page(exam, 50101).findViewById(R.id.check_a).performClick();
        MineScoreAct score = Robolectric.buildActivity(MineScoreAct.class, ChapterExercisesTest.handIn(exam)).setup().get();
        Bank.tap(score, R.id.tv_look_answer);
        Bank.back(exam, score);
        // Sixty-one minutes on the main looper goes past the paper's limit. While the exam is
        // showing its analysis, no hand-in prompt may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61)); // the paper gives 60 minutes
        assertFalse(Bank.shows(exam, exam.getString(R.string.mian_finish_job))); // no "time is up, hand in"
    }

    @Test
    public void lockedMockPaperSendsTheLearnerToTheCourses() throws Exception {
        QuestionTestPagerListAct list = PracticeDailyTest.entry(R.id.question_simulation, QuestionTestPagerListAct.class);
        // The second mock paper is locked: its start button is hidden and the no-buy area takes
        // the tap instead.
        View locked = row(list, 1);
        assertEquals(View.GONE, locked.findViewById(R.id.item_tv_start).getVisibility());
        locked.findViewById(R.id.item_ll_no_buy).performClick();
        // Confirming the purchase popup opens the course centre.
        Bank.tap(list, R.id.pop_tv_ok); // 去购买
        assertEquals(SelectCourseCenterAct.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
