/*
 * Tests the question-bank tab: its subject tabs, each subject's chapter list, the offline bank
 * download offered in a dialog, and the error page when a subject's chapters fail to load. subject
 * finds the TestbankFragment among the tab activity's fragments and waits until its child
 * fragments reach the given index; PracticeDailyTest uses it to reach the entries. bankUpdate
 * scans Robolectric's shown dialogs for the update offer. The download is checked through the
 * local QuestionLibStore.
 */
package com.bradador.eduol.testbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.testbank.fragment.TestbankFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;

import app.dao.QuestionLibStore;
import stubserver.StubServer;

/** The question-bank tab, its subjects and chapters, and the bank kept for offline use. */
@RunWith(RobolectricTestRunner.class)
public class TestbankFragmentTest {

    @Before
    public void open() throws Exception {
        Bank.open();
    }

    @After
    public void close() {
        Bank.close();
    }

    /** The page of one subject, once the pager has made it. */
    static View subject(AppCompatActivity tab, int index) throws Exception {
        Fragment bank = null;
        // The loop keeps the last TestbankFragment found among the tab activity's fragments.
        for (Fragment tabPage : tab.getSupportFragmentManager().getFragments()) {
            if (tabPage instanceof TestbankFragment) {
                bank = tabPage;
            }
        }
        // The value is copied into an effectively final local so that the lambda below can use it.
        Fragment subjects = bank;
        // The subject pages are child fragments created by the pager, so the wait needs more than
        // index of them before get(index) is safe.
        Bank.until(() -> subjects.getChildFragmentManager().getFragments().size() > index);
        return subjects.getChildFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void tabShowsTheLevelsSubjectsWithTheirChaptersAndKeepsTheBankOffline() throws Exception {
        AppCompatActivity tab = Bank.questionBankTab();
        SlidingTabLayout subjects = tab.findViewById(R.id.tl_testbank);
        // There are two subjects, and tab 1 is titled 财经法规.
        assertEquals(2, subjects.getTabCount());
        assertEquals("财经法规", subjects.getTitleView(1).getText().toString());

        LinearLayout chapters = subject(tab, 0).findViewById(R.id.cha_listview);
        // Chapters are added as child views of a LinearLayout; the first subject has two.
        Bank.until(() -> chapters.getChildCount() == 2);
        View first = chapters.getChildAt(0);
        assertEquals("第一章 总论", ((TextView) first.findViewById(R.id.zuoti_name)).getText().toString());
        // zuoti_context_two shows the chapter's question count, which is 6 for 第一章 总论.
        assertEquals("6", ((TextView) first.findViewById(R.id.zuoti_context_two)).getText().toString());

        // The bank of the certificate is newer than none: the learner agrees to the download,
        // which is kept on the device's storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The offer dialog shows up asynchronously, so the test waits until bankUpdate finds it.
        Bank.until(() -> bankUpdate() != null);
        // Question 50204 is absent locally before the download, so its later presence shows that
        // the download stored it.
        assertTrue(new QuestionLibStore().queryByIds(Collections.singletonList(50204L)).isEmpty());
        // The positive button accepts the download.
        bankUpdate().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Bank.until(() -> new QuestionLibStore().queryByIds(Collections.singletonList(50204L)).size() == 1);
        // The stored question keeps its objective answer, D.
        assertEquals("D", new QuestionLibStore().queryByIds(Collections.singletonList(50204L)).get(0).getObAnswer());
    }

    /** The dialog shown that offers the newer bank (发现新题库 and its version). */
    static AlertDialog bankUpdate() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // startsWith lets any version follow the title prefix; the first matching dialog is
            // returned, or null when none has been shown yet.
            if (shown instanceof AlertDialog && shadowOf((AlertDialog) shown).getTitle().toString().startsWith("发现新题库")) {
                return (AlertDialog) shown;
            }
        }
        return null;
    }

    /** A subject's chapters are fetched when its page is first shown: 财经法规's, once the server fails. */
    @Test
    public void aSubjectWhoseChaptersFailToLoadShowsTheErrorPage() throws Exception {
        // The stub fails getCourseBean.do before the tab opens.
        Bank.server.on("testbank/getCourseBean.do", request -> StubServer.Reply.fail(500, "服务器错误"));
        AppCompatActivity tab = Bank.questionBankTab();
        ((View) ((SlidingTabLayout) tab.findViewById(R.id.tl_testbank)).getTitleView(1).getParent()).performClick();
        // Clicking the title's parent view selects tab 1; waiting for page index 1 makes sure the
        // pager has built that page before the error text is looked for.
        subject(tab, 1);
        // The failure is handled asynchronously, so the retry text is waited for.
        Bank.until(() -> Bank.shows(tab, "加载失败，点击重试"));
    }
}
