/*
 * Shows the user's orders in a paged list. The list reloads from the first page on
 * pull-to-refresh, on resume, on a keyword change, on a tap of the error view and on a
 * REFRESH_MY_COURSE event, and load-more appends the next page. Row actions from MyIndentAdapter
 * (cancel, confirm, delete, pay) call the server or open other screens. Cancel and confirm then
 * post the refresh event that the Event method answers, while delete removes the row locally. Most
 * network callbacks return at once when mRefreshLayout is null, so replies that arrive after the
 * views are cleared touch nothing.
 */
package com.bradador.eduol.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.ui.activity.home.SureBuyCourseAct;
import com.bradador.eduol.ui.activity.shop.adapter.MyIndentAdapter;
import com.bradador.eduol.ui.activity.shop.adapter.ShopBooksRvAdapter;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponse;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.bradador.eduol.ui.activity.shop.base.net.HttpManager;
import com.bradador.eduol.ui.activity.shop.entity.ShopBooksInfoBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopOrderListBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopPaymentInfo;
import com.bradador.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order list with pull-to-refresh and load-more, plus a grid of suggested books. Every order load
 * goes through queryOrderList, which uses a 1-based page (mPage) of 10 records.
 */
public class ShopOrderListFragment extends BaseFragment2 implements OnRefreshLoadMoreListener {
    /**
     * Covers the content while the first page loads. It is hidden on success or on error code 102,
     * switched to its error view on other failures, and a tap on that error view retries.
     */
    @BindView(R.id.shop_order_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.shop_order_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_order_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.shop_order_scrollView)
    NestedScrollView nestedScrollView;
    /**
     * Two-column grid of suggested books, filled only by getMayLikeData.
     */
    @BindView(R.id.rv_may_like)
    RecyclerView rv_may_like;
    /**
     * Shown in place of the order list when a first-page load fails with error code 102.
     */
    @BindView(R.id.view_no_data_layout)
    LinearLayout view_no_data_layout;
    /**
     * Page last requested, counted from 1. Each refresh resets it to 1 and each load-more raises
     * it before the request, so a refresh followed by two load-mores leaves it at 3.
     */
    private int mPage;
    private MyIndentAdapter myIndentAdapter;
    private ShopBooksRvAdapter booksRvAdapter;
    /**
     * Keyword sent with every order query. It starts empty, and setKeyWord replaces it and
     * reloads.
     */
    private String mKeyWord = "";

    /**
     * 查询订单列表
     *
     * @param isLoadMore 是否是加载更多
     */
    private void queryOrderList(final boolean isLoadMore) {
        // Bound views may not exist yet or may already be cleared, and the refresh layout is used
        // right below, so the method does nothing then.
        if (mRefreshLayout == null) {
            return;
        }
        if (!isLoadMore) { //如果是刷新 则page 赋值为1
            // Turns load-more back on, because any failure turns it off.
            mRefreshLayout.setEnableLoadMore(true);
            mPage = 1;
        } else {
            // The page is advanced before the request and stays advanced if the request fails.
            mPage++;
        }
        String customerId = LocalDataUtils.getInstance().getUserId() + "";
        // Asks for 10 records of page mPage, filtered by mKeyWord, for the stored user id; the
        // other numeric arguments are passed as they stand.
        HttpManager.getIns()
                .getEduolServer()
                .getOrderListByType(491, 0, mKeyWord, mPage, 10, customerId,
                        new BaseResponseCallback<ShopOrderListBean>() {
                            @Override
                            public void onFailure(String msg, int errorCode) {
                                if (mRefreshLayout == null) {
                                    return;
                                }
                                // Error code 102 is handled apart from other failures. On a
                                // refresh it hides the list, shows the empty layout and scrolls
                                // back to the top; in both modes it ends the animations, disables
                                // load-more and hides the loading view.
                                if (errorCode == 102) {
                                    if (!isLoadMore) {
                                        mRecyclerView.setVisibility(View.GONE);
                                        view_no_data_layout.setVisibility(View.VISIBLE);
                                        nestedScrollView.scrollTo(0, 0);
                                    }
                                    mRefreshLayout.setEnableLoadMore(false).finishRefresh().finishLoadMore();
                                    loadingView.setVisibility(View.GONE);
                                } else {
                                    // Any other failure ends refresh and load-more, disables
                                    // load-more and shows the error view, whose tap reloads page
                                    // 1.
                                    mRefreshLayout.finishRefresh().finishLoadMore().setEnableLoadMore(false);
                                    loadingView.setShowErrorView();
                                }

                            }

                            @Override
                            public void onSuccess(ShopOrderListBean data) {
                                if (mRefreshLayout == null) {
                                    return;
                                }
                                // A success always brings the list back, undoing an earlier empty
                                // or loading state.
                                loadingView.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                view_no_data_layout.setVisibility(View.GONE);
                                finishRefreshOrLoadMore(mRefreshLayout);

                                // A refresh replaces the adapter's rows; a load-more appends the
                                // new page after the rows already shown.
                                if (!isLoadMore) {
                                    myIndentAdapter
                                            .setNewData(data.getRecords());
                                } else {
                                    myIndentAdapter.addData(data.getRecords());
                                }

                            }
                        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void Event(MessageEvent event) {
        // Only events whose type is REFRESH_MY_COURSE trigger a reload; the null check keeps
        // equals from being called on a null type.
        if (event.getEventType() != null && event.getEventType().equals("REFRESH_MY_COURSE")) {
            queryOrderList(false);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_order_list;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }


    @Override
    public void finishCreateView(Bundle state) {
        // A tap on the error view shows the spinner again and retries from page 1.
        loadingView.setErrorListener(v -> {
            loadingView.setShowLoading();
            queryOrderList(false);
        });
        // This fragment handles both gestures, through onRefresh and onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        myIndentAdapter = new MyIndentAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(myIndentAdapter);
        myIndentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 rows are courses. The course item's state is set from the comment state
                // (0 gives 1, 1 gives 2, anything else leaves it unchanged) before the course
                // details screen opens. Every other type opens the book details with the shop
                // product's id.
                if (myIndentAdapter.getData().get(position).getType() == 0) {
                    HomeVideoBean homeVideoBean = myIndentAdapter.getData().get(position).getItems();
                    int orderState = myIndentAdapter.getData().get(position).getCommentState();
                    if (orderState == 0) {
                        homeVideoBean.setCkItemState(1);
                    } else if (orderState == 1) {
                        homeVideoBean.setCkItemState(2);
                    }
                    startActivity(new Intent(getActivity(), HomeCourseDetailsAct.class).putExtra("cItem", homeVideoBean));
                } else {
                    Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                    intent.putExtra("BookID", myIndentAdapter.getData().get(position).getShopProduct().getId());
                    startActivity(intent);
                }
            }
        });
        rv_may_like.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts with null data until getMayLikeData replaces it.
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        rv_may_like.setAdapter(booksRvAdapter);
        booksRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
            intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        // Callbacks for the buttons in each order row. Cancel and confirm do not edit the list but
        // post REFRESH_MY_COURSE to reload it, while delete removes only the tapped row.
        myIndentAdapter.setItemOnClickInterface(new MyIndentAdapter.ItemOnClickInterface() {
            @Override
            public void onCancel(int id) {
                HttpManager.getIns()
                        .getEduolServer()
                        .cancelThePayment(id,
                                new BaseResponseCallback<BaseResponse>() {
                                    @Override
                                    public void onFailure(String msg, int errorCode) {
                                        // On failure the server's message is shown after the fixed
                                        // prefix, and the list stays as it is.
                                        ToastUtil.show("操作失败:" + msg);
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse data) {
                                        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));

                                    }

                                });
            }

            @Override
            public void onConfirm(String orderID) {
                HttpManager.getIns()
                        .getEduolServer()
                        .confirmOrderState(orderID,
                                new BaseResponseCallback<BaseResponse>() {
                                    @Override
                                    public void onFailure(String msg, int errorCode) {
                                        ToastUtil.show("操作失败:" + msg);
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse bean) {
                                        if (mRefreshLayout == null) {
                                            return;
                                        }
                                        ToastUtil.show("操作成功");
                                        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                                    }

                                });
            }

            @Override
            public void onDelete(int id, int position) {
                HttpManager.getIns()
                        .getEduolServer()
                        .deleteOrder(id,
                                new BaseResponseCallback<BaseResponse>() {
                                    @Override
                                    public void onFailure(String msg, int errorCode) {
                                        ToastUtil.show("操作失败:" + msg);
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse bean) {
                                        if (mRefreshLayout == null) {
                                            return;
                                        }
                                        if (null != myIndentAdapter) {
                                            // Removes the row at the position passed when the
                                            // button was tapped, with no reload from the server.
                                            myIndentAdapter.remove(position);
                                        }
                                    }

                                });
            }

            @Override
            public void onPay(int orderStatus, ShopOrderListBean.RecordsBean item) {
                // Course orders (type 0) open the course purchase screen with the course item.
                // Other types copy the shop product's id, name, brief introduction, discount price
                // and deduction into a ShopPaymentInfo for the pay confirmation screen.
                if (item.getType() == 0) {
                    startActivity(new Intent(getActivity(), SureBuyCourseAct.class)
                            .putExtra("selItem", item.getItems()));
                } else {
                    ShopOrderListBean.RecordsBean.shopProductBean shopProduct = item.getShopProduct();
                    ShopPaymentInfo paymentInfo = new ShopPaymentInfo();
                    paymentInfo.setId(shopProduct.getId());
                    // The existing order id is passed only when orderStatus is 0; for any other
                    // status an empty string is sent.
                    paymentInfo.setOrderId(orderStatus == 0 ? item.getOrderId() : "");
                    paymentInfo.setName(shopProduct.getName());
                    paymentInfo.setHint(shopProduct.getBriefIntroduction());
                    paymentInfo.setPrice(shopProduct.getDiscountPrice());
                    paymentInfo.setXbRebate(shopProduct.getDeduction());
                    // The head icon is set only when the product has at least one photo, and it is
                    // the image base URL followed by the first photo's url.
                    if (shopProduct.getShopProductPhotoList() != null && shopProduct.getShopProductPhotoList().size() > 0) {
                        paymentInfo.setHeadIcon(StringUtils.getImageUrl() + shopProduct.getShopProductPhotoList().get(0).getUrl());
                    }
                    Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                    intent.putExtra("PaymentInfo", paymentInfo);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches page 1 with 4 books and replaces the grid's data. Failures are ignored, so the grid
     * keeps whatever it showed before.
     */
    public void getMayLikeData() {
        HttpManager.getIns().getEduolServer()
                .queryShopBooksList("", "", 0, 0, 0, 1, 4, new BaseResponseCallback<ShopBooksInfoBean>() {
                    @Override
                    public void onSuccess(ShopBooksInfoBean data) {
                        booksRvAdapter.setNewData(data.getRecords());
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        loadingView.setShowLoading();
        //初始化 数据
        queryOrderList(false);
        getMayLikeData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        queryOrderList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryOrderList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        queryOrderList(false);
    }

    /**
     * Changing the keyword always restarts from page 1 so that results for the old and new keyword
     * are not mixed.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
        queryOrderList(false);
    }

    public interface refreshStateNum {
        void refreshStateNum(int refreshStateNum);
    }

    private refreshStateNum refreshStateNum;

    public void setStateNumListener(refreshStateNum refreshStateNum) {
        this.refreshStateNum = refreshStateNum;
    }
}
