package com.dalsarex.eduol.activity.question;

import static com.dalsarex.eduol.Zk.answerDialog;
import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.dalsarex.eduol.Zk;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;
import com.dalsarex.eduol.activity.personal.ZKPersonalIntelligenteAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** J45 and J46: a subject's papers, the exam and the practice mode of ZKQuestionTheTestAct. */
@RunWith(RobolectricTestRunner.class)
public class ZKQuestionTestPagerActTest {

    @After
    public void close() {
        Zk.close();
    }

    /** From the start to the paper's cover: the 做题 tab, the subject's row button, the paper. */
    static ZKQuestionTestInterfaceAct openPaper(String rowButton, String paper) throws Exception {
        Zk.open(true, true);
        ZKHomeMainAct home = Zk.home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        View screen = home.getWindow().getDecorView();
        until(() -> find(screen, "现代汉语") != null);
        click(((View) find(screen, "现代汉语").getParent()).findViewById(rowButton.equals("模拟考试") ? R.id.q_item_test : R.id.q_item_zuoti));
        ZKQuestionTestPagerAct papers = Zk.next(home, ZKQuestionTestPagerAct.class);
        until(() -> find(papers.getWindow().getDecorView(), paper) != null);
        click(find(papers.getWindow().getDecorView(), paper));
        return Zk.next(papers, ZKQuestionTestInterfaceAct.class);
    }

    static ZKQuestionTheTestAct start(ZKQuestionTestInterfaceAct cover, int button) throws Exception {
        // The cover loads the paper's questions behind its loading dialog; starting waits for the collected ones.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(cover.findViewById(button));
        return Zk.next(cover, ZKQuestionTheTestAct.class);
    }

    @Test
    public void aMockExamIsHandedInAndScored() throws Exception {
        ZKQuestionTheTestAct exam = start(openPaper("模拟考试", "现代汉语模拟卷（一）"), R.id.tif_btstart);
        int reports = Zk.server.store.where("tbReports", "paperId", "9801").size();
        View screen = exam.getWindow().getDecorView();
        until(() -> find(screen, "北京语音") != null);
        click(find(screen, "北京语音"));
        until(() -> ZKQuestionTheTestAct.viewPager.getCurrentItem() == 1);

        click(exam.findViewById(R.id.their_test));
        answerDialog("交卷");
        ZKPersonalIntelligenteAct report = Zk.next(exam, ZKPersonalIntelligenteAct.class);
        assertEquals(9801, report.getIntent().getIntExtra("PaperId", 0));
        assertEquals(reports + 1, Zk.server.store.where("tbReports", "paperId", "9801").size());

        // 查看解析 on the result screen comes back without a result: the answers are reviewed.
        shadowOf(exam).receiveResult(report.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals(View.INVISIBLE, exam.findViewById(R.id.their_test).getVisibility());
        assertTrue(find(screen, "参考答案：C") != null);
    }

    @Test
    public void practiceShowsTheAnswerAtOnce() throws Exception {
        ZKQuestionTheTestAct practice = start(openPaper("章节练习", "2023年4月现代汉语真题"), R.id.tif_istest);
        View screen = practice.getWindow().getDecorView();
        until(() -> find(screen, "南京语音") != null);
        click(find(screen, "南京语音"));
        assertTrue(find(screen, "选择答案： B") != null && find(screen, "参考答案：A") != null);
        assertEquals(0, ZKQuestionTheTestAct.viewPager.getCurrentItem());
        assertEquals(View.GONE, practice.findViewById(R.id.their_test).getVisibility());
    }
}
