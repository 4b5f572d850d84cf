/*
 * Runs a paged job search for the current search text and lists the results with a spacer row
 * before each job. The base class supplies searchText, pagerIndex, isRefresh, the refresh layout
 * and the status layout. loadData sends these to the employment API and then either replaces or
 * appends the rows. getAdapter creates and wires the list adapter on first use. A tap reaches
 * openJobDetail through jumpTo, which opens the job detail screen over the jobs loaded so far.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradador.eduol.adapter3.EmploymentAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradador.eduol.entity.work.EmploymentLocalBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.ui.activity.work.JobDetailActivity;
import com.bradador.eduol.ui.activity.work.base.BaseSearchResultActivity;
import com.bradador.eduol.ui.activity.work.base.net.EmploymentApiService;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkResultActivity extends BaseSearchResultActivity {


    /**
     * Created lazily by getAdapter, so read it only through that method.
     */
    private EmploymentAdapter adapter;

    @Override
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        Log.d("TAG", "loadData: " + searchText);
        // A null search text is sent as an empty string; without this the request would carry the
        // text "null".
        if (searchText==null){searchText="";}
        map.put("type", 2 + "");
        map.put("num", pagerIndex + "");
        // Each request asks for 10 rows of the page given by pagerIndex. All values are sent as
        // strings.
        map.put("size", 10 + "");
        map.put("userId", LocalDataUtils.getInstance().getUserId() + "");
        map.put("lat", MMKVUtils.getInstance().getLat() + "");
        map.put("lng", MMKVUtils.getInstance().getLng() + "");
        map.put("searchWord", searchText + "");
        EmploymentApiService.getInstance().searchJobs(map).compose(YzbRxSchedulerHepler.handleResult()).subscribe(new CommonSubscriber<JobPositionPage>() {
            @Override
            protected void onSuccess(@NonNull JobPositionPage data) {
                twinklingRefreshLayout.finishRefreshing();
                getStatusLayoutManager().showSuccessLayout();
                // A refresh replaces the list, and any other load appends to it. The false flag
                // makes buildItems put a spacer before the first job of every page as well.
                if (isRefresh) {
                    getAdapter().setNewData(buildItems(data.getRows(), false));
                } else {
                    getAdapter().addData(buildItems(data.getRows(), false));
                }

                getAdapter().loadMoreComplete();

            }

            @Override
            protected void onFail(String msg, int status, boolean isNetError) {
                twinklingRefreshLayout.finishRefreshing();
                // Status 102 on the first page shows the error layout, and on a later page it ends
                // load-more. Any other failure shows the error layout on every page.
                if (status == 102) {
                    if (pagerIndex == 1) {
                        getStatusLayoutManager().showErrorLayout();
                    } else {
                        getAdapter().loadMoreEnd();
                    }
                } else {
                    getStatusLayoutManager().showErrorLayout();
                }

            }
        });
    }

    /**
     * 职位详情
     */
    private void openJobDetail(int position) {


        // Only items of TYPE_NORMAL are collected, so spacer rows never reach the detail screen.
        // realPosition then re-indexes the tap into this jobs-only list. For example, with items
        // [spacer, A, spacer, B, spacer, C], tapping position 5 gives realPosition 2.
        List<JobPositionInfo> hoitList = new ArrayList<>();
        int realPosition = 0;
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getItemType() == EmploymentLocalBean.TYPE_NORMAL) {
                hoitList.add(getAdapter().getItem(i).getJobPositionInfo());
            }
        }

        // The tapped row's job is matched by id and the first match wins. If no id matches,
        // realPosition stays 0.
        for (int i = 0; i < hoitList.size(); i++) {
            if (getAdapter().getItem(position).getJobPositionInfo().getId() == hoitList.get(i).getId()) {
                realPosition = i;
                break;
            }
        }
        Intent intent = new Intent(mContext, JobDetailActivity.class);
        // Both the jobs-only list and the index into it are sent, as the "data" and "position"
        // extras.
        intent.putExtra("data", (ArrayList<JobPositionInfo>)hoitList);
        intent.putExtra("position", realPosition);
        mContext.startActivity(intent);

    }

    @Override
    protected EmploymentAdapter getAdapter() {
        // The first call sets up the layout manager and binds a new adapter with no data to
        // recyclerView. Later calls return that same adapter.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            //item固定高度,增加性能
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new EmploymentAdapter(null);
            adapter.bindToRecyclerView(recyclerView);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        }
        return adapter;

    }

    @Override
    protected void jumpTo(int position) {
        openJobDetail(position);
    }

    /**
     * With home true the first job gets no spacer before it. Every later job, and every job when
     * home is false, gets a TYPE_LINE row first. For example, three jobs give six items with home
     * false and five with home true.
     */
    private List<EmploymentLocalBean> buildItems(List<JobPositionInfo> list, boolean home) {
        List<EmploymentLocalBean> items = new ArrayList<>();
        boolean isfirst = home;
        for (JobPositionInfo info : list) {
            if (isfirst) {
                isfirst = false;
            } else {
                //间隔
                items.add(new EmploymentLocalBean(EmploymentLocalBean.TYPE_LINE));
            }
            //内容
            items.add(new EmploymentLocalBean(info));
        }

        return items;
    }
}
