/*
 * Shows a paged job list in a RecyclerView. Rows come first from a filtered main list, then from a
 * secondary list keyed only by position and city once the main request fails or returns fewer than
 * 10 rows. The position, area and filter pickers are started for a result, and onActivityResult
 * stores the chosen values in fields that both request builders read before reloadFirstPage resets
 * the page counters. The presenter answers through the FindWorkView callbacks, which fill the one
 * shared adapter. The mainListActive flag decides which list the load-more listener pages next.
 */
package com.bradador.eduol.ui.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.EmploymentAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.EmploymentLocalBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.SearchFilterTag;
import com.bradador.eduol.entity.work.UserWantBean;
import com.bradador.eduol.ui.activity.work.base.BaseFindWorkFragment;
import com.bradador.eduol.ui.activity.work.mvp.presenter.FindWorkPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.FindWorkView;
import com.bradador.eduol.ui.activity.work.ui.LocationChooseActivity;
import com.bradador.eduol.ui.activity.work.ui.PositionTypeActivity;
import com.bradador.eduol.ui.activity.work.ui.SearchFilterActivity;
import com.bradador.eduol.ui.activity.work.widget.ListLoadingView;
import com.bradador.eduol.util.CommonUtils;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.RequestBodyBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindWorkChildFragment extends BaseFindWorkFragment<FindWorkPresenter> implements FindWorkView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    /**
     * Built lazily by getAdapter; go through getAdapter so the RecyclerView gets its layout
     * manager and listeners before the adapter is first used.
     */
    private EmploymentAdapter adapter;
    /**
     * Collects the rows of every main page passed to onJobPageLoaded and is never cleared;
     * onEmptyListError only checks whether it is empty.
     */
    private List<JobPositionInfo> jobPositions = new ArrayList<>();
    /**
     * Each counter starts at 1, is incremented by the load-more listener before its request is
     * sent, and is set back to 1 by reloadFirstPage.
     */
    private int mainPageNum = 1;
    private int secondaryPageNum = 1;
    private final int pageSize = 10;
    private int startPage = 1;

    //main 列表的 参数
    private int educationId = 0;
    private int experienceId = 0;
    private int salaryId = 0;
    private int credentialsId = 0;
    private int industryId = 0;
    private int sizeId = 0;
    private int postId = 0;
    /**
     * Has no initializer, so it is 0 until applyArguments or the area picker sets it.
     */
    private int cityId;
    private String cityName = "";


    /**
     * Passed to startActivityForResult in onClick and matched in onActivityResult to tell which
     * picker returned.
     */
    private final int filterRequestCode = 0x1001;
    private final int positionRequestCode = 0x1002;
    private final int areaRequestCode = 0x1003;
    /**
     * Holds the tags the filter screen last returned; they are sent back to it as selectTagList so
     * it opens on the current choice.
     */
    private List<SearchFilterTag> selectedTags = new ArrayList<>();
    /**
     * Set to false after a main-list error or a short main page. From then on, load-more pages the
     * secondary list. reloadFirstPage sets it back to true.
     */
    private boolean mainListActive = true;

    /**
     * Creates the adapter on the first call and returns the same instance afterwards. rv must
     * already be bound when this first runs, because the layout manager and the adapter are
     * attached to it here.
     */
    private EmploymentAdapter getAdapter() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(layoutManager);
            // Starts with no data; rows arrive later through setNewData and addData in the view
            // callbacks.
            adapter = new EmploymentAdapter(null);
            adapter.bindToRecyclerView(rv);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            adapter.setOnItemClickListener((adapter1, view, position) -> openJobDetail(position));
            // load more from whichever list is currently active
            adapter.setOnLoadMoreListener(() -> {
                // Example: after a main page shorter than 10 rows, mainListActive is false and
                // secondaryPageNum is still 1, so the next scroll to the end raises it to 2 and
                // requests the secondary list with loadMore true.
                if (mainListActive) {
                    mainPageNum++;
                    requestMainList(true);
                } else {
                    secondaryPageNum++;
                    requestSecondaryList(true);
                }
            }, rv);
        }
        return adapter;
    }

    private void applyArguments() {
        // Expects the fragment to have arguments. Without a selectPosition bean, every filter
        // keeps its default value.
        UserWantBean wantBean = (UserWantBean) getArguments().getSerializable("selectPosition");
        if (wantBean == null) {
            return;
        }
        postId = wantBean.getPositionId();
        tvPosition.setText(wantBean.getPositionName());
        if (!StringUtils.isEmpty((CharSequence) wantBean.getCityName())) {
            // The label drops the character passed to replace, while cityName keeps the full name,
            // so requests use the unmodified value.
            tvArea.setText(wantBean.getCityName().replace("市", ""));
            cityName = wantBean.getCityName();
            cityId = wantBean.getCityId();
        }

        // The position label is hidden whenever a bean is supplied, but postId still filters both
        // requests.
        tvPosition.setVisibility(View.GONE);
    }

    /**
     * Starts both lists again from page 1, with load-more on the main list.
     */
    private void reloadFirstPage() {
        mainPageNum = 1;
        secondaryPageNum = 1;
        mainListActive = true;
        // Only the main list is fetched here; the secondary list is requested later, from
        // onMainListError or a short page in onJobPageLoaded.
        requestMainList(false);
    }

    private void openJobDetail(int position) {
        // Collects the job info of every item whose type is 0, in adapter order, so the detail
        // screen gets only those rows plus an index within them. Example: if items 0 and 2 are
        // type 0 and item 1 is not, clicking item 2 gives a list of two jobs and jobIndex 1.
        ArrayList<JobPositionInfo> datas = new ArrayList<>();
        int jobIndex = 0;
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getItemType() == 0) {
                datas.add(getAdapter().getItem(i).getJobPositionInfo());
            }
        }
        for (int i = 0; i < datas.size(); i++) {
            // Matching by id skips items of other types when translating the adapter position; if
            // no id matches, jobIndex stays 0.
            if (getAdapter().getItem(position).getJobPositionInfo().getId() == datas.get(i).getId()) {
                jobIndex = i;
                break;
            }
        }
        Intent intent = new Intent(mContext, JobDetailActivity.class);
        intent.putExtra("data", datas);
        intent.putExtra("position", jobIndex);
        mContext.startActivity(intent);
    }

    /**
     * Builds the filtered main-list request from the current filter fields and wraps it with
     * RequestBodyBuilder; loadMore is handed to the presenter unchanged.
     */
    private void requestMainList(boolean loadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", mainPageNum);
        // The page size is sent as the literal 10, the same number onJobPageLoaded compares
        // against to detect a short page.
        params.put("pageSize", 10);
        params.put("educationId", educationId);
        params.put("experienceId", experienceId);
        params.put("salaryId", salaryId);
        // Coordinates are added only when the stored value is non-zero, so a stored 0.0 leaves
        // them out of the request.
        if (MMKVUtils.getInstance().getLat() != 0.0)
            params.put("lat", MMKVUtils.getInstance().getLat());
        if (MMKVUtils.getInstance().getLng() != 0.0)
            params.put("lng", MMKVUtils.getInstance().getLng());
        params.put("credentialsId", credentialsId);
        params.put("industryId", industryId);
        params.put("sizeId", sizeId);
        params.put("postId", postId);
        params.put("cityName", cityName);
        params.put("recruitType", 1);
        // userId is added only for a logged-in user, in both request builders.
        if (CommonUtils.isLogin()) {
            params.put("userId", LocalDataUtils.getInstance().getUserId());
        }
        mPresenter.loadJobPositionList(RequestBodyBuilder.build(params), loadMore);
    }

    /**
     * Sends only position and city, including cityId, which the main request never sends. The map
     * goes to the presenter without RequestBodyBuilder.
     */
    private void requestSecondaryList(boolean loadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", secondaryPageNum);
        params.put("pageSize", 10);
        params.put("postId", postId);
        params.put("cityName", cityName);
        params.put("cityId", cityId);
        if (CommonUtils.isLogin()) {
            params.put("userId", LocalDataUtils.getInstance().getUserId());
        }
        mPresenter.loadSecondaryJobList(params, loadMore);
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first lazy load requests only the main list, with mainPageNum at its initial value
        // of 1.
        requestMainList(false);
    }

    @Override
    public void onMainListError(String message, int code, boolean loadMore) {
        if (mainPageNum == 1) {
            getAdapter().setNewData(toAdapterItems(new ArrayList<>(), false));
        }
        EventBusUtils.sendEvent(new MessageEvent("EVENT_REFRESH_FIND_WORK_FINISH"));
        // Cleared before the request so that any later load-more pages the secondary list.
        mainListActive = false;
        requestSecondaryList(false);
    }

    /**
     * jobPositions only grows here, so this acts while no main row has ever arrived, or on any
     * empty load-more page.
     */
    @Override
    public void onEmptyListError(String message, int code, boolean loadMore) {
        if (jobPositions.isEmpty() || loadMore) {
            // loadMoreEnd marks that the adapter has no further pages to load.
            getAdapter().loadMoreEnd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancelled picker, leaves every filter field and
        // the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case filterRequestCode:
                    if (data != null) {
                        List<SearchFilterTag> selectTagList = (List<SearchFilterTag>) data.getSerializableExtra("selectTagList");
                        if (selectTagList != null && !selectTagList.isEmpty()) {
                            // Each tag's superId names the field to set. An unknown superId is
                            // ignored, and any field with no tag in the list keeps its previous
                            // value.
                            for (SearchFilterTag tag : selectTagList) {
                                switch (tag.getSuperId()) {
                                    case "educationId":
                                        educationId = tag.getId();
                                        break;
                                    case "experienceId":
                                        experienceId = tag.getId();
                                        break;
                                    case "salaryId":
                                        salaryId = tag.getId();
                                        break;
                                    case "credentialsId":
                                        credentialsId = tag.getId();

                                        break;
                                    case "industryId":
                                        industryId = tag.getId();

                                        break;
                                    case "sizeId":
                                        sizeId = tag.getId();
                                        break;
                                }

                            }
                        }

                        // The label turns blue on any OK result that carries data, even when the
                        // returned tag list is empty.
                        tvFilter.setTextColor(getResources().getColor(R.color.app_main_blue));
                        // The returned list replaces selectedTags rather than merging into it; a
                        // null list leaves selectedTags empty.
                        selectedTags.clear();
                        if (selectTagList != null) {
                            selectedTags = selectTagList;
                        }
                        reloadFirstPage();
                    }
                    break;
                case positionRequestCode:
                    if (data != null) {
                        PositionListBean.ListBean.ListBeanX selectPosition = (PositionListBean.ListBean.ListBeanX) data.getSerializableExtra("selectPosition");
                        // Only postId and its label change; cityName and the filter ids carry over
                        // into the reload.
                        postId = selectPosition.getPositionId();
                        tvPosition.setText(selectPosition.getPositionName());
                        reloadFirstPage();
                    }
                    break;


                case areaRequestCode:
                    if (data != null) {
                        // cityId falls back to 0 when the picker sends none. The label shows
                        // cityName unmodified, unlike in applyArguments.
                        cityName = data.getStringExtra("cityName");
                        cityId = data.getIntExtra("cityId", 0);
                        tvArea.setText(cityName);
                        reloadFirstPage();
                    }
                    break;
            }
            Log.d("TAG", "onActivityResult: ");
        }
    }

    @OnClick({R.id.tv_position, R.id.tv_area, R.id.tv_filter, R.id.rtv_search_work})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_position:
                startActivityForResult(new Intent(mContext, PositionTypeActivity.class), positionRequestCode);
                break;
            case R.id.tv_area:
                Intent intent = new Intent(mContext, LocationChooseActivity.class);
                startActivityForResult(intent,areaRequestCode);
                break;
            case R.id.tv_filter:
                // The current selectedTags travel as a Serializable extra so the filter screen can
                // show what is already chosen.
                startActivityForResult(new Intent(mContext, SearchFilterActivity.class).putExtra("filterType", 1)
                        .putExtra("selectTagList", (Serializable) selectedTags), filterRequestCode);
                break;
            case R.id.rtv_search_work:
                startActivity(new Intent(mContext, SearchWorkActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(MessageEvent event) {
        if (event.getEventType().equals("EVENT_REFRESH_JOB")) {
            if (isFragmentVisible) {
                if (CommonUtils.isLogin()) {
                    mPresenter.refreshUserState(LocalDataUtils.getInstance().getUserId());
                }
                reloadFirstPage();
            }
        }
    }

    @Override
    protected FindWorkPresenter createPresenter() {
        return new FindWorkPresenter(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyArguments();
        getAdapter().setLoadMoreView(new ListLoadingView());
    }

    @Override
    public void appendJobPage(JobPositionPage data, boolean loadMore) {
        if (!loadMore) {
            getAdapter().addData(new EmploymentLocalBean(1));
        }
        getAdapter().addData((Collection) toAdapterItems(data.getRows(), true));
        getAdapter().loadMoreComplete();
    }

    // Puts a gap item (type 2) before each job; when skipGap is set, the first job gets none.
    private List<EmploymentLocalBean> toAdapterItems(List<JobPositionInfo> rows, boolean skipGap) {
        // Example: rows A and B with skipGap false give gap, A, gap, B; with skipGap true they
        // give A, gap, B. An empty list gives no items.
        List<EmploymentLocalBean> items = new ArrayList<>();
        for (JobPositionInfo row : rows) {
            if (skipGap) {
                skipGap = false;
            } else {
                items.add(new EmploymentLocalBean(2));
            }
            items.add(new EmploymentLocalBean(row));
        }
        return items;
    }

    @Override
    public void onJobPageLoaded(JobPositionPage data, boolean loadMore) {
        EventBusUtils.sendEvent(new MessageEvent("EVENT_REFRESH_FIND_WORK_FINISH"));
        if (data.getRows() == null) {
            return;
        }
        this.jobPositions.addAll(data.getRows());
        // A page shorter than 10 rows means the main list ran out, so the secondary list's current
        // page is requested as well. mainListActive is cleared, so load-more then pages the
        // secondary list.
        if (data.getRows().size() < 10) {
            mainListActive = false;
            requestSecondaryList(false);
        }
        if (!loadMore) {
            // Example: a first page of 3 rows becomes gap, A, gap, B, gap, C as the new data;
            // because 3 is below 10, mainListActive is already false and the secondary request has
            // been sent.
            getAdapter().setNewData(toAdapterItems(data.getRows(), false));
        } else {
            getAdapter().addData((Collection) toAdapterItems(data.getRows(), false));
        }
        // loadMoreComplete lets the adapter call the load-more listener again at the next scroll
        // to the end.
        getAdapter().loadMoreComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_work_child_fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
