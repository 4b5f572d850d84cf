/*
 * Loads course and video data for a CourseView through CourseRepository. Each load method passes
 * the caller's map unchanged to one repository call and registers the subscription with
 * addSubscription. The outcome goes either to a success callback on the view or to a failure
 * callback with the server message and code. The view is attached in the constructor, so callbacks
 * can use it once any load has started.
 */
package com.bradador.eduol.presenter;

import android.annotation.SuppressLint;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.video.VideoListBean;
import com.bradador.eduol.repository.CourseRepository;
import com.bradador.eduol.mvp.view.CourseView;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.net.ResponseCallback;

import java.util.List;
import java.util.Map;

/**
 * Presenter fixed to CourseRepository as its repository and CourseView as its view through the
 * BasePresenter2 type arguments.
 */
public class CoursePresenter extends BasePresenter2<CourseRepository, CourseView> {
    public CoursePresenter(CourseView view) {
        attachView(view);
    }

    @Override
    protected CourseRepository createModel() {
        return new CourseRepository();
    }

    @SuppressLint("CheckResult")
    public void loadCourses(Map<String, String> data) {
        addSubscription(model.fetchCourses(data)
                .subscribeWith(new ResponseCallback<List<Course>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.showCourseFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<Course> response) {
                        view.showCoursePage(response);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void loadCourseSets(Map<String, String> data) {
        addSubscription(model.fetchCourseSets(data)
                .subscribeWith(new ResponseCallback<List<CourseSetList>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.showCourseLoadFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<CourseSetList> response) {
                        view.showCourseSets(response);
                    }
                }));

    }

    @SuppressLint("CheckResult")
    public void loadRecommendedCourses(Map<String, String> data) {
        addSubscription(model.fetchFilteredCourses(data)
                .subscribeWith(new ResponseCallback<List<Course>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.showCourseError(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(List<Course> response) {
                        view.showCourses(response);
                    }
                }));
    }


    @SuppressLint("CheckResult")
    public void loadVideoList(Map<String, String> data) {
        addSubscription(model.fetchVideoList(data)
                .subscribeWith(new ResponseCallback<VideoListBean>() {
                    @Override
                    protected void onSuccess(VideoListBean response) {
                        view.showVideoList(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        view.showCourseNotice(errorMsg, code);
                    }
                }));
    }

}
