/*
 * Declares course and video endpoints for Retrofit: GETs carry their map as query parameters and
 * form POSTs carry it as url-encoded fields. Every Flowable sends its request only once
 * subscribed, and again for each new subscriber.
 */
package com.bradador.eduol.network;

import com.bradador.eduol.entity.course.CheckCommentRsBean;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.video.VideoListBean;
import com.taltevan.base.net.ApiResponse;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Server calls of courses, course sets, videos and live lessons.
 * Paths are relative to RetrofitManager's base; the stand-in server (stubs/server) answers them.
 */
public interface VideoApi {

    /**
     * Shares the List<Course> reply type with getFilteredCourses and with UserApi's course lists,
     * but targets the video path.
     */
    @GET("video/getCourses.do")
    Flowable<ApiResponse<List<Course>>> getCourses(@QueryMap Map<String, String> params);

    @GET("video/getCourseSets.do")
    Flowable<ApiResponse<List<CourseSetList>>> getCourseSets(@QueryMap Map<String, String> params);

    @GET("video/getFilteredCourses.do")
    Flowable<ApiResponse<List<Course>>> getFilteredCourses(@QueryMap Map<String, String> params);

    /**
     * getVideoList and getVideoTeachByCourseAttrNewId both decode a VideoListBean.
     */
    @GET("video/getVideoList.do")
    Flowable<ApiResponse<VideoListBean>> getVideoList(@QueryMap Map<String, String> params);

    @GET("video/getVideoTeachByCourseAttrNewId.do")
    Flowable<ApiResponse<VideoListBean>> getVideoTeachByCourseAttrNewId(@QueryMap Map<String, String> params);

    /**
     * Typed as ApiResponse<Object>, as are addCourseComment and reserveVideoTeach, so only the
     * wrapper is read from the reply.
     */
    @FormUrlEncoded
    @POST("video/buyVideoTeach.do")
    Flowable<ApiResponse<Object>> buyVideoTeach(@FieldMap Map<String, String> params);

    /**
     * Unlike buyVideoTeach, this call decodes a String payload.
     */
    @FormUrlEncoded
    @POST("video/submitVideoTeachCustom.do")
    Flowable<ApiResponse<String>> submitVideoTeachCustom(@FieldMap Map<String, String> params);

    /**
     * The three live calls each return a single String inside ApiResponse; nothing here checks its
     * form.
     */
    @GET("video/getLiveToken.do")
    Flowable<ApiResponse<String>> getLiveToken(@QueryMap Map<String, String> params);

    @GET("video/getUserAccessToken.do")
    Flowable<ApiResponse<String>> getUserAccessToken(@QueryMap Map<String, String> params);

    @GET("video/getLiveUrl.do")
    Flowable<ApiResponse<String>> getLiveUrl(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/addCourseComment.do")
    Flowable<ApiResponse<Object>> addCourseComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/reserveVideoTeach.do")
    Flowable<ApiResponse<Object>> reserveVideoTeach(@FieldMap Map<String, String> params);

    /**
     * Decodes only the nested VBean of CheckCommentRsBean.
     */
    @GET("video/checkComment.do")
    Flowable<ApiResponse<CheckCommentRsBean.VBean>> checkComment(@QueryMap Map<String, String> params);
}
