/*
 * Drives the course home screen. It takes the default course and level from local data, asks the
 * presenter for the home text, the videos and paged news, and fills the UI when the presenter
 * calls back through showHomeVideos, showNews, displayHint, displayNote, displayStatus and
 * displayRetry. Banner images are fetched directly through EduolGetUtil. Everything loads on
 * lazyLoad and on reloadCourse; pull-to-refresh reloads the videos and the first news page, while
 * load-more asks for the next page. pageIndex and loadingMore are shared between each news request
 * and the callback that handles it, so the callback knows whether to append or replace.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.home.AppAD;
import com.bradador.eduol.entity.home.AppNews;
import com.bradador.eduol.entity.home.HomeTestTimeBean;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.ui.activity.home.HomeChapterWeightAct;
import com.bradador.eduol.ui.activity.home.HomeComproblemsAct;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.ui.activity.home.HomeProcessAct;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.activity.mine.MineCourseAct;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.data.json.JsonData;
import com.bradador.eduol.util.img.glide.GlideImageLoader;
import com.bradador.eduol.adapter.home.HomeVideoAdapter;
import com.bradador.eduol.adapter.home.NewsAdapter;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.RequestBodyBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.entity.VideoReadRecord;
import app.dao.ReadVideoRecordStore;

/**
 * 描述  课程主页
 */
public class HomeCourseFragment extends BaseFragment2<HomePresenter> implements OnRefreshLoadMoreListener, HomeView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_home_course)
    LinearLayout llHomeCourse;
    @BindView(R.id.ll_home_apply)
    LinearLayout llHomeApply;
    @BindView(R.id.ll_home_question)
    LinearLayout llHomeQuestion;
    @BindView(R.id.ll_home_test)
    LinearLayout llHomeTest;
    @BindView(R.id.ll_video_live)
    LinearLayout llVideoLive;
    @BindView(R.id.ll_video_news)
    LinearLayout llVideoNews;
    @BindView(R.id.tv_video_one_more)
    TextView tvVideoOneMore;
    @BindView(R.id.tv_video_one_title)
    TextView tvVideoOneTitle;
    @BindView(R.id.rv_video_one)
    RecyclerView rvVideoOne;
    @BindView(R.id.rv_video_news)
    RecyclerView rvVideoNews;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_test_time)
    LinearLayout llTestTime;
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.ll_view)
    View ll_view;
    @BindView(R.id.learn_record_video_bottom)
    RelativeLayout learn_record_video_bottom;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    /**
     * Holds at most the first four videos, the ones shown in the list; allVideos keeps the full
     * result for the "more" screen.
     */
    private List<HomeVideoBean> videoList;
    private HomeVideoAdapter videoAdapter;
    private List<HomeVideoBean> allVideos;
    private NewsAdapter newsAdapter;
    public List<AppAD> bannerList;
    /**
     * A 1-based news page number, raised before a load-more request and lowered again in
     * displayHint if that request returns status 2000.
     */
    private int pageIndex = 1;
    /**
     * Records the mode of the latest news request, so that showNews and displayHint can choose
     * between appending and replacing.
     */
    private boolean loadingMore;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    /**
     * Snapshots taken in the constructor and in reloadCourse; later changes in LocalDataUtils take
     * effect only after reloadCourse.
     */
    private Course course;
    private CourseLevelBean courseLevel;
    /**
     * Set by loadCourseInfo and used in displayNote as the key for this course's entry; it stays
     * null until loadCourseInfo runs with a non-null course.
     */
    private String courseIdStr;

    /**
     * Reads the course and level at the moment the fragment is created, before any view exists.
     */
    public HomeCourseFragment() {
        course = LocalDataUtils.getInstance().getDeftCourse();
        courseLevel = LocalDataUtils.getInstance().getCourseLevel();
        courseIdStr = null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_course_fragment;
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Ends both the refresh and the load-more indicators, so callers need not know which of
        // the two started the request.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 加载Banner
     */
    private void loadBanner() {
        // Failures are ignored, so the banner keeps whatever it showed before.
        EduolGetUtil.GetImg(getActivity(), new ResponseCallback<List<AppAD>>() {
            @Override
            protected void onSuccess(List<AppAD> data) {
                // A null or empty result leaves the banner unchanged.
                if (data != null && data.size() > 0) {
                    bannerList = data;
                    if (bannerList != null && bannerList.size() > 0) {
                        setupBanner(bannerList);
                    }
                }
            }

            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {

            }
        }, false);
    }

    /**
     * 加载资讯数据
     */
    private void loadNews(boolean loadMore) {
        // With no course there is nothing to request, so only the spinner is stopped.
        if (course == null) {
            finishRefresh();
            return;
        }
        // Load-more is enabled again here because displayHint turns it off after an empty first
        // page.
        mSmartRefreshLayout.setEnableLoadMore(true);
        loadingMore = loadMore;
        // Example: the first load asks for page 1, two load-mores ask for pages 2 and 3, and a
        // refresh resets to 1.
        if (loadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", String.valueOf(course.getId()));
        map.put("pageIndex", String.valueOf(pageIndex));
        // The answer comes back through showNews or displayHint.
        mPresenter.loadNews(RequestBodyBuilder.build(map));
    }

    /**
     * These four requests run on their own, so they may complete in any order.
     */
    private void initData() {
        loadBanner();
        loadCourseInfo();
        loadVideoList();
        loadNews(false);
    }

    /**
     * 重新读取当前课程并刷新页面
     */
    public void reloadCourse() {
        // Reads the course and level again so that a change made elsewhere takes effect, then
        // repeats every load.
        course = LocalDataUtils.getInstance().getDeftCourse();
        courseLevel = LocalDataUtils.getInstance().getCourseLevel();
        initData();
    }

    @Override
    public void finishCreateView(Bundle state) {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Turns off the list's own vertical scrolling.
        rvVideoNews.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts empty; showNews fills it.
        newsAdapter = new NewsAdapter(new ArrayList<>());
        rvVideoNews.setAdapter(newsAdapter);
    }

    @Override
    protected void lazyLoad() {
        initData();
    }


    /**
     * Also records courseIdStr, which displayNote later uses to read the response.
     */
    private void loadCourseInfo() {
        if (course != null) {
            courseIdStr = String.valueOf(course.getId());
            Map<String, Object> paramsMap = new HashMap<>();
            // This request uses the key "courseID", unlike the "courseId" sent by the other
            // requests.
            paramsMap.put("courseID", courseIdStr);
            // The result arrives through displayNote or displayRetry.
            mPresenter.loadHomeText(RequestBodyBuilder.build(paramsMap));
        }
    }

    private void updateLearnRecord() {
        // Users who are not logged in never see the last-watched bar.
        if (!HaoOuBaUtils.isLogin()) {
            learn_record_video_bottom.setVisibility(View.GONE);
            return;
        }
        ReadVideoRecordStore store = new ReadVideoRecordStore();
        // Fetches the latest video record for the current account; with no record the bar is
        // hidden.
        VideoReadRecord record = store.findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), -1, -1);
        if (record != null) {
            // If the "items" preference holds a comma-separated list, the bar shows only when the
            // record's item id is in it. Example: with "3,7", item 7 shows the bar and item 5
            // hides it. If the preference is empty, the bar shows for any record.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("items"))) {
                String items[] = SPUtils.getInstance().getString("items").split(",");
                learn_record_video_bottom.setVisibility(View.GONE);
                for (String s : items) {
                    // Empty pieces, such as the one between the commas in "3,,7", are skipped.
                    if (!StringUtils.isEmpty(s) && record.getItemId().equals(Integer.valueOf(s))) {
                        learn_record_video_bottom.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                learn_record_video_bottom.setVisibility(View.VISIBLE);
            }
            tv_course_title.setText(record.getVideoName());
        } else {
            learn_record_video_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 加载视频列表
     */
    private void loadVideoList() {
        // Both the course and the level must be present, otherwise no request is sent.
        if (course == null || courseLevel == null) return;
        String courseIdStr = String.valueOf(course.getId());
        String courseLevelStr = String.valueOf(courseLevel.getId());
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseIdStr);
        map.put("courseAttrId", courseLevelStr);
        // The province comes from the stored selected city and is sent as a string.
        map.put("provinceId", "" + SharedPreferencesUtil.getCityID(mContext, "selectedcityId"));
        mPresenter.loadHomeVideos(RequestBodyBuilder.build(map));
    }


    private void hideTestTime() {
        if (llTestTime != null) {
            llTestTime.setVisibility(View.GONE);
        }
    }

    /**
     * 滚动Banner图
     */

    private void setupBanner(List<AppAD> imgList) {
        List<String> urlList = new ArrayList<>();
        for (AppAD ad : imgList) {
            // Keeps only the ads that belong to the current course; with no course, nothing
            // matches.
            if (course != null && ad.getCourseId().equals(course.getId())) {
                urlList.add("http://img.example/" + ad.getAdImage());
            }
        }
        // When no ad matches, a single empty string is added, so the banner still gets a list with
        // one entry.
        if (StringUtils.isListEmpty(urlList)) {
            urlList.add("");
        }
        //设置图片加载器
        if (banner != null) {
            banner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            banner.setImages(urlList);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(7);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }


    private void setupVideoList(List<HomeVideoBean> videoData) {
        // The same list object is reused on each load: it is cleared and then refilled.
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        if (videoList.size() > 0) {
            videoList.clear();
        }
        // Copies indexes 0 to 3. Example: 6 videos copy 4 and show the "more" link because 6 > 4;
        // exactly 4 videos copy all of them and hide the link.
        for (int i = 0; i < videoData.size(); i++) {
            if (i <= 3) {
                videoList.add(videoData.get(i));
                continue;
            }
            break;
        }
        if (videoData.size() > 4) {
            tvVideoOneMore.setVisibility(View.VISIBLE);
        } else {
            tvVideoOneMore.setVisibility(View.GONE);
        }

        // The layout manager, the adapter and the click listener are built again on every load.
        rvVideoOne.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        videoAdapter = new HomeVideoAdapter(R.layout.home_live_video_item, videoList);
        rvVideoOne.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match videoList, the shortened list the adapter displays.
                mContext.startActivity(new Intent(mContext, HomeCourseDetailsAct.class).putExtra("cItem", (Serializable) videoList.get(position)));
            }
        });


    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next news page; pageIndex is raised inside loadNews.
        loadNews(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads the videos and the first news page only; the banner and the home text
        // are not fetched again.
        loadVideoList();
        loadNews(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        // Reloads the videos only for a city-selection event while the current course id is 35548;
        // for any other course the event is ignored.
        if (event.getEventType().equals("SELECT_CITY_HOME") && course != null && course.getId() == 35548) {
            loadVideoList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a record saved while another screen was in front is picked up.
        updateLearnRecord();
    }

    @OnClick({R.id.ll_home_course, R.id.ll_home_question, R.id.ll_home_apply, R.id.ll_home_test, R.id.tv_video_one_more, R.id.learn_record_video_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.learn_record_video_bottom:
                // Queries the record store again instead of reusing the result from
                // updateLearnRecord.
                ReadVideoRecordStore store = new ReadVideoRecordStore();
                VideoReadRecord record = store.findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), -1, -1);
                if (record != null) {
                    // The event is posted before the video activity starts.
                    EventBus.getDefault().post(new MessageEvent("SHOWTBS"));
                    startActivity(new Intent(mContext, HomeMyCourseVideosAct.class)
                            .putExtra("vCourse", new Course(record.getSubcourseId()))
                            .putExtra("ItemId", record.getItemId())
                            .putExtra("Type", record.getMateriaProperId())
                            .putExtra("from", 1)
                            .putExtra("ETime", record.getETime())
                    );
                }
                // The bar is hidden after a tap, whether or not a record was found.
                learn_record_video_bottom.setVisibility(View.GONE);
                break;
            case R.id.tv_video_one_more: //更多直播
                // Passes the full video list, not the four items shown on screen.
                startActivity(new Intent(mContext, SelectCourseCenterAct.class).putExtra("data", (Serializable) allVideos));
                break;
            case R.id.ll_home_course:
                // Returns without opening the screen when isLogin gives false.
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), MineCourseAct.class));
                break;
            case R.id.ll_home_apply:
                if (course != null) {
                    startActivity(new Intent(getActivity(), HomeProcessAct.class)
                            .putExtra("chaCourse", course));
                }
                break;
            case R.id.ll_home_question:
                if (course != null) {
                    startActivity(new Intent(getActivity(), HomeComproblemsAct.class)
                            .putExtra("chaCourse", course));
                }
                break;
            case R.id.ll_home_test:
                if (courseLevel != null) {
                    startActivity(new Intent(getActivity(), HomeChapterWeightAct.class)
                            .putExtra("chaCourse", course));
                }
                break;
        }
    }

    @Override
    public void showHomeVideos(List<HomeVideoBean> data) {
        // The spinner is stopped first; an empty result hides the whole video section.
        finishRefresh();
        if (StringUtils.isListEmpty(data)) {
            llVideoLive.setVisibility(View.GONE);
            return;
        }
        llVideoLive.setVisibility(View.VISIBLE);
        allVideos = data;
        setupVideoList(data);
    }

    @Override
    public void showNews(List<AppNews> data) {
        // An empty or null result leaves the list as it was, and only the spinner is stopped.
        if (data != null && data.size() > 0) {
            if (data.size() > 0) {
                // News without a video URL gets item type 1 and news with one gets item type 2,
                // which sets the row type in the adapter.
                for (AppNews appNews : data) {
                    if (StringUtils.isEmpty(appNews.getVideoUrl())) {
                        appNews.setItemType(1);
                    } else {
                        appNews.setItemType(2);
                    }
                }
            }
            // On load-more the rows are added to the end; on refresh the list content is replaced.
            if (loadingMore) {
                newsAdapter.addData(data);
            } else {
                newsAdapter.notifyChangeData(data);
            }
        }

        finishRefresh();
    }

    @Override
    public void displayStatus(String msg, int status) {
        finishRefresh();
        // Any status hides the video section and shows the message.
        llVideoLive.setVisibility(View.GONE);
        showToast(msg);
    }


    @Override
    public void displayHint(String msg, int status) {
        finishRefresh();
        // Status 2000 during load-more lowers pageIndex again and shows a "no more data" toast.
        // Example: if page 3 returns 2000, pageIndex goes back to 2, so the next load-more asks
        // for page 3 again. On a first-page load the list is cleared, the empty view is set and
        // load-more is turned off until the next loadNews turns it back on.
        if (status == 2000) {
            if (loadingMore) {
                pageIndex--;
                showToast("暂无更多数据");
            } else {
                newsAdapter.notifyChangeData(null);
                View empty = View.inflate(mContext, R.layout.loadsir_empty, null);
                newsAdapter.setEmptyView(empty);
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void displayRetry(String msg, int status) {
        // A failed home-text request hides the exam-time row.
        hideTestTime();
    }

    @Override
    public void displayNote(String data) {
        // The row is hidden first and becomes visible only when every parsing step succeeds.
        hideTestTime();
        if (StringUtils.isEmpty(data)) return;
        // The top-level result must be 1; then the entry stored under courseIdStr is taken out.
        if (EduolGetUtil.ReJsonStr(data) != 1) {
            return;
        }
        String jsonObject = EduolGetUtil.ReJsonObjectstr(data, courseIdStr);
        if (StringUtils.isEmpty(jsonObject)) {
            return;
        }

        try {
            // If parsing throws, the row stays hidden and the error goes no further.
            HomeTestTimeBean testTimeBean = (HomeTestTimeBean) new JsonData().jsonToBean(jsonObject, HomeTestTimeBean.class);
            if (testTimeBean != null) {
                tvTestTime.setText(testTimeBean.getDay());
                llTestTime.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            hideTestTime();
        }
    }

}
