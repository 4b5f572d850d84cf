/*
 * Tests the search screen reached from the question-bank tab. An empty search starts nothing,
 * while a suggested tag or typed words lead to a result list. A result opens the question's detail
 * and, for a case question, its material screen. results waits until the result list has an exact
 * number of rows. question chains the entry, the typed words, the search and the first result, and
 * the discussion and collection tests reuse it.
 */
package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.testbank.QuestionZuotiDataViewAct;
import com.bradador.eduol.ui.activity.testbank.search.SearchQuestionAct;
import com.bradador.eduol.ui.activity.testbank.search.SearchQuestionDetailAct;
import com.bradador.eduol.ui.activity.testbank.search.SearchQuestionResultAct;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching questions, from a suggestion or typed words, to a question; its material. */
@RunWith(RobolectricTestRunner.class)
public class SearchQuestionTest {

    @Before
    public void open() throws Exception {
        Bank.open();
    }

    @After
    public void close() {
        Bank.close();
    }

    static SearchQuestionResultAct results(SearchQuestionAct search, int count) throws Exception {
        // The results appear as a new activity started from the search screen.
        SearchQuestionResultAct results = Bank.next(search, SearchQuestionResultAct.class);
        RecyclerView list = results.findViewById(R.id.rv_search_result);
        // count is an exact row count, so a search that finds more or fewer questions never ends
        // the wait.
        Bank.until(() -> list.getChildCount() == count);
        return results;
    }

    /** 搜题: the words typed and searched, then the one question found opened. */
    static SearchQuestionDetailAct question(String words) throws Exception {
        SearchQuestionAct search = PracticeDailyTest.entry(R.id.rl_search_test, SearchQuestionAct.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        Bank.later();
        Bank.tap(search, R.id.img_start_search);
        // The typed words are expected to match one question, and that row is then opened.
        SearchQuestionResultAct results = results(search, 1);
        ((RecyclerView) results.findViewById(R.id.rv_search_result)).getChildAt(0).performClick();
        return Bank.next(results, SearchQuestionDetailAct.class);
    }

    @Test
    public void aSuggestedWordFindsQuestionsAndOneIsShownWithItsAnswer() throws Exception {
        SearchQuestionAct search = PracticeDailyTest.entry(R.id.rl_search_test, SearchQuestionAct.class);
        Bank.later();
        Bank.tap(search, R.id.img_start_search); // nothing typed: no search
        // A null next activity means no results screen was started.
        assertNull(shadowOf(search).getNextStartedActivity());

        TagFlowLayout suggested = search.findViewById(R.id.tl_like_search);
        // Three suggested tags appear once loaded, and the third one is clicked.
        Bank.until(() -> suggested.getChildCount() == 3);
        suggested.getChildAt(2).performClick(); // 会计档案
        // The suggested word finds two questions.
        SearchQuestionResultAct results = results(search, 2);
        RecyclerView list = results.findViewById(R.id.rv_search_result);
        // A result row's info line joins certificate, subject and chapter with " | ".
        assertEquals("会计从业资格 | 财经法规 | 第一章 会计法律制度", Bank.text(list.getChildAt(0), R.id.item_tv_question_info));
        list.getChildAt(1).performClick();
        SearchQuestionDetailAct detail = Bank.next(results, SearchQuestionDetailAct.class);
        // tv_reference_answer appears only after the question's detail is loaded.
        Bank.until(() -> detail.findViewById(R.id.tv_reference_answer) != null);
        assertEquals("多选题", Bank.text(detail.getWindow().getDecorView(), R.id.tv_question_type));
        // The answer to a multiple-choice question is shown as letters joined by commas.
        assertEquals("A,B,C", Bank.text(detail.getWindow().getDecorView(), R.id.tv_reference_answer));
    }

    @Test
    public void typedWordsFindACaseQuestionWhoseMaterialIsShown() throws Exception {
        SearchQuestionDetailAct detail = question("资产总额");
        // The material link appears only on a case question, so its presence shows that 资产总额 found
        // one.
        Bank.until(() -> detail.findViewById(R.id.tv_activity_prepare_test_mroe) != null);
        Bank.tap(detail, R.id.tv_activity_prepare_test_mroe); // 查看材料
        QuestionZuotiDataViewAct material = Bank.next(detail, QuestionZuotiDataViewAct.class);
        // The material text arrives after the screen opens, so the test waits until it contains
        // the expected figure.
        Bank.until(() -> Bank.text(material.getWindow().getDecorView(), R.id.data_txt).contains("负债总额80万元"));
    }
}
