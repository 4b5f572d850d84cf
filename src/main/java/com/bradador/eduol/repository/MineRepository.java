/*
 * Wraps sixteen UserApi endpoints. Each method builds the service from
 * RetrofitManager.getRetrofit() on every call and passes either the caller's query map or, for the
 * two upload methods, a MultipartBody.Part. It then composes an RxHelper transformer onto the
 * result. fetchBalance is the only method here using errorTransformer, and all others use
 * defaultTransformer. The class declares no fields, so the methods are independent and may be
 * called in any order.
 */
package com.bradador.eduol.repository;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.mine.AppMoneyLogs;
import com.bradador.eduol.entity.mine.AppMoneySource;
import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.bradador.eduol.entity.other.UploadPhotoBean;
import com.bradador.eduol.entity.testbank.ExpertsSuggest;
import com.bradador.eduol.network.UserApi;
import com.taltevan.base.common.BaseModel2;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

public class MineRepository extends BaseModel2 {

    /**
     * fetchCollectedCourses and fetchCourseHistory both yield List<Course> through
     * defaultTransformer and differ only in the UserApi endpoint called.
     */
    public Flowable<List<Course>> fetchCollectedCourses(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getCollectedCourses(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<Course>> fetchCourseHistory(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getCourseHistory(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * The emitted type is the nested LearnRecordRsBean.VBean, not the outer LearnRecordRsBean, so
     * the endpoint's declared type must match that inner class.
     */
    public Flowable<LearnRecordRsBean.VBean> fetchLearnRecord(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getLearnRecord(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * The balance arrives as a String via errorTransformer, so any numeric parsing falls to the
     * caller.
     */
    public Flowable<String> fetchBalance(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getBalance(map).compose(RxHelper.errorTransformer());
    }


    /**
     * The part is passed straight to UserApi. Building it, including file and name, is left to the
     * caller. The String result goes through defaultTransformer.
     */
    public Flowable<String> uploadFile(MultipartBody.Part part) {
        return RetrofitManager.getRetrofit().create(UserApi.class).uploadFile(part).compose(RxHelper.defaultTransformer());
    }


    /**
     * This is the same single-part upload as uploadFile, but the result is typed as
     * UploadPhotoBean instead of a String.
     */
    public Flowable<UploadPhotoBean> uploadPhoto(MultipartBody.Part part) {
        return RetrofitManager.getRetrofit().create(UserApi.class).uploadPhoto(part).compose(RxHelper.defaultTransformer());
    }


    public Flowable<BaseMineBean> fetchMineInfo(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getMineInfo(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * fetchOrderHistory and fetchOrderDetails share the List<OrderDetial> return type. Which
     * records come back depends only on the endpoint and the map keys.
     */
    public Flowable<List<OrderDetial>> fetchOrderHistory(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getOrderHistory(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<OrderDetial>> fetchOrderDetails(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getOrderDetails(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Shares its name and List<Course> type with CourseRepository.fetchCourses, but calls
     * UserApi.getCourses, so the two reach different service interfaces.
     */
    public Flowable<List<Course>> fetchCourses(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getCourses(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<UserRegistrationPaymentInfo>> fetchPaymentInfos(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getPaymentInfos(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<AppMoneySource>> fetchMoneySources(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getMoneySources(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<AppMoneyLogs>> fetchMoneyLogs(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getMoneyLogs(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Calls UserApi.expertsSuggest, whose name lacks the get prefix used by the other endpoints
     * here.
     */
    public Flowable<List<ExpertsSuggest>> fetchExpertsSuggest(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).expertsSuggest(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * The result is typed Object, so callers that only need success or failure can ignore the
     * emitted value.
     */
    public Flowable<Object> submitFeedback(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).submitFeedback(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Returns the same HomeVideoBean list type as the video calls in HomeRepository, through
     * defaultTransformer.
     */
    public Flowable<List<HomeVideoBean>> fetchLearnVideos(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(UserApi.class).getLearnVideos(map).compose(RxHelper.defaultTransformer());
    }
}
