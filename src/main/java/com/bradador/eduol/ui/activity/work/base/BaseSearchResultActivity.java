/*
 * Base for search result lists. It reads the search text and type from the intent, sets up
 * pull-to-refresh on a TwinklingRefreshLayout and paging through a BaseQuickAdapter's load-more,
 * and starts one refresh when the screen opens. refresh resets to page 1, load-more moves
 * pagerIndex forward, and both end in loadData, which a subclass fills in together with getAdapter
 * and jumpTo.
 */
package com.bradador.eduol.ui.activity.work.base;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.widget.CustomWithEndLoadMoreView;
import com.bradador.eduol.util.location.MyUtils;
import com.taltevan.base.common.BasePresenter2;

public class BaseSearchResultActivity extends BaseEmploymentActivity {
    @BindView(R.id.rv)
    protected RecyclerView recyclerView;
    @BindView(R.id.trl)
    protected TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Pages start at 1; refresh resets the index to 1 and each load-more adds one.
     */
    protected int pagerIndex = 1;
    protected int type;

    protected boolean isTextChange = true;
    /**
     * true after refresh and false after load-more, so loadData can tell the two apart.
     */
    protected boolean isRefresh = true;
    protected String searchText = "";

    private void initData() {
        // searchText is null when the intent has no DATA extra, and type falls back to -1.
        searchText = getIntent().getStringExtra("DATA");
        type = getIntent().getIntExtra("TYPE", -1);
    }

    private void initRefreshLayout() {
        // The refresh layout handles only pull-to-refresh; paging comes from the adapter's
        // load-more.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    private void initView() {
        initRefreshLayout();
        setStatusView(twinklingRefreshLayout);
        // getAdapter returns null in this class, so a subclass must override it before initView
        // runs.
        getAdapter().setLoadMoreView(new CustomWithEndLoadMoreView());
        getAdapter().setOnLoadMoreListener(() -> {
            isRefresh = false;
            pagerIndex++;
            loadData();
        }, recyclerView);
        getAdapter().setOnItemClickListener((adapter, view, position) -> {
            if (MyUtils.isFastClick()) {
                jumpTo(position);
            }
        });
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            if (MyUtils.isFastClick()) {
                jumpTo(position);
            }
        });
    }

    protected BaseQuickAdapter getAdapter() {
        return null;
    }

    @Override
    protected String getEmptyViewText() {
        return "暂无内容，看看其他的吧";
    }

    @Override
    protected void onEmptyClick() {
        loadData();
    }

    public void refresh() {
        // Load-more is switched off so that paging pauses while page 1 reloads.
        getAdapter().setEnableLoadMore(false);
        pagerIndex = 1;
        isRefresh = true;
        loadData();
    }

    @Override
    protected int getResViewId() {
        return R.layout.fragment_base_search_result;
    }

    protected void loadData() {

    }

    protected void jumpTo(int position) {

    }

    public void updateSearchText(String text) {
        // The same text does nothing; text must not be null, since equals is called on it.
        if (text.equals(searchText)) {
            return;
        }
        searchText = text;
        refresh();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
        initView();
        // startRefresh() is called only on the first initData, because the flag is cleared afterwards.
        if (isTextChange) {
            twinklingRefreshLayout.startRefresh();
        }
        isTextChange = false;
    }

    protected BasePresenter2 getPresenter() {
        return null;
    }
}
