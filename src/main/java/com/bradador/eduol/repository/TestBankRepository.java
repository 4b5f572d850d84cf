/*
 * Wraps seventeen TestBankApi endpoints. Every method takes the caller's query map, builds the
 * service with RetrofitManager.getRetrofit().create(TestBankApi.class) on that call, invokes one
 * endpoint and composes an RxHelper transformer onto the Flowable. fetchReportText and
 * fetchSummaryText, the two String results, use errorTransformer, and the other fifteen use
 * defaultTransformer. No fields are declared, so calls share no state and need no set order.
 */
package com.bradador.eduol.repository;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.AppComment;
import com.bradador.eduol.entity.testbank.AppChallenge;
import com.bradador.eduol.entity.testbank.AppDailyPractice;
import com.bradador.eduol.entity.testbank.AppRankingList;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.LikeSearchBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.entity.testbank.SearchQuestionResultBean;
import com.bradador.eduol.network.TestBankApi;
import com.taltevan.base.common.BaseModel2;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class TestBankRepository extends BaseModel2 {

    /**
     * This is one of four methods emitting BaseTestBankBean, along with fetchQuestionBank,
     * fetchTestBankRecord and fetchTestBankItems. The four differ only in the endpoint called.
     */
    public Flowable<BaseTestBankBean> fetchTestBank(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getTestBank(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Comments come back as a list of AppComment through defaultTransformer. No paging keys are
     * added here, so any that are needed must be in the map.
     */
    public Flowable<List<AppComment>> fetchComments(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getComments(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * String results use errorTransformer, the same as fetchSummaryText. Parsing the text is
     * left to the caller.
     */
    public Flowable<String> fetchReportText(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getReportText(map).compose(RxHelper.errorTransformer());
    }


    public Flowable<List<AppDailyPractice>> fetchDailyPractice(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getDailyPractice(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * fetchCourseBean and fetchCourseDetail both emit a single CourseBean via defaultTransformer
     * and differ only in endpoint.
     */
    public Flowable<CourseBean> fetchCourseBean(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getCourseBean(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<CourseBean> fetchCourseDetail(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getCourseDetail(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<AppChallenge>> fetchChallenges(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getChallenges(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Ranking entries come back as a list of AppRankingList. Any ordering comes from the endpoint,
     * since none is applied here.
     */
    public Flowable<List<AppRankingList>> fetchRankings(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getRankings(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Returns typed Report items via defaultTransformer, whereas fetchReportText returns raw text
     * via errorTransformer.
     */
    public Flowable<List<Report>> fetchReports(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getReports(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<LikeSearchBean>> fetchLikeSearch(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getLikeSearch(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<BaseTestBankBean> fetchQuestionBank(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getQuestionBank(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<BaseTestBankBean> fetchTestBankRecord(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getTestBankRecord(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Emits a list of User, unlike HomeRepository.fetchUser and the LoginRepository user calls,
     * which each emit one User.
     */
    public Flowable<List<User>> fetchUsers(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getUsers(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<List<QuestionLib>> fetchQuestionLibs(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getQuestionLibs(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * fetchLikeSearch and this method both take their input only through the map, and no keys are
     * added or checked here.
     */
    public Flowable<List<SearchQuestionResultBean>> fetchSearchResults(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getSearchResults(map).compose(RxHelper.defaultTransformer());
    }


    public Flowable<BaseTestBankBean> fetchTestBankItems(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getTestBankItems(map).compose(RxHelper.defaultTransformer());
    }


    /**
     * Returns plain text, while fetchTestBankItems just above returns a typed BaseTestBankBean
     * through defaultTransformer.
     */
    public Flowable<String> fetchSummaryText(Map<String, String> map) {
        return RetrofitManager.getRetrofit().create(TestBankApi.class).getSummaryText(map).compose(RxHelper.errorTransformer());
    }
}
