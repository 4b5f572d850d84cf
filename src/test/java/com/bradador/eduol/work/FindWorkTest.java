/*
 * Tests the job-finding fragment, hosted in an activity by Work.host: the expected-job tabs, the
 * job list, a job's detail pager, collecting and applying, and how the list continues past a short
 * page. The first test goes from the list to JobDetailActivity, whose FragmentStatePagerAdapter
 * pages through jobs. It then checks the browse, collect and apply records in the stub server
 * store by the job's id. The second test watches the list's adapter load the main page and then
 * the other jobs, until no load-more row remains. The RecyclerViews are measured and laid out by
 * hand so that their rows get view holders.
 */
package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.EmploymentLocalBean;
import com.bradador.eduol.ui.activity.work.FindWorkFragment;
import com.bradador.eduol.ui.activity.work.JobDetailActivity;
import com.bradador.eduol.ui.activity.work.widget.SlidingTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The job tabs and list, a job's detail, collecting it and applying with the resume. */
@RunWith(RobolectricTestRunner.class)
public class FindWorkTest {

    @Before
    public void open() throws Exception {
        Work.open();
    }

    @After
    public void close() {
        Work.close();
    }

    @Test
    public void browseAJobCollectItAndApply() throws Exception {
        AppCompatActivity host = Work.host(new FindWorkFragment());
        SlidingTabLayout tabs = host.findViewById(R.id.tl_job_expect);
        // Two tabs are shown; the selected first tab is in the main blue and the second is grey.
        Work.until(() -> tabs.getTabCount() == 2);
        assertEquals("Java开发", tabs.getTitleView(1).getText().toString());
        assertEquals(host.getColor(R.color.app_main_blue), tabs.getTitleView(0).getCurrentTextColor());
        assertEquals(host.getColor(R.color.color_666666), tabs.getTitleView(1).getCurrentTextColor());

        RecyclerView jobs = host.findViewById(R.id.rv);
        // More than seven items are waited for, so the list has gone past its first short page.
        Work.until(() -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() > 7);
        // Measuring and laying out to 1080 by 10000 pixels creates view holders, so
        // findViewHolderForAdapterPosition(1) returns one to click.
        jobs.measure(0, 0);
        jobs.layout(0, 0, 1080, 10000);
        jobs.findViewHolderForAdapterPosition(1).itemView.performClick();
        JobDetailActivity detail = Work.next(host, JobDetailActivity.class);
        ViewPager pages = detail.findViewById(R.id.job_detail_pager);
        // The page view is taken from the adapter's fragment for the current item.
        View page = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        TextView name = page.findViewById(R.id.item_detail_name);
        // The name is filled in once the job's detail arrives.
        Work.until(() -> name.getText().length() > 0);
        // Industry and company size are joined by two tab characters.
        assertEquals("软件开发\t\t100-499人", ((TextView) page.findViewById(R.id.item_detail_company_desc)).getText().toString());
        // The job's id is looked up in the store by its shown name and keys every check that
        // follows.
        String jobsId = Work.server.store.first("workJobs", "jobsName", name.getText().toString()).get("id").getAsString();
        // The list's first job, shown first, is recorded as browsed.
        Work.until(() -> !Work.server.store.where("workHistory", "jobsId", jobsId).isEmpty());

        // Collecting shows 收藏成功 and adds exactly one workCollects row for the job.
        Work.tap(detail, R.id.job_detail_collection);
        Work.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Work.server.store.where("workCollects", "jobsId", jobsId).size());

        // The send button opens a confirm popup that asks about the completed resume.
        page.findViewById(R.id.item_detail_send).performClick();
        Work.until(() -> Work.find(detail, R.id.pop_tv_right) != null);
        assertEquals("您的简历已完善，是否投递简历？", Work.text(detail, R.id.pop_tv_content));
        // Confirming changes the popup text to 投递成功！ and stores a workWills row for user 8001.
        Work.tap(detail, R.id.pop_tv_right);
        Work.until(() -> "投递成功！".equals(Work.text(detail, R.id.pop_tv_content)));
        assertTrue(Work.server.store.where("workWills", "jobsId", jobsId).stream()
                .anyMatch(will -> will.get("userId").getAsInt() == 8001));

        // On the next, not collected job, the icon stays off when a later page's detail arrives.
        pages.setCurrentItem(1);
        // Waiting for page 3's name makes sure a later page's detail has arrived before the icon
        // of the current page is read.
        Work.until(() -> ((TextView) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(3).getView()
                .findViewById(R.id.item_detail_name)).getText().length() > 0);
        // getCreatedFromResId identifies the drawable by its resource, so the off icon is matched
        // exactly.
        assertEquals(R.mipmap.icon_job_collection_nor, shadowOf(((ImageView) detail.findViewById(R.id.job_detail_collection))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aShortJobListIsFollowedOnceByTheOtherJobsAndStopsLoading() throws Exception {
        FindWorkFragment findWork = new FindWorkFragment();
        Work.host(findWork);
        // There is one child fragment per tab, two in all.
        Work.until(() -> findWork.getChildFragmentManager().getFragments().size() == 2);
        RecyclerView jobs = findWork.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        // The unchecked cast gives access to getData and getItemType.
        BaseQuickAdapter<EmploymentLocalBean, ?> list = (BaseQuickAdapter<EmploymentLocalBean, ?>) jobs.getAdapter();
        // Seven jobs: the main list's one short page, then the other jobs, and no load-more row once they end.
        Work.until(() -> {
            // Layout is repeated on each check so that rows added since the last check get view
            // holders.
            jobs.measure(0, 0);
            jobs.layout(0, 0, 1080, 10000);
            // More than 14 rows, with the item count equal to the data size, means no extra
            // load-more row follows the data.
            return list.getData().size() > 14 && list.getItemCount() == list.getData().size();
        });
        // Exactly one row in the data has item type 1, so the other jobs were added only once.
        assertEquals(1, list.getData().stream().filter(row -> row.getItemType() == 1).count());
    }
}
