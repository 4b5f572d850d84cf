/*
 * Opens three entries of the home tab in turn and checks what each shows for the chosen
 * certificate. These are the syllabus web page, the registration steps, whose third step loads its
 * own text, and the common problems list, whose row starts a web screen titled by the problem. A
 * second test switches to an exam and level that have no syllabus and expects the empty state.
 * WebView content is read through Robolectric's shadow, which records the last loadDataWithBaseURL
 * call.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeChapterWeightAct;
import com.bradador.eduol.ui.activity.home.HomeComproblemsAct;
import com.bradador.eduol.ui.activity.home.HomeProcessAct;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Exam information of the chosen certificate: syllabus, registration steps, common problems. */
@RunWith(RobolectricTestRunner.class)
public class ExamInformationTest {

    @After
    public void close() {
        Learner.close();
    }

    /**
     * Returns the HTML last passed to loadDataWithBaseURL, or an empty string when nothing was
     * loaded yet, so the until conditions can poll it with contains() and no null check.
     */
    private static String page(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void syllabusStepsAndProblemsOfTheCertificate() throws Exception {
        HomeMainAct main = Learner.open(false);
        Learner.tapPaced(main.findViewById(R.id.ll_home_test));
        WebView syllabus = Learner.<HomeChapterWeightAct>opened(main).findViewById(R.id.edu_weighweb);
        Learner.until(() -> page(syllabus).contains("会计要素 30%"));

        Learner.tapPaced(main.findViewById(R.id.ll_home_apply));
        HomeProcessAct process = Learner.opened(main);
        LinearLayout steps = process.findViewById(R.id.process_item);
        // Waits until all three step rows are built, because the child at index 2 is the third
        // step.
        Learner.until(() -> steps.getChildCount() == 3);
        steps.getChildAt(2).performClick();
        assertTrue(page(process.findViewById(R.id.process_web)).contains("60分合格"));

        Learner.tapPaced(main.findViewById(R.id.ll_home_question));
        HomeComproblemsAct problems = Learner.opened(main);
        RecyclerView list = problems.findViewById(R.id.every_listview);
        Learner.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 1 is the second problem. Its click starts AgreementWebViewAct with the problem's
        // title in the problemTitle extra, read back through started().
        Learner.row(list, 1).findViewById(R.id.comproblens_item_context).performClick();
        Intent answer = Learner.started(problems);
        assertEquals(AgreementWebViewAct.class.getName(), answer.getComponent().getClassName());
        assertEquals("成绩有效期是多久？", answer.getStringExtra("problemTitle"));
    }

    @Test
    public void subjectWithoutSyllabusShowsTheEmptyPage() throws Exception {
        // changeExam returns the screen the exam change leads to, and chooseLevel picks a level on
        // it and yields the main screen used below.
        HomeMainAct main = Learner.chooseLevel(Learner.changeExam(Learner.open(false), "教师资格证"), "小学教师");
        Learner.tapPaced(main.findViewById(R.id.ll_home_test));
        HomeChapterWeightAct screen = Learner.opened(main);
        Learner.until(() -> screen.findViewById(R.id.tv_empty_text) != null && screen.findViewById(R.id.tv_empty_text).isShown());
        // ll_view must be INVISIBLE, not GONE, while the empty text is shown.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_view).getVisibility());
    }
}
