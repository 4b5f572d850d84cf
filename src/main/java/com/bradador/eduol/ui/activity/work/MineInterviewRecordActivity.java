/*
 * Shows the signed-in user's interview invitations, filtered by a five-way state tab and paged ten
 * rows at a time, with pull-to-refresh and load-more. Tab changes, refresh and the retry screen
 * all call loadInterviewList(false), which resets pageNum to 1, while load-more raises it by one.
 * The view callbacks showInterviewList and onRequestResult then read that same pageNum to choose
 * between replacing rows, appending rows, or showing the empty or no-more states. Tapping a row
 * stores it in jobPosition and asks the presenter for the interview window. showAcceptDialog later
 * reads that stored row, and a reply sent from the dialog calls the API directly and triggers an
 * automatic refresh when it succeeds.
 */
package com.bradador.eduol.ui.activity.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.view.adapter.work.JobInterviewAdapter;
import com.bradador.eduol.entity.work.BlockCompaniesBean;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.ExpertsSuggest;
import com.bradador.eduol.entity.work.FindVideoInfo;
import com.bradador.eduol.entity.work.InterviewWindowsBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.UserNumberInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.base.net.EmploymentApiService;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.ui.activity.work.pop.AcceptInterviewPopupWindow;
import com.bradador.eduol.ui.activity.work.pop.BottomListPopupWindow;
import com.bradador.eduol.ui.activity.work.mvp.presenter.DeliverRecordPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.EmploymentView;
import com.bradador.eduol.util.CommonUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.location.MyUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineInterviewRecordActivity extends BaseEmploymentActivity<DeliverRecordPresenter> implements EmploymentView {

    /**
     * Holds the rows on screen. The position passed to the click handlers indexes its getData()
     * list.
     */
    private JobInterviewAdapter adapter;


    @BindView(R.id.main_top_back)
    TextView tvBack;

    @BindView(R.id.main_top_title)
    TextView tvTitle;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /*面试状态*/
    @BindView(R.id.rg_interview_state)
    RadioGroup rgInterviewState;

    /**
     * 1-based page of the last request. It is written before each request and read by both
     * response handlers, so it must still match the request being answered.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every request. It is also the threshold below which a first page turns
     * load-more off.
     */
    private final int pageSize = 10;

    /*面试类型
     * 1=待接受, 2=待面试, 3=已拒绝, 4=已结束, 5=成功
     * */
    private int interviewType = 1;

    /**
     * Wraps smartRefresh so that loading, empty and error screens can replace the list. It is
     * assigned in initListeners, and both response handlers use it.
     */
    protected LoadService loadService;
    /**
     * Last tapped row. showAcceptDialog reads its will state, and the accept or decline replies
     * read its id.
     */
    private JobPositionInfo jobPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_interview_record_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("面试邀请");
        initRecyclerView();

        // Must run before the first loadInterviewList so that loadService is already registered
        // when a response arrives.
        initListeners();
        loadInterviewList(false);
    }

    private void initListeners() {
        // Taps on a LoadSir retry screen come back through onReload.
        loadService = LoadSir.getDefault().register(smartRefresh, (Callback.OnReloadListener) this::onReload);
        tvBack.setOnClickListener(v -> finish());
        // Maps each radio button to type codes 1 to 5 in the order listed on interviewType. An id
        // not listed leaves the type unchanged.
        rgInterviewState.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_to_be_accepted:
                    setInterviewType(1);
                    break;
                case R.id.rb_to_be_interviewed:
                    setInterviewType(2);
                    break;
                case R.id.rb_rejected:
                    setInterviewType(3);
                    break;
                case R.id.rb_over:
                    setInterviewType(4);
                    break;
                case R.id.rb_succeeded:
                    setInterviewType(5);
                    break;
            }
        });
        // Load-more requests the next page, and a pull refresh starts again from page 1.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadInterviewList(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadInterviewList(false);


            }
        });
    }


    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(MineInterviewRecordActivity.this.mContext));
        // Starts empty. Rows arrive later through setNewData for a first page or addData for later
        // pages.
        adapter = new JobInterviewAdapter(this, new ArrayList<>());
        rvList.setAdapter(adapter);
        // Child-view clicks and whole-row clicks go to the same handler, so a button inside a row
        // acts like the row itself.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onJobItemAction(position));

        adapter.setOnItemClickListener((adapter, view, position) -> onJobItemAction(position));

    }

    /**
     * Only rows with job state 0 request the interview window; other rows ignore the tap.
     * isFastClick drops quick repeats so one tap sends one request. position indexes adapter.getData()
     * directly.
     */
    private void onJobItemAction(int position) {
        jobPosition = (JobPositionInfo) adapter.getData().get(position);
        if (jobPosition.getJobState() == 0) {
            if (!MyUtils.isFastClick()) {
                return;
            }
            // Sends the tapped row's id together with the current user id.
            mPresenter.getInterviewWindow(jobPosition.getId(), LocalDataUtils.getInstance().getUserId());
        }

    }

    /**
     * Shows the loading screen before re-requesting page 1, so the user sees the retry being
     * handled.
     */
    public void onReload(View view) {
        loadService.showCallback(LoadingCallback.class);
        loadInterviewList(false);
    }

    @Override
    protected DeliverRecordPresenter createPresenter() {
        return new DeliverRecordPresenter(this);
    }

    /**
     * Selecting the tab that is already current sends no request. A real change always restarts at
     * page 1.
     */
    private void setInterviewType(int type) {
        if (interviewType == type) {
            return;
        }
        interviewType = type;
        loadInterviewList(false);
    }

    /**
     * Example: with pageNum 2 and loadMore true, the map holds pageNum=3, pageSize=10, the current
     * type and the user id. With loadMore false, pageNum becomes 1 whatever it was.
     */
    private void loadInterviewList(boolean loadMore) {
        if (loadMore) {
            pageNum += 1;
        } else {
            pageNum = 1;
        }
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", interviewType);
        map.put("userId", LocalDataUtils.getInstance().getUserId());
        Log.d("TAG", "getInterviewListData: " + LocalDataUtils.getInstance().getUserId());
        mPresenter.getInterviewList(map);
    }

    @Override
    public void showInterviewList(JobPositionPage interviewList) {
        // Load-more is switched back on for each response and switched off below only when the
        // data runs out. A fresh tab or refresh therefore starts with it available.
        smartRefresh.setEnableLoadMore(true);
        finishRefresh(smartRefresh);
        // Shown before the row checks so that the footer paths, which return early, still leave
        // the list visible.
        loadService.showSuccess();
        // An empty first page switches to the empty screen. An empty later page adds the no-data
        // footer and keeps the rows already loaded.
        if (StringUtils.isListEmpty(interviewList.getRows())) {
            // An empty later page keeps the loaded rows and stops further load-more. An empty
            // first page replaces the list with the empty screen.
            if (pageNum > 1) {
                adapter.addFooterView(View.inflate(this.mContext, R.layout.list_nodata_footview, null));
                smartRefresh.setEnableLoadMore(false);
                return;
            }
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        // Appends when pageNum is above 1 and replaces otherwise, which matches the reset done in
        // loadInterviewList.
        if (pageNum > 1) {
            /*加载更多*/
            adapter.addData((Collection<? extends JobPositionInfo>) interviewList.getRows());
        } else {
            // Example: a first page of 7 rows is below 10, so load-more is switched off. A full
            // page of 10 keeps it on, and if the next page comes back empty, it adds the no-data
            // footer.
            if (interviewList.getRows().size() < pageSize) {
                smartRefresh.setEnableLoadMore(false);
            }
                /*第一次加载*/
            adapter.removeAllFooterView();
            // The footer is removed just before this, so a no-data footer from an earlier list
            // does not stay under the fresh rows. setNewData then replaces the rows rather than
            // appending to them.
            adapter.setNewData(interviewList.getRows());
            loadService.showSuccess();
        }

    }

    @Override
    public void showMessageWithCode(String message, int code) {
        EmploymentView.super.showMessageWithCode(message, code);
    }

    @Override
    public void showAcceptDialog(InterviewWindowsBean windowsBean) {
        // The popup receives the window details and the stored row's will state, so jobPosition
        // must still be the row that was tapped.
        AcceptInterviewPopupWindow acceptInterviewPopupWindow = new AcceptInterviewPopupWindow(MineInterviewRecordActivity.this.mContext, windowsBean, jobPosition.getWillState());
        acceptInterviewPopupWindow.setOnConfirmClick(position -> {
            // Popup codes: 1 declines (flag 0), 2 accepts (flag 1), 3 opens map navigation, and 5
            // dials the window's phone. Any other code does nothing.
            switch (position) {
                case 1:
                    respondInterview(jobPosition.getId(), 0);
                    break;
                case 2:
                    respondInterview(jobPosition.getId(), 1);
                    break;
                case 3:
                    List<String> strings = new ArrayList<>();
                    // Each map app is detected by its package name, so strings lists only the apps
                    // that are installed.
                    if (CommonUtils.isAvilible(MineInterviewRecordActivity.this.mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
                        strings.add("百度地图");
                    }

                    if (CommonUtils.isAvilible(MineInterviewRecordActivity.this.mContext, "com.autonavi.minimap")) {//传入指定应用包名
                        strings.add("高德地图");
                    }
                    BottomListPopupWindow window = null;
                    // When neither app is installed, a toast explains the need and the chooser is
                    // not shown.
                    if (strings.size() == 0) {
                        Toast.makeText(mContext, "请安装第三方地图方可导航", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        window = new BottomListPopupWindow(MineInterviewRecordActivity.this.mContext, "", strings, false);
                        window.setOnSelectListener(new BottomListPopupWindow.OnSelectListener() {
                            @Override
                            public void onSelect(int position) {
                                // The app is chosen by label, not by index, because the list order
                                // depends on which apps are installed. Example: if only the second
                                // app is installed, index 0 holds its label.
                                String mapName = strings.get(position);
                                if ("百度地图".equals(mapName)) {
                                    Intent intent = null;
                                    try {
                                        // The URI carries lat,lon as one value and the URL-encoded
                                        // address and company name. If parsing fails, the error is
                                        // logged and nothing is launched.
                                        intent = Intent.getIntent("intent://map/marker?location=" + windowsBean.getLat() + "," + windowsBean.getLon() + "&title=" + Uri.encode(windowsBean.getAddressNo()) + "&content=" + Uri.encode(windowsBean.getCompanyName()) + "&src=com.example.app#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                        startActivity(intent); //启动调用
                                    } catch (URISyntaxException e) {
                                        Log.e("intent", e.getMessage());
                                    }
                                } else if ("高德地图".equals(mapName)) {
                                    Intent intent = null;
                                    try {
                                        // This app takes lat and lon as separate parameters. The
                                        // toast appears before the launch.
                                        intent = Intent.getIntent("androidamap://marker?dev=0&lat=" + windowsBean.getLat() + "&lon=" + windowsBean.getLon() + "&name=" + Uri.encode(windowsBean.getAddressNo()) + "&title=" + Uri.encode(windowsBean.getAddressNo()) + "&content=" + Uri.encode(windowsBean.getCompanyName()) + "&src=com.example.app&coord_type=bd09&callnative=1");
                                        Toast.makeText(MineInterviewRecordActivity.this.mContext, "导航定位成功", Toast.LENGTH_SHORT).show();
                                        startActivity(intent); //启动调用
                                    } catch (URISyntaxException e) {
                                        Log.e("intent", e.getMessage());
                                    }
                                }
                            }
                        });
                    }
                    // window is non-null here because the empty case has already returned.
                    new XPopup.Builder(MineInterviewRecordActivity.this.mContext).asCustom(window).show();

                    break;
                case 5:
                    // Uses the phone number carried in the window details rather than requesting
                    // one through fetchContactPhone.
                    callPhone(windowsBean.getPhone());
                    break;
            }
        });

        new XPopup.Builder(MineInterviewRecordActivity.this.mContext).asCustom(acceptInterviewPopupWindow).show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Replies to invitation id with flag 0 to decline or 1 to accept, matching the toasts. On
     * success the list refreshes through d(). A failed reply shows its message and leaves the
     * list as it was.
     */
    @SuppressLint("CheckResult")
    public void respondInterview(int id, int flag) {
        // The API takes both values as strings.
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("flag", "" + flag);
        // handleResult is composed before subscribing, and ResponseCallback routes the outcome to
        // onSuccess or onFail. The returned subscription is not kept, which is why CheckResult is
        // suppressed.
        EmploymentApiService.getApi().replyInterview(map).compose(YzbRxSchedulerHepler.handleResult())
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        // flag only picks the toast text. Either reply is followed by autoRefresh,
                        // which runs onRefresh and reloads page 1 of the current tab.
                        if (flag == 0) {
                            Toast.makeText(MineInterviewRecordActivity.this.mContext, "您已拒绝面试", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MineInterviewRecordActivity.this.mContext, "您已接受面试", Toast.LENGTH_SHORT).show();
                        }

                        //刷新列表
                        MineInterviewRecordActivity.this.smartRefresh.autoRefresh();

                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetError) {
                        showToast(message);
                    }
                });
    }

    /**
     * Requests a contact number for the given user and id. An empty number produces a toast
     * instead of opening the dialer, and any failure shows a generic retry toast.
     */
    @SuppressLint("CheckResult")
    public void fetchContactPhone(int userId, int id) {
        EmploymentApiService.getApi().getContactPhone(userId, id).compose(YzbRxSchedulerHepler.handleResult())
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetError) {
                        showToast("获取电话失败，请重试！");
                    }

                    @Override
                    protected void onSuccess(String phone) {
                        if (StringUtils.isEmpty(phone)) {
                            showToast("暂无联系电话");
                        } else {
                            callPhone(phone);
                        }
                    }
                });
    }

    @Override
    public void onRequestResult(String message, int code, boolean success) {
        // The refresh or load-more spinner is stopped on every outcome, before any branch.
        finishRefresh(smartRefresh);
        if (success) {
            loadService.showSuccess();
            loadService.showCallback(NetworkErrorCallback.class);
            return;
        }

        // Code 102 means no data. On page 1 it shows the empty screen, and on later pages it adds
        // the footer, turns off load-more and keeps the existing rows. Every other failure code
        // falls through to a toast and the error screen.
        switch (code) {
            case 102:
                if (pageNum == 1) {
                    loadService.showCallback(EmptyCallback.class);
                    return;
                }
                // 没有更多了
                adapter.addFooterView(View.inflate(this.mContext, R.layout.list_nodata_footview, null));
                smartRefresh.setEnableLoadMore(false);
                return;
        }
        // The error screen replaces the list, and the LoadSir retry screen leads back to onReload.
        showToast(message);
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * The interview-state callbacks keep the EmploymentView default behaviour. This screen reacts
     * to replies through respondInterview instead.
     */
    @Override
    public void onInterviewAccepted(String message, int code) {
        EmploymentView.super.onInterviewAccepted(message, code);
    }

    @Override
    public void onInterviewRejected(String message, int code) {
        EmploymentView.super.onInterviewRejected(message, code);
    }

    @Override
    public void onInterviewUpdated(String message, int code) {
        EmploymentView.super.onInterviewUpdated(message, code);
    }

    /**
     * The callbacks from here to the end also forward to the EmploymentView defaults and add no
     * behaviour of their own.
     */
    @Override
    public void showBlockCompanies(BlockCompaniesBean data) {
        EmploymentView.super.showBlockCompanies(data);
    }

    @Override
    public void showVideoInfo(FindVideoInfo data) {
        EmploymentView.super.showVideoInfo(data);
    }

    @Override
    public void showResumeInfo(ResumeInfoBean data) {
        EmploymentView.super.showResumeInfo(data);
    }

    @Override
    public void showUserNumber(UserNumberInfo data) {
        EmploymentView.super.showUserNumber(data);
    }

    @Override
    public void showCount(Integer data) {
        EmploymentView.super.showCount(data);
    }

    @Override
    public void showStateWithFlag(String message, int status, boolean flag) {
        EmploymentView.super.showStateWithFlag(message, status, flag);
    }

    @Override
    public void showExpertsSuggestions(List<ExpertsSuggest> data) {
        EmploymentView.super.showExpertsSuggestions(data);
    }

    @Override
    public void showCompanySearch(CompanySearchPage data) {
        EmploymentView.super.showCompanySearch(data);
    }

    @Override
    public void onCodeMessage(String message, int code) {
        EmploymentView.super.onCodeMessage(message, code);
    }

    @Override
    public void onWarning(String message, int code) {
        EmploymentView.super.onWarning(message, code);
    }

    @Override
    public void onNotice(String message, int code) {
        EmploymentView.super.onNotice(message, code);
    }

    @Override
    public void onSingleMessage(String message) {
        EmploymentView.super.onSingleMessage(message);
    }

    @Override
    public void onToast(String message) {
        EmploymentView.super.onToast(message);
    }

    @Override
    public void onTip(String message) {
        EmploymentView.super.onTip(message);
    }

    @Override
    public void onStatus(String message, int status) {
        EmploymentView.super.onStatus(message, status);
    }

    @Override
    public void onEvent(String message, int code) {
        EmploymentView.super.onEvent(message, code);
    }
}
