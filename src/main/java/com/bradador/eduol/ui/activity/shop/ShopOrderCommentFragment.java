/*
 * Shows the orders for the locally stored user id as a paged, pull-to-refresh list, with a
 * two-column grid of recommended books below, and handles the per-order actions. Every reload path
 * calls queryOrderList(false), which restarts at page 1 and replaces the rows, and load-more calls
 * queryOrderList(true), which fetches the next page and appends it. Reload paths are the first
 * lazy load, onResume, pull-to-refresh, the refresh event, a new keyword, the error retry, and a
 * successful cancel, confirm or delete. Responses switch between the list, an empty layout and an
 * error view. queryOrderList and its reply handlers check mRefreshLayout for null first, because
 * unbind clears the views while a request may still be pending.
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the refresh layout's listener, so pulling down calls onRefresh and pulling
 * up calls onLoadMore.
 */
public class ShopOrderCommentFragment extends BaseFragment2 implements OnRefreshLoadMoreListener {
    @BindView(R.id.shop_order_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_order_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.shop_order_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.shop_order_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_may_like)
    RecyclerView rv_may_like;
    @BindView(R.id.view_no_data_layout)
    LinearLayout view_no_data_layout;
    /**
     * Holds the order rows, and the click and action handlers index its data list by position.
     */
    private MyIndentAdapter myIndentAdapter;

    private ShopBooksRvAdapter booksRvAdapter;
    /**
     * The search keyword sent with every order request. It stays an empty string until setKeyWord
     * replaces it.
     */
    private String mKeyWord = "";
    /**
     * Page number of the latest order request. A reload sets it to 1 and each load-more adds one
     * before the request, so a reload followed by two load-mores requests pages 1, 2 and 3.
     */
    private int currentPage;

    /**
     * Runs on the main thread under EventBus. An event whose type is exactly REFRESH_MY_COURSE
     * reloads page 1, and a null type is caught before equals is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null && messageEvent.getEventType().equals("REFRESH_MY_COURSE")) {
            queryOrderList(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_order_list;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Retry from the error view shows the spinner again and restarts from page 1.
        loadingView.setErrorListener(view -> {
            loadingView.setShowLoading();
            queryOrderList(false);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        myIndentAdapter = new MyIndentAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(myIndentAdapter);
        myIndentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 rows open the course detail screen with the row's course item, and any
                // other type opens the book detail screen with the product id as BookID.
                if (myIndentAdapter.getData().get(position).getType() == 0) {
                    HomeVideoBean cItem = myIndentAdapter.getData().get(position).getItems();
                    // Before the screen opens, the course item's check state is set from the
                    // comment state: 0 becomes 1, 1 becomes 2, and any other comment state leaves
                    // it unchanged.
                    if (myIndentAdapter.getData().get(position).getCommentState() == 0) {
                        cItem.setCkItemState(1);
                    } else if (myIndentAdapter.getData().get(position).getCommentState() == 1) {
                        cItem.setCkItemState(2);
                    }
                    startActivity(new Intent(getActivity(), HomeCourseDetailsAct.class)
                            .putExtra("cItem", cItem));
                } else {
                    Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                    intent.putExtra("BookID", myIndentAdapter.getData().get(position).getShopProduct().getId());
                    startActivity(intent);
                }
            }

        });
        // Recommended books show in a two-column grid. The adapter starts with no data, and
        // getMayLikeData fills it.
        rv_may_like.setLayoutManager(new GridLayoutManager(mContext, 2));
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        rv_may_like.setAdapter(booksRvAdapter);

        booksRvAdapter.setOnItemClickListener((quickAdapter, v, position) -> {
            Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
            intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
            startActivity(intent);
        });

        // Each action calls the server with the row's id. Cancel, confirm and delete reload page 1
        // on success, and a failure only shows a toast with the server message appended.
        myIndentAdapter.setItemOnClickInterface(new MyIndentAdapter.ItemOnClickInterface() {


            @Override
            public void onCancel(int id) {
                HttpManager.getIns().getEduolServer().cancelThePayment(id,
                        new BaseResponseCallback<BaseResponse>() {
                            @Override
                            public void onFailure(String msg, int code) {
                                ToastUtil.showToast("操作失败:" + msg);
                            }

                            @Override
                            public void onSuccess(BaseResponse bean) {
                                queryOrderList(false);
                            }
                        });
            }

            @Override
            public void onConfirm(String orderID) {
                HttpManager.getIns().getEduolServer().confirmOrderState(orderID, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtil.showToast("操作失败:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The null check skips the toast and reload when the views were unbound
                        // before the reply arrived.
                        if (mRefreshLayout != null) {
                            ToastUtil.showToast("操作成功");
                            queryOrderList(false);
                        }
                    }
                });

            }

            @Override
            public void onDelete(int id, int position) {
                HttpManager.getIns().getEduolServer().deleteOrder(id,
                        new BaseResponseCallback<BaseResponse>() {
                            @Override
                            public void onFailure(String msg, int code) {
                                ToastUtil.showToast("操作失败:" + msg);
                            }

                            @Override
                            public void onSuccess(BaseResponse bean) {
                                // On success page 1 is reloaded so the list matches the server.
                                if (mRefreshLayout != null && myIndentAdapter != null) {
                                    queryOrderList(false);
                                }
                            }
                        });
            }

            @Override
            public void onPay(int mBuyStatus, ShopOrderListBean.RecordsBean recordsBean) {
                // Course orders go to the course purchase screen with the row's items. Other
                // orders copy product fields into a ShopPaymentInfo and open the payment
                // confirmation screen with it.
                if (recordsBean.getType() == 0) {//type  0 课程订单  1 商品订单
                    startActivity(new Intent(getActivity(), SureBuyCourseAct.class)
                            .putExtra("selItem", recordsBean.getItems()));
                } else {
                    /*跳转支付页面*/
                    ShopOrderListBean.RecordsBean.shopProductBean shopProduct = recordsBean.getShopProduct();
                    ShopPaymentInfo paymentInfo = new ShopPaymentInfo();
                    paymentInfo.setId(shopProduct.getId());
                    // An mBuyStatus of 0 sends the row's order id, and any other value, such as 1,
                    // sends an empty order id.
                    paymentInfo.setOrderId((mBuyStatus == 0) ? recordsBean.getOrderId() : "");
                    paymentInfo.setName(shopProduct.getName());
                    paymentInfo.setHint(shopProduct.getBriefIntroduction());
                    paymentInfo.setPrice(shopProduct.getDiscountPrice());
                    paymentInfo.setXbRebate(shopProduct.getDeduction());
                    paymentInfo.setCourseId(shopProduct.getCourseId());
                    // The head icon is set only when the product has at least one photo, as the
                    // StringUtils.getImageUrl() prefix followed by the first photo's url. With no
                    // photos it stays unset.
                    if (shopProduct.getShopProductPhotoList() != null && shopProduct.getShopProductPhotoList().size() > 0) {
                        paymentInfo.setHeadIcon(StringUtils.getImageUrl() +
                                shopProduct.getShopProductPhotoList().get(0).getUrl());
                    }
                    Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                    intent.putExtra("PaymentInfo", paymentInfo);
                    startActivity(intent);
                }


            }
        });

    }

    /**
     * 请求网络获取数据
     *
     * @param isLoadMore 是否加载更多
     */
    private void queryOrderList(boolean isLoadMore) {
        // mRefreshLayout is null before the views are bound and after unbind clears them, so the
        // call does nothing then.
        if (mRefreshLayout == null) {
            return;
        }
        // A reload turns load-more back on, because earlier failures switch it off, and restarts
        // at page 1. A load-more advances the page before sending the request.
        if (!isLoadMore) {
            mRefreshLayout.setEnableLoadMore(true);
            currentPage = 1;
        } else {
            currentPage++;
        }
        // Appending an empty string turns the stored user id into the string form the request
        // takes.
        String userId = LocalDataUtils.getInstance().getUserId() + "";
        // The other literal arguments are the same on every call. Only the keyword, the page and
        // the user id vary.
        HttpManager.getIns().getEduolServer().getOrderListByType(490, 2, mKeyWord, currentPage, 10, userId, new BaseResponseCallback<ShopOrderListBean>() {
            @Override
            public void onFailure(String msg, int code) {
                if (mRefreshLayout != null) {
                    // Code 102 is handled without the error view. On a reload the list is hidden,
                    // the empty layout is shown and the scroll view returns to the top, while on
                    // load-more the rows already shown stay. In both cases load-more is turned off
                    // and the spinner is hidden.
                    if (code == 102) {
                        if (!isLoadMore) {
                            mRecyclerView.setVisibility(View.GONE);
                            view_no_data_layout.setVisibility(View.VISIBLE);
                            nestedScrollView.scrollTo(0, 0);
                        }
                        mRefreshLayout.setEnableLoadMore(false);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        loadingView.setVisibility(View.GONE);
                    } else {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setEnableLoadMore(false);
                        loadingView.setShowErrorView();
                    }
                }
            }

            @Override
            public void onSuccess(ShopOrderListBean bean) {
                if (mRefreshLayout == null) {
                    return;
                }
                // After the null check, success hides the loading and empty views and shows the
                // list before the rows change.
                loadingView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                view_no_data_layout.setVisibility(View.GONE);
                finishRefreshOrLoadMore(mRefreshLayout);
                // A reload replaces all rows with this page's records, and a load-more appends
                // them after the existing rows.
                if (!isLoadMore) {
                    myIndentAdapter.setNewData(bean.getRecords());
                } else {
                    myIndentAdapter.addData(bean.getRecords());
                }
                // The total is reported after every successful page, load-more pages included.
                if (commentNum!=null){
                    commentNum.refreshStateNum(bean.getTotal());
                }
            }
        });
    }

    /**
     * Requests one fixed page of books and replaces the grid's data with its records. A failure
     * does nothing, so the grid keeps its current rows.
     */
    public void getMayLikeData() {
        HttpManager.getIns().getEduolServer().queryShopBooksList("", "", 0, 0, 0, 1, 4,
                new BaseResponseCallback<ShopBooksInfoBean>() {
                    @Override
                    public void onSuccess(ShopBooksInfoBean shopBooksInfoBean) {
                        booksRvAdapter.setNewData(shopBooksInfoBean.getRecords());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                });
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    /**
     * The first lazy load shows the spinner, then starts the first order page request and the
     * recommendations request one after the other.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingView.setShowLoading();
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

    /**
     * Every resume reloads page 1, so order states changed on another screen show up when this one
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        queryOrderList(false);
    }

    /**
     * Stays null until setStateNumListener is called. Until then, totals are not reported.
     */
    private RefreshCommentNum commentNum;/*刷新评论的接口*/
    /**
     * Implemented by the host to receive the order total from each successful page.
     */
    public interface RefreshCommentNum {
        void refreshStateNum (int num);
    }
    public void setStateNumListener(RefreshCommentNum commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * The new keyword is stored before the reload, so page 1 and every later load-more use it.
     */
    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
        queryOrderList(false);
    }
}
