/*
 * Binds the question-bank screens to TestBankRepository: each public method issues one repository
 * request, wraps it in a ResponseCallback that forwards to a TestBankView method, and passes the
 * subscription to addSubscription. Most take the caller's parameter map as is. loadLikeSearch and
 * getLikeSearchList always build a map with xkwphone and a token, while loadRankingList and
 * loadUsers build it only when given null and encode the map with RequestBodyBuilder. Several
 * repository calls are reached by two methods that differ only in their view callbacks, so the
 * chosen method decides which view method hears the answer.
 */
package com.bradador.eduol.presenter;

import android.annotation.SuppressLint;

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
import com.bradador.eduol.repository.TestBankRepository;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.RequestBodyBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库部分的业务
 */
public class TestBankPresenter extends BasePresenter2<TestBankRepository, TestBankView> {

    /**
     * Attaching here sets view before any load method on this presenter can run; every callback
     * below calls view without a null check.
     */
    public TestBankPresenter(TestBankView testBankView) {
        attachView(testBankView);
    }

    /**
     * Each load method hands a ResponseCallback to a repository call and passes the result to
     * addSubscription. On success the view receives the response unchecked, so empty lists and null
     * bodies reach it as they are. On failure it receives message and code; isNetWorkError is
     * never passed on. Several methods declare onFail before onSuccess, which changes nothing.
     */
    @SuppressLint("CheckResult")
    public void loadTestBankData(Map<String, String> param) {
        // BaseTestBankBean comes from four different repository calls in this class:
        // fetchTestBank, fetchQuestionBank, fetchTestBankRecord and fetchTestBankItems. Each is
        // routed to its own show method, and this one goes to showTestBankBean.
        addSubscription(model.fetchTestBank(param).subscribeWith(new ResponseCallback<BaseTestBankBean>() {
                    @Override
                    protected void onSuccess(BaseTestBankBean response) {
                        view.showTestBankBean(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayTestBankError(message, code);
                    }
                })
        );
    }


    /**
     * Comments arrive as a List<AppComment> for showComments; failures go to displayCommentError,
     * which no other method here uses.
     */
    @SuppressLint("CheckResult")
    public void loadComments(Map<String, String> param) {
        addSubscription(model.fetchComments(param).subscribeWith(new ResponseCallback<List<AppComment>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayCommentError(message, code);
                    }

                    @Override
                    protected void onSuccess(List<AppComment> response) {
                        view.showComments(response);
                    }
                })
        );
    }


    /**
     * Requests fetchReportText, shows the String reply through the one-argument displayTestNotice,
     * and sends failures to displayAnswerError. The two-argument displayTestNotice used by the
     * chapter methods is a separate overload that carries failures.
     */
    @SuppressLint("CheckResult")
    public void loadCommentReply(Map<String, String> param) {
        addSubscription(model.fetchReportText(param).subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayAnswerError(message, code);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        view.displayTestNotice(response);
                    }
                })
        );
    }

    /**
     * Same request and same showDailyPractice success path as getDailyPractice; failures go to
     * displayPracticeError here instead of displaySubmitError.
     */
    @SuppressLint("CheckResult")
    public void loadDailyPractice(Map<String, String> param) {
        addSubscription(model.fetchDailyPractice(param).subscribeWith(new ResponseCallback<List<AppDailyPractice>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayPracticeError(message, code);
                    }

                    @Override
                    protected void onSuccess(List<AppDailyPractice> response) {
                        view.showDailyPractice(response);
                    }
                })
        );
    }

    /**
     * fetchCourseBean is also called by getChapterList with the same success callback; here
     * failures go to displayCourseError, there to displayTestNotice.
     */
    @SuppressLint("CheckResult")
    public void loadCourseBean(Map<String, String> param) {
        addSubscription(model.fetchCourseBean(param).subscribeWith(new ResponseCallback<CourseBean>() {
                    @Override
                    protected void onSuccess(CourseBean response) {
                        view.showCourseBean(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayCourseError(message, code);
                    }
                })
        );
    }

    /**
     * fetchCourseDetail pairs with getChapterListNoLogin in the same way, differing only in the
     * failure callback. This method and loadCourseBean share both callbacks, so a view receiving
     * showCourseBean cannot tell which of the two calls produced the bean.
     */
    @SuppressLint("CheckResult")
    public void loadCourseDetail(Map<String, String> param) {
        addSubscription(model.fetchCourseDetail(param).subscribeWith(new ResponseCallback<CourseBean>() {
                    @Override
                    protected void onSuccess(CourseBean response) {
                        view.showCourseBean(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayCourseError(message, code);
                    }
                })
        );
    }


    /**
     * Returns a new TestBankRepository on each call; the load methods reach the repository through
     * model, whose type the class's type parameter fixes.
     */
    @Override
    protected TestBankRepository createModel() {
        return new TestBankRepository();
    }


    /**
     * The challenges list goes to showChallenges and failures to displayChallengeError; no other
     * method here uses either callback.
     */
    @SuppressLint("CheckResult")
    public void loadChallenges(Map<String, String> param) {
        addSubscription(model.fetchChallenges(param).subscribeWith(new ResponseCallback<List<AppChallenge>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayChallengeError(message, code);
                    }

                    @Override
                    protected void onSuccess(List<AppChallenge> response) {
                        view.showChallenges(response);
                    }
                })
        );
    }


    /**
     * Takes Map<String, Object>, which RequestBodyBuilder.fromMap turns into the body
     * fetchRankings accepts, unlike the string maps most methods here pass straight through.
     */
    @SuppressLint("CheckResult")
    public void loadRankingList(Map<String, Object> param) {
        // Only a null map gets the default xkwphone and token entries; an empty or partly filled
        // map is sent as given, with no token added here. Reassigning param changes only the local
        // variable, never the caller's map.
        if (param == null) {
            param = new HashMap<>();
            param.put("xkwphone", "app");
            // The token is computed when this line runs, so each request made with a null map
            // carries a freshly computed value.
            param.put("token", EduolGetUtil.getTimeStampToMd5());
        }


        addSubscription(model.fetchRankings(RequestBodyBuilder.fromMap(param)).subscribeWith(new ResponseCallback<List<AppRankingList>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayRankError(message, code);
                    }

                    @Override
                    protected void onSuccess(List<AppRankingList> response) {
                        view.showRankingList(response);
                    }
                })
        );
    }


    /**
     * Reports arrive as a List<Report> for showReportList; failures reach displayReportError,
     * which no other method here uses.
     */
    @SuppressLint("CheckResult")
    public void loadReports(Map<String, String> param) {
        addSubscription(model.fetchReports(param).subscribeWith(new ResponseCallback<List<Report>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayReportError(message, code);

                    }

                    @Override
                    protected void onSuccess(List<Report> response) {
                        view.showReportList(response);

                    }
                })
        );
    }

    /**
     * Takes no argument: the map is rebuilt on every call with xkwphone set to "app" and a token
     * from EduolGetUtil.getTimeStampToMd5(), so no caller-supplied parameter reaches this request.
     * getLikeSearchList sends the same request, but here results go to showLikeSearch and
     * displayLikeError.
     */
    @SuppressLint("CheckResult")
    public void loadLikeSearch() {
        Map<String, String> param = new HashMap<>();
        param.put("xkwphone", "app");
        param.put("token", EduolGetUtil.getTimeStampToMd5());
        addSubscription(model.fetchLikeSearch(param).subscribeWith(new ResponseCallback<List<LikeSearchBean>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayLikeError(message, code);

                    }

                    @Override
                    protected void onSuccess(List<LikeSearchBean> response) {
                        view.showLikeSearch(response);

                    }
                })
        );
    }

    /**
     * Shares fetchQuestionBank and showSearchBean with getChapterRecords. Failures go to
     * displaySubmitError, which getDailyPractice also uses, so that callback may report either a
     * question-bank failure or a daily-practice failure.
     */
    @SuppressLint("CheckResult")
    public void loadTestBankInfo(Map<String, String> param) {
        addSubscription(model.fetchQuestionBank(param).subscribeWith(new ResponseCallback<BaseTestBankBean>() {
                    @Override
                    protected void onSuccess(BaseTestBankBean response) {
                        view.showSearchBean(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displaySubmitError(message, code);
                    }
                })
        );

    }


    /**
     * The fetchTestBankRecord result is a BaseTestBankBean shown through showDailyBean, with
     * failures sent to displayDailyError; no other method here uses either callback.
     */
    @SuppressLint("CheckResult")
    public void loadTestBankQuestions(Map<String, String> param) {
        addSubscription(model.fetchTestBankRecord(param).subscribeWith(new ResponseCallback<BaseTestBankBean>() {
                    @Override
                    protected void onSuccess(BaseTestBankBean response) {
                        view.showDailyBean(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayDailyError(message, code);
                    }
                })
        );

    }

    /**
     * Builds the same default map as loadRankingList when param is null and encodes it with
     * RequestBodyBuilder.fromMap; a non-null map is sent unchanged, with no token added. Failures
     * go to displayTestIssue, which loadQuestionLibs also uses.
     */
    @SuppressLint("CheckResult")
    public void loadUsers(Map<String, Object> param) {
        if (param == null) {
            param = new HashMap<>();
            param.put("xkwphone", "app");
            param.put("token", EduolGetUtil.getTimeStampToMd5());
        }
        addSubscription(model.fetchUsers(RequestBodyBuilder.fromMap(param)).subscribeWith(new ResponseCallback<List<User>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayTestIssue(message, code);

                    }

                    @Override
                    protected void onSuccess(List<User> response) {
                        view.showUsers(response);

                    }
                })
        );
    }


    /**
     * Question libraries go to showQuestionLibs; failures share displayTestIssue with loadUsers,
     * so that callback alone does not say which list failed.
     */
    @SuppressLint("CheckResult")
    public void loadQuestionLibs(Map<String, String> param) {
        addSubscription(model.fetchQuestionLibs(param).subscribeWith(new ResponseCallback<List<QuestionLib>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayTestIssue(message, code);
                    }

                    @Override
                    protected void onSuccess(List<QuestionLib> response) {
                        view.showQuestionLibs(response);
                    }
                })
        );
    }


    /**
     * Results arrive as a List<SearchQuestionResultBean> for showSearchResults, and failures go to
     * displaySearchError; the search terms come entirely from the caller's map.
     */
    @SuppressLint("CheckResult")
    public void searchQuestions(Map<String, String> param) {
        addSubscription(model.fetchSearchResults(param).subscribeWith(new ResponseCallback<List<SearchQuestionResultBean>>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {

                        view.displaySearchError(message, code);
                    }

                    @Override
                    protected void onSuccess(List<SearchQuestionResultBean> response) {

                        view.showSearchResults(response);
                    }
                })
        );
    }


    /**
     * fetchTestBankItems feeds showChallengeBean, a callback separate from the showChallenges list
     * that loadChallenges uses; failures share displayResultError with getChapterRecords.
     */
    @SuppressLint("CheckResult")
    public void loadTestBankResult(Map<String, String> param) {
        addSubscription(model.fetchTestBankItems(param).subscribeWith(new ResponseCallback<BaseTestBankBean>() {
                    @Override
                    protected void onSuccess(BaseTestBankBean response) {

                        view.showChallengeBean(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayResultError(message, code);
                    }
                })
        );
    }

    /**
     * fetchSummaryText returns plain text, which displayResultNote shows; failures go to
     * displayTestFailure.
     */
    @SuppressLint("CheckResult")
    public void loadStringResult(Map<String, String> param) {
        addSubscription(model.fetchSummaryText(param).subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayTestFailure(message, code);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        view.displayResultNote(response);
                    }
                })
        );
    }

    /**
     * The chapters of a subject for a signed-in user; code 1001 (login expired) goes to
     * displayTestNotice like every failure.
     */
    @SuppressLint("CheckResult")
    public void getChapterList(Map<String, String> param) {
        // Sends the same request as loadCourseBean. The code is never inspected here, so any
        // handling specific to 1001 can only happen in the view.
        addSubscription(model.fetchCourseBean(param).subscribeWith(new ResponseCallback<CourseBean>() {
                    @Override
                    protected void onSuccess(CourseBean response) {
                        view.showCourseBean(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayTestNotice(message, code);
                    }
                })
        );
    }

    /**
     * The chapters of a subject for a guest.
     */
    @SuppressLint("CheckResult")
    public void getChapterListNoLogin(Map<String, String> param) {
        // Calls fetchCourseDetail instead of fetchCourseBean but delivers to the same
        // showCourseBean and displayTestNotice as getChapterList, so the view handles the guest
        // and signed-in variants with one pair of callbacks.
        addSubscription(model.fetchCourseDetail(param).subscribeWith(new ResponseCallback<CourseBean>() {
                    @Override
                    protected void onSuccess(CourseBean response) {
                        view.showCourseBean(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayTestNotice(message, code);
                    }
                })
        );
    }

    /**
     * The user's records per chapter.
     */
    @SuppressLint("CheckResult")
    public void getChapterRecords(Map<String, String> param) {
        // Same request and success callback as loadTestBankInfo; failures go to displayResultError
        // here rather than displaySubmitError.
        addSubscription(model.fetchQuestionBank(param).subscribeWith(new ResponseCallback<BaseTestBankBean>() {
                    @Override
                    protected void onSuccess(BaseTestBankBean response) {
                        view.showSearchBean(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayResultError(message, code);
                    }
                })
        );
    }

    /**
     * The daily practice of a course level.
     */
    @SuppressLint("CheckResult")
    public void getDailyPractice(Map<String, String> param) {
        // Repeats loadDailyPractice's request and success path; failures land in
        // displaySubmitError, shared with loadTestBankInfo, instead of displayPracticeError.
        addSubscription(model.fetchDailyPractice(param).subscribeWith(new ResponseCallback<List<AppDailyPractice>>() {
                    @Override
                    protected void onSuccess(List<AppDailyPractice> response) {
                        view.showDailyPractice(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displaySubmitError(message, code);
                    }
                })
        );
    }

    /**
     * The suggested search words, asked like loadLikeSearch; answers to the search screen's
     * callbacks.
     */
    @SuppressLint("CheckResult")
    public void getLikeSearchList() {
        // The token is computed anew on each call. Results reach showLikeSearchList and failures
        // reach displayQuestionError, and loadLikeSearch uses neither callback.
        Map<String, String> param = new HashMap<>();
        param.put("xkwphone", "app");
        param.put("token", EduolGetUtil.getTimeStampToMd5());
        addSubscription(model.fetchLikeSearch(param).subscribeWith(new ResponseCallback<List<LikeSearchBean>>() {
                    @Override
                    protected void onSuccess(List<LikeSearchBean> response) {
                        view.showLikeSearchList(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayQuestionError(message, code);
                    }
                })
        );
    }
}
