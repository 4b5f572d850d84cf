/*
 * Search entry screen that shows two tag grids: the cached search history and popular searches
 * fetched from the server. Picking a tag, pressing the search key or tapping the start button
 * saves the keyword to history and opens SearchResultActivity with the keyword in the "DATA"
 * extra. The history is read from and written to ACacheUtils on each change, and refreshHistory()
 * rebuilds the history adapter from it every time. SearchResultActivity writes to the same history
 * list but trims it at 10 entries, while this screen trims at 8.
 */
package com.bradador.eduol.ui.activity.work;

import com.bradador.eduol.base.BaseListAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.PopularSearchListBean;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.ui.activity.work.base.RxBaseActivity;
import com.bradador.eduol.ui.activity.work.base.net.EmploymentApiService;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.util.ACacheUtils;
import com.taltevan.base.common.CacheKeys;
import com.ruffian.library.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchWorkActivity extends RxBaseActivity {
    @BindView(R.id.search_start)
    TextView tvSearchStart;
    @BindView(R.id.search_input)
    EditText etSearchInput;
    @BindView(R.id.search_history_tags)
    RecyclerView historyRv;
    @BindView(R.id.rv_hot_work)
    RecyclerView rvHotWorl;
    @BindView(R.id.search_history_layout)
    RelativeLayout rlSearchHistory;

    /**
     * Reloaded from the cache on every refresh rather than edited in place, so the cache holds the
     * real history.
     */
    private ArrayList<String> historyList;
    private List<String> keywordList = new ArrayList<>();


    private List<PopularSearchListBean> hotSearchList = new ArrayList<>();
    private BaseListAdapter<String> historyAdapter;
    /**
     * Created lazily by getHotAdapter(). The hot search list stays empty until the first
     * successful response.
     */
    private BaseListAdapter hotAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_work;
    }

    /**
     * 清空历史记录
     */
    private void clearHistory() {
        // Removes the cached history, then lets refreshHistory() hide the section when the cache
        // returns null or an empty list.
        ACacheUtils.getInstance().clear(CacheKeys.SEARCH_HISTORY);
        refreshHistory();
    }

    /**
     * 初始化historyRv
     */
    private void initHistoryView() {
        // Two tags per row.
        int spanCount = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        historyRv.setLayoutManager(gridLayoutManager);
        // A new adapter is built around the list reloaded on each refresh, so the grid always
        // matches the cache.
        historyAdapter = new BaseListAdapter<String>(R.layout.job_search_tag, historyList) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                RTextView rTextView = helper.getView(R.id.job_search_history_tv);
                rTextView.setText(item);
            }
        };
        historyRv.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a history tag puts its text in the input and searches with it. The keyword
            // is already in the history, so the history is not changed.
            String keyword = historyAdapter.getData().get(position);
            etSearchInput.setText(keyword);
            doSearch();
        });
    }

    private void refreshHistory() {
        historyList = ACacheUtils.getInstance().getSearchHistoryList();

        // A null or empty history hides the whole section. Otherwise the grid is rebuilt with the
        // current list.
        if (historyList == null || historyList.isEmpty()) {
            rlSearchHistory.setVisibility(View.GONE);
        } else {
            rlSearchHistory.setVisibility(View.VISIBLE);
            initHistoryView();
        }
    }

    private void initListeners() {
        etSearchInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean handled = i == EditorInfo.IME_ACTION_SEARCH;
            if (handled) {
                doSearch();
            }
            return handled;
        });
        tvSearchStart.setOnClickListener(view -> {
            // This checks the untrimmed text, so whitespace-only input passes. doSearch() then
            // trims it to an empty keyword, which opens results without saving anything to
            // history.
            if (etSearchInput.getText().toString().length() > 0) {
                doSearch();
            }
        });
    }

    /**
     * An empty trimmed keyword is not saved, but the results screen still opens with it.
     */
    private void doSearch() {
        String searchContent = etSearchInput.getText().toString().trim();
        if (!searchContent.isEmpty()) {
            historyList = ACacheUtils.getInstance().getSearchHistoryList();
            // New keywords are added at the end. When an addition makes 9 entries, the oldest one
            // at index 0 is removed, so the list keeps at most 8.
            if (!historyList.contains(searchContent)) {
                historyList.add(searchContent);
                if (historyList.size() > 8) {
                    historyList.remove(0);
                }
                //设置缓存历史
                ACacheUtils.getInstance().setSearchHistoryList(historyList);
                // The grid is rebuilt only when the history changed. Repeating a keyword that is
                // already there leaves the grid as it is.
                refreshHistory();
            }
        }
        startResultActivity(searchContent);
    }

    private void startResultActivity(String keyword) {
        Intent intent = new Intent(getApplication(), SearchResultActivity.class);
        intent.putExtra("TYPE", 5);
        // SearchResultActivity reads this extra as both the initial text and the active keyword
        // for its first request.
        intent.putExtra("DATA", keyword);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the history and the section's visibility whenever a result is delivered to this
        // activity.
        refreshHistory();
    }

    @OnClick({R.id.search_back, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.iv_delete:
                clearHistory();
                break;
        }
    }


    /**
     * The first call sets a two-column grid and attaches the adapter, which is backed by
     * hotSearchList. Later calls return the same adapter.
     */
    protected BaseQuickAdapter getHotAdapter() {
        if (hotAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            rvHotWorl.setLayoutManager(gridLayoutManager);
            hotAdapter = new BaseListAdapter<PopularSearchListBean>(R.layout.job_search_tag, hotSearchList) {
                @Override
                protected void convert(BaseViewHolder helper, PopularSearchListBean bean) {
                    TextView tag = helper.getView(R.id.job_search_history_tv);
                    tag.setText(bean.getName());
                    // The listener is set on the tag view inside convert, so each bound row
                    // searches for the name of the item it shows.
                    tag.setOnClickListener(view -> {
                        etSearchInput.setText(bean.getName());
                        doSearch();
                    });
                }
            };
            rvHotWorl.setAdapter(hotAdapter);
        }
        return hotAdapter;
    }

    /**
     * 加载热门搜索
     */
    protected void loadHotSearch() {
        Map<String, String> map = new HashMap<>();
        // Requests popular searches with type 1. A failure leaves the grid as it was, because
        // onFail is empty.
        map.put("type", 1 + "");
        EmploymentApiService.getInstance().getPopularSearchList(map)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribe(new CommonSubscriber<List<PopularSearchListBean>>() {

                    @Override
                    protected void onSuccess(@NonNull List<PopularSearchListBean> popularSearchListBeans) {
                        // Replaces the hot tags with the server list. Creating the adapter here
                        // also attaches it to the RecyclerView the first time.
                        getHotAdapter().setNewData(popularSearchListBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetworkError) {
                    }
                });
    }


    @Override
    public void initData(Bundle bundle) {
        // The history is shown before the hot search request starts, and the input listeners are
        // attached last.
        refreshHistory();
        loadHotSearch();
        initListeners();
    }


}
