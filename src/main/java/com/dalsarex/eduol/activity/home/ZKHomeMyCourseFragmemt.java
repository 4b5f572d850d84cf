/*
 * Shows the current account's paid course orders in a list, with a LoadSir LoadService on top that
 * switches between loading, success, empty, error, network-error and go-login states. lazyLoad
 * calls loadMyCourses, which reads the stored account and, when the network is up and an account
 * exists, asks the MinePresenter for paid orders. The presenter answers through showOrders or
 * displayMineUnavailable. The reload listener registered in finishCreateView either loads again or
 * opens the login screen, depending on needLogin as set by loadMyCourses. The remaining MineView
 * callbacks forward to MineCallbacks helpers.
 */
package com.dalsarex.eduol.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.mvp.view.MineCallbacks;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.entity.other.UploadPhotoBean;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.GoLoginCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.util.RequestBodyBuilder;

import app.adapter.course.MyCourseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MineView so that the MinePresenter built in getPresenter can call back into this
 * fragment.
 */
public class ZKHomeMyCourseFragmemt extends BaseFragment2<MinePresenter> implements MineView {

    @BindView(R.id.mycourse_listview)
    ListView mycourse_listview;
    @BindView(R.id.mycourse_emptyview)
    View mycourse_emptyview;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * Read again at the start of each loadMyCourses call; null means no account is stored.
     */
    private User user;
    private LoadService loadService;
    /**
     * Set when loadMyCourses cannot send a request. While true, a reload tap opens the login
     * screen instead of loading again. It is true only when no account is stored.
     */
    private boolean needLogin;
    /**
     * Rebuilt as a new map on each loadMyCourses call, holding only the account entry sent to
     * loadPaidOrders.
     */
    private Map<String, Object> params = null;

    /**
     * Reset to an empty list at each load and replaced by the list passed to showOrders when that
     * list is non-empty; the adapter is given this same reference.
     */
    private List<OrderDetial> orders;

    /**
     * A non-empty list gets a fresh MyCourseAdapter and the success state. A null or empty list
     * shows ErrorCallback, not EmptyCallback; the empty state comes only from
     * displayMineUnavailable with code 2000.
     */
    @Override
    public void showOrders(List<OrderDetial> orders) {
        if (orders != null && orders.size() > 0) {
            this.orders = orders;
            if (orders != null && orders.size() != 0) {
                MyCourseAdapter adapter = new MyCourseAdapter(getActivity(), this.orders);
                // The unbind in the view binding sets these fields to null, so the list is touched
                // only while it is still bound.
                if (mycourse_listview != null) {
                    mycourse_listview.setAdapter(adapter);
                    mycourse_listview.setVisibility(View.VISIBLE);
                }
            }
            if (loadService != null) {
                loadService.showSuccess();
            }
        } else {
            if (loadService != null) {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fgmt_my_course;
    }

    /**
     * Each call reads the account again, so a login made since the last call is picked up. Loading
     * is shown first. With a network and an account the request goes out and a presenter callback
     * later replaces the loading state; otherwise a fallback state replaces it at once.
     */
    public void loadMyCourses() {
        user = LocalDataUtils.getInstance().getAccount();
        params = new HashMap<>();
        orders = null;
        orders = new ArrayList<>(0);
        loadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(getActivity()) && user != null) {
            // Concatenating with an empty string sends the account as text whatever its type.
            params.put("account", "" + user.getAccount());
            mPresenter.loadPaidOrders(RequestBodyBuilder.build(params));
        }else{
            //网络异常
            if(user!=null) {
                // The network-error state is shown only when an account exists. Without one,
                // the go-login state is shown and needLogin decides what the next reload does.
                loadService.showCallback(NetworkErrorCallback.class);
            } else {
                loadService.showCallback(GoLoginCallback.class);
            }
            // 重新加载时改为打开登录页
            needLogin = user == null;
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Registering ll_view puts the LoadSir state layers over that layout. loadMyCourses calls
        // loadService without a null check, so it relies on this registration having happened
        // first.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (!needLogin) {
                    loadService.showCallback(LoadingCallback.class);
                    loadMyCourses();
                } else {
                    // Started from the host activity, so the result for request code 11 goes to
                    // the activity's onActivityResult and not to this fragment's.
                    getActivity().startActivityForResult(new Intent(getActivity(), LoginRegisterAct.class), 11);
                }
            }
        });
        // Starting visibility: the list is hidden and the empty view shown until showOrders makes
        // the list visible.
        mycourse_listview.setVisibility(View.GONE);
        mycourse_emptyview.setVisibility(View.VISIBLE);
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadMyCourses();
    }
    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }


    @Override
    public void showCourseList(List courses) {
        MineCallbacks.showRecordList(this, courses);
    }

    @Override
    public void showCourses(List courses) {
        MineCallbacks.showMineFavorites(this, courses);
    }
    @Override
    public void showMineData(Object data) {
        MineCallbacks.showMineData(this, data);
    }

    /**
     * Code 2000 hides the list and shows the empty state. Code 1001 starts the login flow and
     * reloads from its refresh callback. Any other code shows the error state.
     */
    @Override
    public void displayMineUnavailable(String message, int code) {
        if(code==2000){//已登录但是无课程,显示缺省页
            if (mycourse_listview != null) mycourse_emptyview.setVisibility(View.VISIBLE);

            if (mycourse_listview != null) mycourse_listview.setVisibility(View.GONE);

            loadService.showCallback(EmptyCallback.class);
        }else if(code==1001){//未登录
            EduolGetUtil.userLogin(getActivity(), new ViewRefreshCallback() {
                @Override
                public void RefreshView() {
                    // loadMyCourses reads the stored account again on this call, so the new
                    // request uses whatever account the login left behind.
                    loadMyCourses();
                }
            });
        }else{
            if (loadService != null) loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void displayMineFailure(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void showMineInfo(BaseMineBean data) {
        MineCallbacks.showMineInfo(this, data);
    }

    @Override
    public void displayMineIssue(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void displayMineProblem(String message, int code) {
        MineCallbacks.reportMineProblem(this, message, code);
    }

    @Override
    public void displayMineMessage(String message) {
        MineCallbacks.showMineMessage(this, message);
    }
    @Override
    public void displayMineNotice(String message) {
        MineCallbacks.showMineNotice(this, message);
    }

    @Override
    public void displayMineAlert(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void showLearnRecord(LearnRecordRsBean.VBean videos) {
        MineCallbacks.showLearnRecord(this, videos);
    }

    @Override
    public void displayMineWarning(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void displayMineTip(String message) {
        MineCallbacks.showMineNotice(this, message);
    }

    @Override
    public void showMineItems(List ranks) {
        MineCallbacks.showMineItems(this, ranks);
    }

    @Override
    public void displayMineDenial(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void displayMineRetry(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void showOrderHistory(List videos) {
        MineCallbacks.showMineHistory(this, videos);
    }

    @Override
    public void displayMineTimeout(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void showMineRanks(List ranks) {
        MineCallbacks.showMineRanks(this, ranks);
    }

    @Override
    public void showMineOrders(List courses) {
        MineCallbacks.showMineOrders(this, courses);
    }

    @Override
    public void displayMineDelay(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void showMineLogs(List permissions) {
        MineCallbacks.showMineLogs(this, permissions);
    }

    @Override
    public void displayMineError(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void displayMineNote(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void displayMineStatus(String message, int code) {
        MineCallbacks.reportMineError(this, message, code);
    }

    @Override
    public void showUploadResult(UploadPhotoBean users) {
        MineCallbacks.showUploadResult(this, users);
    }


    @Override
    public void expertsSuggestFail(String rsdes, int code) {
        MineCallbacks.reportMineError(this, rsdes, code);
    }

    /**
     * Results go through the same MineCallbacks helper that showMineItems uses.
     */
    @Override
    public void expertsSuggestSucc(List searchRsbean) {
        MineCallbacks.showMineItems(this, searchRsbean);
    }
}
