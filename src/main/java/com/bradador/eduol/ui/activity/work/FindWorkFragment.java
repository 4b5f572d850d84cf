/*
 * Shows the job-search home screen: an auto-playing two-image banner, a pull-to-refresh area tied
 * to the app bar, and a ViewPager of FindWorkChildFragment pages with one tab per job want.
 * initViews builds a single default tab, wires the listeners, and creates the pager adapter over
 * the shared wantList and fragments lists. Later, lazyLoad and EventBus events refill those same
 * lists, either from the server through loadWantTabs or with the default through initTabs, and
 * then notify the adapter and the tab strip. Pull-to-refresh only broadcasts an event, and the
 * spinner stops when a finish event comes back. Every FindWorkView callback is handed straight to
 * FindWorkViewHelper with this fragment.
 */
package com.bradador.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.DynamicFragmentPagerAdapter;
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
import com.bradador.eduol.entity.work.UserNumberInfo;
import com.bradador.eduol.entity.work.UserWantBean;
import com.bradador.eduol.ui.activity.work.base.net.EmploymentApiService;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.ui.activity.work.mvp.view.FindWorkView;
import com.bradador.eduol.ui.activity.work.mvp.view.FindWorkViewHelper;
import com.bradador.eduol.ui.activity.work.ui.IntenttionListActivity;
import com.bradador.eduol.ui.activity.work.widget.OffsetChangedListener;
import com.bradador.eduol.ui.activity.work.widget.SlidingTabLayout;
import com.bradador.eduol.util.CommonUtils;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.RefreshResumeEvent;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.location.MyUtils;
import com.taltevan.base.common.BaseFragment;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindWorkFragment extends BaseFragment implements FindWorkView {
	@BindView(R.id.vp_job)
	ViewPager vpJob;
	@BindView(R.id.sr_refresh)
	SwipeRefreshLayout srRefresh;
	@BindView(R.id.appbar_scroll)
	AppBarLayout appbarScroll;
	@BindView(R.id.banner)
	XBanner banner;
	/**
	 * Looked up in the host activity rather than in this fragment's own layout, and assigned in
	 * initViews before any rebuild can notify it.
	 */
	private SlidingTabLayout tabLayout;
	/**
	 * Tab titles, kept parallel to fragments with the same size and order. Index 0 is always the
	 * default entry, and it never carries a selectPosition argument.
	 */
	private List<UserWantBean> wantList = new ArrayList<>();
	/**
	 * Cleared and refilled in place, never reassigned, because these same list objects are handed
	 * to the adapter in initViews.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	/**
	 * Stays null until initViews creates it, so a tab rebuild that runs before then skips the
	 * notify calls.
	 */
	private DynamicFragmentPagerAdapter adapter;

	/**
	 * The banner holds exactly two local drawables, so the positions the click listener checks (0
	 * and 1) cover every slide.
	 */
	private void initBanner() {
		List<LocalImageInfo> bannerList = new ArrayList<>();
		bannerList.add(new LocalImageInfo(R.drawable.banner1));
		bannerList.add(new LocalImageInfo(R.drawable.banner2));
		banner.setBannerData(bannerList);
		banner.setPointsIsVisible(true);
		banner.setAutoPlayAble(true);
	}

	// Resets the tabs to the single "recommended" tab
	private void initTabs() {
		wantList.clear();
		fragments.clear();
		UserWantBean userWantBean = new UserWantBean();
		userWantBean.setPositionName("推荐");
		wantList.add(userWantBean);
		// The empty bundle marks the default tab. Unlike the want tabs built in loadWantTabs, it
		// has no selectPosition entry.
		FindWorkChildFragment workChildFragment = new FindWorkChildFragment();
		Bundle bundle = new Bundle();
		workChildFragment.setArguments(bundle);
		fragments.add(workChildFragment);
		// initViews calls initTabs before it creates the adapter, so the first call fills the
		// lists without notifying. Later calls must notify both the pager and the tab strip.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			tabLayout.notifyDataSetChanged();
		}
	}

	/**
	 * Fetches the logged-in account's job wants and rebuilds the tabs as the default tab followed
	 * by one tab per want. On any failure it falls back to the single default tab. For example, a
	 * reply with 2 wants gives 3 entries in wantList and 3 in fragments, and pages 1 and 2 get
	 * those wants as selectPosition.
	 */
	private void loadWantTabs() {
		// The numeric account id is turned into a String by concatenating it with an empty string.
		EmploymentApiService.getApi().getUserWants("" + LocalDataUtils.getInstance().getAccount().
				getId()).compose(YzbRxSchedulerHepler.handleResult()).subscribe(new CommonSubscriber<List<UserWantBean>>() {
			@Override
			protected void onFail(String msg, int code, boolean loadMore) {
				Log.d("TAG", code + "onFail: " + msg);
				initTabs();
			}

			@Override
			protected void onSuccess(@NonNull List<UserWantBean> bean) {
				// Clearing first matters because this runs again on every login or resume event.
				// Without it, each call would append another set of tabs.
				wantList.clear();
				fragments.clear();
				UserWantBean userWantBean = new UserWantBean();
				userWantBean.setPositionName("推荐");
				wantList.add(userWantBean);
				wantList.addAll(bean);
				// Each want becomes the argument of the page at the same index. The i != 0 check
				// leaves the default page without one.
				for (int i = 0; i < wantList.size(); i++) {
					FindWorkChildFragment workChildFragment = new FindWorkChildFragment();
					Bundle bundle = new Bundle();
					if (i != 0) {
						bundle.putSerializable("selectPosition", wantList.get(i));
					}
					workChildFragment.setArguments(bundle);
					fragments.add(workChildFragment);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
					tabLayout.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Returns at once when isLogin(activity) is false. Otherwise it requests the user's number
	 * info and passes its joined value to MyUtils.toJoin.
	 */
	private void joinIfLogged() {
		if(!CommonUtils.isLogin(activity)) {
			return;
		}
		EmploymentApiService.getApi().getUserNumberInfo(LocalDataUtils.getInstance().getUserId()).compose(YzbRxSchedulerHepler.handleResult()).
				subscribe(new CommonSubscriber<UserNumberInfo>() {
					@Override
					protected void onSuccess(@NonNull UserNumberInfo bean) {
						MyUtils.toJoin(activity, bean.getJoined());
					}

					@Override
					protected void onFail(String msg, int flag, boolean loadMore) {
						// A failed request is only logged; the banner tap then does nothing
						// visible.
						Log.d("TAG", "onFail: " + msg);
					}
				});
	}

	private void initBannerListeners() {
		// Both banner slides lead to the same login-gated join action.
		banner.setOnItemClickListener((banner1, item, view, position) -> {
			if (position == 0 || position == 1) {
				joinIfLogged();
			}
		});
		// Each item can be cast to LocalImageInfo because initBanner only ever adds LocalImageInfo
		// entries.
		banner.loadImage((banner12, item, view, position) -> {
			ImageView image = (ImageView) view;
			image.setImageResource(((LocalImageInfo) item).getBannerRes());
		});
		// The data is set only after the click and image-loading callbacks are registered.
		initBanner();
	}

	private void initRefreshListeners() {
		// The refresh only posts EVENT_REFRESH_JOB; the spinner keeps turning until MainEvent
		// receives EVENT_REFRESH_FIND_WORK_FINISH.
		srRefresh.setOnRefreshListener(() -> {
			EventBusUtils.sendEvent(new MessageEvent("EVENT_REFRESH_JOB"));
		});
		appbarScroll.addOnOffsetChangedListener(new OffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, OffsetState state) {
				// A pull can start a refresh only after the app bar reports EXPANDED, and IDLE
				// turns it off again. Any other state leaves the enabled flag as it was.
				switch (state) {
					case IDLE:
						srRefresh.setEnabled(false);
						break;
					case EXPANDED:
						srRefresh.setEnabled(true);
						break;
				}
			}
		});
	}

	/**
	 * Delivered on the main thread because every branch touches views or the pager adapter. Resume
	 * and login events rebuild the tabs from the server when logged in, and otherwise reset them
	 * to the default tab.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void MainEvent(MessageEvent event) {
		switch (event.getEventType()) {
			case "EVENT_REFRESH_FIND_WORK_FINISH":
				srRefresh.setRefreshing(false);
				break;
			case "REFRESH_RESUME":
			case "ISlOGIN":
				Log.d("TAG", "MainEvent: 1111");
				if (CommonUtils.isLogin()) {
					loadWantTabs();
				} else {
					initTabs();
				}
				break;
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshResume(RefreshResumeEvent event) {
	}

	/**
	 * Every target opens its screen only when the login check passes; otherwise nothing happens.
	 * The first case wraps startActivity in an if, and the rest return early, with the same
	 * effect.
	 */
	@OnClick({R.id.tv_today_urgent, R.id.tv_talent_recruitment,
			R.id.rl_resume_refinement, R.id.img_add_job_expect, R.id.rl_my_interview})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_today_urgent:
				if (CommonUtils.isLogin(activity)) {
					startActivity(new Intent(activity, TodayUrgentJobActivity.class));
				}

				break;
			case R.id.tv_talent_recruitment:
				if (!CommonUtils.isLogin(getActivity())) {
					return;
				}
				startActivity(new Intent(activity, MineDeliverRecordActivity.class));
				break;
			case R.id.rl_resume_refinement:
				if (!CommonUtils.isLogin(getActivity())) {
					return;
				}
				startActivity(new Intent(activity, PersonalResumeActivity.class));
				break;
			case R.id.img_add_job_expect:
				if (!CommonUtils.isLogin(getActivity())) {
					return;
				}
				startActivity(new Intent(activity, IntenttionListActivity.class));
				break;
			case R.id.rl_my_interview:
				if (!CommonUtils.isLogin(getActivity())) {
					return;
				}
				startActivity(new Intent(activity, MineInterviewRecordActivity.class));
				break;
		}
	}

	/**
	 * When not logged in, the default tab built in initViews stays in place until a login event
	 * arrives.
	 */
	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		if (CommonUtils.isLogin()) {
			loadWantTabs();
		}
	}

	@Override
	protected com.taltevan.base.common.BasePresenter createPresenter() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.find_work_fragment;
	}

	/**
	 * The order matters: initTabs fills the lists before the adapter is built over them, and the
	 * tab layout is linked only after the pager has its adapter.
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		tabLayout = activity.findViewById(R.id.tl_job_expect);

		initTabs();
		initRefreshListeners();
		initBannerListeners();
		adapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(), fragments, wantList);
		vpJob.setAdapter(adapter);
		tabLayout.setTabTextSize(18, 17);
		tabLayout.setViewPager(vpJob);
	}

	@Override
	public void showProvinces(List<ProvinceAndCityBean> beans) {
		FindWorkViewHelper.showProvinces(this, beans);
	}

	@Override
	public void showIndustries(List<IndustryTypeBean> beans) {
		FindWorkViewHelper.showIndustries(this, beans);
	}

	@Override
	public void showJobPage(JobPositionPage data) {
		FindWorkViewHelper.showJobPage(this, data);
	}

	@Override
	public void showJobInfo(JobPositionInfo data) {
		FindWorkViewHelper.showJobInfo(this, data);
	}

	@Override
	public void showPositions(List<PositionListBean> beans) {
		FindWorkViewHelper.showPositions(this, beans);
	}

	@Override
	public void showUserWants(List<UserWantBean> beans) {
		FindWorkViewHelper.showUserWants(this, beans);
	}

	@Override
	public void showCredentials(List<CredentialsByTreeBean.JobCredentialsListBean> bean) {
		FindWorkViewHelper.showCredentials(this, bean);
	}

	@Override
	public void showCredentialTrees(List<CredentialsByTreeBean> bean) {
		FindWorkViewHelper.showCredentialTrees(this, bean);
	}

	@Override
	public void showResume(ResumeInfoBean data) {
		FindWorkViewHelper.showResume(this, data);
	}

	@Override
	public void showFilters(List<SearchFilterBean> beans) {
		FindWorkViewHelper.showFilters(this, beans);
	}

	@Override
	public void showQuickInfos(List<SearchQuickInfo> beans) {
		FindWorkViewHelper.showQuickInfos(this, beans);
	}

	@Override
	public void showCityInfo(CityInfoResponse data) {
		FindWorkViewHelper.showCityInfo(this, data);
	}

	/**
	 * isRefresh is passed through unchanged; the helper decides whether to replace or extend the
	 * list.
	 */
	@Override
	public void appendJobPage(JobPositionPage page, boolean isRefresh) {
		FindWorkViewHelper.appendJobPage(this, page, isRefresh);
	}

	@Override
	public void showCompanyPage(CompanySearchPage data) {
		FindWorkViewHelper.showCompanyPage(this, data);
	}

	@Override
	public void showMakeTask(MakeTaskBean data) {
		FindWorkViewHelper.showMakeTask(this, data);
	}

	@Override
	public void showMessage(String msg, int code) {
		FindWorkViewHelper.showMessage(this, msg, code);
	}

	@Override
	public void showWarning(String description, int level) {
		FindWorkViewHelper.showWarning(this, description, level);
	}

	@Override
	public void showStringResult(String res, int tag) {
		FindWorkViewHelper.showStringResult(this, res, tag);
	}

	@Override
	public void showIntegerResult(Integer number, int tag) {
		FindWorkViewHelper.showIntegerResult(this, number, tag);
	}

	@Override
	public void showImageUpload(ImageUploadBean bean) {
		FindWorkViewHelper.showImageUpload(this, bean);
	}

	@Override
	public void showIntegerValue(Integer val) {
		FindWorkViewHelper.showIntegerValue(this, val);
	}

	@Override
	public void showObjectValue(Object obj) {
		FindWorkViewHelper.showObjectValue(this, obj);
	}

	@Override
	public void showTextResult(String message, int flag) {
		FindWorkViewHelper.showTextResult(this, message, flag);
	}

	@Override
	public void onEmptyListError(String msg, int code, boolean loadMore) {
		FindWorkViewHelper.onEmptyListError(this, msg, code, loadMore);
	}

	@Override
	public void showText(String val) {
		FindWorkViewHelper.showText(this, val);
	}

	@Override
	public void showStringIndexed(String text, int id) {
		FindWorkViewHelper.showStringIndexed(this, text, id);
	}

	@Override
	public void showRequestError(String errorMsg, int code, boolean isPage) {
		FindWorkViewHelper.showRequestError(this, errorMsg, code, isPage);
	}

	@Override
	public void showStringSelection(String message, int count, boolean flag) {
		FindWorkViewHelper.showStringSelection(this, message, count, flag);
	}

	@Override
	public void showStringOutcome(String label, int value, boolean success) {
		FindWorkViewHelper.showStringOutcome(this, label, value, success);
	}

	@Override
	public void showStringSummary(String message, int count) {
		FindWorkViewHelper.showStringSummary(this, message, count);
	}

	@Override
	public void showTextFlagged(String dataStr, int type, boolean removed) {
		FindWorkViewHelper.showTextFlagged(this, dataStr, type, removed);
	}

	@Override
	public void showIndustryChildren(List<IndustryTypeBean.ChildListBean> beans) {
		FindWorkViewHelper.showIndustryChildren(this, beans);
	}

	@Override
	public void showStringPage(String content, int totalPages, boolean isInitial) {
		FindWorkViewHelper.showStringPage(this, content, totalPages, isInitial);
	}

	/**
	 * The error variants follow the same pattern and forward the message, code and flag without
	 * inspecting them.
	 */
	@Override
	public void onMainListError(String errorMsg, int errorCode, boolean hasData) {
		FindWorkViewHelper.onMainListError(this, errorMsg, errorCode, hasData);
	}

	@Override
	public void showStringIndexedFlag(String message, int index, boolean flag) {
		FindWorkViewHelper.showStringIndexedFlag(this, message, index, flag);
	}

	@Override
	public void showStringEntry(String body, int count, boolean loadMore) {
		FindWorkViewHelper.showStringEntry(this, body, count, loadMore);
	}

	@Override
	public void showStringOption(String s, int code, boolean flag) {
		FindWorkViewHelper.showStringOption(this, s, code, flag);
	}

	@Override
	public void showStringResultFlag(String payload, int index, boolean update) {
		FindWorkViewHelper.showStringResultFlag(this, payload, index, update);
	}

	@Override
	public void showJobList(List<JobPositionInfo> dataList) {
		FindWorkViewHelper.showJobList(this, dataList);
	}

	@Override
	public void showTextOnly(String text) {
		FindWorkViewHelper.showTextOnly(this, text);
	}

	@Override
	public void onJobPageLoaded(JobPositionPage data, boolean forceRefresh) {
		FindWorkViewHelper.onJobPageLoaded(this, data, forceRefresh);
	}

	@Override
	public void showStringQuery(String text, int length, boolean match) {
		FindWorkViewHelper.showStringQuery(this, text, length, match);
	}

	@Override
	public void showStringRecord(String payload, int index, boolean state) {
		FindWorkViewHelper.showStringRecord(this, payload, index, state);
	}

	@Override
	public void showStringSummaryFlag(String response, int matchCount, boolean isValid) {
		FindWorkViewHelper.showStringSummaryFlag(this, response, matchCount, isValid);
	}

	@Override
	public void showStringPair(String value, int index) {
		FindWorkViewHelper.showStringPair(this, value, index);
	}

	@Override
	public void showStringGroup(String label, int count, boolean flag) {
		FindWorkViewHelper.showStringGroup(this, label, count, flag);
	}

	@Override
	public void showStringPairFlag(String description, int level, boolean isWarning) {
		FindWorkViewHelper.showStringPairFlag(this, description, level, isWarning);
	}

	@Override
	public void showStringIndex(String val, int key) {
		FindWorkViewHelper.showStringIndex(this, val, key);
	}

	/**
	 * Last of the forwarding callbacks; the nested list type is passed on exactly as received.
	 */
	@Override
	public void showPositionListX(List<PositionListBean.ListBean.ListBeanX> beans) {
		FindWorkViewHelper.showPositionListX(this, beans);
	}
}
