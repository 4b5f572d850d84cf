package com.dalsarex.eduol.activity.question;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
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
import org.robolectric.shadows.ShadowDialog;

/** A question got wrong and collected, taken out of the collection and the wrong-question book; the records, done again. */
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
    public void aQuestionGotWrongAndCollectedIsTakenOutOfTheCollectionAndTheBook() throws Exception {
        ZKHomeMainAct home = Zk.home(1, "现代汉语");
        ZKQuestionTheTestAct exam = ZKQuestionTestPagerActTest.start(
                ZKQuestionTestPagerActTest.openPaper(home, "模拟考试", "现代汉语模拟卷（一）"), R.id.tif_btstart);
        View screen = exam.getWindow().getDecorView();
        until(() -> find(screen, "南京语音") != null);
        click(find(screen, "南京语音"));
        // Handed in (the standard sound answered wrong), then reviewed (查看解析), where the question shown is collected.
        ZKPersonalIntelligenteAct report = ZKQuestionTestPagerActTest.handIn(exam, "您还有4题没做，是否交卷?");
        click(find(report.getWindow().getDecorView(), "查看解析"));
        Zk.back(exam, report);
        click(exam.findViewById(R.id.zuo_collectionView));
        until(() -> find(screen, exam.getString(R.string.collection_cancel)) != null);

        // Back on the home's 做题 tab: the collection holds it, and 取消收藏 takes it out there alone.
        ZKZcollectionOrDelAct collected = openList(home, "我的收藏", "共1题");
        until(() -> find(collected.getWindow().getDecorView(), "取消收藏") != null);
        click(find(collected.getWindow().getDecorView(), "取消收藏"));
        until(() -> Zk.server.store.where("tbCollect", "userId", "9901").isEmpty());
        click(collected.findViewById(R.id.zuoti_back));
        assertTrue(collected.isFinishing());
        assertEquals(1, Zk.server.store.where("tbWrong", "questionLibId", "90101").size());

        // The wrong book holds it beside the two wrong before; 移除 on its page (the third) takes it out on leaving.
        ZKZcollectionOrDelAct wrong = openList(home, "我的错题", "错：【3题】");
        until(() -> ZKZcollectionOrDelAct.questionPager.getAdapter() != null);
        ZKZcollectionOrDelAct.questionPager.setCurrentItem(2);
        click(wrong.findViewById(R.id.zuo_remove));
        click(wrong.findViewById(R.id.zuoti_back));
        until(wrong::isFinishing);
        assertEquals(0, Zk.server.store.where("tbWrong", "questionLibId", "90101").size());
        assertEquals(2, Zk.server.store.where("tbWrong", "userId", "9901").size());
    }

    /** From the home's 做题 tab, the list's row for the paper (showing the count), then its questions. */
    private static ZKZcollectionOrDelAct openList(ZKHomeMainAct home, String list, String count) throws Exception {
        click(find(home.getWindow().getDecorView(), list));
        ZKQuestionCollectionOrDelAct rows = Zk.next(home, ZKQuestionCollectionOrDelAct.class);
        until(() -> find(rows.getWindow().getDecorView(), "1、现代汉语模拟卷（一）") != null);
        assertTrue(find(rows.getWindow().getDecorView(), count) != null);
        click(find(rows.getWindow().getDecorView(), "1、现代汉语模拟卷（一）"));
        return Zk.next(rows, ZKZcollectionOrDelAct.class);
    }

    /** The network gone as the wrong book's questions load: 移除 on the empty screen changes nothing, 返回 closes it. */
    @Test
    public void removingOfflineBeforeTheQuestionsLoadLeavesTheScreen() throws Exception {
        ZKHomeMainAct home = Zk.home(1, "现代汉语");
        click(find(home.getWindow().getDecorView(), "我的错题"));
        ZKQuestionCollectionOrDelAct rows = Zk.next(home, ZKQuestionCollectionOrDelAct.class);
        until(() -> find(rows.getWindow().getDecorView(), "1、现代汉语模拟卷（一）") != null);
        click(find(rows.getWindow().getDecorView(), "1、现代汉语模拟卷（一）"));
        until(() -> shadowOf(rows).peekNextStartedActivity() != null);
        shadowOf((ConnectivityManager) rows.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ZKZcollectionOrDelAct wrong = Zk.next(rows, ZKZcollectionOrDelAct.class);
        long opened = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - opened > 1000); // the collected list answers; no questions are asked for
        click(wrong.findViewById(R.id.zuo_remove));
        click(wrong.findViewById(R.id.zuoti_back));
        assertTrue(wrong.isFinishing());
    }

    /** A question taken out of the wrong book, then the network gone: 返回 still closes the screen, the book unchanged. */
    @Test
    public void leavingTheWrongBookOfflineClosesIt() throws Exception {
        ZKZcollectionOrDelAct wrong = openList(Zk.home(1, "现代汉语"), "我的错题", "错：【2题】");
        until(() -> ZKZcollectionOrDelAct.questionPager.getAdapter() != null);
        click(wrong.findViewById(R.id.zuo_remove));
        shadowOf((ConnectivityManager) wrong.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(wrong.findViewById(R.id.zuoti_back));
        assertTrue(wrong.isFinishing());
        assertEquals(2, Zk.server.store.where("tbWrong", "userId", "9901").size());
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

    /** Offline, a tapped record starts nothing and leaves no spinner over the list. */
    @Test
    public void aRecordTappedOfflineLeavesTheListFree() throws Exception {
        ZKHomeMainAct home = Zk.home(1, "现代汉语");
        click(find(home.getWindow().getDecorView(), "做题记录"));
        ZKQuestionRecordAct records = Zk.next(home, ZKQuestionRecordAct.class);
        until(() -> find(records.getWindow().getDecorView(), "1、现代汉语模拟卷（一）") != null);
        shadowOf((ConnectivityManager) records.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(find(records.getWindow().getDecorView(), "1、现代汉语模拟卷（一）"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
