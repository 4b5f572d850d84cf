/*
 * Feeds the home screen through HomeRepository. Each load method passes the caller's map unchanged
 * to one repository call and registers the subscription with addSubscription. It then sends the
 * result to a view method chosen for that call, or the server message and code to a matching
 * failure method. Several calls share a response type, such as String or List<HomeVideoBean>. What
 * tells their results apart on the view side is the callback each one uses, not the data type. The
 * view is attached in the constructor before any load can start.
 */
package com.bradador.eduol.presenter;

import android.annotation.SuppressLint;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.home.AppNews;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.other.AppSignFlow;
import com.bradador.eduol.entity.testbank.AppQuestion;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.repository.HomeRepository;
import com.bradador.eduol.mvp.view.HomeView;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.net.ResponseCallback;

import java.util.List;
import java.util.Map;

/**
 * Presenter whose repository type is HomeRepository and whose view type is HomeView, fixed by the
 * BasePresenter2 type arguments.
 */
public class HomePresenter extends BasePresenter2<HomeRepository, HomeView> {

    public HomePresenter(HomeView view) {
        // Attaches the view first, because every callback in the load methods calls view.
        attachView(view);
    }

    @Override
    protected HomeRepository createModel() {
        return new HomeRepository();
    }

    @SuppressLint("CheckResult")
    public void loadHomeText(Map<String, String> data) {
        addSubscription(model.fetchHomeMessage(data)
                .subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayRetry(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        view.displayNote(response);
                    }
                }));

    }


    @SuppressLint("CheckResult")
    public void loadBannerUrl(Map<String, String> data) {
        addSubscription(model.fetchStatus(data)
                .subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayIssue(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        view.displayMessage(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadNews(Map<String, String> data) {
        addSubscription(model.fetchNews(data)
                .subscribeWith(new ResponseCallback<List<AppNews>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayHint(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<AppNews> response) {
                        view.showNews(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadQuestions(Map<String, String> data) {
        addSubscription(model.fetchQuestions(data)
                .subscribeWith(new ResponseCallback<List<AppQuestion>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayCourseError(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<AppQuestion> response) {
                        view.showQuestions(response);
                    }
                }));

    }

    @SuppressLint("CheckResult")
    public void loadSignFlows(Map<String, String> data) {
        addSubscription(model.fetchSignFlows(data)
                .subscribeWith(new ResponseCallback<List<AppSignFlow>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<AppSignFlow> response) {
                        view.showSignFlows(response);
                    }
                }));

    }


    @SuppressLint("CheckResult")
    public void loadCourseDetail(Map<String, String> data) {
        addSubscription(model.fetchBaseCourse(data)
                .subscribeWith(new ResponseCallback<BaseCourseBean>() {
                    @Override
                    protected void onSuccess(BaseCourseBean response) {
                        view.showCourseDetail(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayNotice(errorMsg, code);
                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void loadHomeVideos(Map<String, String> data) {
        addSubscription(model.fetchHomeVideos(data)
                .subscribeWith(new ResponseCallback<List<HomeVideoBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayStatus(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<HomeVideoBean> response) {
                        view.showHomeVideos(response);
                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void loadRecommendVideos(Map<String, String> data) {
        addSubscription(model.fetchRecommendVideos(data)
                .subscribeWith(new ResponseCallback<List<HomeVideoBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayTimeout(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<HomeVideoBean> response) {
                        view.showVideoFeed(response);
                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void loadVideoRecommend(Map<String, String> data) {
        addSubscription(model.fetchLatestVideos(data)
                .subscribeWith(new ResponseCallback<List<HomeVideoBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayProblem(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<HomeVideoBean> response) {
                        view.showVideoGallery(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadStudyPlan(Map<String, String> data) {
        addSubscription(model.fetchHomePlan(data)
                .subscribeWith(new ResponseCallback<HomePlanBean>() {
                    @Override
                    protected void onSuccess(HomePlanBean response) {
                        view.showPlan(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayWarning(errorMsg, code);
                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void loadCourseLevels(Map<String, String> data) {
        addSubscription(model.fetchCourseLevels(data)
                .subscribeWith(new ResponseCallback<List<CourseLevelBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayAlert(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<CourseLevelBean> response) {
                        view.showLevels(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadTopics(Map<String, String> data) {
        addSubscription(model.fetchTopics(data)
                .subscribeWith(new ResponseCallback<List<Topic>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayLessonError(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<Topic> response) {
                        view.showTopics(response);
                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void loadUserInfo(Map<String, String> data) {
        addSubscription(model.fetchUser(data)
                .subscribeWith(new ResponseCallback<User>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayPlanError(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(User response) {
                        view.showUser(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadCourseSetList(Map<String, String> data) {
        addSubscription(model.fetchCourseSetList(data)
                .subscribeWith(new ResponseCallback<List<CourseSetList>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayDenial(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<CourseSetList> response) {
                        view.showCourseSets(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadNotice(Map<String, String> data) {
        addSubscription(model.fetchMessage(data)
                .subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.displayUnavailable(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        view.displayToast(response);
                    }
                }));
    }

}
