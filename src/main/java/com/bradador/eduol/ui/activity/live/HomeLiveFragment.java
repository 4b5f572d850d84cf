/*
 * Shows live lessons for the user's default course as two lists, split by
 * HaoOuBaUtils.isLessThanToday, plus a month calendar with marked days. initView registers the
 * LoadSir screens, the refresh listener and the month label, and reads the course. lazyLoad makes
 * the first request once, while pull-to-refresh, a reload tap and reloadCourse each call getData
 * again. showVideoList splits the answer into the two adapters and marks reserved lessons from a
 * comma-separated id string. It then builds the calendar from allTeaches through collectLiveDays.
 */
package com.bradador.eduol.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter.home.VideoTeachAdapter;
import com.bradador.eduol.adapter.video.CalendarDayAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.video.VideoListBean;
import com.bradador.eduol.entity.video.VideoTeach;
import com.bradador.eduol.mvp.view.CourseView;
import com.bradador.eduol.presenter.CoursePresenter;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class HomeLiveFragment extends BaseFragment2<CoursePresenter> implements CourseView, CancelAdapt {
    @BindView(R.id.ll_live_custom_center)
    LinearLayout llLiveCustomCenter;
    @BindView(R.id.rv_today_live)
    RecyclerView rvTodayLive;
    @BindView(R.id.rv_before_live)
    RecyclerView rvBeforeLive;
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    @BindView(R.id.ll_vip_review)
    LinearLayout llVipReview;

    @BindView(R.id.tv_index_month)
    TextView tvIndexMonth;
    /**
     * 直播日历适配器
     */
    private CalendarDayAdapter calendarAdapter;
    private VideoTeachAdapter todayAdapter, beforeAdapter;
    /**
     * Both lists are rebuilt from scratch on each non-empty response.
     */
    private List<VideoTeach> todayTeaches, beforeTeaches;
    private LoadService loadService;
    /**
     * Cleared after the first lazyLoad, so later visibility changes don't fetch again.
     */
    private boolean needsLoad = true;

    private Course course;
    /**
     * Set by showVideoList and read by collectLiveDays, so the calendar can only be built after a
     * non-empty response.
     */
    private List<VideoTeach> allTeaches;

    /**
     * 根据直播课程做日历显示
     */
    private HashMap<String, Boolean> collectLiveDays() {
        // Keys are unpadded day-of-month strings. With today the 15th, a lesson on the 10th of
        // this month is marked "10" only if its state is 2, and one on the 20th is always marked
        // "20". Lessons in other months or years, or with an unparseable bTime, are skipped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        HashMap<String, Boolean> maps = new HashMap<>();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (VideoTeach teach : allTeaches) {
            try {
                Date date = sdf.parse(teach.getbTime());
                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                if (nowYear == ca.get(Calendar.YEAR) && nowMonth == ca.get(Calendar.MONTH) + 1) {
                    //同月才做点显示
                    if (ca.get(Calendar.DAY_OF_MONTH) < nowDay) {
                        //今天以前，状态为2才做显示
                        if (teach.getState() == 2)
                            maps.put(String.valueOf(ca.get(Calendar.DAY_OF_MONTH)), true);
                    } else {
                        maps.put(String.valueOf(ca.get(Calendar.DAY_OF_MONTH)), true);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
        }

        return maps;
    }

    /**
     * 日历
     */
    private void setupCalendar() {
        // 使用 Adapter 来为每个日期选择数据
        List<String> daysList = HaoOuBaUtils.getCountList(HaoOuBaUtils.getCurrentMonthLastDay());
        // 填充适配器
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7);
        // Lays the HaoOuBaUtils day list out in a seven-column grid, with the marked days taken
        // from collectLiveDays.
        calendarAdapter = new CalendarDayAdapter(getActivity(), R.layout.grid_calender_item,
                daysList, collectLiveDays());
        // 设置视图适配器
        rvCalendar.setLayoutManager(layoutManager);
        rvCalendar.setAdapter(calendarAdapter);
    }

    /**
     * 获取接口数据
     */
    private void getData() {
        // Without a default course the error screen shows; with no network the network-error
        // screen shows, and both also stop the refresh spinner. Otherwise the course id, as a
        // string, goes into a request body, and the reply is handled by the CourseView methods.
        if (course != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("courseId", course.getId() + "");
            if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                mPresenter.loadVideoList(RequestBodyBuilder.build(map));
            } else {
                loadService.showCallback(NetworkErrorCallback.class);
                smart_refresh.finishRefresh();
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
            smart_refresh.finishRefresh();
        }

    }

    private void initView() {
        // Tapping any callback screen shows loading and fetches again for the current course.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                getData();
            }
        });
        // The loading screen stays until a response or a failure replaces it.
        loadService.showCallback(LoadingCallback.class);
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        Calendar instance = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1; the label is the year, a dot and the unpadded
        // month, so March ends in ".3".
        tvIndexMonth.setText(instance.get(Calendar.YEAR) + "." + (instance.get(Calendar.MONTH) + 1));

        // Read once here; reloadCourse is the only other place that reads the default course
        // again.
        course = LocalDataUtils.getInstance().getDeftCourse();

    }

    @Override
    public void showVideoList(VideoListBean response) {
        // Ends the pull-to-refresh after 300 ms, whether or not lessons came back.
        smart_refresh.finishRefresh(300);
        if (response == null || StringUtils.isListEmpty(response.videoTeachs)) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }

        allTeaches = response.videoTeachs;

        Map<String, Boolean> maps = new HashMap<>();
        // Reserved ids arrive comma-separated and empty pieces are dropped, so "12,,34" marks "12"
        // and "34"; both adapters share this map.
        if (!StringUtils.isEmpty(response.videoTeachIds)) {
            String reserved = response.videoTeachIds;
            if (reserved != null && !reserved.equals("")) {
                String[] strings = reserved.split(",");
                for (String string : strings) {
                    if (string != null && !string.equals("")) {
                        maps.put(string, true);
                    }
                }
            }

        }

        todayTeaches = new ArrayList<>();
        beforeTeaches = new ArrayList<>();
        if (!StringUtils.isListEmpty(allTeaches)) {
            for (VideoTeach teach : allTeaches) {
                // Lessons that isLessThanToday rejects go to the today list, and all others to the
                // past list.
                if (!HaoOuBaUtils.isLessThanToday(HaoOuBaUtils.formatString(teach.getbTime()))) {
                    todayTeaches.add(teach);
                } else {
                    beforeTeaches.add(teach);
                }
            }

            // Without an attached activity neither list is rebuilt, but setupCalendar still runs
            // and the content screen still shows.
            if (getActivity() != null) {
                // 添加直播课程数据
                todayAdapter = new VideoTeachAdapter(R.layout.home_live_item, todayTeaches, getActivity());
                todayAdapter.setReservedVideoIds(maps);
                // Vertical scrolling is turned off, so each list does not scroll on its own.
                rvTodayLive.setLayoutManager(new LinearLayoutManager(mContext) {

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvTodayLive.setAdapter(todayAdapter);
                // Only the today list gets a no-data view when empty; the past list is just left
                // empty.
                if (StringUtils.isListEmpty(todayTeaches)) {
                    View nodataView = View.inflate(mContext, R.layout.nodata_view_item, null);
                    todayAdapter.setEmptyView(nodataView);
                }

                // 过往任务列表
                beforeAdapter = new VideoTeachAdapter(R.layout.home_live_item, beforeTeaches, getActivity());
                beforeAdapter.setReservedVideoIds(maps);
                rvBeforeLive.setLayoutManager(new LinearLayoutManager(mContext) {

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvBeforeLive.setAdapter(beforeAdapter);

            }
            // 渲染日历
            try {
                setupCalendar();
            } catch (Exception e) {
                e.printStackTrace();
            }

            loadService.showSuccess();
        }

    }

    public void reloadCourse() {
        // Does nothing unless the fragment is attached; otherwise it picks up the current default
        // course and fetches again with the loading screen.
        if (isAdded() && getActivity() != null) {
            course = LocalDataUtils.getInstance().getDeftCourse();
            loadService.showCallback(LoadingCallback.class);
            getData();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_fragment;
    }

    @Override
    protected CoursePresenter getPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
    }


    @Override
    public void showCourseNotice(String message, int errorcode) {
        // Code 2000 shows the empty screen and any other code the error screen; the refresh
        // spinner stops either way.
        if (errorcode == 2000) loadService.showCallback(EmptyCallback.class);
        else loadService.showCallback(ErrorCallback.class);
        smart_refresh.finishRefresh();
    }

    @Override
    protected void lazyLoad() {
        // Runs only while isVisible is set and before the first load, and it needs the loadService
        // that initView registers.
        if (!isVisible || !needsLoad) return;
        loadService.showCallback(LoadingCallback.class);
        getData();
        this.needsLoad = false;
    }

    @OnClick({R.id.ll_vip_review, R.id.ll_live_custom_center, R.id.tv_look_more})
    public void onViewClicked(View view) {
        // Every button needs a logged-in user; the review and look-more buttons open the same
        // screen.
        if (!HaoOuBaUtils.isLogin(getActivity())) return;
        switch (view.getId()) {
            case R.id.ll_live_custom_center://定制直播
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                startActivity(new Intent(mContext, FeedBackAct.class));
                break;
            case R.id.ll_vip_review://vip直播回顾
            case R.id.tv_look_more://看更多
                startActivity(new Intent(getActivity(), VipLiveBeforeAct.class));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showCourseError(String message, int errorcode) {
        // These CourseView callbacks are passed to CourseVideoCallbacks with this fragment;
        // showCoursePage is handed to showVideoItems.
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.reportVideoFailure(this, message, errorcode);
    }

    @Override
    public void showCourseLoadFailure(String message, int errorcode) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.reportVideoErrorCode(this, message, errorcode);
    }

    @Override
    public void showCourses(List courses) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.showVideoSummaries(this, courses);
    }

    @Override
    public void showCourseFailure(String message, int errorcode) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.reportVideoError(this, message, errorcode);
    }

    @Override
    public void showCourseSets(List courseSetBeans) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.showVideoItemsPage(this, courseSetBeans);
    }

    @Override
    public void showCoursePage(List<Course> courseList) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.showVideoItems(this, courseList);
    }

}
