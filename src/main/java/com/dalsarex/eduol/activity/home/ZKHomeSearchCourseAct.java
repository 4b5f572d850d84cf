/*
 * Shows course videos that match a search text, passed in the launching Intent as searchText, in a
 * grid covered by a LoadSir LoadService. initData registers the LoadService in its loading state,
 * reads the default course and asks HomePresenter for recommended videos through
 * loadSearchResults. The presenter answers with showVideoFeed, which fills the grid or shows the
 * empty state, or with displayTimeout, which maps its code to empty or error. A reload tap runs
 * loadSearchResults again, and the remaining HomeView callbacks forward to HomeCallbacks helpers.
 */
package com.dalsarex.eduol.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.mvp.view.HomeCallbacks;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.widget.list.MyListView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;

import app.adapter.course.HomeCourseAdapter;
import app.adapter.course.HomeVideoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*** 课程列表 */
public class ZKHomeSearchCourseAct extends BaseActivity<HomePresenter> implements HomeView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_back)
    TextView main_top_back;
    @BindView(R.id.home_srcoll)
    ScrollView home_srcoll;
    @BindView(R.id.home_video_list)
    MyListView home_video_list;
    @BindView(R.id.home_files_gridview)
    GridView home_files_gridview;
    @BindView(R.id.ll_view)
    View ll_view;


    private LoadService loadService;
    /**
     * Default course from local data. loadSearchResults only checks it for null and sends none of
     * its fields.
     */
    private Course course;
    /**
     * Latest list from showVideoFeed. refreshGridView reads this field, so it must be set before
     * that call.
     */
    private List<HomeVideoBean> videos;
    private List<HomeVideoBean> cachedVideos;
    private HomeCourseAdapter videoAdapter;
    private HomeVideoAdapter gridAdapter;
    /**
     * When null or empty, loadSearchResults shows the empty state and sends no request.
     */
    private String searchText;

    /**
     * initView runs first so that loadService exists before the load starts; showVideoFeed and
     * displayTimeout call it without a null check.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        searchText = getIntent().getStringExtra("searchText");
        initView();
        initData();
    }

    private void initView() {
        // A reload shows loading and repeats the same search with the stored searchText and
        // course.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadSearchResults();
            }
        });
        loadService.showCallback(LoadingCallback.class);
    }
    /**
     * Builds the grid adapter over a new list that ends with every entry of videos, so the adapter
     * does not hold the videos list itself.
     */
    private void refreshGridView() {
        Map<String, Integer> videoSortidMap = new HashMap<String, Integer>();
        List<HomeVideoBean> videosToAdd = new ArrayList<HomeVideoBean>(0);
        for (Map.Entry<String, Integer> entry : videoSortidMap.entrySet()) {
            for (int i = 0; i < videos.size(); i++) {
                if (entry.getValue().equals(videos.get(i).getBanxingType())) {
                    videosToAdd.add(videos.get(i));
                }
            }
        }
        videosToAdd.addAll(videos);
        gridAdapter = new HomeVideoAdapter(this, videosToAdd);
        home_files_gridview.setAdapter(gridAdapter);
    }
    /**
     * Bound only to the back button by the generated binding. Finishing without setResult still
     * reaches the search screen's onActivityResult for request code 1, which reloads its history.
     */
    @OnClick({R.id.main_top_back})
    void Clicked(View v) {
        int i = v.getId();
        if (i == R.id.main_top_back) {
            finish();
        }
    }
    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }
    @Override
    protected int getResViewId() {
        return R.layout.activity_course_more;
    }

    /**
     * Sets the title with a fixed string and then starts the first search.
     */
    private void initData() {
        course = LocalDataUtils.getInstance().getDeftCourse();
        main_top_title.setText("选择课程");
        loadSearchResults();
    }

    @Override
    public void showPlan(HomePlanBean homePlanBean) {
        HomeCallbacks.showHomePlan(this, homePlanBean);
    }

    @Override
    public void showCourseSets(List courseSetBeans) {
        HomeCallbacks.showHomeCourses(this, courseSetBeans);
    }

    @Override
    public void showLevels(List videos) {
        HomeCallbacks.showHomeLevels(this, videos);
    }

    @Override
    public void showSignFlows(List videos) {
        HomeCallbacks.showHomeSchedules(this, videos);
    }


    @Override
    public void showTopics(List videos) {
        HomeCallbacks.showHomeVideos(this, videos);
    }

    @Override
    public void showBooks(List files) {
        HomeCallbacks.showHomeTopics(this, files);
    }

    @Override
    public void showVideoGallery(List questions) {
        HomeCallbacks.showHomeLists(this, questions);
    }

    @Override
    public void showHomeVideos(List videos) {
        HomeCallbacks.showHomeRecords(this, videos);
    }


    /**
     * The previous list is cleared before the field points at data. When StringUtils.isListEmpty
     * reports data as empty, the empty state is shown and the old grid adapter stays behind it.
     * Otherwise the grid is rebuilt through refreshGridView, which reads the newly set field.
     */
    @Override
    public void showVideoFeed(List<HomeVideoBean> data) {
        if (!StringUtils.isListEmpty(videos)) {
            videos.clear();
        }
        videos = data;
        if (StringUtils.isListEmpty(data)) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            refreshGridView();
            loadService.showSuccess();
        }
    }
    @Override
    public void showNews(List news) {
        HomeCallbacks.showHomeNews(this, news);
    }

    @Override
    public void showQuestions(List questions) {
        HomeCallbacks.showHomePlans(this, questions);
    }

    @Override
    public void showUser(User currentUser) {
        HomeCallbacks.showUserProfile(this, currentUser);
    }

    @Override
    public void showCourseDetail(BaseCourseBean course) {
        HomeCallbacks.showCourseDetail(this, course);
    }

    @Override
    public void displayUnavailable(String message, int code) {
        HomeCallbacks.reportHomeUnavailable(this, message, code);
    }

    @Override
    public void displayFailure(String message, int code) {
        HomeCallbacks.reportHomeFailure(this, message, code);
    }

    @Override
    public void displayIssue(String message, int code) {
        HomeCallbacks.reportHomeIssue(this, message, code);
    }

    @Override
    public void displayProblem(String message, int code) {
        HomeCallbacks.reportHomeProblem(this, message, code);
    }

    @Override
    public void displayMessage(String message) {
        HomeCallbacks.showHomeMessage(this, message);
    }

    @Override
    public void displayNote(String message) {
        HomeCallbacks.showHomeNote(this, message);
    }

    @Override
    public void displayAlert(String message, int code) {
        HomeCallbacks.reportHomeAlert(this, message, code);
    }

    @Override
    public void displayHint(String message, int code) {
        HomeCallbacks.reportHomeHint(this, message, code);
    }

    @Override
    public void displayWarning(String message, int code) {
        HomeCallbacks.reportHomeWarning(this, message, code);
    }

    @Override
    public void displayTip(String message) {
        HomeCallbacks.showHomeTip(this, message);
    }

    @Override
    public void displayNotice(String message, int code) {
        HomeCallbacks.reportHomeNotice(this, message, code);
    }

    @Override
    public void displayBanner(String message) {
        HomeCallbacks.showHomeBanner(this, message);
    }

    @Override
    public void displayPlanError(String message, int code) {
        HomeCallbacks.reportHomePlanError(this, message, code);
    }

    @Override
    public void displayLessonError(String message, int code) {
        HomeCallbacks.reportCourseDetailError(this, message, code);
    }

    /**
     * Sends the app's course id from the zkw_id string resource and the search text as kcname. On
     * that path the loading state stays on screen until a presenter callback replaces it. A
     * missing course or search text goes straight to empty and no network goes to network-error;
     * both skip the request.
     */
    public void loadSearchResults() {
        if (course != null && !TextUtils.isEmpty(searchText)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("courseId", BaseApplication.getInstance().getString(R.string.zkw_id));
            params.put("kcname", searchText);
            if (EduolGetUtil.isNetWorkConnected(this)) {
                mPresenter.loadRecommendVideos(params);
            } else {
                if (loadService != null) loadService.showCallback(NetworkErrorCallback.class);
            }
        } else if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void displayFault(String message, int code) {
        HomeCallbacks.reportHomeFault(this, message, code);
    }

    /**
     * Code 2000 shows the empty state and every other code the error state. The message is not
     * displayed.
     */
    @Override
    public void displayTimeout(String message, int code) {
        loadService.showCallback(code == 2000 ? EmptyCallback.class : ErrorCallback.class);
    }

    @Override
    public void displayRetry(String message, int code) {
        HomeCallbacks.reportHomeRetry(this, message, code);
    }

    @Override
    public void displayDenial(String message, int code) {
        HomeCallbacks.reportUserError(this, message, code);
    }

    @Override
    public void displayStatus(String message, int code) {
        HomeCallbacks.reportHomeStatus(this, message, code);
    }

    @Override
    public void displayTitle(String message) {
        HomeCallbacks.showHomeTitle(this, message);
    }

    @Override
    public void displayMiss(String message, int code) {
        HomeCallbacks.reportHomeMiss(this, message, code);
    }
}
