/*
 * Connects the home live screen to its model for four course and video lookups. Each public method
 * takes a map of request parameters and passes it to the matching HomeLiveModel call. It
 * subscribes a CommonSubscriber to the result, so the outcome reaches the IHomeLiveView later,
 * through a pair of success and failure callbacks. The presenter keeps no state of its own beyond
 * what BasePresenter holds.
 */
package com.bradador.eduol.api.persenter;

import com.bradador.eduol.api.model.HomeLiveModel;
import com.bradador.eduol.api.view.IHomeLiveView;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.video.VideoListBean;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import java.util.List;
import java.util.Map;

public class HomeLivePersenter extends BasePresenter<HomeLiveModel,IHomeLiveView> {

    public HomeLivePersenter(IHomeLiveView view) {
        // The view given here is the object whose callbacks every request method below reports to.
        initPresenter(view);
    }

    @Override
    protected HomeLiveModel createModel() {
        // Builds a new HomeLiveModel each time it is called; the request methods reach the model
        // through mModel.
        return new HomeLiveModel();
    }

    /**
     * Loads the teaching video list as one VideoListBean and hands it unchanged to
     * videoTeachListSuc.
     */
    public void videoTeachList(Map<String ,String > map){
        addSubscribe(mModel.videoTeachList(map).subscribeWith(new CommonSubscriber<VideoListBean>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.videoTeachListFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(VideoListBean data) {
                mView.videoTeachListSuc(data);
            }
        }));
    }


    public void videoByCourse(Map<String ,String > map){
        // The model method used is the no-login variant, videoByCourseIdNoLogin, though the
        // presenter method is named videoByCourse.
        addSubscribe(mModel.videoByCourseIdNoLogin(map).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.videoByCourseFail(errorMsg,errorCode);
            }

            @Override
            protected void onSuccess(List<Course> data) {
                mView.videoByCourseSucc(data);
            }
        }));
    }

    public void getVideoInfoBySubcourseIdNoLogin(Map<String ,String > map){
        addSubscribe(mModel.getVideoInfoBySubcourseIdNoLogin(map).subscribeWith(new CommonSubscriber<List<Course>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.getVideoInfoBySubcourseIdNoLoginFail(errorMsg,errorCode);

            }

            @Override
            protected void onSuccess(List<Course> data) {
                mView.getVideoInfoBySubcourseIdNoLoginSucc(data);

            }
        }));
    }

    public void getVideoInfoBySubcourseIdNoLoginzk(Map<String ,String > map){
        // Same request shape as getVideoInfoBySubcourseIdNoLogin, but the result is typed as a
        // list of CourseSetList rather than Course, with its own callback pair.
        addSubscribe(mModel.getVideoInfoBySubcourseIdNoLoginzk(map).subscribeWith(new CommonSubscriber<List<CourseSetList>>() {
            @Override
            protected void onFail(String errorMsg, int errorCode,boolean isNetWorkError) {
                mView.getVideoInfoBySubcourseIdNoLoginzkFail(errorMsg,errorCode);

            }

            @Override
            protected void onSuccess(List<CourseSetList> data) {
                mView.getVideoInfoBySubcourseIdNoLoginzkSucc(data);

            }
        }));
    }


}
