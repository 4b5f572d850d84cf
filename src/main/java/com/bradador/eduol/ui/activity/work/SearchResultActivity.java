/*
 * Runs a paged job search for a keyword and shows the results as a vertical list with a separator
 * item before each job. The keyword arrives in the "DATA" intent extra. Submitting new text from
 * the keyboard or the search button resets to page 1, while scrolling to the end fetches the next
 * page and appends it. The fields pageNum, isRefresh and searchKeyword are shared between the
 * refresh, load-more and request callbacks. They decide which page is requested and whether the
 * response replaces the list or is added to it. The LoadSir service must be registered before the
 * first request, because the callbacks report success and empty states through it.
 */
package com.bradador.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.EmploymentAdapter;
import com.bradador.eduol.entity.work.EmploymentLocalBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.base.net.EmploymentApiService;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.util.ACacheUtils;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.location.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.TitleBarConfig;
import com.taltevan.base.loadsir.EmptyCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseEmploymentActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv)
    protected RecyclerView recyclerView;
    @BindView(R.id.trl)
    protected TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Created lazily by getEmploymentAdapter(), which also sets up the RecyclerView the first time
     * it is called.
     */
    private EmploymentAdapter employmentAdapter;

    /**
     * Wraps the refresh layout so the success and empty states can replace the list area.
     */
    private LoadService loadService;

    private String tag = SearchResultActivity.class.getSimpleName();

    private List<String> historyList = new ArrayList<>();

    protected int itemPosition;
    /**
     * Starts at 1 and goes up by one on each load-more. refreshData() puts it back to 1.
     */
    protected int pageNum = 1;
    protected boolean isFirstLoad = true;
    /**
     * When true, the next response replaces the list; when false, it is appended to it.
     */
    protected boolean isRefresh = true;
    /**
     * The keyword sent as "searchWord". performSearch() compares against it to skip repeating the
     * same search.
     */
    protected String searchKeyword = "";


    /**
     * Registers LoadSir before initView(), because initView() starts loadData() and the request
     * callbacks call loadService.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // A reload sends the request again with the current pageNum and keyword. It does not reset
        // paging.
        loadService = LoadSir.getDefault().register(twinklingRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        initView();
    }

    @Override
    protected TitleBarConfig getTitleBarConfig() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }


    private void initView() {
        initRefreshLayout();
        etSearch.setText(getIntent().getStringExtra("DATA"));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other editor actions return false
                // and keep their default handling.
                boolean value = (i == EditorInfo.IME_ACTION_SEARCH);
                if (value) {
                    performSearch();
                }
                return value;
            }
        });
        searchKeyword = getIntent().getStringExtra("DATA");
        // The first request uses the field defaults: page 1 with isRefresh true, so the results
        // replace the empty list.
        loadData();
    }

    /**
     * The first call builds the layout manager, the adapter and its listeners. Later calls return
     * the same adapter.
     */
    private EmploymentAdapter getEmploymentAdapter() {
        if (employmentAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            employmentAdapter = new EmploymentAdapter(null);
            employmentAdapter.bindToRecyclerView(recyclerView);
            employmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            getEmploymentAdapter().setOnLoadMoreListener(() -> {
                // Load-more appends: isRefresh is cleared and the next page is requested. For
                // example, after pages 1 and 2 the next request asks for num=3.
                isRefresh = false;
                pageNum++;
                loadData();
            }, recyclerView);
            employmentAdapter.setOnItemClickListener((adapter, view, position) -> {
                // A click opens the job detail only when the fast-click check returns true.
                if (MyUtils.isFastClick()) {
                    openJobDetail(position);
                }
            });
        }
        return employmentAdapter;
    }

    private void initRefreshLayout() {
        // The refresh layout's own load-more is turned off because the adapter handles paging. The
        // layout only provides pull-to-refresh.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Saves a non-empty trimmed keyword to the shared search history and reruns the search only
     * when the keyword has changed.
     */
    private void performSearch() {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this);
        String keyword = etSearch.getText().toString().trim();
        if (!keyword.isEmpty()) {
            final ArrayList<String> newHistoryList = ACacheUtils.getInstance().getSearchHistoryList();
            // Repeated keywords are not added again. When an addition pushes the list to 11
            // entries, the entry at index 0 is removed, so the list keeps at most 10.
            if (!newHistoryList.contains(keyword)) {
                newHistoryList.add(keyword);
                if (newHistoryList.size() > 10) {
                    newHistoryList.remove(0);
                }
                ACacheUtils.getInstance().setSearchHistoryList(newHistoryList);
            }
        }
        // Submitting the keyword already on screen does nothing else. An empty submission still
        // clears searchKeyword and refreshes when the previous keyword was non-empty.
        if (keyword.equals(searchKeyword)) {
            return;
        }
        searchKeyword = keyword;
        refreshData();
    }

    /**
     * Sends one page request built from pageNum and searchKeyword. The callbacks use isRefresh to
     * decide whether to replace or append the results.
     */
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        Log.d("TAG", "loadData: " + searchKeyword);
        // The "DATA" extra can be absent, which would leave searchKeyword null, so it falls back
        // to an empty string before the request is built.
        if (searchKeyword == null) {
            searchKeyword = "";
        }

        map.put("type", "2");
        map.put("num", pageNum + "");
        // Pages hold 10 rows. The separator added before each row means a full page becomes 20
        // adapter items.
        map.put("size", "10");
        map.put("userId", LocalDataUtils.getInstance().getUserId() + "");
        map.put("lat", MMKVUtils.getInstance().getLat() + "");
        map.put("lng", MMKVUtils.getInstance().getLng() + "");
        map.put("searchWord", searchKeyword + "");
        EmploymentApiService.getInstance().getJobPositionList(map)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribe(new CommonSubscriber<JobPositionPage>() {
                    @Override
                    protected void onSuccess(@NonNull JobPositionPage jobPositionPage) {
                        twinklingRefreshLayout.finishRefreshing();
                        loadService.showSuccess();
                        // A refresh replaces all items. A load-more adds the new page after the
                        // existing items.
                        if (isRefresh) {
                            getEmploymentAdapter().setNewData(buildItemList(jobPositionPage.getRows(), false));
                        } else {
                            // The raw Collection cast passes the list of EmploymentLocalBean to
                            // addData without a generic type check.
                            getEmploymentAdapter().addData((Collection) buildItemList(jobPositionPage.getRows(), false));
                        }
                        // Marks the current load-more as finished so the adapter can trigger the
                        // next one.
                        getEmploymentAdapter().loadMoreComplete();
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetworkError) {
                        twinklingRefreshLayout.finishRefreshing();
                        // Code 102 on a page after the first is treated as the end of the list:
                        // the items already shown stay and load-more stops. Code 102 on page 1, or
                        // any other failure, shows the empty screen instead.
                        if (code == 102 && pageNum != 1) {
                            getEmploymentAdapter().loadMoreEnd();
                        } else {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }
                });
    }

    /**
     * Turns off the adapter's load-more and restarts paging at page 1 in replace mode. Both
     * pull-to-refresh and a changed keyword lead here.
     */
    public void refreshData() {
        getEmploymentAdapter().setEnableLoadMore(false);
        pageNum = 1;
        isRefresh = true;
        loadData();
    }

    // Puts a separator item (type 2) before every entry, except the first one when isAdd is set
    private List<EmploymentLocalBean> buildItemList(List<JobPositionInfo> jobPositionInfoList, boolean isAdd) {
        List<EmploymentLocalBean> jobPositionInfos = new ArrayList<>();
        for (JobPositionInfo jobPositionInfo : jobPositionInfoList) {
            if (isAdd) {
                isAdd = false;
            } else {
                jobPositionInfos.add(new EmploymentLocalBean(2));
            }
            jobPositionInfos.add(new EmploymentLocalBean(jobPositionInfo));
        }
        return jobPositionInfos;
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // Handles the back button, which closes the screen, and the search button, which runs the
        // same path as the keyboard search action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                performSearch();
                break;
        }
    }

    /**
     * Converts the clicked adapter position into an index among the job items only, because
     * separators also take up positions. For example, with items [separator, A, separator, B], a
     * click at position 3 gives the list [A, B] and index 1.
     */
    private void openJobDetail(final int position) {
        ArrayList<JobPositionInfo> list = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < getEmploymentAdapter().getData().size(); i++) {
            // Only items of type 0 are collected into the list passed to the detail screen, which
            // leaves out the separator items.
            if (getEmploymentAdapter().getData().get(i).getItemType() == 0) {
                list.add(getEmploymentAdapter().getItem(i).getJobPositionInfo());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // The match is made by job id. When no id matches, index stays 0.
            if (getEmploymentAdapter().getItem(position).getJobPositionInfo().getId() == list.get(i).getId()) {
                index = i;
                break;
            }
        }
        Intent intent = new Intent(context, JobDetailActivity.class);
        // The detail screen receives the full list of job items and the index where it should
        // start.
        intent.putExtra("data", list);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }
}
