/*
 * Shows a list of urgent job positions for the stored user ID inside a scroll view, loaded through
 * FindWorkPresenter, with a LoadSir wrapper that switches between loading, success, empty and
 * error pages. initData sets the title, builds the list and its adapter, starts the job-list and
 * count requests, then registers the wrapper, whose retry action repeats the job-list request.
 * onUrgentJobListSuccess fills the adapter, onUrgentJobListFail picks the empty or error page, and
 * each other FindWorkView callback here is forwarded unchanged to FindWorkViewHelper. A
 * MessageEvent of type "ISlOGIN" repeats the count request, and tapping a row opens
 * JobDetailActivity with the whole list and the tapped position.
 */
package com.bradador.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.JobPositionAdapter2;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.CredentialsByTreeBean;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.IndustryTypeBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.MakeTaskBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ProvinceAndCityBean;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.SearchFilterBean;
import com.bradador.eduol.entity.work.SearchQuickInfo;
import com.bradador.eduol.entity.work.UserWantBean;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.base.net.EmploymentApiService;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.ui.activity.work.mvp.presenter.FindWorkPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.FindWorkViewHelper;
import com.bradador.eduol.ui.activity.work.mvp.view.FindWorkView;
import com.bradador.eduol.util.CommonUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 今日招聘
 */
public class TodayUrgentJobActivity extends BaseEmploymentActivity<FindWorkPresenter> implements FindWorkView {

    /**
     * These three fields are filled by TodayUrgentJobActivity_ViewBinding from the annotated ids
     * and set back to null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.rv_today_urgent)
    RecyclerView rvTodayUrgent;
    @BindView(R.id.scrool_view)
    NestedScrollView scroolView;
    @BindView(R.id.main_top_title)
    TextView tvTitle;
    /**
     * Created empty in initData; onUrgentJobListSuccess hands it new data, and the row-click
     * handler reads that same data back to send to the detail screen.
     */
    private JobPositionAdapter2 adapter;
    /**
     * Assigned in the last step of initData by wrapping scroolView; showSuccess and showCallback
     * decide whether the scroll view or a loading, empty or error page is shown.
     */
    private LoadService loadService;
    private BasePopupView popupView;
    /**
     * Last value returned by getUrgentCount; it stays 0 until a first success and is left
     * unchanged when a request fails or the user is not logged in.
     */
    private int urgentCount;

    /**
     * Retry action given to LoadSir: it shows the loading page first, then repeats the job-list
     * request, whose callbacks later replace that page.
     */
    public void onReload(View view) {
        loadService.showCallback(LoadingCallback.class);
        loadJobList();
    }


    /**
     * Passes the result to the adapter through setNewData and then reveals the wrapped scroll view
     * in place of the loading page.
     */
    @Override
    public void onUrgentJobListSuccess(List<JobPositionInfo> infos) {
        adapter.setNewData(infos);
        loadService.showSuccess();
    }

    @Override
    public void onUrgentJobListFail(String s, int c, boolean warn) {
        // Code 102 shows the empty page; any other code shows the error page, from which onReload
        // can be triggered. The warn flag is not read.
        if (c == 102) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }

    }

    /**
     * Handles both views wired up in the binding class; the back button just finishes the
     * activity.
     */
    @OnClick({R.id.img_fast_delivery, R.id.main_top_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_fast_delivery:
                if (CommonUtils.isLogin()){
                }

                break;
            case R.id.main_top_back:
                finish();
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. Only the "ISlOGIN" type acts, and it
     * requests the count again but not the job list; equals is called on the event type, so a null
     * type would throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent event) {
        String eventType = event.getEventType();
        if (eventType.equals("ISlOGIN")) {
            loadUrgentCount();
        }
    }

    @Override
    protected FindWorkPresenter createPresenter() {
        return new FindWorkPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("今日急招");
        initTitleBar();
        // canScrollVertically returning false stops the list from scrolling by itself, so vertical
        // scrolling of the rows is left to the enclosing scroolView.
        rvTodayUrgent.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        adapter = new JobPositionAdapter2(new ArrayList<JobPositionInfo>());
        rvTodayUrgent.setAdapter(adapter);
        // A tap does nothing unless CommonUtils.isLogin(this) returns true; otherwise the detail
        // screen gets the entire current list under "data" and the tapped index under "position",
        // for example position 2 for the third row.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!CommonUtils.isLogin(this)) {
                return;
            }
            Intent intent = new Intent(context, JobDetailActivity.class);
            // The list is cast to Serializable so it can be put into the Intent as one extra.
            intent.putExtra("data", (Serializable) adapter.getData());
            intent.putExtra("position", position);
            context.startActivity(intent);
        });
        loadJobList();
        // Returns without a request when the user is not logged in.
        loadUrgentCount();
        // Wraps scroolView so LoadSir pages take its place; this::onReload runs when a shown page
        // asks for a retry.
        loadService = LoadSir.getDefault().register(scroolView, this::onReload);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.today_urgent_job_activity;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Sends the stored user ID to getUrgentCount and passes the stream through
     * YzbRxSchedulerHepler.handleResult before ResponseCallback. On success the count is stored in
     * urgentCount; on failure nothing changes.
     */
    private void loadUrgentCount() {
        if (!CommonUtils.isLogin()) {
            return;
        }
        EmploymentApiService.getInstance().getUrgentCount(LocalDataUtils.getInstance().getUserId()).compose(YzbRxSchedulerHepler.handleResult()).subscribe(new ResponseCallback<Integer>() {
            @Override
            protected void onSuccess(@NonNull Integer count) {
                urgentCount = count;
            }

            @Override
            protected void onFail(String msg, int statesCode, boolean networkError) {
            }
        });
    }

    // 加载急招列表
    private void loadJobList() {
        // The body holds only the stored user ID under "userId"; RequestBodyBuilder turns the map
        // into the body the presenter sends, and this screen handles the outcome in
        // onUrgentJobListSuccess and onUrgentJobListFail.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LocalDataUtils.getInstance().getUserId());
        presenter.getUrgentJobList(RequestBodyBuilder.build(params));
    }

    /**
     * This and every later callback passes its arguments unchanged, with this activity first, to
     * the FindWorkViewHelper method of the same name; the activity keeps no state for them.
     */
    @Override
    public void onProvinceAndCitySuccess(List<ProvinceAndCityBean> list) {
        FindWorkViewHelper.onProvinceAndCitySuccess(this, list);
    }

    @Override
    public void onMakeTaskFail(String msg, int code) {
        FindWorkViewHelper.onMakeTaskFail(this, msg, code);
    }

    @Override
    public void onJobCredentialsSuccess(List<CredentialsByTreeBean.JobCredentialsListBean> list) {
        FindWorkViewHelper.onJobCredentialsSuccess(this, list);
    }

    @Override
    public void onSearchFilterSuccess(List<SearchFilterBean> list) {
        FindWorkViewHelper.onSearchFilterSuccess(this, list);
    }

    @Override
    public void onSearchQuickSuccess(List<SearchQuickInfo> list) {
        FindWorkViewHelper.onSearchQuickSuccess(this, list);
    }

    @Override
    public void onUserWantSuccess(List<UserWantBean> list) {
        FindWorkViewHelper.onUserWantSuccess(this, list);
    }

    @Override
    public void onIndustryTypeSuccess(List<IndustryTypeBean> list) {
        FindWorkViewHelper.onIndustryTypeSuccess(this, list);
    }

    @Override
    public void onStateChangeFail(String msg, int code) {
        FindWorkViewHelper.onStateChangeFail(this, msg, code);
    }

    @Override
    public void onCityInfoSuccess(CityInfoResponse response) {
        FindWorkViewHelper.onCityInfoSuccess(this, response);
    }

    @Override
    public void onCompanySearchSuccess(CompanySearchPage page) {
        FindWorkViewHelper.onCompanySearchSuccess(this, page);
    }

    @Override
    public void onJobPositionInfoSuccess(JobPositionInfo info) {
        FindWorkViewHelper.onJobPositionInfoSuccess(this, info);
    }

    @Override
    public void onJobPositionPageSuccess(JobPositionPage page, boolean isRefresh) {
        FindWorkViewHelper.onJobPositionPageSuccess(this, page, isRefresh);
    }

    @Override
    public void onMakeTaskSuccess(MakeTaskBean bean) {
        FindWorkViewHelper.onMakeTaskSuccess(this, bean);
    }

    @Override
    public void onResumeInfoSuccess(ResumeInfoBean bean) {
        FindWorkViewHelper.onResumeInfoSuccess(this, bean);
    }

    @Override
    public void onStateChangeSuccess(Integer result, int position) {
        FindWorkViewHelper.onStateChangeSuccess(this, result, position);
    }

    @Override
    public void onImageUploadFail(String msg, int code) {
        FindWorkViewHelper.onImageUploadFail(this, msg, code);
    }

    @Override
    public void onImageUploadSuccess(ImageUploadBean bean) {
        FindWorkViewHelper.onImageUploadSuccess(this, bean);
    }

    @Override
    public void onJobPageSuccess(JobPositionPage page) {
        FindWorkViewHelper.onJobPageSuccess(this, page);
    }

    @Override
    public void onJobSearchPageSuccess(JobPositionPage page, boolean isRefresh) {
        FindWorkViewHelper.onJobSearchPageSuccess(this, page, isRefresh);
    }

    @Override
    public void onCountSuccess(Integer count) {
        FindWorkViewHelper.onCountSuccess(this, count);
    }

    @Override
    public void onSubmitSuccess(Object result) {
        FindWorkViewHelper.onSubmitSuccess(this, result);
    }

    @Override
    public void onCountFail(String msg, int code) {
        FindWorkViewHelper.onCountFail(this, msg, code);
    }

    /**
     * Failure callbacks that carry a networkError flag forward it along with the message and code.
     */
    @Override
    public void onProvinceAndCityFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onProvinceAndCityFail(this, msg, code, networkError);
    }

    @Override
    public void onResultSuccess(String result) {
        FindWorkViewHelper.onResultSuccess(this, result);
    }

    @Override
    public void onSubmitFail(String msg, int code) {
        FindWorkViewHelper.onSubmitFail(this, msg, code);
    }

    @Override
    public void onJobCredentialsFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onJobCredentialsFail(this, msg, code, networkError);
    }

    @Override
    public void onSearchFilterFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onSearchFilterFail(this, msg, code, networkError);
    }

    @Override
    public void onSearchQuickFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onSearchQuickFail(this, msg, code, networkError);
    }

    @Override
    public void onUserWantFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onUserWantFail(this, msg, code, networkError);
    }

    @Override
    public void onIndustryTypeFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onIndustryTypeFail(this, msg, code, networkError);
    }

    @Override
    public void onMessageSuccess(String message) {
        FindWorkViewHelper.onMessageSuccess(this, message);
    }

    @Override
    public void onCityInfoFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onCityInfoFail(this, msg, code, networkError);
    }

    @Override
    public void onIndustryChildSuccess(List<IndustryTypeBean.ChildListBean> list) {
        FindWorkViewHelper.onIndustryChildSuccess(this, list);
    }

    @Override
    public void onCompanySearchFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onCompanySearchFail(this, msg, code, networkError);
    }

    @Override
    public void onJobPositionInfoFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onJobPositionInfoFail(this, msg, code, networkError);
    }

    @Override
    public void onCredentialsByTreeFail(String msg, int code) {
        FindWorkViewHelper.onCredentialsByTreeFail(this, msg, code);
    }

    @Override
    public void onJobPositionPageFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onJobPositionPageFail(this, msg, code, networkError);
    }

    @Override
    public void onPositionChildSuccess(List<PositionListBean.ListBean.ListBeanX> list) {
        FindWorkViewHelper.onPositionChildSuccess(this, list);
    }

    @Override
    public void onJobSearchPageFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onJobSearchPageFail(this, msg, code, networkError);
    }

    @Override
    public void onPositionChildFail(String msg, int code) {
        FindWorkViewHelper.onPositionChildFail(this, msg, code);
    }

    @Override
    public void onJobPageFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onJobPageFail(this, msg, code, networkError);
    }

    @Override
    public void onResumeInfoFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onResumeInfoFail(this, msg, code, networkError);
    }

    @Override
    public void onIndustryChildFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onIndustryChildFail(this, msg, code, networkError);
    }

    @Override
    public void onResultFail(String msg, int code) {
        FindWorkViewHelper.onResultFail(this, msg, code);
    }

    @Override
    public void onPositionListFail(String msg, int code, boolean networkError) {
        FindWorkViewHelper.onPositionListFail(this, msg, code, networkError);
    }

    @Override
    public void onPositionListSuccess(List<PositionListBean> list) {
        FindWorkViewHelper.onPositionListSuccess(this, list);
    }

    /**
     * Last forwarder; any method added to FindWorkView needs a matching forwarder here, or this
     * class no longer compiles.
     */
    @Override
    public void onCredentialsByTreeSuccess(List<CredentialsByTreeBean> list) {
        FindWorkViewHelper.onCredentialsByTreeSuccess(this, list);
    }
}
