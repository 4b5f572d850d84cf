/*
 * Shows one shop book's detail page: it reads the book id from the launching intent, fetches the
 * detail from the server, then fills the image pager, price, name and HTML description. Once the
 * detail is in, it pages through the book's comments. A three-title adapter drives one ViewPager
 * that both tab strips follow. Tapping a tab scrolls the NestedScrollView to the recommend,
 * description or comment section, and scrolling selects the matching tab; scrollFlag keeps tab
 * listeners from scrolling the page while a scroll event runs. Comments load only after the detail
 * arrives, because they are keyed by its id. The buy button sends a payment summary to the
 * confirmation screen.
 */
package com.bradador.eduol.ui.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseWebViewActivity;
import com.bradador.eduol.ui.activity.shop.adapter.ImagePagerAdapter;
import com.bradador.eduol.ui.activity.shop.adapter.NormalPagerAdapter;
import com.bradador.eduol.ui.activity.shop.adapter.ShopCommentAdapter;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.bradador.eduol.ui.activity.shop.base.net.HttpManager;
import com.bradador.eduol.ui.activity.shop.entity.ShopBookDetailInfo;
import com.bradador.eduol.ui.activity.shop.entity.ShopCommentBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopCommentInfo;
import com.bradador.eduol.ui.activity.shop.entity.ShopPaymentInfo;
import com.bradador.eduol.widget.CirclePageIndicator;
import com.bradador.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.bradador.eduol.ui.dialog.SharePopup;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.ui.DimensionUtils;
import com.bradador.eduol.widget.tablelayout.TabLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopBooksDetailActivity extends BaseActivity {

    @BindView(R.id.shop_detail_scroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.shop_detail_image_pager)
    ViewPager imagePager;

    @BindView(R.id.shop_detail_image_indicator)
    CirclePageIndicator imageIndicator;

    @BindView(R.id.shop_detail_back)
    ImageView mTopBackTv;

    @BindView(R.id.shop_detail_title)
    TextView mTopTitleTv;

    @BindView(R.id.shop_detail_share)
    TextView mTopShareTv;

    @BindView(R.id.shop_detail_tabs)
    TabLayout mTabsLayout;

    @BindView(R.id.shop_detail_tabs_new)
    SlidingTabLayout mTabsLayoutNew;

    @BindView(R.id.shop_detail_tabs_pager)
    ViewPager mTabsPager;

    @BindView(R.id.shop_detail_recommend_layout)
    LinearLayout recommendLayout;

    @BindView(R.id.shop_detail_price)
    TextView mRecommendPriceTv;

    @BindView(R.id.shop_detail_name)
    TextView mRecommendNameTv;

    @BindView(R.id.shop_detail_hint)
    TextView mRecommendHintTv;

    @BindView(R.id.shop_detail_count)
    TextView mRecommendCountTv;

    @BindView(R.id.shop_detail_price_market)
    TextView mMarketPrice;

    @BindView(R.id.shop_detail_flag_first)
    TextView mFlagFirstTv;

    @BindView(R.id.shop_detail_flag_second)
    TextView mFlagSecondTv;

    @BindView(R.id.shop_detail_tips_layout)
    LinearLayout mTipsLayout;

    @BindView(R.id.shop_detail_tips_web)
    WebView webView;

    @BindView(R.id.shop_detail_comment_layout)
    LinearLayout mCommentLayout;

    @BindView(R.id.shop_detail_comment_size)
    TextView mCommentContentSize;

    @BindView(R.id.shop_comment_count)
    TextView mCommentTopCount;

    @BindView(R.id.shop_comment_score)
    TextView mCommentTopScore;

    @BindView(R.id.shop_comment_score_rating)
    RatingBar mCommentTopScoreRating;

    @BindView(R.id.shop_detail_service)
    TextView mButtomServiceTv;

    @BindView(R.id.shop_detail_buy)
    TextView mBottomBuyTv;

    @BindView(R.id.shop_comment_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.shop_comment_list_rv)
    RecyclerView mCommentRv;

    @BindView(R.id.shop_comment_loading)
    CustomLoadingView loadingView;

    /**
     * Each comment request asks for pageSize records; currentPage starts at 1, goes back to 1 on
     * every fresh load and goes up by one on each load-more.
     */
    private final int pageSize = 10;
    private int currentPage = 1;

    private ImagePagerAdapter pagerAdapter;
    private NormalPagerAdapter titleAdapter;
    private ShopCommentAdapter commentAdapter;

    /**
     * tabIndex holds the tab position read at the start of each scroll event. scrollFlag is true
     * only while a scroll listener runs, so any tab-select callback that fires then does not
     * scroll the page back.
     */
    private int tabIndex = 0;
    private boolean scrollFlag = false;
    /**
     * Labels for the recommend, description and comment sections; the third is replaced with one
     * that shows the comment total once comments load.
     */
    private String[] titles = new String[]{"推荐", "详情", "评论"};
    /**
     * Comes from the "BookID" intent extra and is 0 when the extra is missing.
     */
    private int BookID = 0;
    /**
     * The fixed start position given to the image pager in queryDetailInfo; ViewPager clamps a
     * negative index to the first page.
     */
    private final int currentPostion = -1;

    /**
     * Holds the first page handed to the adapter. Later pages are added to this list and only
     * notifyDataSetChanged is called, so they show only while the adapter still holds this same
     * list.
     */
    private List<ShopCommentInfo> commentInfos;

    /**
     * Stays null until the detail request succeeds; the buy button, comment loading and the
     * error-view retry all check it.
     */
    private ShopBookDetailInfo detailInfo;

    // Scales every image in the description page down to the page width
    private void imgReset() {
        if (webView == null) {
            return;
        }
        // The script works on the page's current DOM, so it only has an effect once the
        // description has loaded, which is why onPageFinished calls it.
        webView.loadUrl("javascript:(function(){" +
         "var objs = document.getElementsByTagName('img'); " +
         "for(var i=0;i<objs.length;i++) " +
                "{var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }


    /**
     * After each page finishes, it shrinks images to fit. Links are loaded by this same WebView,
     * and returning true stops the system from handling them.
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Views and adapters are wired before queryDetailInfo runs last, because its callbacks use
     * commentAdapter, titleAdapter and loadingView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        BookID = getIntent().getIntExtra("BookID", 0);
        mTopBackTv.setOnClickListener(v -> finish());

        mTopShareTv.setOnClickListener(v -> new SharePopup(this).showShare(mTopShareTv, getResources().getString(R.string.share_download_content1), getResources().getString(R.string.index_share_url), null));

        // Shows a placeholder score of 5.0 with a full rating until the comment response brings
        // the real average.
        setSpan("5.0");
        mCommentTopScoreRating.setRating(5);

        mButtomServiceTv.setOnClickListener(v -> {
            Intent intent = new Intent(ShopBooksDetailActivity.this, BaseWebViewActivity.class);
            intent.putExtra("Url", mContext.getString(R.string.customer_service))
                    .putExtra("Title", mContext.getString(R.string.home_content_video_advisory_service));
            mContext.startActivity(intent);
        });

        // Does nothing unless detailInfo has loaded and isLogin returns true.
        mBottomBuyTv.setOnClickListener(v -> {
            if (detailInfo != null) {
                if (HaoOuBaUtils.isLogin(ShopBooksDetailActivity.this)) {
                    ShopPaymentInfo paymentInfo = new ShopPaymentInfo();
                    paymentInfo.setId(detailInfo.getId());
                    paymentInfo.setName(detailInfo.getName());
                    paymentInfo.setHint(detailInfo.getBriefIntroduction());
                    paymentInfo.setPrice(detailInfo.getDiscountPrice());
                    paymentInfo.setXbRebate(detailInfo.getDeduction());
                    paymentInfo.setCourseId(detailInfo.getCourseId());
                    // Only the first photo becomes the head icon, and none is set when the list is
                    // null or empty.
                    if (detailInfo.getAllBooksPhotoList() != null && detailInfo.getAllBooksPhotoList().size() > 0) {
                        paymentInfo.setHeadIcon(detailInfo.getAllBooksPhotoList().get(0));
                    }
                    Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                    intent.putExtra("PaymentInfo", paymentInfo);
                    startActivity(intent);
                }
            }
        });

        // Both tab strips attach to the same pager, so their selected position follows the pager's
        // current page.
        titleAdapter = new NormalPagerAdapter(mContext, titles);
        mTabsPager.setAdapter(titleAdapter);
        mTabsLayout.setupWithViewPager(mTabsPager);
        mTabsLayoutNew.setViewPager(mTabsPager);

        // Pull-to-refresh starts off and load-more starts on; a fresh comment load enables both.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Closes the load-more indicator at once, then asks for the next page.
            refreshLayout.finishLoadMore();
            queryCommentInfo(true);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mCommentRv.setLayoutManager(linearLayoutManager);
        commentAdapter = new ShopCommentAdapter(new ArrayList<>());
        commentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        commentAdapter.isFirstOnly(false);
        mCommentRv.setAdapter(commentAdapter);
        commentAdapter.setPreLoadNumber(2);

        // The retry reloads the detail if it never arrived; otherwise it reloads the first comment
        // page.
        loadingView.setErrorListener(v -> {
            if (detailInfo == null) {
                queryDetailInfo();
            } else {
                queryCommentInfo(false);
            }
        });

        queryDetailInfo();
    }

    /**
     * Tab positions map to sections: 0 is recommendLayout, 1 is mTipsLayout (the description) and
     * 2 is mCommentLayout. Section tops are read from getTop each time an event fires.
     */
    private void initScrollChange() {
        mTabsLayoutNew.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When a scroll listener has set scrollFlag, it only moves the pager, and the page
                // is not scrolled again.
                if (!scrollFlag) {
                    if (position == 0) {
                        mTabsPager.setCurrentItem(0);
                        nestedScrollView.scrollTo(0, recommendLayout.getTop());
                    } else if (position == 1) {
                        mTabsPager.setCurrentItem(1);
                        nestedScrollView.scrollTo(0, mTipsLayout.getTop());
                    } else if (position == 2) {
                        mTabsPager.setCurrentItem(2);
                        nestedScrollView.scrollTo(0, mCommentLayout.getTop());
                    }
                }


                // Restyles the titles even when scrollFlag suppressed the scroll.
                updateTabView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Picks a tab from the scroll offset. Example: with the description top at 1200 and the
        // comment top at 3000, a scrollY of 500 gives tab 0, 1500 gives tab 1 and 3200 gives tab
        // 2. The pager moves only when that tab differs from the current one.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            tabIndex = mTabsLayoutNew.getCurrentTab();
            scrollFlag = true;
            if (scrollY < mTipsLayout.getTop()) {
                if (tabIndex != 0) {
                    mTabsPager.setCurrentItem(0);
                    updateTabView(0);
                }
            } else if (scrollY >= mTipsLayout.getTop() && scrollY < mCommentLayout.getTop()) {
                if (tabIndex != 1) {
                    mTabsPager.setCurrentItem(1);
                    updateTabView(1);
                }
            } else if (scrollY >= mCommentLayout.getTop()) {
                // Only the pager moves here, and its onPageSelected listener restyles the titles.
                if (tabIndex != 2) {
                    mTabsPager.setCurrentItem(2);
                }
            }
            scrollFlag = false;
        });

        mTabsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page change restyles the titles, so the selected one is shown larger.
                updateTabView(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Applies the same tab-to-section scrolling for the other tab strip, guarded by the same
        // scrollFlag.
        mTabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!scrollFlag) {
                    if (tab.getPosition() == 0) {
                        mTabsPager.setCurrentItem(0);
                        nestedScrollView.scrollTo(0, recommendLayout.getTop());
                    } else if (tab.getPosition() == 1) {
                        mTabsPager.setCurrentItem(1);
                        nestedScrollView.scrollTo(0, mTipsLayout.getTop());
                    } else if (tab.getPosition() == 2) {
                        mTabsPager.setCurrentItem(2);
                        nestedScrollView.scrollTo(0, mCommentLayout.getTop());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Uses the same offset bands as above, but reads the current tab from mTabsLayout.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            tabIndex = mTabsLayout.getSelectedTabPosition();
            scrollFlag = true;
            if (scrollY < mTipsLayout.getTop()) {
                if (tabIndex != 0) {
                    mTabsPager.setCurrentItem(0);
                }
            } else if (scrollY >= mTipsLayout.getTop() && scrollY < mCommentLayout.getTop()) {
                if (tabIndex != 1) {
                    mTabsPager.setCurrentItem(1);
                }
            } else if (scrollY >= mCommentLayout.getTop()) {
                if (tabIndex != 2) {
                    mTabsPager.setCurrentItem(2);
                }
            }
            scrollFlag = false;
        });
    }

    /**
     * A fresh load (isLoadMore false) clears the list and footers and resets to page 1. A
     * load-more raises currentPage before the request; for example, after pages 1 and 2 it asks
     * for page 3.
     */
    private void queryCommentInfo(boolean isLoadMore) {
        // Comments are keyed by the detail id, so nothing is requested until the detail has
        // loaded. A retry from the error view reloads the detail first while it is missing.
        if (detailInfo == null) {
            return;
        }

        if (!isLoadMore) {
            commentAdapter.removeAllFooterView();
            commentAdapter.setNewData(new ArrayList<>());
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            currentPage = 1;
        } else {
            currentPage = currentPage + 1;
        }

        // Sends the detail id and the user id as strings, together with the page number and the
        // page size.
        HttpManager.getIns().getEduolServer().queryShopCommentList(detailInfo.getId() + "", currentPage, pageSize,
                String.valueOf(LocalDataUtils.getInstance().getUserId()), new BaseResponseCallback<ShopCommentBean>() {
                    @Override
                    public void onSuccess(ShopCommentBean responseBean) {
                        // The response touches views only while refreshLayout is still set.
                        if (ShopBooksDetailActivity.this.refreshLayout != null) {
                            loadingView.setVisibility(View.GONE);
                            refreshLayout.finishLoadMore();

                            if (!isLoadMore) {
                                // The first page replaces the list and refreshes the count and
                                // score; later pages are only appended.
                                commentInfos = responseBean.getComment().getRecords();
                                commentAdapter.setNewData(commentInfos);
                                String size;
                                int count = responseBean.getComment().getTotal();
                                // Only a total above 99 shows "99+".
                                if (count > 99) {
                                    size = "99+";
                                } else {
                                    size = count + "";
                                }
                                // A total of 120 shows "99+" and 37 shows "37"; the same text
                                // fills the tab title, the section header and the "有…人评价" line.
                                titles = new String[]{"推荐", "详情", "评论(" + size + ")"};
                                titleAdapter.resetTitles(titles);
                                mCommentContentSize.setText("评论(" + size + ")");
                                mCommentTopCount.setText("有" + size + "人评价");
                                setSpan(responseBean.getScore().getAverage());
                                // An average of exactly "0.0" keeps the full five-star rating; any
                                // other string is parsed with Float.valueOf, which throws
                                // NumberFormatException on non-numeric text.
                                if (!responseBean.getScore().getAverage().equals("0.0")) {
                                    mCommentTopScoreRating.setRating(Float.valueOf(responseBean.getScore().getAverage()));

                                } else {
                                    mCommentTopScoreRating.setRating(5);

                                }
                            } else {
                                commentInfos.addAll(responseBean.getComment().getRecords());
                                commentAdapter.notifyDataSetChanged();
                            }

                            // Turns off load-more once the server's page count is reached; with 3
                            // pages, this happens after page 3 arrives.
                            if (responseBean.getComment().getPages() <= currentPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (ShopBooksDetailActivity.this.refreshLayout != null) {
                            // Code 102 counts as having no comments: a first load shows the empty
                            // view with its text, and a load-more just stops. Any other code shows
                            // the error view, whose retry reloads the first page.
                            if (code == 102) {
                                if (!isLoadMore) {
                                    loadingView.setShowEmptyView();
                                    loadingView.setEmptyText("暂无评论");
                                }
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                                loadingView.setShowErrorView();
                            }
                        }
                    }
                });
    }


    /**
     * Fetches the book by BookID with fixed extra arguments; on failure detailInfo stays null, so
     * a retry from the error view calls this again.
     */
    private void queryDetailInfo() {
        HttpManager.getIns().getEduolServer().queryShopBookDetail(BookID + "", 0, 1, 10, new BaseResponseCallback<ShopBookDetailInfo>() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onSuccess(ShopBookDetailInfo shopBookDetailInfo) {
                if (ShopBooksDetailActivity.this.webView != null) {
                    // detailInfo must be set before queryCommentInfo runs, because that method
                    // returns at once while it is null.
                    detailInfo = shopBookDetailInfo;
                    queryCommentInfo(false);
                    initScrollChange();
                    pagerAdapter = new ImagePagerAdapter(mContext, shopBookDetailInfo.getAllBooksPhotoList(), null);
                    imagePager.setAdapter(pagerAdapter);
                    imagePager.setCurrentItem(currentPostion, false);
                    imageIndicator.setViewPager(imagePager);
                    imageIndicator.setPageColor(getResources().getColor(R.color.gray));
                    imageIndicator.setFillColor(getResources().getColor(R.color.color_5F8BFF));

                    // The indicator is hidden when there are zero or one photos, and shown only
                    // when there are several.
                    if (shopBookDetailInfo.getAllBooksPhotoList() == null || shopBookDetailInfo.getAllBooksPhotoList().size() <= 1) {
                        imageIndicator.setVisibility(View.GONE);
                    } else {
                        imageIndicator.setVisibility(View.VISIBLE);
                    }

                    mRecommendPriceTv.setText("" + shopBookDetailInfo.getDiscountPrice());
                    mRecommendNameTv.setText("" + shopBookDetailInfo.getName());
                    mRecommendHintTv.setText("" + shopBookDetailInfo.getBriefIntroduction());
                    mRecommendCountTv.setText(shopBookDetailInfo.getSales() + "人购买");
                    // setFlags replaces all paint flags, so anti-aliasing is set again next to the
                    // strike-through used for the market price.
                    mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    mMarketPrice.setText("" + shopBookDetailInfo.getMarketPrice());
                    // Delivery method 1 shows the first flag; the second flag is hidden in every
                    // case.
                    if (shopBookDetailInfo.getDeliveryMethod() == 1) {
                        mFlagFirstTv.setVisibility(View.VISIBLE);
                    } else {
                        mFlagFirstTv.setVisibility(View.GONE);
                    }

                    shopBookDetailInfo.getDiscountPrice();
                    shopBookDetailInfo.getDeduction();

                    mFlagSecondTv.setVisibility(View.GONE);
                    // JavaScript must be on, or imgReset's script would not run after the
                    // description loads.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setWebViewClient(new ArticleWebViewClient());
                    // The description is HTML text from the detail, loaded with no base URL.
                    webView.loadDataWithBaseURL(null, shopBookDetailInfo.getProductDescription(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (ShopBooksDetailActivity.this.webView != null) {
                    loadingView.setShowErrorView();
                }
            }
        });
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_shop_books_detail;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter; this screen calls HttpManager itself.
        return null;
    }

    /**
     * Builds "评分" + score + "分" and enlarges the score to twice its size by spanning from index 2
     * up to the last character. Example: for "评分4.5分" (length 6) the span covers indices 2 to 4,
     * which is "4.5".
     */
    private void setSpan(String score) {
        mCommentTopScore.setText("评分" + score + "分");
        SpannableString spannableText = new SpannableString(mCommentTopScore.getText());
        spannableText.setSpan(new RelativeSizeSpan(2f), 2, spannableText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mCommentTopScore.setText(spannableText);

    }


    /**
     * The title at position is set to 16sp and every other title to 13sp, each converted to pixels
     * and applied in pixel units.
     */
    private void updateTabView(int position) {
        int titleSize = mTabsLayoutNew.getTabCount();
        for (int i = 0; i < titleSize; i++) {
            TextView textView = mTabsLayoutNew.getTitleView(i);
            if (i == position) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.sp2px(mContext, 16f));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.sp2px(mContext, 13f));
            }


        }

    }

}
