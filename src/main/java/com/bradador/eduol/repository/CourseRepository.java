package com.bradador.eduol.repository;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.video.VideoListBean;
import com.bradador.eduol.network.VideoApi;
import com.taltevan.base.common.BaseModel2;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Every method creates its VideoApi service from the shared RetrofitManager instance on each call
 * and forwards the caller's map unchanged. This class does no validation, copying or caching. Each
 * result goes through RxHelper.defaultTransformer.
 */
public class CourseRepository extends BaseModel2 {

    public Flowable<List<Course>> fetchCourses(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(VideoApi.class).getCourses(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<CourseSetList>> fetchCourseSets(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(VideoApi.class).getCourseSets(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<Course>> fetchFilteredCourses(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(VideoApi.class).getFilteredCourses(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Emits a single VideoListBean, not a list like the other course calls, so callers must not
     * expect list handling.
     */
    public Flowable<VideoListBean> fetchVideoList(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(VideoApi.class).getVideoList(map).compose(RxHelper.defaultTransformer());
    }
}
