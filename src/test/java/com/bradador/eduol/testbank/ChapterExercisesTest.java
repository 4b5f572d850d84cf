/*
 * Drives chapter exercises for a newly registered learner: opening a chapter from the
 * question-bank tab, answering on the paged questions, the answer sheet and display settings, and
 * handing in for a scored report. startChapter, indexOf, page and handIn are shared with
 * PaperTest, which pages through mock exams the same way. Questions are found by their id in each
 * page fragment's arguments, not by their position in the pager. Bank.open before each test and
 * Bank.close after give every test a new server, account and launch.
 */
package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseQuestionFragment;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.ui.activity.mine.MineScoreAct;
import com.bradador.eduol.ui.activity.mine.PersonalLearnRecordAct;
import com.bradador.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.base.common.settings.display.DisplayPrefs;
import skin.support.SkinCompatManager;

/** Chapter exercises, answered and handed in; the app and the server both check the answers. */
@RunWith(RobolectricTestRunner.class)
public class ChapterExercisesTest {

    @Before
    public void open() throws Exception {
        Bank.open();
    }

    @After
    public void close() {
        Bank.close();
    }

    /** From the question-bank tab: the first chapter of 会计基础, every type, twenty at most. */
    static ChapterExercisesAct startChapter() throws Exception {
        AppCompatActivity tab = Bank.questionBankTab();
        View subject = TestbankFragmentTest.subject(tab, 0);
        LinearLayout chapters = subject.findViewById(R.id.cha_listview);
        // Taps closer than a second apart are ignored, so Bank.later separates the chapter taps.
        // The first tap only raises the share prompt, and the second, after the prompt is
        // confirmed, opens the chapter popup.
        Bank.until(() -> chapters.getChildCount() == 2);
        Bank.later();
        chapters.getChildAt(0).performClick();
        Bank.tap(tab, R.id.pop_tv_ok); // not a member: asked to share once before practising
        Bank.later();
        chapters.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, subject.findViewById(R.id.chapter_view).getVisibility());
        subject.findViewById(R.id.chap_pop_exe).performClick();
        ChapterExercisesAct exercise = Bank.next(tab, ChapterExercisesAct.class);
        ViewPager pager = exercise.findViewById(R.id.vp_groupsViewPager);
        // The chapter holds six questions. The pager gets its adapter only once they have loaded,
        // so the test waits for both the adapter and the count of 6.
        Bank.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        Bank.later();
        return exercise;
    }

    /** Where the question is among the pages (from 0), which follow the order the questions came in. */
    static int indexOf(AppCompatActivity exercise, int questionId) throws Exception {
        ViewPager pager = exercise.findViewById(R.id.vp_groupsViewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            // Running the looper after setCurrentItem lets the ViewPager create the fragment for
            // the page just selected.
            Bank.until(() -> true);
            for (Fragment f : exercise.getSupportFragmentManager().getFragments()) {
                Bundle page = f.getArguments();
                if (f instanceof BaseQuestionFragment && ((QuestionLib) page.getSerializable("QuestionLib")).getId() == questionId) {
                    // indexPage in the arguments counts from 1, so subtracting 1 gives the pager
                    // position. For example, indexPage 6 is position 5.
                    return page.getInt("indexPage") - 1;
                }
            }
        }
        throw new AssertionError("no question " + questionId);
    }

    /** Turns to the question's page. */
    static View page(AppCompatActivity exercise, int questionId) throws Exception {
        int index = indexOf(exercise, questionId);
        ((ViewPager) exercise.findViewById(R.id.vp_groupsViewPager)).setCurrentItem(index);
        Bank.until(() -> true);
        for (Fragment f : exercise.getSupportFragmentManager().getFragments()) {
            // The ViewPager also keeps the neighbouring pages' fragments, so several
            // BaseQuestionFragments exist at once. Matching indexPage picks the one for this page.
            if (f instanceof BaseQuestionFragment && f.getArguments().getInt("indexPage") == index + 1) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    @Test
    public void answersAreCheckedAndTheHandedInChapterIsScored() throws Exception {
        ChapterExercisesAct exercise = startChapter();
        page(exercise, 50101).findViewById(R.id.check_a).performClick(); // single choice, key A
        page(exercise, 50102).findViewById(R.id.check_a).performClick(); // single choice, key B
        View multiple = page(exercise, 50103);                           // multiple choice, key A,B,D
        multiple.findViewById(R.id.check_a).performClick();
        // A single pick on a multiple-choice question is refused with a toast and nothing is
        // saved. The later pause lets the next taps count.
        multiple.findViewById(R.id.tv_dxsubmit).performClick();          // one option: not taken
        assertEquals("这个多选题,有多个答案", ShadowToast.getTextOfLatestToast());
        Bank.later();
        multiple.findViewById(R.id.check_b).performClick();
        multiple.findViewById(R.id.check_d).performClick();
        multiple.findViewById(R.id.tv_dxsubmit).performClick();

        // One saved answer per submitted question, in answer order. 50101 (right) and 50103 (A, B
        // and D, right) store 2, while 50102 (A against key B) stores 4.
        List<SaveProblem> saved = LocalDataUtils.getInstance().getsetProblem();
        assertEquals(3, saved.size());
        assertEquals(Integer.valueOf(2), saved.get(0).getAnswerCorrect());
        assertEquals(Integer.valueOf(4), saved.get(1).getAnswerCorrect());
        assertEquals(Integer.valueOf(2), saved.get(2).getAnswerCorrect());

        // The answer sheet counts them and jumps to a question (the short answer).
        int shortAnswerPage = indexOf(exercise, 50106);
        page(exercise, 50101);
        Bank.later();
        Bank.tap(exercise, R.id.tv_answerSheet);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The sheet reads right/wrong/unanswered: 2 right, 1 wrong and 3 of the six not answered.
        assertEquals("2/1/3", Bank.text(sheet, R.id.cnt_anwer) + "/" + Bank.text(sheet, R.id.cnt_wrong) + "/" + Bank.text(sheet, R.id.cnt_notanwer));
        ListView types = sheet.findViewById(R.id.expandableListView);
        int shortAnswer = 0;
        // The sheet lists question types as groups. The loop finds the position of the 简答题 group,
        // and it would run past the end if that type were missing.
        while (!"简答题".equals(types.getAdapter().getItem(shortAnswer))) {
            shortAnswer++;
        }
        GridView shortAnswers = types.getAdapter().getView(shortAnswer, null, types).findViewById(R.id.answer_sheet_grid);
        // Tapping the first cell of the short-answer grid turns the pager to 50106's page, found
        // earlier through indexOf.
        shortAnswers.performItemClick(null, 0, 0);
        assertEquals(shortAnswerPage, ((ViewPager) exercise.findViewById(R.id.vp_groupsViewPager)).getCurrentItem());

        // Larger text and the night look, kept in DisplayPrefs.
        Bank.later();
        Bank.tap(exercise, R.id.img_setting);
        View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The 20 text size and night mode apply at once. The question title reads 20 px, and
        // DisplayPrefs reports night mode.
        settings.findViewById(R.id.cur_text_size_20).performClick();
        String daySkin = SkinCompatManager.getInstance().getCurSkinName();
        settings.findViewById(R.id.day_night_switch_btn).performClick();
        TextView title = page(exercise, 50106).findViewById(R.id.xrt_prepare_test_question);
        assertEquals(20f, title.getTextSize(), 0.1f);
        assertTrue(DisplayPrefs.getInstance().isNightMode());
        // Back to day: the skin from before the night comes back.
        Bank.later();
        Bank.tap(exercise, R.id.img_setting);
        settings.findViewById(R.id.day_night_switch_btn).performClick();
        // The skin name is read before switching to night, so it can be compared after switching
        // back to day.
        assertEquals(daySkin, SkinCompatManager.getInstance().getCurSkinName());

        // handIn answers the questions-left prompt with 交卷 and returns the intent for the score
        // screen.
        Intent scored = handIn(exercise); // "3 questions left, hand in?" -> 交卷
        JSONObject report = new JSONObject(EduolGetUtil.ReJsonVtr(scored.getStringExtra("Message")));
        assertEquals(2, report.getInt("answerCorrectNum"));
        // correctRate is taken over the questions answered, 2 of 3, which gives 66. Counted over
        // all six it would be 33.
        assertEquals(66, report.getInt("correctRate"));
        MineScoreAct score = Robolectric.buildActivity(MineScoreAct.class, scored).setup().get();
        // The score screen shows 3 answered and 1 wrong.
        assertEquals("3/1", Bank.text(score.getWindow().getDecorView(), R.id.tv_index_num) + "/"
                + Bank.text(score.getWindow().getDecorView(), R.id.tv_wrong_num));
        // The report card's advice is the server's, for the score handed in
        Bank.until(() -> Bank.text(score.getWindow().getDecorView(), R.id.itl_advice).startsWith("→1.基础薄弱"));
        // Handing in sends the wrong answer to the server, which keeps one tbWrong row for 50102.
        assertEquals(1, Bank.server.store.where("tbWrong", "questionLibId", "50102").size());
    }

    /** 查看解析 shown and hidden again before a multiple choice is submitted: the learner's picks stay. */
    @Test
    public void picksOfAMultipleChoiceOutlastALookAtTheAnalysis() throws Exception {
        ChapterExercisesAct exercise = startChapter();
        View multiple = page(exercise, 50103); // key A,B,D
        multiple.findViewById(R.id.check_a).performClick();
        multiple.findViewById(R.id.check_b).performClick();
        // The two analysis taps are a second apart; otherwise the second one would be ignored and
        // the analysis would stay shown.
        Bank.tap(exercise, R.id.tv_parsing);
        Bank.later();
        Bank.tap(exercise, R.id.tv_parsing);
        multiple.findViewById(R.id.check_d).performClick();
        multiple.findViewById(R.id.tv_dxsubmit).performClick();
        // The earlier picks A and B survived the analysis, so adding D completes the key and the
        // answer is saved as right (2).
        assertEquals(Integer.valueOf(2), LocalDataUtils.getInstance().getsetProblem().get(0).getAnswerCorrect());
        handIn(exercise);
    }

    /** 交卷, on being asked about the questions left too: the start of the score screen. */
    static Intent handIn(AppCompatActivity exercise) throws Exception {
        Bank.later();
        Bank.tap(exercise, R.id.tv_test);
        // In the questions-left prompt, pop_tv_cancle is the 交卷 button that hands in anyway.
        Bank.tap(exercise, R.id.pop_tv_cancle);
        Bank.until(() -> shadowOf(exercise).peekNextStartedActivity() != null);
        // The score screen starts only after handing in has finished, so the test waits until an
        // activity has been started before taking its intent.
        return shadowOf(exercise).getNextStartedActivity();
    }

    /** The learning record is what the learner did: a chapter handed in today counts today. */
    @Test
    public void aChapterHandedInChangesTheRecordOfThatDay() throws Exception {
        ChapterExercisesAct exercise = startChapter();
        page(exercise, 50101).findViewById(R.id.check_a).performClick(); // right
        page(exercise, 50102).findViewById(R.id.check_a).performClick(); // wrong
        handIn(exercise);
        // The 我的 tab's learning-record card opens the record screen through its 查看更多 link.
        Bank.tapPaced(Bank.tab(3).findViewById(R.id.ll_user_study_info).findViewById(R.id.tv_look_more)); // 我的: 学习记录 查看更多
        Activity record = Bank.next(Bank.main, PersonalLearnRecordAct.class);
        Bank.until(() -> "1天".contentEquals(Bank.text(record.getWindow().getDecorView(), R.id.tv_study_days)));
        // One right and one wrong answer give 2 questions and a 50% correct rate.
        assertEquals("2", Bank.text(record.getWindow().getDecorView(), R.id.tv_question_num));
        assertEquals("50%", Bank.text(record.getWindow().getDecorView(), R.id.tv_correct_rate));
    }
}
