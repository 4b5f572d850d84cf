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
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.home.HomeChapterWeightAct;
import com.bradador.eduol.ui.activity.home.HomeComproblemsAct;
import com.bradador.eduol.ui.activity.home.HomeProcessAct;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: exam information of the chosen certificate: syllabus, registration steps, common problems. */
@RunWith(RobolectricTestRunner.class)
public class ExamInformationTest {

    @Before
    public void open() throws Exception {
        Learner.open(false);
    }

    @After
    public void close() {
        Learner.close();
    }

    private static String page(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void syllabusStepsAndProblemsOfTheCertificate() throws Exception {
        Intent course = new Intent().putExtra("chaCourse", LocalDataUtils.getInstance().getDeftCourse());

        WebView syllabus = Learner.start(HomeChapterWeightAct.class, course).findViewById(R.id.edu_weighweb);
        Learner.until(() -> page(syllabus).contains("会计要素 30%"));

        HomeProcessAct process = Learner.start(HomeProcessAct.class, course);
        LinearLayout steps = process.findViewById(R.id.process_item);
        Learner.until(() -> steps.getChildCount() == 3);
        steps.getChildAt(2).performClick();
        assertTrue(page(process.findViewById(R.id.process_web)).contains("60分合格"));

        HomeComproblemsAct problems = Learner.start(HomeComproblemsAct.class, course);
        RecyclerView list = problems.findViewById(R.id.every_listview);
        Learner.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Learner.row(list, 1).findViewById(R.id.comproblens_item_context).performClick();
        Intent answer = Learner.started(problems);
        assertEquals(AgreementWebViewAct.class.getName(), answer.getComponent().getClassName());
        assertEquals("成绩有效期是多久？", answer.getStringExtra("problemTitle"));
    }

    @Test
    public void subjectWithoutSyllabusShowsTheEmptyPage() throws Exception {
        Course teacher = new Gson().fromJson(Learner.server.store.first("courses", "id", "2"), Course.class);
        HomeChapterWeightAct screen = Learner.start(HomeChapterWeightAct.class, new Intent().putExtra("chaCourse", teacher));
        Learner.until(() -> screen.findViewById(R.id.tv_empty_text) != null && screen.findViewById(R.id.tv_empty_text).isShown());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_view).getVisibility());
    }
}
