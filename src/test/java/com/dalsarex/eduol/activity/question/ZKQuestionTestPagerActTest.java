package com.dalsarex.eduol.activity.question;

import static com.dalsarex.eduol.Zk.answerDialog;
import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.dalsarex.eduol.Zk;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;
import com.dalsarex.eduol.activity.personal.ZKPersonalIntelligenteAct;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A subject's papers, the exam and the practice mode of ZKQuestionTheTestAct. */
@RunWith(RobolectricTestRunner.class)
public class ZKQuestionTestPagerActTest {

    @Before
    public void open() throws Exception {
        Zk.open();
    }

    @After
    public void close() {
        Zk.close();
    }

    /** From the home's 做题 tab to the paper's cover: the subject's row button, the paper. */
    static ZKQuestionTestInterfaceAct openPaper(ZKHomeMainAct home, String rowButton, String paper) throws Exception {
        View screen = home.getWindow().getDecorView();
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

    /** Hands the paper in, the question asked (read without its markup) answered 交卷; the result screen. */
    static ZKPersonalIntelligenteAct handIn(ZKQuestionTheTestAct exam, String asked) throws Exception {
        click(exam.findViewById(R.id.their_test));
        assertTrue(asked, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), asked) != null);
        answerDialog("交卷");
        return Zk.next(exam, ZKPersonalIntelligenteAct.class);
    }

    @Test
    public void aMockExamIsHandedInAndScored() throws Exception {
        ZKQuestionTheTestAct exam = start(openPaper(Zk.home(1, "现代汉语"), "模拟考试", "现代汉语模拟卷（一）"), R.id.tif_btstart);
        int reports = Zk.server.store.where("tbReports", "paperId", "9801").size();
        View screen = exam.getWindow().getDecorView();
        until(() -> find(screen, "北京语音") != null);
        click(find(screen, "北京语音"));
        until(() -> ZKQuestionTheTestAct.viewPager.getCurrentItem() == 1);
        click(find(screen, "单纯词中的联绵词")); // right, and new to the learner: 4 of the subject's 6 now stand right
        until(() -> ZKQuestionTheTestAct.viewPager.getCurrentItem() == 2);
        // The multiple choice (key A,B,D), answered right.
        ZKQuestionTheTestAct.viewPager.setCurrentItem(2);
        until(() -> find(screen, "名词") != null);
        View multiple = exam.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ZKQuestionZtiMultipleFragment).findFirst().get().getView();
        for (int option : new int[]{R.id.check_a, R.id.check_b, R.id.check_d}) {
            multiple.findViewById(option).performClick();
        }
        click(multiple.findViewById(R.id.zuoti_dxsubmit));
        until(() -> ZKQuestionTheTestAct.viewPager.getCurrentItem() == 3);

        ZKPersonalIntelligenteAct report = handIn(exam, "您还有2题没做，是否交卷?");
        assertEquals(9801, report.getIntent().getIntExtra("PaperId", 0));
        List<JsonObject> handedIn = Zk.server.store.where("tbReports", "paperId", "9801");
        assertEquals(reports + 1, handedIn.size());
        assertEquals(6, handedIn.get(reports).get("examScore").getAsInt());
        // The result page shows the server's counts: 5 questions, 3 answered, all right.
        find(report.getWindow().getDecorView(), "");
        View page = report.getSupportFragmentManager().getFragments().get(0).getView();
        for (String shown : new String[]{"5道题", "3道题", "100%"}) {
            assertTrue(shown, find(page, shown) != null);
        }
        assertEquals("66.7分", ((TextView) page.findViewById(R.id.predictionscore)).getText().toString()); // rounded

        // 查看解析 on the result screen: back on the paper, the answers are reviewed.
        click(find(page, "查看解析"));
        Zk.back(exam, report);
        assertEquals(View.INVISIBLE, exam.findViewById(R.id.their_test).getVisibility());
        ZKQuestionTheTestAct.viewPager.setCurrentItem(2);
        assertTrue(find(screen, "参考答案：A,B,D") != null);
    }

    @Test
    public void practiceShowsTheAnswerAtOnce() throws Exception {
        ZKQuestionTestInterfaceAct cover = openPaper(Zk.home(1, "现代汉语"), "章节练习", "2023年4月现代汉语真题");
        assertTrue(find(cover.getWindow().getDecorView(), "4800人") != null && find(cover.getWindow().getDecorView(), "4分及格") != null);
        ZKQuestionTheTestAct practice = start(cover, R.id.tif_istest);
        View screen = practice.getWindow().getDecorView();
        until(() -> find(screen, "南京语音") != null);
        click(find(screen, "南京语音"));
        assertTrue(find(screen, "选择答案： B") != null && find(screen, "参考答案：A") != null);
        assertTrue(find(screen, "有4920人做过，") != null && find(screen, "平均正确率为65%") != null);
        assertEquals(0, ZKQuestionTheTestAct.viewPager.getCurrentItem());
        assertEquals(View.GONE, practice.findViewById(R.id.their_test).getVisibility());
    }

    /** The answer sheet numbers its cells on across the question types, as the paper runs. */
    @Test
    public void theAnswerSheetNumbersThePaperThrough() throws Exception {
        ZKQuestionTheTestAct exam = start(openPaper(Zk.home(1, "现代汉语"), "模拟考试", "现代汉语模拟卷（一）"), R.id.tif_btstart);
        until(() -> find(exam.getWindow().getDecorView(), "北京语音") != null);
        click(exam.findViewById(R.id.test_btnpagenum));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        find(sheet, ""); // lays the popup out, as its window would
        // The second type's grid: its first cell is the paper's third question.
        ViewGroup types = sheet.findViewById(R.id.expandableListView);
        GridView grid = types.getChildAt(1).findViewById(R.id.channel_item_child_gridView);
        assertEquals("3", ((TextView) grid.getChildAt(0).findViewById(R.id.channel_gridview_item)).getText().toString());
    }
}
