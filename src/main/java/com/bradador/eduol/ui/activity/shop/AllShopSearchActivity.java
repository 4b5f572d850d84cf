/*
 * Runs the shop's book search screen: a two-column grid of books that is paged from the server,
 * filtered by a keyword, a tab row of categories and a filter popup. Two request paths share the
 * current selection fields. queryExamFilter loads the category data and, on its first call only,
 * builds the tab bar and a hidden ViewPager. queryBookShopList fetches one page of books for
 * currentFirstId, mKeyWord, currentFilterId and the second and third ids. A tab click moves the
 * pager, and the pager's page listener runs dealFilterChange, which reloads the list. Every query
 * that starts again from page 1 advances queryGeneration, so a callback left over from an older
 * query changes nothing.
 */
package com.bradador.eduol.ui.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.shop.adapter.ShopBooksRvAdapter;
import com.bradador.eduol.ui.activity.shop.adapter.ShopFilterAdapter;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.bradador.eduol.ui.activity.shop.base.net.HttpManager;
import com.bradador.eduol.ui.activity.shop.dialog.ShopFilterPopup;
import com.bradador.eduol.ui.activity.shop.entity.ShopBooksInfoBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopFilterInfoBean;
import com.bradador.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

/**
 * The activity is its own pull-to-refresh and load-more listener. A refresh restarts at page 1 and
 * load-more asks for the next page.
 */
public class AllShopSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.et_search)  //搜索
    EditText etSearch;
    @BindView(R.id.shop_filter_button)  //筛选按钮
    TextView mFilterBtn;
    @BindView(R.id.shop_filter_scroll)
    HorizontalScrollView horizontalScrollView; //分类
    @BindView(R.id.shop_filter_content)
    LinearLayout channel_content;
    @BindView(R.id.shop_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.shop_filter_layout)
    RelativeLayout mFilterLayout;
    @BindView(R.id.shop_filter_viewpager)
    ViewPager mFilterViewPager;
    @BindView(R.id.shop_result_rv)
    RecyclerView mSearchResultRv;
    @BindView(R.id.shop_smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.shop_loading_view)
    CustomLoadingView loadingView;
    /**
     * Screen width in pixels, read in initData and used by dealFilterChange to centre the selected
     * tab.
     */
    private int mScreenWidth = 0;
    /**
     * Last category response, stored before its lists are checked. showFilterPop does nothing
     * while this is still null.
     */
    private ShopFilterInfoBean filterInfoBean;
    private ShopBooksRvAdapter booksRvAdapter;
    private Course deftCourse;
    private String mKeyWord = ""; // 搜索关键词

    private BasePopupView popupView;
    /**
     * Page number sent to the server. It is reset to 1 by every query that is not load-more and
     * raised by 1 on each load-more.
     */
    private int currentPage = 1;
    /**
     * Index into the filter list. It doubles as the tab's view id and as the pager position.
     */
    private int currentFilterId = 0; // 所选分类ID
    /**
     * Default category id, overwritten in initData with the stored default course's id before any
     * request is sent.
     */
    private int currentFirstId = 491;
    private int currentSecondID = 0;
    private int currentThirdID = 0;
    private boolean isShowFilterPop = false;
    /**
     * Advances on every query that is not load-more. Responses carrying an older value are dropped.
     */
    private int queryGeneration = 0;

    @Override
    protected int getResViewId() {
        return R.layout.act_search_shop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        DisplayMetrics dm = new DisplayMetrics();
        // Only the pixel width is kept from these metrics.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        // Load-more stays off until queryBookShopList(false) turns it on, so it cannot fire before
        // the first page is requested.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);
         // The id of the stored default course becomes the first-level category for both the
         // filter and the list requests.
         deftCourse = LocalDataUtils.getInstance().getDeftCourse();
         currentFirstId = deftCourse.getId();
        // A two-column grid whose own vertical scrolling is turned off.
        mSearchResultRv.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Created with no data. Rows arrive later through setNewData or addData.
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        mSearchResultRv.setAdapter(booksRvAdapter);
        // The position indexes the adapter's current data, so the id passed as the "BookID" extra
        // belongs to the tapped row of the list as it stands now.
        booksRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        mFilterBtn.setOnClickListener(v -> showFilterPop());

        // The retry action on the error view shows the loading state again and re-requests page 1
        // with the current selection.
        loadingView.setErrorListener(v -> {
            loadingView.setShowLoading();
            queryBookShopList(false);
        });
        // Only this first call builds the tab bar and its pager (isRefresh true). Later filter
        // queries leave them in place.
        queryExamFilter( true);
        // The first book page is requested alongside the filter data rather than after it, using
        // the default category and an empty keyword.
        queryBookShopList(false);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    /* 展示筛选弹窗 */
    private void showFilterPop() {
        // No popup is possible until a filter response has been stored.
        if (filterInfoBean == null) {
            return;
        }
        // The button toggles the popup. When the popup is open, a press dismisses it, and
        // onDismiss restores the button label.
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
        } else {
            // The label switches to the collapse text while the popup is open and back to the
            // filter text in onDismiss.
            mFilterBtn.setText("收起");
            // A new popup is built on each opening and receives the current four selection values,
            // so it opens on the selection currently in force.
            popupView = new XPopup.Builder(mContext).setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss() {
                    super.onDismiss();
                    mFilterBtn.setText("筛选");
                }
            }).atView(mFilterBtn).asCustom(new ShopFilterPopup(mContext, filterInfoBean, currentFilterId, currentFirstId,currentSecondID, currentThirdID,
                    new ShopFilterPopup.OnTabSelectedListener() {
                @Override
                public void onSelected(int position, int filterId, int firstId, int secondID, int thirdId) {
                    currentFilterId = filterId;
                    currentFirstId = firstId;
                    currentSecondID = secondID;
                    currentThirdID = thirdId;
                    // If this changes the pager's page, onPageSelected also runs dealFilterChange
                    // and starts another list query. Only the newer of the two requests is applied
                    // because of queryGeneration.
                    mFilterViewPager.setCurrentItem(filterId);
                    queryBookShopList(false);
                    // Reloads the category data for the possibly new first id without rebuilding
                    // the tab bar.
                    queryExamFilter(false);
                }
            }));
            popupView.show();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The keyboard is closed before the search so it does not cover the reloaded grid.
                KeyboardUtils.hideSoftInput(this);
                refreshData(etSearch.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts the list at page 1 and also refreshes the category data,
        // leaving the existing tabs in place.
        queryBookShopList(false);
        queryExamFilter(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for currentPage + 1. The result is appended to the grid rather than replacing it.
        queryBookShopList(true);
    }

    /* 刷新数据  搜索下刷新列表*/
    public void refreshData(String keyword) {
        mKeyWord = keyword;
        // Stores the keyword first. The list is reloaded only when the view field has been bound.
        if (smartRefresh != null) {
            queryBookShopList(false);
        }
    }

    /* 获取筛选数据 */
    private void queryExamFilter(boolean isRefresh) {
        // The request is keyed only by the current first-level id.
        HttpManager.getIns().getEduolServer().queryShopFilterInfo(String.valueOf(currentFirstId), new BaseResponseCallback<ShopFilterInfoBean>() {
            @Override
            public void onFailure(String msg, int errorCode) {
                Log.d("AllShopSearchActivity", "onFailure: "+msg);
                if (mFilterLayout != null) {
                    mFilterLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(ShopFilterInfoBean res) {
                // Stored even when its lists turn out to be null. The layout stays in its current
                // state in that case.
                filterInfoBean = res;
                if (mFilterLayout != null) {
                    // Both the filter list and the level list must be present before the filter
                    // area is shown.
                    if (res.getFilter() == null || res.getLevel() == null) {
                        return;
                    }
                    mFilterLayout.setVisibility(View.VISIBLE);
                    // The hidden pager holds the selected tab, so it is built with the tab bar
                    // only: a new adapter would put it back on the first tab.
                    if (!isRefresh) {
                        return;
                    }
                    // Tabs are rebuilt from scratch and the pager gets a fresh adapter on the same
                    // filter list, so tab i and page i refer to the same category.
                    initFilterLayout();
                    ShopFilterAdapter filterAdapter = new ShopFilterAdapter(mContext, filterInfoBean.getFilter());
                    mFilterViewPager.setAdapter(filterAdapter);
                    // This listener is the path from a tab click to a data reload: the tab moves
                    // the pager, and onPageSelected runs dealFilterChange.
                    mFilterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Sets the pager to the page it has just reported as selected.
                            mFilterViewPager.setCurrentItem(position);
                            dealFilterChange(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                }
            }
        });
    }

    /* 初始化筛选分类布局 */
    @SuppressLint("ResourceType")
    private void initFilterLayout() {
        // Clears any earlier tabs so that rebuilding does not duplicate them.
        channel_content.removeAllViews();
        for (int i = 0; i < filterInfoBean.getFilter().size(); i++) {
            TextView item = new TextView(mContext);
            item.setBackgroundResource(R.drawable.filter_blue_bg_selector);
            item.setTextColor(getResources().getColorStateList(R.drawable.filter_blue_text_selector));
            item.setGravity(Gravity.CENTER);
            item.setPadding(50, 0, 50, 0);
            // The view id is set to the list index, which is what the ResourceType suppression on
            // this method covers.
            item.setId(i);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            item.setText(filterInfoBean.getFilter().get(i).getName());
            // The tab matching currentFilterId starts out selected. Any other tab is left
            // unselected.
            if (currentFilterId == i) {
                item.setSelected(true);
            }
            // A click marks only this tab as selected and moves the pager to its index. The list
            // query happens only through onPageSelected, which ViewPager does not call when the
            // page is already current.
            item.setOnClickListener(v -> {
                for (int ii = 0; ii < channel_content.getChildCount(); ii++) {
                    View itemView = channel_content.getChildAt(ii);
                    if (itemView != v) {
                        itemView.setSelected(false);
                    } else {
                        itemView.setSelected(true);
                        mFilterViewPager.setCurrentItem(ii);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            // Tabs are inserted at index i, so child order matches filter list order.
            channel_content.addView(item, i, params);
        }
    }

    /* 处理分类改变 */
    private void dealFilterChange(int position) {
        // The pager position becomes the filter index that queryBookShopList sends.
        currentFilterId = position;
        for (int ii = 0; ii < channel_content.getChildCount(); ii++) {
            View itemView = channel_content.getChildAt(position);
            int len = itemView.getMeasuredWidth();
            int l = itemView.getLeft();
            // Scroll offset that puts the tab's centre at the screen's centre. For example, a tab
            // at left 900 with width 200 on a 1080-pixel screen gives 900 + 100 - 540 = 460.
            int x = (l + len / 2) - mScreenWidth / 2;
            horizontalScrollView.smoothScrollTo(x, 0);
        }
        // Leaves exactly one tab selected, the one at position.
        for (int ii = 0; ii < channel_content.getChildCount(); ii++) {
            View itemView = channel_content.getChildAt(ii);
            itemView.setSelected(ii == position);
        }
        // A category change always restarts the list at page 1.
        queryBookShopList(false);
    }

    /* 获取书籍商店列表 */
    private void queryBookShopList(boolean isLoadMore) {
        // A query that is not load-more empties the grid and its end footer, turns both refresh
        // and load-more back on, and starts a new generation.
        if (!isLoadMore) {
            booksRvAdapter.removeAllFooterView();
            booksRvAdapter.setNewData(new ArrayList<>());
            smartRefresh.setEnableRefresh(true);
            smartRefresh.setEnableLoadMore(true);
            currentPage = 1;
            queryGeneration++;
        } else {
            // Load-more moves to the next page and keeps the current generation, so its response
            // still counts.
            currentPage++;
        }
        // Captured once here so both callbacks can compare it with the value current when they
        // run.
        final int generation = queryGeneration;
        // Requests 10 books per page with the current selection and keyword.
        HttpManager.getIns().getEduolServer().queryShopBooksList(String.valueOf(currentFirstId), mKeyWord, currentFilterId,
                currentSecondID, currentThirdID, currentPage, 10, new BaseResponseCallback<ShopBooksInfoBean>() {
                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // A response from a superseded query is ignored completely, so it cannot
                        // stop a newer request's animations or replace its results.
                        if (generation != queryGeneration) {
                            return;
                        }
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadMore();
                            // After any failure load-more stays off until the next query that
                            // starts again from page 1.
                            smartRefresh.setEnableLoadMore(false);
                            // Error code 102 shows the empty view with its no-books text. Every
                            // other code shows the error view, whose retry action is set in
                            // initData.
                            if (errorCode == 102) {
                                loadingView.setShowEmptyViewNew("暂无书籍");
                            } else {
                                loadingView.setShowErrorView();
                            }
                        }
                    }
                    @Override
                    public void onSuccess(ShopBooksInfoBean res) {
                        if (generation != queryGeneration) {
                            return;
                        }
                        if (smartRefresh != null) {
                            loadingView.setVisibility(View.GONE);
                            mSearchResultRv.setVisibility(View.VISIBLE);
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadMore();
                            // Page 1 replaces the grid's data, and later pages are appended.
                            if (!isLoadMore) {
                                booksRvAdapter.setNewData(res.getRecords());
                            } else {
                                booksRvAdapter.addData(res.getRecords());
                                booksRvAdapter.notifyDataSetChanged();
                            }
                            // Once the current page reaches the reported page count, load-more is
                            // turned off and an end-of-list footer is added. For example, with 3
                            // pages the footer appears after the second load-more, when
                            // currentPage is 3.
                            if (res.getPages() <= currentPage) {
                                smartRefresh.setEnableLoadMore(false);
                                // The footer's text view is given a fixed height of 150 pixels and
                                // no top margin.
                                View footerView = View.inflate(mContext, R.layout.view_footer_bottom_line, null);
                                TextView bottomLineView = footerView.findViewById(R.id.bottom_line_tv);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.topMargin = 0;
                                params.height = 150;
                                bottomLineView.setLayoutParams(params);
                                booksRvAdapter.addFooterView(footerView);
                            }
                            // The flag is cleared before the popup is shown, so a later response
                            // does not open it a second time.
                            if (isShowFilterPop) {
                                isShowFilterPop = false;
                                showFilterPop();
                            }
                        }
                    }
                });
    }
}
