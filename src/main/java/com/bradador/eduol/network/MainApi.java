/*
 * Declares the home-screen endpoints for Retrofit as GET requests whose QueryMap entries become
 * URL query parameters. Each returned Flowable sends its request only when subscribed, and again
 * on every new subscription. Most replies are decoded into ApiResponse wrappers, while a few come
 * back as bare String bodies that the caller interprets itself.
 */
package com.bradador.eduol.network;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.home.AppAD;
import com.bradador.eduol.entity.home.AppNews;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.other.AppSignFlow;
import com.bradador.eduol.entity.testbank.AppQuestion;
import com.bradador.eduol.entity.testbank.Topic;
import com.taltevan.base.net.ApiResponse;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Server calls of the home screens: certificates and levels, news, home texts, videos, course sets.
 * Paths are relative to RetrofitManager's base; the stand-in server (stubs/server) answers them.
 */
public interface MainApi {

    /**
     * Each map entry is appended as name=value and URL-encoded by Retrofit; a null map, key or
     * value makes Retrofit throw instead of sending.
     */
    @GET("main/getCourseListNoLogin.do")
    Flowable<ApiResponse<List<Course>>> getCourseList(@QueryMap Map<String, String> params);

    @GET("main/getCourseLevelsNoLogin.do")
    Flowable<ApiResponse<List<CourseLevelBean>>> getCourseLevels(@QueryMap Map<String, String> params);

    @GET("main/getNews.do")
    Flowable<ApiResponse<List<AppNews>>> getNews(@QueryMap Map<String, String> params);

    @GET("main/getQuestions.do")
    Flowable<ApiResponse<List<AppQuestion>>> getQuestions(@QueryMap Map<String, String> params);

    @GET("main/getSignFlows.do")
    Flowable<ApiResponse<List<AppSignFlow>>> getSignFlows(@QueryMap Map<String, String> params);

    /**
     * Unlike its neighbours, this call decodes a single object rather than a list.
     */
    @GET("main/getBaseCourse.do")
    Flowable<ApiResponse<BaseCourseBean>> getBaseCourse(@QueryMap Map<String, String> params);

    @GET("main/getHomeVideos.do")
    Flowable<ApiResponse<List<HomeVideoBean>>> getHomeVideos(@QueryMap Map<String, String> params);

    /**
     * Returns a bare String body with no ApiResponse wrapper, so the caller must read success or
     * failure from the text.
     */
    @GET("main/getHomeMessage.do")
    Flowable<String> getHomeMessage(@QueryMap Map<String, String> params);

    @GET("main/getRecommendVideos.do")
    Flowable<ApiResponse<List<HomeVideoBean>>> getRecommendVideos(@QueryMap Map<String, String> params);

    @GET("main/getLatestVideos.do")
    Flowable<ApiResponse<List<HomeVideoBean>>> getLatestVideos(@QueryMap Map<String, String> params);

    @GET("main/getHomePlan.do")
    Flowable<ApiResponse<HomePlanBean>> getHomePlan(@QueryMap Map<String, String> params);

    @GET("main/getTopics.do")
    Flowable<ApiResponse<List<Topic>>> getTopics(@QueryMap Map<String, String> params);

    @GET("main/getUser.do")
    Flowable<ApiResponse<User>> getUser(@QueryMap Map<String, String> params);

    /**
     * getCourseSetList and getSubcourseAndMateriaList decode into the same List<CourseSetList>
     * type, so one adapter can show either reply.
     */
    @GET("main/getCourseSetList.do")
    Flowable<ApiResponse<List<CourseSetList>>> getCourseSetList(@QueryMap Map<String, String> params);

    @GET("main/getSubcourseAndMateriaList.do")
    Flowable<ApiResponse<List<CourseSetList>>> getSubcourseAndMateriaList(@QueryMap Map<String, String> params);

    @GET("main/getMessage.do")
    Flowable<String> getMessage(@QueryMap Map<String, String> params);

    @GET("main/getStatus.do")
    Flowable<String> getStatus(@QueryMap Map<String, String> params);

    /**
     * Both this call and getCourseAttrById decode to List<HomeVideoBean>, the same element type as
     * the home, recommended and latest video calls.
     */
    @GET("main/getItemsByAttrId.do")
    Flowable<ApiResponse<List<HomeVideoBean>>> getItemsByAttrId(@QueryMap Map<String, String> params);

    @GET("main/getCourseAttrById.do")
    Flowable<ApiResponse<List<HomeVideoBean>>> getCourseAttrById(@QueryMap Map<String, String> params);

    @GET("main/getAppAds.do")
    Flowable<ApiResponse<List<AppAD>>> getAppAds(@QueryMap Map<String, String> params);

    /**
     * The province calls return raw String bodies like getHomeMessage, so their format is parsed
     * outside this interface.
     */
    @GET("main/getProvinces.do")
    Flowable<String> getProvinces(@QueryMap Map<String, String> params);

    @GET("main/getProvinceByName.do")
    Flowable<String> getProvinceByName(@QueryMap Map<String, String> params);
}
