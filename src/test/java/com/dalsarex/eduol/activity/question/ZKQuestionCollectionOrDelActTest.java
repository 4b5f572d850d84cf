package com.dalsarex.eduol.activity.question;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.Paper;
import com.dalsarex.eduol.Zk;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;
import com.dalsarex.eduol.activity.personal.ZKPersonalIntelligenteAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J47: the wrong-question book (questions taken out of it), the collection and the records, done again. */
@RunWith(RobolectricTestRunner.class)
public class ZKQuestionCollectionOrDelActTest {

    @Before
    public void open() throws Exception {
        Zk.open();
    }

    @After
    public void close() {
        Zk.close();
    }

    @Test
    public void wrongQuestionsAreTakenOutOfTheBook() throws Exception {
        ZKHomeMainAct home = Zk.home(1, "现代汉语");
        click(find(home.getWindow().getDecorView(), "我的错题"));
        ZKQuestionCollectionOrDelAct book = Zk.next(home, ZKQuestionCollectionOrDelAct.class);
        until(() -> find(book.getWindow().getDecorView(), "1、现代汉语模拟卷（一）") != null);
        assertTrue(find(book.getWindow().getDecorView(), "错：【2题】") != null);
        click(find(book.getWindow().getDecorView(), "1、现代汉语模拟卷（一）"));

        ZKZcollectionOrDelAct questions = Zk.next(book, ZKZcollectionOrDelAct.class);
        until(() -> ZKZcollectionOrDelAct.questionPager.getAdapter() != null);
        click(questions.findViewById(R.id.zuo_remove));
        click(questions.findViewById(R.id.zuo_remove));
        until(questions::isFinishing);
        assertEquals(0, Zk.server.store.where("tbWrong", "userId", "9901").size());
    }

    @Test
    public void aQuestionCollectedInAPaperIsListedUnderTheCollection() throws Exception {
        ZKHomeMainAct home = Zk.home(1, "现代汉语");
        ZKQuestionTheTestAct exam = ZKQuestionTestPagerActTest.start(
                ZKQuestionTestPagerActTest.openPaper(home, "模拟考试", "现代汉语模拟卷（一）"), R.id.tif_btstart);
        View screen = exam.getWindow().getDecorView();
        until(() -> find(screen, "北京语音") != null);
        click(find(screen, "北京语音"));
        // Handed in, then reviewed (查看解析), where the question shown is collected.
        ZKPersonalIntelligenteAct report = ZKQuestionTestPagerActTest.handIn(exam);
        click(find(report.getWindow().getDecorView(), "查看解析"));
        Zk.back(exam, report);
        click(exam.findViewById(R.id.zuo_collectionView));
        until(() -> find(screen, exam.getString(R.string.collection_cancel)) != null);

        // Back on the home's 做题 tab.
        click(find(home.getWindow().getDecorView(), "我的收藏"));
        ZKQuestionCollectionOrDelAct collection = Zk.next(home, ZKQuestionCollectionOrDelAct.class);
        until(() -> find(collection.getWindow().getDecorView(), "1、现代汉语模拟卷（一）") != null);
        assertTrue(find(collection.getWindow().getDecorView(), "共1题") != null);
    }

    @Test
    public void aRecordedPaperIsDoneAgain() throws Exception {
        ZKHomeMainAct home = Zk.home(1, "现代汉语");
        click(find(home.getWindow().getDecorView(), "做题记录"));
        ZKQuestionRecordAct records = Zk.next(home, ZKQuestionRecordAct.class);
        until(() -> find(records.getWindow().getDecorView(), "1、现代汉语模拟卷（一）") != null);
        click(find(records.getWindow().getDecorView(), "1、现代汉语模拟卷（一）"));
        ZKQuestionTestInterfaceAct cover = Zk.next(records, ZKQuestionTestInterfaceAct.class);
        assertEquals(Integer.valueOf(9801), ((Paper) cover.getIntent().getSerializableExtra("Paper")).getId());
    }
}
