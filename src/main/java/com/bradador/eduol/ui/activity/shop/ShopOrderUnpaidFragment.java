/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, and a
 * two-column grid of four suggested books below it. queryOrderList is the one loader for the list.
 * A fresh query resets to page 1 and replaces the adapter data, while load-more moves to the next
 * page and appends. Each response switches between the list, the empty-data layout and the loading
 * view, and reports a count through the RefreshUnpaidNum listener. The list reloads on lazy load,
 * on each onResume, on refresh, on a keyword change and on any "REFRESH_MY_COURSE" event, which
 * cancel and confirm post after they succeed. Delete removes only the affected row, and taps and
 * pay actions open course or product screens depending on the record's type.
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
 * 订单列表
 */
public class ShopOrderUnpaidFragment extends BaseFragment2 implements OnRefreshLoadMoreListener {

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

    /**
     * Gets the order total after each successful page-1 or load-more response, and 0 when the
     * server answers a page-1 request with error code 102.
     */
    private RefreshUnpaidNum refreshUnpaidNum;

    @BindView(R.id.view_no_data_layout)
    LinearLayout view_no_data_layout;
    /**
     * Page number of the last order request, starting at 1. A fresh query sets it to 1 and each
     * load-more increments it before sending, with 10 records per page.
     */
    private int mPage;

    private ShopBooksRvAdapter booksRvAdapter;

    /**
     * Callback for a host that shows the order count. It is set through setStateNumListener
     * and may stay null.
     */
    public interface RefreshUnpaidNum {
        void refreshUnpaidNum(int num);
    }

    /**
     * Holds the order records shown in the list, and the click handlers read records from it by
     * position.
     */
    private MyIndentAdapter myIndentAdapter;

    /**
     * Search keyword sent with every order query. It starts empty and changes only through
     * setKeyWord.
     */
    private String mKeyWord = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_order_list;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    /**
     * Fetches one page of orders. With isLoadMore false, load-more is re-enabled and the page
     * resets to 1, so the result replaces the list; with true, the next page is appended. If the
     * views are not bound (mRefreshLayout is null), it returns without sending anything.
     */
    private void queryOrderList(final boolean isLoadMore) {
        if (mRefreshLayout == null) {
            return;
        }
        if (!isLoadMore) {
            mRefreshLayout.setEnableLoadMore(true);
            mPage = 1;
        } else {
            mPage++;
        }
        // Prefixing an empty string turns the stored user id into the String the request takes.
        String userid = "" + LocalDataUtils.getInstance().getUserId();
        HttpManager.getIns()
                .getEduolServer().getOrderListByType(490, 1, mKeyWord, mPage, 10, userid, new BaseResponseCallback<ShopOrderListBean>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // Responses can arrive after the views are cleared on unbind, so a null
                        // mRefreshLayout means the response is dropped.
                        if (mRefreshLayout != null) {
                            if (errorCode == 102) {
                                // 102：无数据，显示空数据页面
                                if (!isLoadMore) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    view_no_data_layout.setVisibility(View.VISIBLE);
                                    nestedScrollView.scrollTo(0, 0);
                                }
                                // Load-more stays off until the next fresh query turns it back on
                                // at the top of queryOrderList.
                                mRefreshLayout.setEnableLoadMore(false);
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                loadingView.setVisibility(View.GONE);
                                if (!isLoadMore && refreshUnpaidNum != null) {
                                    refreshUnpaidNum.refreshUnpaidNum(0);
                                }
                            } else {
                                // Any other error ends both the refresh and load-more animations
                                // and shows the loading view's error state. Its retry listener,
                                // set in finishCreateView, reloads page 1.
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                mRefreshLayout.setEnableLoadMore(false);
                                loadingView.setShowErrorView();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ShopOrderListBean dataBeanBaseResponse) {
                        if (mRefreshLayout != null) {
                            // A successful response always shows the list and hides the empty
                            // layout, even when its records are empty; only code 102 shows the
                            // empty layout.
                            loadingView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            view_no_data_layout.setVisibility(View.GONE);
                            finishRefreshOrLoadMore(mRefreshLayout);
                            if (!isLoadMore) {
                                myIndentAdapter.setNewData(dataBeanBaseResponse.getRecords());
                            } else {
                                myIndentAdapter.addData(dataBeanBaseResponse.getRecords());
                            }
                            if (refreshUnpaidNum != null) {
                                // Reports the response's total rather than the number of rows now
                                // shown. For example, after page 1 of a 25-order total, the
                                // listener gets 25 while 10 rows are visible.
                                refreshUnpaidNum.refreshUnpaidNum(dataBeanBaseResponse.getTotal());
                            }
                        }
                    }
                });
    }

    /**
     * Main-thread subscriber that reloads page 1 on "REFRESH_MY_COURSE", including the events this
     * fragment posts after cancel or confirm. Events with a null type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            if (messageEvent.getEventType().equals("REFRESH_MY_COURSE")) {
                queryOrderList(false);
            }
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Retrying from the error view shows the spinner again and reloads page 1.
        loadingView.setErrorListener(v -> {
            loadingView.setShowLoading();
            queryOrderList(false);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        myIndentAdapter = new MyIndentAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(myIndentAdapter);
        // Type 0 records are courses and open in the course detail screen with their items object.
        // Every other type is a shop product and opens the book detail screen by product id.
        myIndentAdapter.setOnItemClickListener((adapter, view, position) -> {
            int type = myIndentAdapter.getData().get(position).getType();
            if (type == 0) {
                HomeVideoBean items = myIndentAdapter.getData().get(position).getItems();
                int commentState = myIndentAdapter.getData().get(position).getCommentState();
                // commentState 0 sets ckItemState to 1 and commentState 1 sets it to 2; any other
                // value leaves the items object unchanged. This is done on the object before it is
                // put into the Intent.
                if (commentState == 0) {
                    items.setCkItemState(1);
                } else if (commentState == 1) {
                    items.setCkItemState(2);
                }
                startActivity(new Intent(getActivity(), HomeCourseDetailsAct.class).putExtra("cItem", myIndentAdapter.getData().get(position).getItems()));
            } else {
                Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                intent.putExtra("BookID", myIndentAdapter.getData().get(position).getShopProduct().getId());
                startActivity(intent);
            }

        });

        // The suggestion grid has two columns. Its adapter starts with null data and is filled by
        // getMayLikeData.
        rv_may_like.setLayoutManager(new GridLayoutManager(mContext, 2));
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        rv_may_like.setAdapter(booksRvAdapter);
        booksRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
            intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
            startActivity(intent);
        });

        // Handlers for the per-row order actions raised by the adapter. Every failure shows the
        // server message in a toast.
        myIndentAdapter.setItemOnClickInterface(new MyIndentAdapter.ItemOnClickInterface() {
            @Override
            public void onCancel(int orderId) {
                // A successful cancel posts the refresh event instead of reloading directly, so
                // this fragment's own subscriber reloads page 1.
                HttpManager.getIns().getEduolServer().cancelThePayment(orderId, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        ToastUtil.showToast("操作失败:" + errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (mRefreshLayout != null) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                        }
                    }
                });
            }

            @Override
            public void onConfirm(String orderId) {
                // Confirm takes a String order id, while cancel and delete take an int. A
                // successful confirm shows a toast and then triggers the same reload.
                HttpManager.getIns().getEduolServer().confirmOrderState(orderId, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        ToastUtil.showToast("操作失败:" + errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (mRefreshLayout != null) {
                            ToastUtil.showToast("操作成功");
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                        }
                    }
                });
            }

            @Override
            public void onDelete(int orderId, int position) {
                // The record is captured before the request. On success it is found again by
                // indexOf, so a list that was reloaded or shifted in the meantime does not remove
                // the wrong row. If it is gone (index -1), nothing is removed.
                final ShopOrderListBean.RecordsBean deletedItem = myIndentAdapter.getData().get(position);
                HttpManager.getIns().getEduolServer().deleteOrder(orderId, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        ToastUtil.showToast("操作失败:" + errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (mRefreshLayout != null && myIndentAdapter != null) {
                            int index = myIndentAdapter.getData().indexOf(deletedItem);
                            if (index >= 0) {
                                myIndentAdapter.remove(index);
                            }
                        }
                    }
                });
            }

            @Override
            public void onPay(int payType, ShopOrderListBean.RecordsBean recordsBean) {
                // Course records (type 0) go to the course purchase screen with their items. Other
                // records build a ShopPaymentInfo from the product for the shop payment screen.
                if (recordsBean.getType() == 0) {
                    startActivity(new Intent(getActivity(), SureBuyCourseAct.class).putExtra("selItem", recordsBean.getItems()));
                } else {
                    ShopOrderListBean.RecordsBean.shopProductBean shopProduct = recordsBean.getShopProduct();
                    ShopPaymentInfo paymentInfo = new ShopPaymentInfo();
                    paymentInfo.setId(shopProduct.getId());
                    // The existing order id is passed only when payType is 0; any other payType
                    // sends an empty string.
                    paymentInfo.setOrderId(payType == 0 ? recordsBean.getOrderId() : "");
                    paymentInfo.setName(shopProduct.getName());
                    paymentInfo.setHint(shopProduct.getBriefIntroduction());
                    paymentInfo.setPrice(shopProduct.getDiscountPrice());
                    paymentInfo.setXbRebate(shopProduct.getDeduction());
                    paymentInfo.setCourseId(shopProduct.getCourseId());
                    // The head icon is set only when the photo list is non-empty, using the first
                    // photo's url joined to the StringUtils.getImageUrl() prefix.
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
     * Replaces the count listener; passing null stops the reports.
     */
    public void setStateNumListener(RefreshUnpaidNum refreshUnpaidNum) {
        this.refreshUnpaidNum = refreshUnpaidNum;
    }

    /**
     * Requests one page of four books with empty filters and replaces the grid's data. Failures
     * are ignored, so the grid keeps whatever it showed before.
     */
    public void getMayLikeData() {
        HttpManager.getIns().getEduolServer().queryShopBooksList("", "", 0, 0, 0, 1, 4,
                new BaseResponseCallback<ShopBooksInfoBean>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {

                    }

                    @Override
                    public void onSuccess(ShopBooksInfoBean shopBooksInfoBean) {
                        booksRvAdapter.setNewData(shopBooksInfoBean.getRecords());
                    }
                });
    }

    /**
     * Stores the keyword and then reloads page 1. If the views are not bound yet, no request is
     * sent, but the keyword is still used by later loads.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
        queryOrderList(false);
    }

    @Override
    protected void lazyLoad() {
        // Shows the spinner and starts both the order query and the suggestions query.
        super.lazyLoad();
        loadingView.setShowLoading();
        queryOrderList(false);
        getMayLikeData();
    }

    ///********************************************************* SmartRefreshLayout *****************************************************///
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pull-up asks for the next page and appends it.
        queryOrderList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down resets to page 1 and replaces the list.
        queryOrderList(false);
    }

    @Override
    public void onResume() {
        // Each return to the fragment reloads page 1, so any pages loaded earlier are replaced.
        super.onResume();
        queryOrderList(false);
    }
}
