/*
 * Binds the book detail screen's views to fields of the activity: the constructor looks up each id
 * in a root view and casts it to the field's type, and unbind later clears every field it set.
 * Construction must happen before any activity code reads those fields, and unbind may run only
 * once per instance. Butter Knife's findRequiredViewAsType throws at bind time if an id is missing
 * or the view has another class, and the quoted field text is what that error names.
 */
package com.bradador.eduol.ui.activity.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bradador.eduol.R;
import com.bradador.eduol.widget.CirclePageIndicator;
import com.bradador.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.bradador.eduol.widget.tablelayout.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field assigned in the constructor has a matching null assignment in unbind, so a new
 * binding needs a line in both places.
 */
public class ShopBooksDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. The constructor sets it and unbind sets it back to null, which is
   * how a second unbind call is detected.
   */
  private ShopBooksDetailActivity target;

  @UiThread
  public ShopBooksDetailActivity_ViewBinding(ShopBooksDetailActivity target) {
    // Uses the window's decor view as the search root, so each id below must already be inflated
    // into the activity's window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBooksDetailActivity_ViewBinding(ShopBooksDetailActivity target, View source) {
    // The target is stored before the lookups. If one of them throws, construction fails and no
    // binding object exists to unbind later.
    this.target = target;

    // Each lookup is required. The back control is bound as an ImageView while most other controls
    // here are TextViews, so changing a widget's class in the layout means changing both the field
    // type and this class argument.
    target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_back, "field 'mTopBackTv'", ImageView.class);
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'mTopTitleTv'", TextView.class);
    target.mTopShareTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_share, "field 'mTopShareTv'", TextView.class);
    // Two tab bars are bound under different ids: the app's own TabLayout here and a
    // SlidingTabLayout at the end of the list, so the layout must contain both.
    target.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_tabs, "field 'mTabsLayout'", TabLayout.class);
    target.mTabsPager = Utils.findRequiredViewAsType(source, R.id.shop_detail_tabs_pager, "field 'mTabsPager'", ViewPager.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.shop_detail_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.shop_detail_image_pager, "field 'imagePager'", ViewPager.class);
    target.imageIndicator = Utils.findRequiredViewAsType(source, R.id.shop_detail_image_indicator, "field 'imageIndicator'", CirclePageIndicator.class);
    target.mRecommendPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_price, "field 'mRecommendPriceTv'", TextView.class);
    target.mRecommendCountTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_count, "field 'mRecommendCountTv'", TextView.class);
    target.mRecommendNameTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_name, "field 'mRecommendNameTv'", TextView.class);
    target.mRecommendHintTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_hint, "field 'mRecommendHintTv'", TextView.class);
    target.mFlagFirstTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_flag_first, "field 'mFlagFirstTv'", TextView.class);
    target.mFlagSecondTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_flag_second, "field 'mFlagSecondTv'", TextView.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_tips_layout, "field 'mTipsLayout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.shop_detail_tips_web, "field 'webView'", WebView.class);
    target.mCommentContentSize = Utils.findRequiredViewAsType(source, R.id.shop_detail_comment_size, "field 'mCommentContentSize'", TextView.class);
    target.mCommentTopCount = Utils.findRequiredViewAsType(source, R.id.shop_comment_count, "field 'mCommentTopCount'", TextView.class);
    target.mCommentTopScore = Utils.findRequiredViewAsType(source, R.id.shop_comment_score, "field 'mCommentTopScore'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_comment_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_comment_loading, "field 'loadingView'", CustomLoadingView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.shop_comment_list_rv, "field 'mCommentRv'", RecyclerView.class);
    target.mButtomServiceTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_service, "field 'mButtomServiceTv'", TextView.class);
    target.mBottomBuyTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_buy, "field 'mBottomBuyTv'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_price_market, "field 'mMarketPrice'", TextView.class);
    target.mCommentTopScoreRating = Utils.findRequiredViewAsType(source, R.id.shop_comment_score_rating, "field 'mCommentTopScoreRating'", RatingBar.class);
    target.mTabsLayoutNew = Utils.findRequiredViewAsType(source, R.id.shop_detail_tabs_new, "field 'mTabsLayoutNew'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a repeated call
    // fails at the next check instead of clearing an already cleared activity.
    ShopBooksDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views, so any activity
    // code that reads these fields after unbind sees null.
    target.mTopBackTv = null;
    target.mTopTitleTv = null;
    target.mTopShareTv = null;
    target.mTabsLayout = null;
    target.mTabsPager = null;
    target.nestedScrollView = null;
    target.recommendLayout = null;
    target.imagePager = null;
    target.imageIndicator = null;
    target.mRecommendPriceTv = null;
    target.mRecommendCountTv = null;
    target.mRecommendNameTv = null;
    target.mRecommendHintTv = null;
    target.mFlagFirstTv = null;
    target.mFlagSecondTv = null;
    target.mTipsLayout = null;
    target.webView = null;
    target.mCommentContentSize = null;
    target.mCommentTopCount = null;
    target.mCommentTopScore = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.mCommentLayout = null;
    target.mCommentRv = null;
    target.mButtomServiceTv = null;
    target.mBottomBuyTv = null;
    target.mMarketPrice = null;
    target.mCommentTopScoreRating = null;
    target.mTabsLayoutNew = null;
  }
}
