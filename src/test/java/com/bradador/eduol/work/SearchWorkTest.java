/*
 * Searches jobs from the search screen and checks the results, the history section and the
 * server's popular-word counts. A search first shows the history section, then opens the result
 * screen and raises the word's count by one. A second search, made from the result screen for a
 * word with no jobs, clears the list and still stores the word.
 */
package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.EmploymentLocalBean;
import com.bradador.eduol.ui.activity.work.SearchResultActivity;
import com.bradador.eduol.ui.activity.work.SearchWorkActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching jobs, the search history and the popular words the searches make. */
@RunWith(RobolectricTestRunner.class)
public class SearchWorkTest {

    @Before
    public void open() throws Exception {
        Work.open();
    }

    @After
    public void close() {
        Work.close();
    }

    /**
     * Reads the stored count for a word; the word must already have a row, since the result of
     * first is dereferenced.
     */
    private static int count(String word) {
        return Work.server.store.first("workPopularWords", "name", word).get("count").getAsInt();
    }

    @Test
    public void searchFindsJobsKeepsHistoryAndCountsPopularWords() throws Exception {
        SearchWorkActivity search = Robolectric.buildActivity(SearchWorkActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_hot_work);
        // Five popular words load; the history stays hidden because no search has been made yet.
        Work.until(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, search.findViewById(R.id.search_history_layout).getVisibility());
        // The count is read before the search, so the check can expect exactly one more.
        int before = count("会计");

        ((EditText) search.findViewById(R.id.search_input)).setText("会计");
        Work.tap(search, R.id.search_start);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_layout).getVisibility());
        SearchResultActivity result = Work.next(search, SearchResultActivity.class);
        RecyclerView jobs = result.findViewById(R.id.rv);
        Work.until(() -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<EmploymentLocalBean, ?> found = (BaseQuickAdapter<EmploymentLocalBean, ?>) jobs.getAdapter();
        assertEquals("总账会计", found.getData().get(1).getJobPositionInfo().getJobsName());
        assertEquals(before + 1, count("会计"));

        ((EditText) result.findViewById(R.id.et_search)).setText("园艺师");
        Work.tap(result, R.id.tv_search);
        // A word with no jobs leaves no list on the result screen, yet the server still records it
        // as a popular word.
        Work.until(() -> Work.find(result, R.id.rv) == null);
        assertTrue(Work.server.store.first("workPopularWords", "name", "园艺师") != null);
    }
}
