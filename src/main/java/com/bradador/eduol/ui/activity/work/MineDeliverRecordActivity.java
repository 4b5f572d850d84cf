/*
 * Shows the signed-in user's job application records as a paged, pull-to-refresh list, filtered by
 * one of four states picked from a radio group. requestList builds a page query from the shared
 * pageNum, pageSize and recordType fields and passes it to the presenter. The presenter answers
 * through showJobList or onRequestFailed, which switch the LoadSir state page over the refresh
 * layout and manage load-more. When a later page comes back with nothing, they add a no-data
 * footer instead. updateInterviewState and callContactPhone call the API directly, and a
 * successful interview update reloads page 1 through autoRefresh.
 */
package com.bradador.eduol.ui.activity.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.DeliverRecordAdapter;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.base.net.EmploymentApiService;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.ui.activity.work.mvp.presenter.DeliverRecordPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.EmploymentView;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的投递记录
 */
public class MineDeliverRecordActivity extends BaseEmploymentActivity<DeliverRecordPresenter> implements EmploymentView {

    @BindView(R.id.main_top_back)
    TextView tvBack;
    @BindView(R.id.main_top_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rg_interview_state)
    RadioGroup rgInterviewState;

    /**
     * Starts with an empty list and is filled or replaced by showJobList.
     */
    private DeliverRecordAdapter adapter;
    /**
     * 1-based page index: reset to 1 on refresh, filter change or retry, and raised by one on each
     * load-more.
     */
    private int pageNum = 1;
    private final int pageSize = 10;

    /**
     * Current filter sent as "type"; loadByState compares against it to skip reloading the same
     * state.
     */
    private int recordType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_deliver_record_activity;
    }

    @Override
    protected DeliverRecordPresenter createPresenter() {
        return new DeliverRecordPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("投递记录");
        initRecyclerView();
        bindListeners();
        // This runs after bindListeners because the response callbacks use mTipDialog, which is
        // only registered there.
        requestList(false);
    }

    protected LoadService mTipDialog;

    private void bindListeners() {
        // LoadSir wraps the refresh layout, so the state pages cover the list. The reload listener
        // passed here runs from those pages: it shows loading and fetches page 1 again with the
        // current filter.
        mTipDialog = LoadSir.getDefault().register(smartRefresh, v -> {
            mTipDialog.showCallback(LoadingCallback.class);
            requestList(false);
        });

        tvBack.setOnClickListener(v -> {
            finish();
        });
        // Each of the four buttons maps to state 1 to 4, matching the "type" values listed in
        // requestList; an unknown id does nothing.
        rgInterviewState.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_to_be_viewed: // 待查看
                    loadByState(1);
                    break;

                case R.id.rb_viewed: // 已查看
                    loadByState(2);
                    break;

                case R.id.rb_to_be_interviewed: // 待面试
                    loadByState(3);
                    break;

                case R.id.rb_inappropriate: // 不合适
                    loadByState(4);
                    break;
            }
        });
        // Load-more moves to the next page and appends, while pull-to-refresh restarts from page 1
        // and replaces the list.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlLayout) {
                requestList(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlLayout) {
                requestList(false);
            }
        });
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeliverRecordAdapter(new ArrayList<>());
        rvList.setAdapter(adapter);
        // Only rows whose jobState is 0 open the detail screen, which gets the whole current list
        // plus the tapped index rather than a single item.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (adapter.getData().get(i).getJobState() == 0) {
                Intent intent = new Intent(mContext, JobDetailActivity.class);
                intent.putExtra("data", (Serializable) adapter.getData());
                intent.putExtra("position", i);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestFailed(String message, int code, boolean networkError) {
        finishRefresh(smartRefresh);
        if (networkError) {
            mTipDialog.showCallback(NetworkErrorCallback.class);//无网络
        } else {
            if (code != 102) {
                showToast(message);
                mTipDialog.showCallback(ErrorCallback.class);
            } else {
                if (pageNum == 1) {
                    mTipDialog.showCallback(EmptyCallback.class);
                } else {
                    View view = View.inflate(mContext, R.layout.list_nodata_footview, null);
                    adapter.addFooterView(view);
                    smartRefresh.setEnableLoadMore(false);
                }
            }
        }
    }

    // 拨打电话
    public void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Picking the already active state returns early. For example, with recordType 2, checking
     * "viewed" again sends no request, while checking state 3 sets recordType to 3 and loads page
     * 1.
     */
    private void loadByState(int state) {
        if (recordType == state) {
            return;
        }
        this.recordType = state;
        mTipDialog.showCallback(LoadingCallback.class);
        requestList(false);
    }

    @SuppressLint("CheckResult")
    public void updateInterviewState(int id, int flag) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("flag", flag + "");

        EmploymentApiService.getApi().updateInterviewState(map)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribe(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        if (flag == 0) {
                            Toast.makeText(mContext, "您已拒绝面试", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "您已接受面试", Toast.LENGTH_SHORT).show();
                        }
                        smartRefresh.autoRefresh();
                    }

                    @Override
                    protected void onFail(String message, int code, boolean networkError) {
                        showToast(message);
                    }
                });
    }

    /**
     * Example: after the first load pageNum is 1, load-more makes it 2, and a refresh or filter
     * change sets it back to 1.
     */
    private void requestList(boolean isLoadMore) {
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", recordType); // 投递类型 1：待查看，2：已查看 3：待面试 4：不合适
        map.put("userId", LocalDataUtils.getInstance().getUserId());
        // The courseId value is fixed and sent with every page request.
        map.put("courseId", 490);

        mPresenter.getDeliverRecordList(map);
    }

    @Override
    public void showJobList(JobPositionPage response) {
        // Load-more is turned back on for each response because an earlier short or empty page may
        // have disabled it; the checks below can disable it again.
        smartRefresh.setEnableLoadMore(true);
        finishRefresh(smartRefresh);
        // An empty rows list shows the empty page on page 1; during load-more the loaded rows
        // stay and a footer is added instead.
        if (StringUtils.isListEmpty(response.getRows())) {
            if (pageNum == 1) {
                mTipDialog.showCallback(EmptyCallback.class);
            } else {
                adapter.addFooterView(View.inflate(mContext, R.layout.list_nodata_footview, null));
                smartRefresh.setEnableLoadMore(false);
            }
            return;
        }
        // Later pages are appended. Page 1 replaces the data, drops any footer left from an
        // earlier end of list, and shows the content. If page 1 holds fewer rows than pageSize,
        // for example 7 of 10, there is nothing further to load, so load-more is disabled.
        if (this.pageNum > 1) {
            adapter.addData(response.getRows());
        } else {
            if (response.getRows().size() < pageSize) {
                smartRefresh.setEnableLoadMore(false);
            }
            adapter.removeAllFooterView();
            adapter.setNewData(response.getRows());
            mTipDialog.showSuccess();
        }
    }

    @SuppressLint("CheckResult")
    public void callContactPhone(int jpiId, int csiId) {
        EmploymentApiService.getApi().getContactPhone(jpiId, csiId).compose(YzbRxSchedulerHepler.handleResult())
                .subscribe(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String message, int code, boolean networkError) {
                        showToast("获取电话失败，请重试！");
                    }

                    @Override
                    protected void onSuccess(String response) {
                        if (StringUtils.isEmpty(response)) {
                            showToast("暂无联系电话");
                            return;
                        }
                        dialPhone(response);
                    }
                });
    }
}
