/*
 * Wraps fifteen MainApi endpoints as one-line methods. Each method builds the service with
 * RetrofitManager.getRetrofit().create(MainApi.class), calls one endpoint with the caller's query
 * map, and attaches an RxHelper transformer through compose. No state is kept between calls and no
 * method depends on another, so they can be called in any order. Eleven methods use
 * defaultTransformer, three String-returning ones use errorTransformer, and fetchHomeVideos alone
 * uses transformerWithCode. Because compose applies the transformer as soon as the method runs,
 * changing a transformer here changes the returned Flowable for every caller of that method.
 */
package com.bradador.eduol.repository;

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
import com.bradador.eduol.network.MainApi;
import com.taltevan.base.common.BaseModel2;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class HomeRepository extends BaseModel2 {


    /**
     * Returns the news list exactly as MainApi.getNews delivers it after defaultTransformer. Any
     * paging or filtering keys must already be in the map, since nothing is added here.
     */
    public Flowable<List<AppNews>> fetchNews(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getNews(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<AppQuestion>> fetchQuestions(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getQuestions(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<AppSignFlow>> fetchSignFlows(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getSignFlows(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Emits one BaseCourseBean rather than a list, unlike most methods in this class.
     */
    public Flowable<BaseCourseBean> fetchBaseCourse(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getBaseCourse(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * This is the only call in this class that uses transformerWithCode, passing 1 as given.
     * Swapping it for defaultTransformer changes which transformer runs for home videos.
     */
    public Flowable<List<HomeVideoBean>> fetchHomeVideos(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getHomeVideos(map).compose(RxHelper.transformerWithCode(1));
    }


    public Flowable<List<CourseLevelBean>> fetchCourseLevels(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getCourseLevels(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * String results here go through errorTransformer rather than defaultTransformer. The same pairing
     * is used by fetchMessage and fetchStatus below.
     */
    public Flowable<String> fetchHomeMessage(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getHomeMessage(map).compose(RxHelper.errorTransformer());
    }


    /**
     * This returns the same bean type as fetchHomeVideos but goes through plain defaultTransformer.
     * Results of the two calls may be unwrapped differently.
     */
    public Flowable<List<HomeVideoBean>> fetchRecommendVideos(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getRecommendVideos(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * This is the third of the HomeVideoBean list calls. Like fetchRecommendVideos it uses
     * defaultTransformer, so among the three only fetchHomeVideos differs.
     */
    public Flowable<List<HomeVideoBean>> fetchLatestVideos(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getLatestVideos(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * HomePlanBean arrives as a single object. What an empty plan looks like depends on what the
     * endpoint and transformer emit, not on any check here.
     */
    public Flowable<HomePlanBean> fetchHomePlan(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getHomePlan(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<Topic>> fetchTopics(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getTopics(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Returns a User through defaultTransformer. LoginRepository.fetchUserDetail returns the same
     * type but passes 1000 to transformerWithCode instead.
     */
    public Flowable<User> fetchUser(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getUser(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Emits the same List<CourseSetList> type as CourseRepository.fetchCourseSets, but reaches it
     * through MainApi.getCourseSetList on a separate service interface.
     */
    public Flowable<List<CourseSetList>> fetchCourseSetList(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getCourseSetList(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<String> fetchMessage(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getMessage(map).compose(RxHelper.errorTransformer());
    }


    public Flowable<String> fetchStatus(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(MainApi.class).getStatus(map).compose(RxHelper.errorTransformer());
    }
}
