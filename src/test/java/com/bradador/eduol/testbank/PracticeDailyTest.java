/*
 * Drives the question-bank tab's daily-practice and challenge entries under Robolectric, with
 * Bank.open before each test and Bank.close after it. The static entry helper opens the tab, takes
 * the first subject page, taps one of its entries and returns the screen that starts; the record,
 * search and wrong-book tests reuse it. The daily test answers three questions and checks the
 * score screen's report and the stored done record. The challenge tests check the loaded level and
 * the quiz it starts, or the error page when the challenge request fails.
 */
package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.mine.MineScoreAct;
import com.bradador.eduol.ui.activity.testbank.NewQuestionChallengeAct;
import com.bradador.eduol.ui.activity.testbank.problem.PracticeDailyAct;
import com.bradador.eduol.util.base.EduolGetUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The daily practice and the challenge of a subject. */
@RunWith(RobolectricTestRunner.class)
public class PracticeDailyTest {

    @Before
    public void open() throws Exception {
        Bank.open();
    }

    @After
    public void close() {
        Bank.close();
    }

    /** Taps an entry of the question-bank tab and returns the screen it opens. */
    static <A extends android.app.Activity> A entry(int id, Class<A> screen) throws Exception {
        // The entry is looked for on the first subject page (index 0), and the started screen is
        // taken from the tab activity, so id must belong to an entry there that launches an
        // activity of type screen.
        AppCompatActivity tab = Bank.questionBankTab();
        View subject = TestbankFragmentTest.subject(tab, 0);
        Bank.later();
        subject.findViewById(id).performClick();
        return Bank.next(tab, screen);
    }

    @Test
    public void dailyPracticeOfTheSubjectIsAnsweredAndScored() throws Exception {
        PracticeDailyAct practice = entry(R.id.question_everyday, PracticeDailyAct.class);
        ViewPager pager = practice.findViewById(R.id.vp_groupsViewPager);
        // The lookups by question id below need the pager's adapter filled with all three daily
        // questions.
        Bank.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Bank.later();
        ChapterExercisesTest.page(practice, 50101).findViewById(R.id.check_a).performClick(); // key A
        ChapterExercisesTest.page(practice, 50201).findViewById(R.id.check_c).performClick(); // key C
        // Two right answers out of three lead to answerCorrectNum 2 in the report below.
        ChapterExercisesTest.page(practice, 50104).findViewById(R.id.check_b).performClick(); // judge, key A: wrong
        Bank.later();
        Bank.tap(practice, R.id.tv_test);
        Bank.tap(practice, R.id.pop_tv_ok); // all done: 交卷
        // The score screen starts only after the hand-in is processed, so the test peeks until an
        // intent exists before it takes it.
        Bank.until(() -> shadowOf(practice).peekNextStartedActivity() != null);
        Intent score = shadowOf(practice).getNextStartedActivity();
        assertEquals(MineScoreAct.class.getName(), score.getComponent().getClassName());
        // The Message extra is passed through EduolGetUtil.ReJsonVtr before it is parsed as JSON.
        JSONObject report = new JSONObject(EduolGetUtil.ReJsonVtr(score.getStringExtra("Message")));
        assertEquals(2, report.getInt("answerCorrectNum"));
        // A single tbDailyDone row for dayId 901 shows that the hand-in was recorded once.
        assertEquals(1, Bank.server.store.where("tbDailyDone", "dayId", "901").size());
    }

    @Test
    public void challengeShowsItsLevelAndStartsItsQuestions() throws Exception {
        NewQuestionChallengeAct challenge = entry(R.id.rl_win_study_money, NewQuestionChallengeAct.class);
        // The screen is ready once tv_question_num reads 共3道题, which matches the three ids in
        // Questionstr checked below.
        Bank.until(() -> "共3道题".equals(Bank.text(challenge.getWindow().getDecorView(), R.id.tv_question_num)));
        // A rating of 2 with a delta of 0 requires exactly two stars.
        assertEquals(2f, ((RatingBar) challenge.findViewById(R.id.ratingbar)).getRating(), 0f);
        Bank.later();
        Bank.tap(challenge, R.id.tv_start);
        Intent start = shadowOf(challenge).getNextStartedActivity();
        // Questionstr lists the challenge's question ids in order, joined by commas, and ChallId
        // carries the challenge's id.
        assertEquals("50102,50201,50203", start.getStringExtra("Questionstr"));
        assertEquals(951, start.getIntExtra("ChallId", 0));
    }

    @Test
    public void aChallengeThatFailsToLoadShowsTheErrorPage() throws Exception {
        // The stub answers getChallenges.do with HTTP 500 before the entry is tapped, so the
        // challenge's first load fails.
        Bank.server.on("testbank/getChallenges.do", request -> StubServer.Reply.fail(500, "服务器错误"));
        NewQuestionChallengeAct challenge = entry(R.id.rl_win_study_money, NewQuestionChallengeAct.class);
        // The failure is handled asynchronously, so the test waits for the retry text instead of
        // asserting it at once.
        Bank.until(() -> Bank.shows(challenge, "加载失败，点击重试"));
    }
}
