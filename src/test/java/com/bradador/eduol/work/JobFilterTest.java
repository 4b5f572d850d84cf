package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** J54: narrowing the job list by city, education, industry and position through the pickers. */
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

    private static List<EmploymentLocalBean> rows(AppCompatActivity host) {
        return ((BaseQuickAdapter<EmploymentLocalBean, ?>) ((RecyclerView) host.findViewById(R.id.rv)).getAdapter()).getData();
    }

    /** Opens the picker the tap starts for a result, lets pick() choose, and hands the result back. */
    private static <A extends Activity> A pick(Activity from, int tap, Class<A> screen) throws Exception {
        Work.tap(from, tap);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    private static void back(Activity from, Activity picker) throws Exception {
        ShadowActivity picked = shadowOf(picker);
        shadowOf(from).receiveResult(shadowOf(from).peekNextStartedActivityForResult() == null
                ? picker.getIntent() : picker.getIntent(), picked.getResultCode(), picked.getResultIntent());
        Work.until(() -> true);
    }

    private static void search(Activity picker, String word) throws Exception {
        ((EditText) picker.findViewById(R.id.search_input)).setText(word);
        RecyclerView found = picker.findViewById(R.id.search_quick_rv);
        Work.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 500);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void pickersNarrowTheJobList() throws Exception {
        AppCompatActivity host = Work.host(new FindWorkFragment());
        Work.until(() -> rows(host).size() > 7);

        LocationChooseActivity city = pick(host, R.id.tv_area, LocationChooseActivity.class);
        search(city, "北京");
        back(host, city);
        Work.until(() -> rows(host).size() > 1 && rows(host).get(1).getItemType() == 0
                && "北京市".equals(rows(host).get(1).getJobPositionInfo().getCityName()));
        assertEquals("北京", Work.text(host, R.id.tv_area));

        SearchFilterActivity filter = pick(host, R.id.tv_filter, SearchFilterActivity.class);
        RecyclerView groups = filter.findViewById(R.id.search_filter_recyclerview);
        Work.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 6);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 6000);
        GridView education = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_search_filter_grid);
        education.getAdapter().getView(1, null, education).findViewById(R.id.search_filter_tag_name).performClick();
        TradesCategoriesActivity industry = pick(filter, R.id.item_search_filter_more, TradesCategoriesActivity.class);
        search(industry, "事务所");
        back(filter, industry);
        Work.tap(filter, R.id.search_filter_save);
        back(host, filter);
        Work.until(() -> Work.server.store.all("workJobs").size() > 0 && rows(host).size() == 2);
        assertEquals("总账会计", rows(host).get(1).getJobPositionInfo().getJobsName());

        PositionTypeActivity position = pick(host, R.id.tv_position, PositionTypeActivity.class);
        search(position, "出纳");
        back(host, position);
        Work.until(() -> rows(host).get(0).getItemType() == 1);
        assertEquals("出纳", rows(host).get(2).getJobPositionInfo().getJobsName());
        assertEquals("出纳", ((TextView) host.findViewById(R.id.tv_position)).getText().toString());
    }
}
