/*
 * Robolectric tests of the ZK course search screen. The private search helper types a term, taps
 * go and returns the results screen it started. One test checks three things: a matching course
 * appears, a non-matching one does not, and the term is saved under SEARCH_COURSE_HISTORY. It also
 * checks that an empty field searches 人力资源管理. The other test checks that a term with no courses
 * shows the empty page.
 */
package com.dalsarex.eduol.activity.home;

import static com.dalsarex.eduol.Zk.click;
import static com.dalsarex.eduol.Zk.find;
import static com.dalsarex.eduol.Zk.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.bradador.eduol.R;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.dalsarex.eduol.Zk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The ZK course search keeps its history and lists the courses whose name matches. */
@RunWith(RobolectricTestRunner.class)
public class ZKSearchNewCouseActTest {

    @Before
    public void open() throws Exception {
        Zk.open();
    }

    @After
    public void close() {
        Zk.close();
    }

    /**
     * The text is set before the go button is tapped, so the term is already in the field when the
     * search starts.
     */
    private ZKHomeSearchCourseAct search(ZKSearchNewCouseAct screen, String term) throws Exception {
        ((EditText) screen.findViewById(R.id.home_search_edit_text)).setText(term);
        click(screen.findViewById(R.id.home_search_go));
        return Zk.next(screen, ZKHomeSearchCourseAct.class);
    }

    @Test
    public void searchFindsMatchingCoursesAndKeepsTheTerm() throws Exception {
        // Zk.firstStart is called before the search screen is built in both tests.
        Zk.firstStart();
        ZKSearchNewCouseAct screen = Robolectric.buildActivity(ZKSearchNewCouseAct.class).setup().get();
        ZKHomeSearchCourseAct results = search(screen, "汉语");
        View list = results.getWindow().getDecorView();
        until(() -> find(list, "现代汉语精讲") != null);
        // Absence is asserted only after the matching title has appeared, so a list still loading
        // cannot pass this check by being empty.
        assertNull(find(list, "劳动经济学精讲"));
        // The history holds exactly the one term just searched, with no duplicates or leftovers.
        assertEquals(Arrays.asList("汉语"), SharedPreferencesUtil.getStringList(screen, "SEARCH_COURSE_HISTORY"));

        // Back on the search screen the term is in the history; an empty field searches the default term.
        results.onBackPressed();
        Zk.back(screen, results);
        // With one saved term, the no-history placeholder is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.search_history_no_data).getVisibility());
        ((EditText) screen.findViewById(R.id.home_search_edit_text)).setText("");
        click(screen.findViewById(R.id.home_search_go));
        // Emptying the field and tapping go still starts a search, with 人力资源管理 as its searchText
        // extra.
        assertEquals("人力资源管理", shadowOf(screen).getNextStartedActivity().getStringExtra("searchText"));
    }

    @Test
    public void aTermWithoutCoursesShowsTheEmptyPage() throws Exception {
        Zk.firstStart();
        ZKSearchNewCouseAct screen = Robolectric.buildActivity(ZKSearchNewCouseAct.class).setup().get();
        ZKHomeSearchCourseAct results = search(screen, "会计电算化");
        until(() -> find(results.getWindow().getDecorView(), "暂无数据") != null);
    }
}
