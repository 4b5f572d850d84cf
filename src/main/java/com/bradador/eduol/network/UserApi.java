/*
 * Declares the signed-in user's endpoints for Retrofit: GETs send their map as query parameters,
 * form POSTs send it as url-encoded fields, and the two upload calls send multipart bodies. Each
 * method returns a Flowable that sends its request only on subscription, and a new one for every
 * subscriber. Most replies are ApiResponse wrappers, while a few return bare String bodies that
 * the caller interprets.
 */
package com.bradador.eduol.network;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.mine.AppMoneyLogs;
import com.bradador.eduol.entity.mine.AppMoneySource;
import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.bradador.eduol.entity.mine.WXBean;
import com.bradador.eduol.entity.other.UploadPhotoBean;
import com.bradador.eduol.entity.testbank.ExpertsSuggest;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.taltevan.base.net.ApiResponse;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Server calls of the signed-in user: profile, courses, records, orders, money, feedback, wrong and collected questions.
 * Paths are relative to RetrofitManager's base; the stand-in server (stubs/server) answers them.
 */
public interface UserApi {

    @GET("user/getCollectedCourses.do")
    Flowable<ApiResponse<List<Course>>> getCollectedCourses(@QueryMap Map<String, String> params);

    @GET("user/getCourseHistory.do")
    Flowable<ApiResponse<List<Course>>> getCourseHistory(@QueryMap Map<String, String> params);

    /**
     * Decodes the nested VBean of LearnRecordRsBean, not the outer bean, so callers receive the
     * inner record directly.
     */
    @GET("user/getLearnRecord.do")
    Flowable<ApiResponse<LearnRecordRsBean.VBean>> getLearnRecord(@QueryMap Map<String, String> params);

    /**
     * Returns a raw String body with no ApiResponse wrapper, like editUser and collectQuestion
     * below.
     */
    @GET("user/getBalance.do")
    Flowable<String> getBalance(@QueryMap Map<String, String> params);

    @Multipart
    @POST("user/uploadFile.do")
    Flowable<ApiResponse<String>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Has the same multipart shape as uploadFile but decodes an UploadPhotoBean instead of a
     * String.
     */
    @Multipart
    @POST("user/uploadPhoto.do")
    Flowable<ApiResponse<UploadPhotoBean>> uploadPhoto(@Part MultipartBody.Part file);

    @GET("user/getMineInfo.do")
    Flowable<ApiResponse<BaseMineBean>> getMineInfo(@QueryMap Map<String, String> params);

    /**
     * Order history and order details decode to the same List<OrderDetial>, so one list screen can
     * take either.
     */
    @GET("user/getOrderHistory.do")
    Flowable<ApiResponse<List<OrderDetial>>> getOrderHistory(@QueryMap Map<String, String> params);

    @GET("user/getOrderDetails.do")
    Flowable<ApiResponse<List<OrderDetial>>> getOrderDetails(@QueryMap Map<String, String> params);

    @GET("user/getCourses.do")
    Flowable<ApiResponse<List<Course>>> getCourses(@QueryMap Map<String, String> params);

    @GET("user/getPaymentInfos.do")
    Flowable<ApiResponse<List<UserRegistrationPaymentInfo>>> getPaymentInfos(@QueryMap Map<String, String> params);

    @GET("user/getMoneySources.do")
    Flowable<ApiResponse<List<AppMoneySource>>> getMoneySources(@QueryMap Map<String, String> params);

    @GET("user/getMoneyLogs.do")
    Flowable<ApiResponse<List<AppMoneyLogs>>> getMoneyLogs(@QueryMap Map<String, String> params);

    @GET("user/expertsSuggest.do")
    Flowable<ApiResponse<List<ExpertsSuggest>>> expertsSuggest(@QueryMap Map<String, String> params);

    /**
     * Typed as ApiResponse<Object>, so only the wrapper matters to callers and the payload has no
     * fixed shape.
     */
    @FormUrlEncoded
    @POST("user/submitFeedback.do")
    Flowable<ApiResponse<Object>> submitFeedback(@FieldMap Map<String, String> params);

    @GET("user/getLearnVideos.do")
    Flowable<ApiResponse<List<HomeVideoBean>>> getLearnVideos(@QueryMap Map<String, String> params);

    @GET("user/getAppWeiXin.do")
    Flowable<ApiResponse<List<WXBean>>> getAppWeiXin(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/editUser.do")
    Flowable<String> editUser(@FieldMap Map<String, String> params);

    /**
     * submitUserAction and addUserAction send the same field map to different paths, and both type
     * the payload as Object.
     */
    @FormUrlEncoded
    @POST("user/submitUserAction.do")
    Flowable<ApiResponse<Object>> submitUserAction(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/addUserAction.do")
    Flowable<ApiResponse<Object>> addUserAction(@FieldMap Map<String, String> params);

    /**
     * deleteWrongQuestions and removeWrongQuestions share request and reply shapes; only the path
     * tells the server which action is meant.
     */
    @FormUrlEncoded
    @POST("user/deleteWrongQuestions.do")
    Flowable<ApiResponse<Object>> deleteWrongQuestions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/removeWrongQuestions.do")
    Flowable<ApiResponse<Object>> removeWrongQuestions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/recoveryQuestion.do")
    Flowable<ApiResponse<String>> recoveryQuestion(@FieldMap Map<String, String> params);

    /**
     * This call and the next two decode the same List<WrongOrColltion>, so wrong-question and
     * collected-question screens can share parsing.
     */
    @GET("user/getWrongQuestions.do")
    Flowable<ApiResponse<List<WrongOrColltion>>> getWrongQuestions(@QueryMap Map<String, String> params);

    @GET("user/getCollectQuestions.do")
    Flowable<ApiResponse<List<WrongOrColltion>>> getCollectQuestions(@QueryMap Map<String, String> params);

    @GET("user/getCollectionQuestions.do")
    Flowable<ApiResponse<List<WrongOrColltion>>> getCollectionQuestions(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/collectQuestion.do")
    Flowable<String> collectQuestion(@FieldMap Map<String, String> params);

    /**
     * Typed as ApiResponse<Object>, like submitFeedback, so the data part of the reply is not read
     * into any type.
     */
    @FormUrlEncoded
    @POST("user/saveVideoRecord.do")
    Flowable<ApiResponse<Object>> saveVideoRecord(@FieldMap Map<String, String> params);
}
