/*
 * Shows a list of jobs as swipeable detail pages, one JobDetailFragment per job, starting at the
 * position passed in the intent. The fragments list, jobList and the pager positions share one
 * index, so position i in each refers to the same job. Selecting a page updates the collect icon
 * and the job id and name used for sharing, and for a logged-in user it sends a browse record
 * through the presenter. A collect tap goes to the presenter, whose callback updateCollectState
 * flips the matching job's state and redraws the icon. A collect event from the event bus also
 * redraws it.
 */
package com.bradador.eduol.ui.activity.work;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.FragmentListPagerAdapter;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.mvp.presenter.FindWorkPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.FindWorkView;
import com.bradador.eduol.util.CommonUtils;
import com.bradador.eduol.util.ShareUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.RequestBodyBuilder;
import com.ruffian.library.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs on the employment base activity with a FindWorkPresenter, created in createPresenter and
 * used as mPresenter. As a FindWorkView it receives error and collect-state callbacks.
 */
public class JobDetailActivity extends BaseEmploymentActivity<FindWorkPresenter> implements FindWorkView {


    /**
     * Holds one JobDetailFragment per entry of jobList, built in createFragments, and is read by
     * index wherever the current page's job info is needed.
     */
    private List<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    private List<JobPositionInfo> jobList;
    /**
     * Start position from the intent, read only during initView; after that the pager's current
     * item is the live index.
     */
    private int currentIndex;
    /**
     * Last touch-down point in window coordinates, reset to 0 when the finger is released.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;
    /**
     * Name and id of the job on screen, used to build the share; both are replaced whenever a page
     * is selected.
     */
    private String jobName;
    private int jobId;

    @BindView(R.id.job_detail_back)
    ImageView mBackTv;
    @BindView(R.id.job_detail_collection)
    ImageView mCollectionImg;
    @BindView(R.id.job_detail_share)
    ImageView mShareImg;
    @BindView(R.id.job_detail_pager)
    ViewPager mViewPager;
    @BindView(R.id.job_detail_slide)
    RelativeLayout mCoverLayout;
    @BindView(R.id.job_detail_knows)
    RTextView mKnowsTv;

    /**
     * Builds the list from jobList, passing each fragment its job and its index. The pager adapter
     * gets this same list, so the activity's lookups by position and the pager's pages match.
     */
    private List<Fragment> createFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < jobList.size(); i++) {
            fragments.add(JobDetailFragment.newInstance(jobList.get(i), i));
        }
        return fragments;
    }

    /**
     * Only records and clears the touch-down point; the event always goes on to the default
     * dispatch, so paging and clicks work as they would without this override.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        /*
         * MotionEvent结构中是有封装好的坐标,但这个坐标是相对于Activity当前窗口的坐标系 是全屏范围的坐标系
         * ACTION_DOWN手指点下的瞬间，获取该控件在当前窗口的坐标系
         * ACTION_MOVE手指在拖动时随时更新坐标,但还是相对于当前Activity窗口的坐标系
         * ACTION_UP手指弹起的瞬间,坐标清零
         */
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指按下的点为（x, y）
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int disX = (int) event.getX() - touchDownX;
                int disY = (int) event.getY() - touchDownY;
                Math.abs(disX);
                Math.abs(disY);
                break;
            case MotionEvent.ACTION_UP:
                touchDownX = touchDownY = 0;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Acts on EVENT_JOB_COLLECT only, redrawing the icon from the current page's job info; every
     * other event type is ignored.
     */
    @Override
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "EVENT_JOB_COLLECT":
                showCollectStateOfCurrentPage();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the error text in a toast with a fixed prefix; errorCode is not read.
     */
    @Override
    public void showError(String error, int errorCode) {
        showToast("操作失败：" + error);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_activity;
    }

    @Override
    protected boolean enableImmersive() {
        return true;
    }

    @Override
    protected FindWorkPresenter createPresenter() {
        return new FindWorkPresenter(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mBackTv.setOnClickListener(v -> finish());

        // Preconditions: the data extra must be a non-null list and position must index into it,
        // or this line or the next throws. A missing jobsId extra gives 0, which falls back to the
        // id of the job at the start position.
        jobId = getIntent().getIntExtra("jobsId", 0);
        jobList = (List<JobPositionInfo>) getIntent().getSerializableExtra("data");
        currentIndex = getIntent().getIntExtra("position", 0);
        jobName = jobList.get(currentIndex).getJobsName();
        if (jobId == 0) {
            jobId = jobList.get(currentIndex).getId();
        }
        // Keeps up to two pages on each side of the current one alive, so nearby fragments keep
        // their job info while the user swipes.
        mViewPager.setOffscreenPageLimit(2);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), getLifecycle(), createFragments());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with three jobs, selecting position 2 reads fragments[2] and
                // jobList[2], which are the same job.
                JobPositionInfo jobInfo = ((JobDetailFragment) fragments.get(position)).getJobInfo();
                // Unlike showCollectStateOfCurrentPage, this also requires a login, so a
                // logged-out user sees the not-collected icon on every page selected here.
                if (jobInfo != null && jobInfo.getCollectState() == 0 && CommonUtils.isLogin()) {
                    mCollectionImg.setImageResource(R.mipmap.icon_job_collection_pre);
                } else {
                    mCollectionImg.setImageResource(R.mipmap.icon_job_collection_nor);
                }
                JobDetailActivity.this.jobId = jobList.get(position).getId();
                JobDetailActivity.this.jobName = jobList.get(position).getJobsName();
                // The browse record is sent only for a logged-in user, with type 2, the job's
                // company and its poster as sysUserId.
                if (CommonUtils.isLogin()) {
                    Map<String, Object> params = new HashMap<>();

                    params.put("companyId", jobList.get(position).getCompanyId());
                    params.put("companyName", jobList.get(position).getCompanyName());
                    params.put("jobsId", jobList.get(position).getId());
                    params.put("type", "2");
                    if (CommonUtils.isLogin()) {
                        params.put("userId", com.bradador.eduol.util.data.LocalDataUtils.getInstance().getUserId());
                    }
                    params.put("sysUserId", jobList.get(position).getUserId());
                    mPresenter.saveBrowseRecord(RequestBodyBuilder.build(params));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(pageListener);
        // The listener is registered before this jump, so starting at a non-zero position still
        // fires onPageSelected. That sets the icon and records the view. Position 0 is no jump
        // and fires nothing, so it is selected here directly.
        mViewPager.setCurrentItem(currentIndex, false);
        if (currentIndex == 0) {
            pageListener.onPageSelected(0);
        }
        mCollectionImg.setOnClickListener(v -> {
            // When the login check fails, nothing is sent.
            if (CommonUtils.isLogin(this)) {
                JobPositionInfo jobInfo = ((JobDetailFragment) fragments.get(mViewPager.getCurrentItem())).getJobInfo();
                // A page whose job info is still null has nothing to collect yet.
                if (jobInfo == null) {
                    return;
                }
                // Sent with type 4. tableId is getJobsId, while the id passed alongside is getId,
                // the value that updateCollectState compares with parentId.
                Map<String, Object> params = new HashMap<>();
                params.put("sysUserId", jobInfo.getUserId());
                params.put("inputerId", com.bradador.eduol.util.data.LocalDataUtils.getInstance().getUserId());
                params.put("tableId", jobInfo.getJobsId());
                params.put("type", "4");
                mPresenter.collectJob(RequestBodyBuilder.build(params), jobInfo.getId());
            }
        });
        mShareImg.setOnClickListener(v -> {
            // A share needs a non-zero id and a non-empty name; otherwise a toast shows both
            // values.
            if (jobId == 0 || StringUtils.isEmpty(jobName)) {
                showToast("分享职位  " + jobId + ":" + jobName + "  失败");
            } else {
                ShareUtils.wechatShare(mContext, 1, "https://share.example/share/jobPositionDetail.html?jobsId=" + jobId, "示例平台", jobName);
            }
        });
    }

    /**
     * Finds the first page whose job id equals parentId and flips its state: 0 becomes 1, and any
     * other value becomes 0, with a toast for each case. Example: parentId 57 matching page 3 with
     * state 0 sets that state to 1. With no match nothing flips, but the icon is still redrawn
     * from the current page. key is not read.
     */
    @Override
    public void updateCollectState(Integer key, int parentId) {
        for (int i = 0; i < fragments.size(); i++) {
            JobPositionInfo jobInfo = ((JobDetailFragment) fragments.get(i)).getJobInfo();
            if (jobInfo == null || jobInfo.getId() != parentId) {
                continue;
            }
            if (jobInfo.getCollectState() == 0) {
                showToast("已取消收藏");
                jobInfo.setCollectState(1);
            } else {
                showToast("收藏成功");
                jobInfo.setCollectState(0);
            }
            break;
        }
        showCollectStateOfCurrentPage();
    }

    /**
     * Shows the collect icon of the page now showing. A collect state of 0 means the job is
     * collected, so 0 shows the highlighted icon; job info that is still null shows the
     * not-collected icon.
     */
    private void showCollectStateOfCurrentPage() {
        JobPositionInfo jobInfo = ((JobDetailFragment) fragments.get(mViewPager.getCurrentItem())).getJobInfo();
        if (jobInfo != null && jobInfo.getCollectState() == 0) {
            mCollectionImg.setImageResource(R.mipmap.icon_job_collection_pre);
        } else {
            mCollectionImg.setImageResource(R.mipmap.icon_job_collection_nor);
        }
    }
}
