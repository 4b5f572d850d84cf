/*
 * Shows one course's page: a list of items fetched by course attribute, then a list of videos,
 * with loading, empty and error states layered over ll_view and pull to refresh. onCreate reads
 * the course from the "chaCourse" argument. onCreateView binds views, sets up the state and
 * refresh listeners, then calls initData, which reads local course data and calls loadData.
 * loadData requests items; on success showFiles groups them and then calls refreshVideos, so
 * videos load only after a successful item load. Network callbacks check view references and
 * isAdded before touching the UI because unbind nulls the views.
 */
package com.dalsarex.eduol.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.network.MainApi;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.pedant.iconbottomtab.BaseFragment;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.adapter.course.HomeCourseAdapter;
import app.adapter.course.HomeVideoAdapter;
import app.course.CourseNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 影音页面
 */
public class ZKHomeCourseChildFragment extends BaseFragment {


    @BindView(R.id.home_files_gridview)
    MyListView home_files_gridview;//功能区

    @BindView(R.id.home_video_list)
    MyListView home_video_list;//最新视频区

    @BindView(R.id.home_srcoll)
    ScrollView home_srcoll;

    @BindView(R.id.ll_view)
    View ll_view;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    private LoadService loadService;
    private View rootView;

    /**
     * Replaced by each successful item response.
     */
    private List<HomeVideoBean> fileList;
    private List<HomeVideoBean> videoList;
    /**
     * Adapter for videoList, rebuilt on each video response.
     */
    private HomeCourseAdapter videoAdapter;
    /**
     * Adapter for the grouped item list built in showFiles.
     */
    private HomeVideoAdapter fileAdapter;
    /**
     * Set from arguments in onCreate; loadData and refreshVideos do nothing useful while it is
     * null.
     */
    private CourseNews courseItem;


    private List<CourseNews> courseNewList;
    /**
     * Only null-checked here, as a gate for both requests.
     */
    private Course course;

    /**
     * Re-reads local data on every call, including pull to refresh, so a course stored later lets
     * loading proceed.
     */
    private void initData() {
        courseNewList = LocalDataUtils.getInstance().getCouseNewList();
        course = LocalDataUtils.getInstance().getDeftCourse();
        loadData();
    }

    /**
     * 初始化
     */
    private void initView() {
        if (getActivity() != null) {
            // The state overlay is attached only when the fragment has an activity; reload shows
            // the loading state and requests again.
            loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadService.showCallback(LoadingCallback.class);
                    loadData();
                }
            });
        }

        if (getActivity() != null) {
            // Refresh reruns initData; the request callbacks finish the refresh animation.
            smart_refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    initData();
                }
            });
        }

    }

    /**
     * 加载 功能列表
     */

    private void loadFiles(Map<String, String> params) {
        RetrofitManager.getInstance().create(MainApi.class).getItemsByAttrId(params)
                .compose(RxHelper.<List<HomeVideoBean>>defaultTransformer())
                .subscribeWith(new ResponseCallback<List<HomeVideoBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean netWorkError) {

                        // A network failure shows the error state and any other failure shows the
                        // empty state; the refresh is stopped only inside this added check.
                        if (loadService != null && isAdded()) {
                            if (netWorkError) {
                                loadService.showCallback(ErrorCallback.class);
                            } else {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (smart_refresh != null)
                                smart_refresh.finishRefresh();
                        }


                    }

                    @Override
                    protected void onSuccess(List<HomeVideoBean> data) {

                        // Stops the refresh indicator before any state is decided.
                        if (smart_refresh != null)
                            smart_refresh.finishRefresh();

                        if (data != null) {

                            // The previous list object is cleared before fileList points at the
                            // new response.
                            if (fileList != null && !fileList.isEmpty()) {
                                fileList.clear();
                            }
                            fileList = data;
                            if (fileList != null && fileList.size() > 0) {
                                //展示课程文件
                                showFiles();

                                if (loadService != null && isAdded()) {
                                    loadService.showSuccess();
                                }

                            } else {

                                if (loadService != null && isAdded()) {
                                    loadService.showCallback(EmptyCallback.class);
                                }
                            }
                        } else {


                            // A null body is treated as an error rather than as empty.
                            if (loadService != null && isAdded()) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }


    /**
     * Groups items by banxingType. The map keys are type names (the text "null" when a name is
     * null) and the values are types. Each type's items are then appended in one run. Example:
     * X(1), Y(2), X(1) yields both type 1 items together and the type 2 item, with groups in
     * HashMap iteration order rather than response order.
     */
    private void showFiles() {

        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < fileList.size(); i++) {
            HomeVideoBean homeFileBean = fileList.get(i);
            if (homeFileBean != null)
                map.put("" + homeFileBean.getBanxingTypeName(), homeFileBean.getBanxingType());
        }
        List<HomeVideoBean> newList = new ArrayList<>(0);
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            for (int i = 0; i < fileList.size(); i++) {
                if (entry.getValue().equals(fileList.get(i).getBanxingType()))
                    newList.add(fileList.get(i));
            }
        }
        // The adapter is set only while attached with a bound list, but refreshVideos below runs
        // either way.
        if (getActivity() != null && home_files_gridview != null) {
            fileAdapter = new HomeVideoAdapter(getActivity(), newList);
            home_files_gridview.setAdapter(fileAdapter);
        }
        refreshVideos();

    }

    /**
     * 加载 视频列表
     */

    private void loadVideos(Map<String, String> params) {
        RetrofitManager.getInstance().create(MainApi.class).getCourseAttrById(params)
                .compose(RxHelper.<List<HomeVideoBean>>defaultTransformer())
                .subscribeWith(new ResponseCallback<List<HomeVideoBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean netWorkError) {
                        // On failure only the video list is hidden; the page state stays as the
                        // item load left it.
                        if (home_video_list != null) {
                            home_video_list.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onSuccess(List<HomeVideoBean> data) {

                        if (videoList != null && !videoList.isEmpty()) {
                            videoList.clear();
                        }
                        videoList = data;

                        if (videoList != null && videoList.size() > 0 && getActivity() != null) {
                            // Stores the first video as the home item for this course;
                            // refreshVideos clears it before each request, so it stays null when
                            // no videos come back.
                            LocalDataUtils.getInstance().setHomeCourseItem(courseItem.getId(), videoList.get(0));
                            videoAdapter = new HomeCourseAdapter(getActivity(), videoList);
                            if (home_video_list != null) {
                                home_video_list.setAdapter(videoAdapter);
                                home_video_list.setVisibility(View.VISIBLE);
                            }

                            // Scrolling is posted so it runs after the new list has been laid out,
                            // returning the page to the top.
                            if (home_srcoll != null)
                                home_srcoll.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        home_srcoll.fullScroll(ScrollView.FOCUS_UP);
                                    }
                                });
                        } else {
                            if (home_video_list != null) {
                                home_video_list.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same "chaCourse" key that onCreate reads and that ZKHomeCourseAllFragment.addTab
     * writes.
     */
    public static ZKHomeCourseChildFragment newInstance(CourseNews qcourse) {
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable("chaCourse", qcourse);
        ZKHomeCourseChildFragment fragment = new ZKHomeCourseChildFragment();
        fragment.setArguments(fragmentBundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, which both creation paths do.
        courseItem = (CourseNews) getArguments().getSerializable("chaCourse");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView and initData, which use them.
        rootView = inflater.inflate(R.layout.fgmt_course_more, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    /**
     * Empty override: visibility changes from the pager trigger nothing here and the superclass
     * version is not run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the late network callbacks check for.
        unbinder.unbind();
    }

    private Unbinder unbinder;


    /**
     * Needs both course and courseItem. Offline it does nothing, leaving the previous list and
     * stored home item in place.
     */
    public void refreshVideos() {
        if (course == null || courseItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("provinceId", "" + SharedPreferencesUtil.getCityID(getActivity(), "selectedcityId"));
        params.put("courseAttrId", String.valueOf(courseItem.getId()));
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            LocalDataUtils.getInstance().setHomeCourseItem(courseItem.getId(), null);
            loadVideos(params);
        }
    }

    /**
     * Missing course data shows the error state, and offline shows the network error state. Both
     * only apply while added, and only then is the refresh finished. Otherwise the item request is
     * sent with the app's course id, this course's attribute id and the saved province.
     */
    public void loadData() {
        if (course == null || courseItem == null) {

            if (loadService != null && isAdded()) {
                loadService.showCallback(ErrorCallback.class);
                smart_refresh.finishRefresh();
            }
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("courseId", BaseApplication.getInstance().getString(R.string.zkw_id));
            params.put("courseAttrId", String.valueOf(courseItem.getId()));
            params.put("provinceId", "" + SharedPreferencesUtil.getCityID(getActivity(), "selectedcityId"));
            if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                loadFiles(params);
            } else {
                if (loadService != null && isAdded()) {
                    loadService.showCallback(NetworkErrorCallback.class);
                    smart_refresh.finishRefresh();
                }
            }
        }
    }
}
