/*
 * Declares the question-bank endpoints for Retrofit: the GETs pass their map as query parameters
 * and the form POSTs pass it as url-encoded fields. Every method returns a Flowable that sends
 * nothing until subscribed and repeats the request for each new subscriber. Several paths share
 * one reply type, such as BaseTestBankBean or List<QuestionLib>, so callers can reuse the same
 * parsing and display code across them.
 */
package com.bradador.eduol.network;

import com.bradador.eduol.entity.UpdateBean;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.AppComment;
import com.bradador.eduol.entity.testbank.AppChallenge;
import com.bradador.eduol.entity.testbank.AppDailyPractice;
import com.bradador.eduol.entity.testbank.AppRankingList;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.LikeSearchBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.RecordGet;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.entity.testbank.SearchQuestionResultBean;
import com.bradador.eduol.entity.testbank.Topic;
import com.taltevan.base.net.ApiResponse;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

/**
 * Server calls of the question bank.
 * Paths are relative to RetrofitManager's base; the stand-in server (stubs/server) answers them.
 */
public interface TestBankApi {

    /**
     * Decodes into BaseTestBankBean, the same wrapper type as getQuestionBank, getTestBankRecord,
     * getTestBankItems and getTopicList.
     */
    @GET("testbank/getTestBank.do")
    Flowable<ApiResponse<BaseTestBankBean>> getTestBank(@QueryMap Map<String, String> params);

    @GET("testbank/getComments.do")
    Flowable<ApiResponse<List<AppComment>>> getComments(@QueryMap Map<String, String> params);

    /**
     * Returns a bare String body with no ApiResponse wrapper; getSummaryText below works the same
     * way.
     */
    @GET("testbank/getReportText.do")
    Flowable<String> getReportText(@QueryMap Map<String, String> params);

    @GET("testbank/getDailyPractice.do")
    Flowable<ApiResponse<List<AppDailyPractice>>> getDailyPractice(@QueryMap Map<String, String> params);

    /**
     * getCourseBean and getCourseDetail hit different paths but decode the same CourseBean type.
     */
    @GET("testbank/getCourseBean.do")
    Flowable<ApiResponse<CourseBean>> getCourseBean(@QueryMap Map<String, String> params);

    @GET("testbank/getCourseDetail.do")
    Flowable<ApiResponse<CourseBean>> getCourseDetail(@QueryMap Map<String, String> params);

    @GET("testbank/getChallenges.do")
    Flowable<ApiResponse<List<AppChallenge>>> getChallenges(@QueryMap Map<String, String> params);

    @GET("testbank/getRankings.do")
    Flowable<ApiResponse<List<AppRankingList>>> getRankings(@QueryMap Map<String, String> params);

    @GET("testbank/getReports.do")
    Flowable<ApiResponse<List<Report>>> getReports(@QueryMap Map<String, String> params);

    @GET("testbank/getLikeSearch.do")
    Flowable<ApiResponse<List<LikeSearchBean>>> getLikeSearch(@QueryMap Map<String, String> params);

    @GET("testbank/getQuestionBank.do")
    Flowable<ApiResponse<BaseTestBankBean>> getQuestionBank(@QueryMap Map<String, String> params);

    @GET("testbank/getTestBankRecord.do")
    Flowable<ApiResponse<BaseTestBankBean>> getTestBankRecord(@QueryMap Map<String, String> params);

    /**
     * Decodes a list of User, unlike MainApi.getUser, which returns one.
     */
    @GET("testbank/getUsers.do")
    Flowable<ApiResponse<List<User>>> getUsers(@QueryMap Map<String, String> params);

    @GET("testbank/getQuestionLibs.do")
    Flowable<ApiResponse<List<QuestionLib>>> getQuestionLibs(@QueryMap Map<String, String> params);

    @GET("testbank/getSearchResults.do")
    Flowable<ApiResponse<List<SearchQuestionResultBean>>> getSearchResults(@QueryMap Map<String, String> params);

    @GET("testbank/getTestBankItems.do")
    Flowable<ApiResponse<BaseTestBankBean>> getTestBankItems(@QueryMap Map<String, String> params);

    @GET("testbank/getSummaryText.do")
    Flowable<String> getSummaryText(@QueryMap Map<String, String> params);

    @GET("testbank/getTopicList.do")
    Flowable<ApiResponse<BaseTestBankBean>> getTopicList(@QueryMap Map<String, String> params);

    /**
     * This call and the next two all take ids through the query map and return List<QuestionLib>,
     * with only the path differing. Because GET puts the ids in the query string, a long id list
     * makes the URL long.
     */
    @GET("testbank/getQuestionListByIds.do")
    Flowable<ApiResponse<List<QuestionLib>>> getQuestionListByIds(@QueryMap Map<String, String> params);

    @GET("testbank/getQuestionsByIds.do")
    Flowable<ApiResponse<List<QuestionLib>>> getQuestionsByIds(@QueryMap Map<String, String> params);

    @GET("testbank/loadQuestionsByIds.do")
    Flowable<ApiResponse<List<QuestionLib>>> loadQuestionsByIds(@QueryMap Map<String, String> params);

    /**
     * getRecordQuestions and getRedoQuestionIdTypes both decode a RecordGet.
     */
    @GET("testbank/getRecordQuestions.do")
    Flowable<ApiResponse<RecordGet>> getRecordQuestions(@QueryMap Map<String, String> params);

    @GET("testbank/getRedoQuestionIdTypes.do")
    Flowable<ApiResponse<RecordGet>> getRedoQuestionIdTypes(@QueryMap Map<String, String> params);

    /**
     * The whole address comes from the argument: a relative value is resolved against the base
     * URL, and an absolute one replaces it.
     */
    @GET
    Flowable<ApiResponse<UpdateBean>> checkUpdate(@Url String url);

    /**
     * Posting one topic yields a list of Topic, while replyTopic yields a single Topic.
     */
    @FormUrlEncoded
    @POST("testbank/addTopic.do")
    Flowable<ApiResponse<List<Topic>>> addTopic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("testbank/replyTopic.do")
    Flowable<ApiResponse<Topic>> replyTopic(@FieldMap Map<String, String> params);

    /**
     * Both save calls return the raw String body, so the caller reads the outcome from the text
     * rather than from an ApiResponse.
     */
    @FormUrlEncoded
    @POST("testbank/saveDailyPractice.do")
    Flowable<String> saveDailyPractice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("testbank/saveUserPaper.do")
    Flowable<String> saveUserPaper(@FieldMap Map<String, String> params);
}
