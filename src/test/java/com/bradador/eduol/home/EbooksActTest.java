/*
 * Checks that the book reader follows the bookmark store. A bookmark of 2 for book 7 is set in
 * LocalDataUtils, and the reader starts with the book and that bookmark in its intent. The pager
 * and the page label must match the bookmark. Leaving by the back control must write the current
 * page back as the new bookmark.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.other.Book;
import com.bradador.eduol.ui.activity.book.EbooksAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The e-book a question links to opens at its bookmark; the page left is the next bookmark. */
@RunWith(RobolectricTestRunner.class)
public class EbooksActTest {

    /**
     * Each test gets a new StubServer and a signed-in learner from Learner.open(true), and close()
     * stops that server again.
     */
    @Before
    public void open() throws Exception {
        Learner.open(true);
    }

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void bookOpensAtItsBookmarkAndKeepsThePageLeft() throws Exception {
        Book book = new Gson().fromJson("{\"id\": 7, \"pages\": 10}", Book.class);
        // The bookmark is set before the intent is built, because the intent carries the value
        // read back by getBookmarks(7).
        LocalDataUtils.getInstance().setBookmarks(7, 2);
        EbooksAct reader = Robolectric.buildActivity(EbooksAct.class, new Intent().putExtra("Book", book).putExtra("Relevant", true)
                .putExtra("UserBook", LocalDataUtils.getInstance().getBookmarks(7))).setup().get();
        ViewPager pages = reader.findViewById(R.id.zuo_vPager);
        // Pager items count from zero, so bookmark 2 is item 2, which the label shows as page 3.
        assertEquals(2, pages.getCurrentItem());
        assertEquals("3/6页", Learner.text(reader.getWindow().getDecorView(), R.id.zuoti_aphlp));

        // Moving to item 4 must turn the label to 5, and on leaving it must be stored as bookmark
        // 4.
        pages.setCurrentItem(4);
        Learner.until(() -> true);
        assertEquals("5/6页", Learner.text(reader.getWindow().getDecorView(), R.id.zuoti_aphlp));
        Learner.tap(reader.findViewById(R.id.zuoti_back));
        assertEquals(4, LocalDataUtils.getInstance().getBookmarks(7));
    }
}
