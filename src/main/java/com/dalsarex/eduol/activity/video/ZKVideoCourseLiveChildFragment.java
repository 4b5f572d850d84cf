/*
 * Shows one course's live and video lessons as a paged list inside a pull-to-refresh scroll view.
 * A LoadSir overlay shows the loading, empty, error and offline states. The course comes from the
 * fragment arguments, and onCreateView binds the views and calls init, which registers the overlay
 * and listeners and requests page 1. Each page is fetched through VideoApi and appended to
 * videoList, and the adapter is rebuilt over the whole list. Pull-down resets to page 1 and
 * pull-up requests the next page. pageNumber, videoList and teachIdMap are the state these paths
 * share.
 */
package com.dalsarex.eduol.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.video.VideoListBean;
import com.bradador.eduol.entity.video.VideoTeach;
import com.bradador.eduol.network.VideoApi;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.ui.activity.live.VipLiveBeforeAct;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.ui.activity.webview.AgentWebviewAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.ui.TouchAmin;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;
import com.bradador.eduol.widget.list.pullable.PullableScrollView;
import com.bradador.eduol.widget.pedant.iconbottomtab.BaseFragment;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.FreeEmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import app.course.CourseNews;
import app.live.adapter.LiveListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZKVideoCourseLiveChildFragment extends BaseFragment {
    @BindView(R.id.live_list)
    MyListView live_list;

    @BindView(R.id.coures_live_mycourse)
    View coures_live_mycourse;// 我的课程

    @BindView(R.id.coures_live_zbview)
    View coures_live_zbview;//报错

    @BindView(R.id.index_srcoll)
    PullableScrollView index_srcoll;

    @BindView(R.id.loading_more_live_list)
    LinearLayout loading_more_live_list;

    @BindView(R.id.loading_more_video)
    LinearLayout loading_more_video;

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @BindView(R.id.coures_live_hgu)
    View coures_live_hgu;

    /**
     * Static, so it is shared by all instances. It is refreshed from local data on each click.
     */
    static User account;
    /**
     * Default course from local data. loadPage only checks that it exists, and the request itself
     * uses courseItem's id.
     */
    private Course course;
    private Map<String, String> requestParams = null;
    private View rootView;
    private List<VideoTeach> videoList;
    private Unbinder unbinder;
    private LiveListAdapter listAdapter;
    private LoadService loadService;
    /**
     * Course for this tab, read from the arguments in onCreate.
     */
    private CourseNews courseItem;

    long lastInitTime = 0L;
    /**
     * Teaching ids that the server listed in videoTeachIds, each mapped to true. They are passed
     * to the adapter together with videoList.
     */
    private Map<String, Boolean> teachIdMap;
    /**
     * Page last requested, starting at 1. Pull-up raises it, and pull-down and refreshData reset
     * it.
     */
    private int pageNumber = 1;
    /**
     * Set when page 1 comes back empty. It changes a tap on the overlay from retrying the load to
     * opening the course details.
     */
    private boolean noMoreData = false;

    /**
     * Uses the same chaCourse key that onCreate reads.
     */
    public static ZKVideoCourseLiveChildFragment newInstance(CourseNews item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chaCourse", item);
        ZKVideoCourseLiveChildFragment childFragment = new ZKVideoCourseLiveChildFragment();
        childFragment.setArguments(bundle);
        return childFragment;
    }

    @OnClick({
            R.id.coures_live_hgu,
            R.id.coures_live_mycourse,
            R.id.coures_live_zbview,
            R.id.loading_more_video
    })
    void Clicked(View view) {
        // Account and default course are re-read on every click, so a change in login state is
        // seen.
        account = LocalDataUtils.getInstance().getAccount();// 获取用户信息
        course = LocalDataUtils.getInstance().getDeftCourse();
        switch (view.getId()) {
            case R.id.loading_more_video:
                // Passes this tab's course under chCourse, a different key from the chaCourse
                // argument key.
                getActivity().startActivity(new Intent(getActivity(), VipLiveBeforeAct.class).putExtra(
                        "chCourse", courseItem));
                break;
            case R.id.coures_live_mycourse:
                if (account != null) {// 判断是否登录
                    // Logged in: a TO_MY_COURSE broadcast is sent for a receiver elsewhere to
                    // handle.
                    getActivity().sendBroadcast(new Intent().setAction("TO_MY_COURSE"));
                } else {
                    EduolGetUtil.Toastpop(getActivity(), getResources().getString(R.string.person_course));
                }
                break;
            case R.id.coures_live_zbview:
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), FeedBackAct.class));
                break;
            case R.id.coures_live_hgu:
                getActivity().startActivity(new Intent(getActivity(), VipLiveBeforeAct.class).putExtra(
                        "chCourse", courseItem));
                break;
        }
    }


    /**
     * Handles the buttons of the prompt dialog from EduolGetUtil. Each handled button dismisses
     * it, and the login button first opens LoginRegisterAct for a result with request code 10.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_qq:// 取消
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                case R.id.popgg_btn_No:// 登录
                    getActivity().startActivityForResult(
                            new Intent(getActivity(), LoginRegisterAct.class), 10);
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Fetches one page with the params built by loadPage and applies the result on success or on
     * failure.
     */
    private void loadVideoList(Map<String, String> params) {
        RetrofitManager.getInstance().create(VideoApi.class)
                .getVideoTeachByCourseAttrNewId(params)
                .compose(RxHelper.defaultTransformer())
                .subscribeWith(new ResponseCallback<VideoListBean>() {
                    @Override
                    protected void onSuccess(VideoListBean data) {
                        // The view is already unbound, so the response is dropped.
                        if (live_list == null) {
                            return;
                        }
                        if (data != null) {
                            List<VideoTeach> teaches = data.videoTeachs;
                            String teachIds = data.videoTeachIds;
                            Map<String, Boolean> tempMap = new HashMap<>();
                            // Splits the comma list into keys and skips empty pieces, so "12,,34"
                            // gives {12, 34}.
                            if (teachIds != null && !teachIds.equals("")) {
                                String[] teachIdsArray = teachIds.split(",");
                                for (String teachId : teachIdsArray) {
                                    if (teachId != null && !teachId.equals("")) {
                                        tempMap.put(teachId, true);
                                    }
                                }
                            }

                            //若有数据则进行适配器的设置
                            if (teaches != null && teaches.size() > 0) {
                                if (videoList == null) {
                                    videoList = new ArrayList<VideoTeach>();
                                }
                                // Appends to the rows kept from earlier pages, so page 2 follows
                                // page 1. The refresh paths clear the list first.
                                videoList.addAll(teaches);
                                if (teachIdMap == null) {
                                    teachIdMap = new HashMap<String, Boolean>();
                                }
                                teachIdMap.putAll(tempMap);
                                if (listAdapter != null) {
                                    listAdapter = null;
                                }
                                // A new adapter is made over the full list on every page instead
                                // of notifying the old one.
                                listAdapter = new LiveListAdapter(getActivity(), videoList, teachIdMap);
                                live_list.setAdapter(listAdapter);
                                listAdapter
                                        .setmOnLivingPlayClickListener(new LiveListAdapter.OnLivingPlayListener() {
                                            @Override
                                            public void onPlay(VideoTeach teach) {
                                                startActivity(new Intent(getActivity(),
                                                        AgentWebviewAct.class).putExtra("videoTeach",
                                                        teach));
                                            }
                                        });
                                // Scrolls to the top after a load, except once after refreshData
                                // sets skipScroll. The flag is cleared here so the next load
                                // scrolls again.
                                if (!skipScroll && index_srcoll != null) {
                                    // Posted so the scroll runs after the current update. The view
                                    // is checked again because it may be unbound by then.
                                    index_srcoll.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (index_srcoll != null) {
                                                index_srcoll.fullScroll(ScrollView.FOCUS_UP);
                                            }
                                        }
                                    });
                                } else {
                                    skipScroll = false;
                                }
                                // isAdded guards the overlay and the string lookups once the
                                // fragment is detached.
                                if (loadService != null && isAdded()) {
                                    loadService.showSuccess();
                                }
                            } else {//数据为null,数据加载完毕
                                if (loadService != null && isAdded()) {
                                    // An empty page after the first only means the end of the
                                    // list. An empty first page shows the empty state and hides
                                    // the more-videos button.
                                    if (pageNumber > 1) {
                                        ToastUtil.show(getString(R.string.refresh_nomore));
                                    } else {
                                        noMoreData = true;
                                        loadService.showCallback(FreeEmptyCallback.class);
                                        loading_more_video.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {//数据为null,数据加载完毕
                            if (loadService != null && isAdded()) {
                                if (pageNumber > 1) {
                                    ToastUtil.show(getString(R.string.refresh_nomore));
                                } else {
                                    noMoreData = true;
                                    loadService.showCallback(FreeEmptyCallback.class);
                                    loading_more_video.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean networkError) {
                        // Code 2000 is treated like an empty result, with the same split between
                        // page 1 and later pages.
                        if (code == 2000) {//数据为null,数据加载完毕
                            if (pageNumber > 1) {
                                if (isAdded())
                                    ToastUtil.show(getString(R.string.refresh_nomore));
                            } else {
                                if (loadService != null && isAdded()) {
                                    noMoreData = true;
                                    loadService.showCallback(FreeEmptyCallback.class);
                                    loading_more_video.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Any other failure hides the list container and shows the error
                            // state.
                            if (loading_more_live_list != null)
                                loading_more_live_list.setVisibility(View.GONE);
                            if (loadService != null && isAdded()) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }


    /**
     * Builds the request for the given page and sends every value as a string. For example, page 2
     * of course attribute 5 sends pageIndex "2" and courseAttrId "5", plus the saved province.
     */
    public void loadPage(int pageIndex) {
        //判断网络是否连接,获取到Json进行适配
        if (course != null) {
            // A new map on each call, so no key from an earlier request is left over.
            requestParams = new HashMap<String, String>();
            requestParams.put("pageIndex", "" + pageIndex);
            requestParams.put("courseAttrId", "" + courseItem.getId());
            // The province filter comes from the city id saved under selectedcityId.
            int cityID = SharedPreferencesUtil.getCityID(getActivity(), "selectedcityId");
            requestParams.put("provinceId", "" + cityID);
            // When offline, the network-error state is shown instead of sending a request.
            if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                loadVideoList(requestParams);
            } else {
                if (loading_more_live_list != null)
                    loading_more_live_list.setVisibility(View.GONE);
                if (loadService != null && isAdded()) {
                    loadService.showCallback(NetworkErrorCallback.class);
                }
            }
        } else {
            // No default course: show the generic error state.
            if (loading_more_live_list != null)
                loading_more_live_list.setVisibility(View.GONE);
            if (loadService != null && isAdded()) {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    /**
     * 刷新页面数据
     */
    public void refreshData() {
        // Does nothing once the fragment is detached, because loadPage needs the activity.
        if (!isAdded()) {
            return;
        }
        course = LocalDataUtils.getInstance().getDeftCourse();
        if (loadService != null) {
            // Hides any empty or error overlay before reloading.
            loadService.showSuccess();
        }
        // Page 1 is reloaded over cleared rows, and the list is not scrolled to the top for this
        // load.
        skipScroll = true;
        pageNumber = 1;
        if (videoList != null) {
            videoList.clear();
        }
        if (teachIdMap != null) {
            teachIdMap.clear();
        }
        // Rows and ids were cleared above, so page 1 starts a new list.
        loadPage(pageNumber);
    }

    /**
     * Set by refreshData to skip one scroll to the top. The next successful load that has rows
     * clears it.
     */
    boolean skipScroll = false;

    /**
     * Needs the bound views, so it runs after ButterKnife.bind in onCreateView.
     */
    void init() {
        course = LocalDataUtils.getInstance().getDeftCourse();
        // The overlay wraps the list container, and its reload listener runs when the state view
        // is tapped.
        loadService = LoadSir.getDefault().register(loading_more_live_list, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Until an empty first page has been seen, a tap retries the current page.
                if (!noMoreData) {
                    loadService.showCallback(LoadingCallback.class);
                    loadPage(pageNumber);
                } else {
                    // After that, a tap opens the course details for this course if local data has
                    // them, and otherwise shows a toast.
                    if (LocalDataUtils.getInstance().getHomeCourseItem(courseItem.getId()) != null) {
                        getActivity().startActivityForResult(
                                new Intent(getActivity(), HomeCourseDetailsAct.class).putExtra(
                                        "cItem",
                                        LocalDataUtils.getInstance().getHomeCourseItem(courseItem.getId())),
                                10);
                    } else {
                        ToastUtil.show("oh! No,暂无数据");
                    }
                }
            }
        });
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Both pull actions wait 1000 ms on a Handler before acting. refresh_view is null
                // by then if the view was unbound.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (refresh_view == null) {
                            return;
                        }
                        // Requests the next page, whose rows are appended when they arrive.
                        pageNumber++;
                        loadPage(pageNumber);
                        // Load-more is marked finished right away, not when the response comes
                        // back.
                        refresh_view.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (refresh_view == null) {
                            return;
                        }
                        // Pull-down drops all loaded rows and ids and starts again from page 1.
                        pageNumber = 1;
                        if (videoList != null) {
                            videoList.clear();
                        }
                        if (teachIdMap != null) {
                            teachIdMap.clear();
                        }
                        loadPage(pageNumber);
                        refresh_view.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        coures_live_zbview.setOnTouchListener(new TouchAmin());
        coures_live_mycourse.setOnTouchListener(new TouchAmin());
        coures_live_hgu.setOnTouchListener(new TouchAmin());
        // An empty list is ready before the first response.
        videoList = new ArrayList<>();
        // The loading state is shown before the first request. loadService must already be
        // registered, because the failure paths of loadPage use it.
        loadService.showCallback(LoadingCallback.class);
        live_list.setDividerHeight(0);
        loadPage(pageNumber);
        lastInitTime = System.currentTimeMillis();

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance or by the parent's addCourseTab, with a CourseNews
        // under chaCourse.
        courseItem = (CourseNews) getArguments().getSerializable("chaCourse");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_course_lives, container, false);
        // Binds first, because init reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which is why the delayed and network callbacks check them
        // before use.
        unbinder.unbind();
    }
}
