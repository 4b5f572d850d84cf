package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.mine.PersonalLearnRecordAct;
import com.bradador.eduol.ui.activity.testbank.problem.ChapterExercisesAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J31: the learning record is what the learner did: a chapter handed in today counts today. */
@RunWith(RobolectricTestRunner.class)
public class LearningRecordTest {

    @Before
    public void open() throws Exception {
        Bank.open();
    }

    @After
    public void close() {
        Bank.close();
    }

    @Test
    public void aChapterHandedInChangesTheRecordOfThatDay() throws Exception {
        ChapterExercisesAct exercise = ChapterExercisesTest.startChapter();
        ChapterExercisesTest.page(exercise, 50101).findViewById(R.id.check_a).performClick(); // right
        ChapterExercisesTest.page(exercise, 50102).findViewById(R.id.check_a).performClick(); // wrong
        Bank.later();
        Bank.tap(exercise, R.id.tv_test);
        Bank.tap(exercise, R.id.pop_tv_cancle);
        Bank.until(() -> shadowOf(exercise).peekNextStartedActivity() != null);

        Activity record = Robolectric.buildActivity(PersonalLearnRecordAct.class).setup().get();
        Bank.until(() -> "1天".contentEquals(Bank.text(record.getWindow().getDecorView(), R.id.tv_study_days)));
        assertEquals("2", Bank.text(record.getWindow().getDecorView(), R.id.tv_question_num));
        assertEquals("50%", Bank.text(record.getWindow().getDecorView(), R.id.tv_correct_rate));
    }
}
