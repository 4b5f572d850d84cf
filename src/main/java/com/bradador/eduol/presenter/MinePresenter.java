/*
 * Binds the personal-centre screen to MineRepository. Each public method starts one repository
 * request, wraps it in a ResponseCallback that forwards to a MineView method, and hands the
 * subscription to addSubscription from BasePresenter2. The constructor attaches the view first, so
 * every callback has a view to call. The class keeps no fields of its own, and overlapping calls
 * each get their own callback. Several requests share a repository call or a view callback, so a
 * view method cannot always tell which request answered.
 */
package com.bradador.eduol.presenter;

import android.annotation.SuppressLint;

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
import com.bradador.eduol.repository.MineRepository;
import com.bradador.eduol.mvp.view.MineView;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.net.ResponseCallback;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

/**
 * 个人中心部分的业务
 */
public class MinePresenter extends BasePresenter2<MineRepository, MineView> {

    /**
     * Attaching here sets view before any request method can be called on this presenter; the view
     * member itself is inherited, since this class declares no fields.
     */
    public MinePresenter(MineView view) {
        attachView(view);
    }

    /**
     * Every request below follows this pattern. A ResponseCallback goes to the repository call,
     * and the result goes to addSubscription. The response reaches the view with no null or empty
     * check, so the view must cope with an empty list or a null body. On failure only message and
     * code are forwarded. isNetWorkError is dropped, so a view cannot tell a network failure from
     * a server error.
     */
    @SuppressLint("CheckResult")
    public void requestText(Map<String, String> param) {
        // fetchBalance yields a plain String, which goes straight to displayMineTip as text; the
        // map is forwarded unchanged, so the caller supplies every request parameter.
        addSubscription(model.fetchBalance(param).subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        view.displayMineTip(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayMineError(message,code);
                    }
                })
        );
    }

    /**
     * Unlike the other requests here, a failure is swallowed: onFail tells the view nothing, so
     * the screen keeps whatever videos it already shows and gets no callback that the load ended.
     */
    @SuppressLint("CheckResult")
    public void loadHomeVideos(Map<String, String> param) {
        addSubscription(model.fetchLearnVideos(param).subscribeWith(new ResponseCallback<List<HomeVideoBean>>() {
                    @Override
                    protected void onSuccess(List<HomeVideoBean> response) {

                        view.showHomeVideos(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        // 失败时不做处理
                    }
                })
        );
    }


    /**
     * Returns a new MineRepository on each call; every request in this class goes through model,
     * whose type the class's type parameter fixes as MineRepository.
     */
    @Override
    protected MineRepository createModel() {
        return new MineRepository();
    }


    /**
     * Experts' suggestions report through their own pair, expertsSuggestSucc and
     * expertsSuggestFail, rather than the displayMine family of failure callbacks used by the
     * other requests.
     */
    @SuppressLint("CheckResult")
    public void loadExpertsSuggest(Map<String, String> param) {
        addSubscription(model.fetchExpertsSuggest(param).subscribeWith(new ResponseCallback<List<ExpertsSuggest>>() {
                    @Override
                    protected void onSuccess(List<ExpertsSuggest> response) {

                        view.expertsSuggestSucc(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.expertsSuggestFail(message,code);
                    }
                })
        );
    }

    /**
     * Money logs and money sources (next method) are separate requests with separate failure
     * callbacks, displayMineProblem and displayMineIssue, so a view showing both can tell which
     * one failed.
     */
    @SuppressLint("CheckResult")
    public void loadMoneyLogs(Map<String, String> param) {
        addSubscription(model.fetchMoneyLogs(param).subscribeWith(new ResponseCallback<List<AppMoneyLogs>>() {
                    @Override
                    protected void onSuccess(List<AppMoneyLogs> response) {

                        view.showMoneyLogs(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                         view.displayMineProblem(message,code);
                    }
                })
        );
    }

    @SuppressLint("CheckResult")
    public void loadMoneySources(Map<String, String> param) {
        addSubscription(model.fetchMoneySources(param).subscribeWith(new ResponseCallback<List<AppMoneySource>>() {
                    @Override
                    protected void onSuccess(List<AppMoneySource> response) {

                        view.showMoneySources(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                         view.displayMineIssue(message,code);
                    }
                })
        );
    }

    /**
     * Same repository call and success callback as requestPaymentInfo; only the failure route
     * differs, displayMineTimeout here versus displayPaymentError there, so pick the method whose
     * failure callback the screen handles.
     */
    public void loadRegistrationPayments(Map<String, String> param) {
        addSubscription(model.fetchPaymentInfos(param).subscribeWith(new ResponseCallback<List<UserRegistrationPaymentInfo>>() {
                    @Override
                    protected void onSuccess(List<UserRegistrationPaymentInfo> response) {
                        view.showPaymentInfo(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {

                        view.displayMineTimeout(message,code);
                    }
                })
        );
    }


    /**
     * fetchCourses results land in showCourses and failures in displayMineWarning, the same pair
     * loadRecommendedCourses uses; if both run on one view, each answer reaches the same callbacks
     * and nothing marks which request it came from.
     */
    @SuppressLint("CheckResult")
    public void loadCourses(Map<String, String> param) {
        addSubscription(model.fetchCourses(param).subscribeWith(new ResponseCallback<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> response) {
                        view.showCourses(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayMineWarning(message,code);
                    }
                })
        );
    }

    /**
     * Order details from fetchOrderDetails reach showOrderHistory, the success callback
     * queryOrderHistory also uses, but failures go to displayMineAlert rather than
     * showOrderHistoryError.
     */
    @SuppressLint("CheckResult")
    public void loadOrderDetails(Map<String, String> param) {
        addSubscription(model.fetchOrderDetails(param).subscribeWith(new ResponseCallback<List<OrderDetial>>() {
                    @Override
                    protected void onSuccess(List<OrderDetial> response) {
                        view.showOrderHistory(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayMineAlert(message,code);
                    }
                })
        );
    }


    /**
     * Calls fetchOrderHistory just as queryOrderHistory does, yet delivers to showOrders and
     * displayMineUnavailable; the two methods differ only in which view callbacks receive the same
     * request's result.
     */
    @SuppressLint("CheckResult")
    public void loadPaidOrders(Map<String, String> param) {
        addSubscription(model.fetchOrderHistory(param).subscribeWith(new ResponseCallback<List<OrderDetial>>() {
                    @Override
                    protected void onSuccess(List<OrderDetial> response) {

                        view.showOrders(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayMineUnavailable(message,code);
                    }
                })
        );
    }


    /**
     * The profile bean goes to showMineInfo, but a failure is reported through
     * displayPaymentError, the callback requestPaymentInfo also uses, so that callback can be
     * fired by either request.
     */
    @SuppressLint("CheckResult")
    public void loadMineInfo(Map<String, String> param) {
        addSubscription(model.fetchMineInfo(param).subscribeWith(new ResponseCallback<BaseMineBean>() {
                    @Override
                    protected void onSuccess(BaseMineBean response) {
                        view.showMineInfo(response);

                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayPaymentError(message,code);
                    }
                })
        );

    }

    /**
     * Sends a single MultipartBody.Part, built by the caller with its form name and body, through
     * uploadPhoto; the UploadPhotoBean reply goes to showUploadResult and a failure to
     * displayMineRetry.
     */
    @SuppressLint("CheckResult")
    public void uploadPhoto(MultipartBody.Part param) {
        addSubscription(model.uploadPhoto(param).subscribeWith(new ResponseCallback<UploadPhotoBean>() {
                    @Override
                    protected void onSuccess(UploadPhotoBean response) {
                        view.showUploadResult(response);

                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayMineRetry(message,code);
                    }
                })
        );
    }


    /**
     * Also uploads one caller-built MultipartBody.Part, but through uploadFile, and the reply is a
     * String shown by displayMineMessage rather than a bean.
     */
    @SuppressLint("CheckResult")
    public void uploadData(MultipartBody.Part param) {
        addSubscription(model.uploadFile(param).subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onSuccess(String response) {

                        view.displayMineMessage(response);

                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayMineFailure(message,code);
                    }
                })
        );
    }


    /**
     * The callback type is the nested LearnRecordRsBean.VBean, so the repository call emits that
     * inner part of the record, not the outer LearnRecordRsBean.
     */
    @SuppressLint("CheckResult")
    public void loadLearnRecord(Map<String, String> param) {
        addSubscription(model.fetchLearnRecord(param).subscribeWith(new ResponseCallback<LearnRecordRsBean.VBean>() {
                    @Override
                    protected void onSuccess(LearnRecordRsBean.VBean response) {
                        view.showLearnRecord(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayMineDenial(message,code);
                    }
                })
        );
    }

    /**
     * The list comes from fetchCourseHistory and goes to showCourseList, a different success
     * callback from the showCourses that loadCourses and loadRecommendedCourses use.
     */
    @SuppressLint("CheckResult")
    public void loadFavoriteCourses(Map<String, String> param) {
        addSubscription(model.fetchCourseHistory(param).subscribeWith(new ResponseCallback<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> response) {
                        view.showCourseList(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayMineNote(message,code);
                    }
                })
        );
    }


    /**
     * Reads fetchCollectedCourses but reuses showCourses and displayMineWarning from loadCourses,
     * so a view that starts both requests receives two course lists on one callback pair.
     */
    @SuppressLint("CheckResult")
    public void loadRecommendedCourses(Map<String, String> param) {
        addSubscription(model.fetchCollectedCourses(param).subscribeWith(new ResponseCallback<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> response) {

                        view.showCourses(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                           view.displayMineWarning(message,code);
                    }
                })
        );
    }

    /**
     * The user's bought courses; code 2000 means none.
     */
    @SuppressLint("CheckResult")
    public void queryOrderHistory(Map<String, String> param) {
        // No code is inspected here; every failure, whatever its code, goes to
        // showOrderHistoryError with message and code intact, so any special handling of a
        // particular code, such as the empty case, has to happen in the view.
        addSubscription(model.fetchOrderHistory(param).subscribeWith(new ResponseCallback<List<OrderDetial>>() {
                    @Override
                    protected void onSuccess(List<OrderDetial> response) {
                        view.showOrderHistory(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.showOrderHistoryError(message, code);
                    }
                })
        );
    }

    /**
     * The user's registration payments.
     */
    @SuppressLint("CheckResult")
    public void requestPaymentInfo(Map<String, String> param) {
        // Sends the same request as loadRegistrationPayments; failures go to displayPaymentError,
        // which loadMineInfo failures also reach, so the view cannot tell from this callback alone
        // whether the payment or the profile request failed.
        addSubscription(model.fetchPaymentInfos(param).subscribeWith(new ResponseCallback<List<UserRegistrationPaymentInfo>>() {
                    @Override
                    protected void onSuccess(List<UserRegistrationPaymentInfo> response) {
                        view.showPaymentInfo(response);
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        view.displayPaymentError(message, code);
                    }
                })
        );
    }
}
