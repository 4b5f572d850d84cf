/*
 * Shows the signed-in user's job intentions, up to three, along with their job-seeking state, and
 * lets them open, add or change these. initData registers a load-state wrapper, builds the list,
 * and then starts two requests: the intention list through the presenter and the state directly
 * from the employment API. The presenter answers through the ResumeEditView callbacks.
 * showIntentionList refills the intentionList that the adapter renders, and onLoadFailed switches
 * the load state. A REFRESH_RESUME event reloads the list, while loadUserState, showStatusPopup
 * and updateJobState keep the state label and jobState in step.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.base.BaseListAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.IntentionTagInfo;
import com.bradador.eduol.entity.work.JobStatePopBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.EditIntentionActivity;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.base.net.EmploymentApiService;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.ui.activity.work.pop.SelectJobStatusPopupWindow;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.ui.activity.work.mvp.presenter.IntentionPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeViewHelper;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.util.RequestBodyBuilder;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntenttionListActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_layout)
    NestedScrollView load_layout;
    /**
     * Built over intentionList itself, so new data reaches the screen by refilling that list in
     * place and then notifying the adapter.
     */
    private BaseListAdapter<ResumeIntentionInfo> adapter;
    /**
     * Never reassigned. showIntentionList clears and refills it, and both the item-click handler
     * and the three-item cap read from it.
     */
    private List<ResumeIntentionInfo> intentionList = new ArrayList<>();
    /**
     * Wraps load_layout and is created in initData, so onReload and onLoadFailed depend on
     * initData having run first.
     */
    private LoadService loadService;
    @BindView(R.id.tv_intenttion_num)
    TextView tv_intenttion_num;
    @BindView(R.id.ll_add_intenttion)
    LinearLayout ll_add_intenttion;
    @BindView(R.id.tv_user_state)
    TextView tvUserState;
    /**
     * The last state loaded from the server or picked in the popup. It stays null until the first
     * getJobState success or the first pick, which is why showStatusPopup checks it.
     */
    private JobStatePopBean jobState;


    /**
     * Each row shows the position name, a slash-joined summary of the non-empty recruit, city,
     * industry and salary fields, and a flow of tag chips for the item's wanted positions.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseListAdapter<ResumeIntentionInfo>(R.layout.item_intenttion_list, intentionList) {
            @Override
            protected void convert(BaseViewHolder helper, ResumeIntentionInfo item) {
                TextView item_intenttion_name = helper.getView(R.id.item_intenttion_name);
                TextView item_intenttion_tag = helper.getView(R.id.item_intenttion_tag);
                TagFlowLayout item_tabLayout = helper.getView(R.id.tabLayout);
                item_intenttion_name.setText(item.getPositionName());
                StringBuilder stringBuilder = new StringBuilder();
                if (!StringUtils.isEmpty(item.getRecruitStr())) {
                    stringBuilder.append(item.getRecruitStr() + "/");
                }
                if (!StringUtils.isEmpty(item.getCityName())) {
                    stringBuilder.append(item.getCityName() + "/");
                }
                if (!StringUtils.isEmpty(item.getIndustryName())) {
                    stringBuilder.append(item.getIndustryName() + "/");
                }
                if (!StringUtils.isEmpty(item.getSalaryRange())) {
                    stringBuilder.append(item.getSalaryRange() + "/");
                }
                // Each part that passes the StringUtils.a check is added with a trailing slash, and the
                // last character is cut off. For example, "Full-time/Beijing/" is shown as
                // "Full-time/Beijing".
                item_intenttion_tag.setText(stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "");
                // A new TagAdapter is set on every bind, so a recycled row shows only the current
                // item's tags.
                item_tabLayout.setAdapter(new TagAdapter<IntentionTagInfo>(item.getPositionWantMiddleList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, IntentionTagInfo intentionTag) {
                        // Each tag inflates its own layout and returns the inner text view from it
                        // as the chip.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.intenttion_tag, null);
                        RTextView tabTextview =view.findViewById(R.id.resume_checked_tag);
                        tabTextview.setText(intentionTag.getPositionName());
                        return  tabTextview;
                    }
                });
            }
        };
        // The tapped element of intentionList is passed as the "resumeIntention" extra. The add
        // path in onClick starts the same editor with no extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(IntenttionListActivity.this, EditIntentionActivity.class);
                intent.putExtra("resumeIntention", intentionList.get(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * Fetches the user's job-seeking state. On success the label and jobState both take the server
     * value. On failure nothing changes, so the label keeps whatever text it already had.
     */
    private void loadUserState() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LocalDataUtils.getInstance().getUserId());
        EmploymentApiService.getInstance().getJobState(RequestBodyBuilder.build(params)).compose(YzbRxSchedulerHepler.handleResult()).subscribe(new CommonSubscriber<JobStatePopBean>() {
            @Override
            protected void onSuccess(@NonNull JobStatePopBean data) {
                tvUserState.setText(data.getStateName());
                jobState = data;
            }

            @Override
            protected void onFail(String msg, int status, boolean isNetError) {

            }
        });
    }


    private void showStatusPopup() {
        SelectJobStatusPopupWindow popupWindow = new SelectJobStatusPopupWindow(mContext);
        if (jobState != null) {
            popupWindow.setCurrentText(jobState.getStateName());
        }
        // The label and jobState change before the update request is sent. If the update fails,
        // they are reloaded from the server.
        popupWindow.setSelectedListener(status -> {
            jobState = status;
            tvUserState.setText(status.getStateName());
            updateJobState(jobState.getId());
        });
        new XPopup.Builder(mContext).asCustom(popupWindow).show();
    }


    /**
     * Sends the chosen state id for the current user. Success needs no action because the screen
     * already shows the new state. Failure shows the message and calls loadUserState to restore
     * the server's value.
     */
    private void updateJobState(int stateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LocalDataUtils.getInstance().getUserId());
        params.put("stateId", stateId);
        EmploymentApiService.getInstance().updateJobState(RequestBodyBuilder.build(params)).compose(YzbRxSchedulerHepler.handleResult()).subscribe(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(@NonNull String data) {

            }

            @Override
            protected void onFail(String msg, int status, boolean isNetError) {
                showToast(msg);
                loadUserState();
            }
        });
    }


    /**
     * tv_back has no bound field, only this handler. The add case checks the cap again even though
     * showIntentionList hides the button at three items, and it returns before opening the editor.
     */
    @OnClick(value = {R.id.ll_add_intenttion, R.id.tv_back,R.id.tv_user_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_user_state:
                showStatusPopup();
                break;
            case R.id.ll_add_intenttion:
                if (intentionList.size() == 3) {
                    showToast("最多只能添加3条求职期望");
                    return;
                }
                Intent intent = new Intent(mContext, EditIntentionActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * EventBus 消息
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
        // Only REFRESH_RESUME is handled: it re-requests the list, and the answer arrives through
        // showIntentionList. Any other event type is ignored.
        switch (event.getEventType()) {
            case "REFRESH_RESUME":
                presenter.getIntentionList(LocalDataUtils.getInstance().getUserId());
                break;
        }
    }

    @Override
    public void showIntentionList(List<ResumeIntentionInfo> intentionInfoList) {
        // Shows the content layout first, then replaces the list contents rather than appending to
        // them, so each reload matches the server's full list.
        loadService.showSuccess();
        intentionList.clear();
        intentionList.addAll(intentionInfoList);
        adapter.notifyDataSetChanged();
        // The counter uses full-width brackets; for example, two items give "（2/3）".
        tv_intenttion_num.setText("（" + intentionInfoList.size() + "/" + "3）");
        // At exactly three items the add row is removed from the layout, and any other count shows
        // it again, so removing an intention brings the row back on the next load.
        if (intentionList.size() == 3) {
            ll_add_intenttion.setVisibility(View.GONE);
        } else {
            ll_add_intenttion.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected IntentionPresenter createPresenter() {
        return new IntentionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.intenttion_lis_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBar();
        // LoadSir calls onReload when a callback view is tapped, which gives the user a retry
        // path.
        loadService = LoadSir.getDefault().register(load_layout, this::onReload);
        initRecyclerView();
        // The list and state requests run independently, and their answers may arrive in either
        // order.
        presenter.getIntentionList(LocalDataUtils.getInstance().getUserId());
        loadUserState();
    }

    /**
     * Shows the loading view and asks the presenter again. The result comes back through
     * showIntentionList or onLoadFailed.
     */
    public void onReload(View v) {
        loadService.showCallback(LoadingCallback.class);
        presenter.getIntentionList(LocalDataUtils.getInstance().getUserId());
    }

    @Override
    public void onLoadFailed(String msg, int status) {
        // Status 102 shows the empty view and then immediately the success view, so the screen
        // ends on the content layout. Any other status ends on the empty view.
        if (status == 102) {
            loadService.showCallback(EmptyCallback.class);
            loadService.showCallback(SuccessCallback.class);
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }


    /**
     * These ResumeEditView callbacks are not handled in this activity. Each one passes this
     * activity and its arguments to the matching static ResumeViewHelper method.
     */
    @Override
    public void onRequestError(String message, int action) {
        ResumeViewHelper.onRequestError(this, message, action);
    }

    @Override
    public void onImageUploaded(ImageUploadBean data) {
        ResumeViewHelper.onImageUploaded(this, data);
    }

    @Override
    public void onResumeLoaded(ResumeInfoBean data) {
        ResumeViewHelper.onResumeLoaded(this, data);
    }

    @Override
    public void onIntentionError(String message, int action) {
        ResumeViewHelper.onIntentionError(this, message, action);
    }

    @Override
    public void onSuccessMessage(String message) {
        ResumeViewHelper.onSuccessMessage(this, message);
    }

    @Override
    public void onWarning(String message, int action) {
        ResumeViewHelper.onWarning(this, message, action);
    }

    @Override
    public void onToast(String message) {
        ResumeViewHelper.onToast(this, message);
    }

    @Override
    public void showPositions(List<PositionListBean> positionList) {
        ResumeViewHelper.showPositions(this, positionList);
    }

    @Override
    public void showCertificates(List<ResumeCertificateInfo> certificates) {
        ResumeViewHelper.showCertificates(this, certificates);
    }

    @Override
    public void onNetError(String message, int code) {
        ResumeViewHelper.onNetError(this, message, code);
    }

    @Override
    public void onDataError(String message, int code) {
        ResumeViewHelper.onDataError(this, message, code);
    }

    @Override
    public void onLoginError(String message, int code) {
        ResumeViewHelper.onLoginError(this, message, code);
    }

    /**
     * Tells the base activity that swipe is enabled for this screen.
     */
    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }
}
