/*
 * Checks that each picker on the find-work page narrows the job list that the page shows.
 * FindWorkFragment is hosted in a plain activity by Work.host, and the first of its two child
 * fragments is the job page, whose adapter rows are read through rows. The city is chosen first,
 * then education and industry on the filter screen, then the position, each through Work.pick.
 * After each choice the test waits for the list to refill with rows that match it.
 */
package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.EmploymentLocalBean;
import com.bradador.eduol.ui.activity.work.FindWorkFragment;
import com.bradador.eduol.ui.activity.work.ui.LocationChooseActivity;
import com.bradador.eduol.ui.activity.work.ui.PositionTypeActivity;
import com.bradador.eduol.ui.activity.work.ui.SearchFilterActivity;
import com.bradador.eduol.ui.activity.work.ui.TradesCategoriesActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Narrowing the job list by city, education, industry and position through the pickers. */
@RunWith(RobolectricTestRunner.class)
public class JobFilterTest {

    @Before
    public void open() throws Exception {
        Work.open();
    }

    @After
    public void close() {
        Work.close();
    }

    /**
     * Reads the job page's rows from its adapter; the cast holds only while the rv list uses a
     * BaseQuickAdapter of EmploymentLocalBean.
     */
    private static List<EmploymentLocalBean> rows(View page) {
        return ((BaseQuickAdapter<EmploymentLocalBean, ?>) ((RecyclerView) page.findViewById(R.id.rv)).getAdapter()).getData();
    }

    @Test
    public void pickersNarrowTheJobList() throws Exception {
        FindWorkFragment findWork = new FindWorkFragment();
        AppCompatActivity host = Work.host(findWork);
        // The fragment adds its child pages after it is attached; the test waits for both of them
        // before taking the first, whose view holds the list.
        Work.until(() -> findWork.getChildFragmentManager().getFragments().size() == 2);
        View page = findWork.getChildFragmentManager().getFragments().get(0).getView();
        // More than seven rows means the unfiltered list has loaded, so any later change in the
        // rows comes from a picker.
        Work.until(() -> rows(page).size() > 7);

        LocationChooseActivity city = Work.pick(host, page.findViewById(R.id.tv_area), LocationChooseActivity.class);
        Work.search(city, "北京");
        Work.back(host, city);
        // Row 1 must be a job row (item type 0) from the chosen city before the city is checked.
        Work.until(() -> rows(page).size() > 1 && rows(page).get(1).getItemType() == 0
                && "北京市".equals(rows(page).get(1).getJobPositionInfo().getCityName()));
        assertEquals("北京", ((TextView) page.findViewById(R.id.tv_area)).getText().toString());

        SearchFilterActivity filter = Work.pick(host, page.findViewById(R.id.tv_filter), SearchFilterActivity.class);
        RecyclerView groups = filter.findViewById(R.id.search_filter_recyclerview);
        // The filter screen lists six groups: group 0 holds the education grid and group 4 holds
        // the industry picker.
        Work.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 6);
        groups.measure(0, 0);
        // The list is laid out 6000 px tall so that all six groups, including position 4, get view
        // holders.
        groups.layout(0, 0, 1080, 6000);
        GridView education = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_search_filter_grid);
        // The grid's cells are not built without layout, so the adapter builds cell 1 directly and
        // its tag is clicked.
        education.getAdapter().getView(1, null, education).findViewById(R.id.search_filter_tag_name).performClick();
        TradesCategoriesActivity industry = Work.pick(filter, groups.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_search_filter_more), TradesCategoriesActivity.class);
        Work.search(industry, "银行");
        Work.back(filter, industry);
        Work.tap(filter, R.id.search_filter_save);
        // Saving closes the filter screen and returns to the page, which reloads its list.
        Work.back(host, filter);
        // After filtering, row 0 has item type 1 and the jobs start at row 1.
        Work.until(() -> rows(page).size() > 2 && rows(page).get(0).getItemType() == 1);
        assertEquals("总账会计", rows(page).get(1).getJobPositionInfo().getJobsName());

        PositionTypeActivity position = Work.pick(host, page.findViewById(R.id.tv_position), PositionTypeActivity.class);
        Work.search(position, "出纳");
        Work.back(host, position);
        Work.until(() -> rows(page).size() > 2 && "出纳".equals(rows(page).get(1).getJobPositionInfo().getJobsName()));
        assertEquals("出纳", ((TextView) page.findViewById(R.id.tv_position)).getText().toString());
    }
}
