/*
 * Requests the data behind a user's personal page, covering the resume, personal videos, job and
 * interview records, and blocked companies, and reports each outcome to a view. Each public method
 * passes its arguments unchanged to the PersonalMineModel built in the constructor. It then
 * subscribes an anonymous CommonSubscriber to the stream that comes back. subscribeWith returns
 * that same subscriber, which is handed to addSubscribe from BasePresenter. The subscriber's
 * onSuccess forwards the response to a matching view method, and onFail forwards the error message
 * and code. The requests are independent: none reads another's result, and the presenter holds no
 * state beyond the inherited view and model.
 */
package com.bradador.eduol.ui.activity.work.api.presenter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.bradador.eduol.entity.work.BlockCompaniesBean;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.ExpertsSuggest;
import com.bradador.eduol.entity.work.FindVideoInfo;
import com.bradador.eduol.entity.work.InterviewWindowsBean;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.ui.activity.work.api.model.PersonalMineModel;
import com.bradador.eduol.ui.activity.work.api.view.IPersonalMineView;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;
import com.bradador.eduol.util.data.LocalDataUtils;

import java.util.List;
import java.util.Map;

public class PersonalMinePresenter extends BasePresenter<PersonalMineModel, IPersonalMineView> {
    /**
     * Every request method below reads mModel and mView, which this constructor supplies to
     * initPresenter as the caller's view and a fresh PersonalMineModel.
     */
    public PersonalMinePresenter(IPersonalMineView view) {
        initPresenter(view, new PersonalMineModel());
    }


    /**
     * 浏览我的简历记录
     */
    public void getBrowsingMeRecord(Map<String, Integer> map) {
        // The map goes to the model unchanged, so its keys and values are whatever the caller puts
        // in. A CompanySearchPage comes back on success.
        addSubscribe(mModel.getBrowsingMeRecord(map)
                .subscribeWith(new CommonSubscriber<CompanySearchPage>() {
                    @Override
                    protected void onSuccess(@NonNull CompanySearchPage response) {
                        mView.getBrowsingMeRecordSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // Only the message and code reach the view here; isNetError is not passed
                        // on, so the view cannot tell a network failure from a server error for
                        // this call.
                        mView.getBrowsingMeRecordFail(errorMsg,code);
                    }
                }));
    }

    /**
     * Same pattern with string-valued parameters. A successful reply is a list of ExpertsSuggest,
     * handed to the view as it arrives.
     */
    public void expertsSuggest(Map<String, String> map) {
        addSubscribe(mModel.expertsSuggest(map)
                .subscribeWith(new CommonSubscriber<List<ExpertsSuggest>>() {
                    @Override
                    protected void onSuccess(List<ExpertsSuggest> response) {
                        mView.expertsSuggestSucc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.expertsSuggestFail(errorMsg,code);
                    }
                }));
    }

    /**
     * isOpen and resumeId go to the model in that order. The server's string reply is passed to
     * updateResumeStateSuc without being parsed.
     */
    public void updateResumeState(int isOpen, int resumeId) {
        addSubscribe(mModel.updateResumeState(isOpen, resumeId)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(@NonNull String response) {
                        mView.updateResumeStateSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.updateResumeStateFail(errorMsg, code);
                    }
                }));
    }

    /**
     * pageNum, pageSize, userId and type pass straight through. The presenter keeps no page
     * counter, so the caller must track which page to ask for next.
     */
    public void getPersonalVideoList(int pageNum, int pageSize, int userId, int type) {
        addSubscribe(mModel.getPersonalVideoList(pageNum, pageSize, userId, type)
                .subscribeWith(new CommonSubscriber<FindVideoInfo>() {
                    @Override
                    protected void onSuccess(@NonNull FindVideoInfo response) {
                        mView.getPersonalVideoSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getPersonalVideoFail(errorMsg, code);
                    }
                }));
    }

    public void getUserNumberInfo(int userId) {

    }

    /**
     * 查询简历
     */
    public void queryResumeInfo(int userID) {
        // Same query as PersonalResumePresenter.queryResumeInfo, but it runs through this
        // presenter's own model and CommonSubscriber. It reports to onResumeInfoSuccess and
        // onResumeInfoFailure.
        addSubscribe(mModel.queryResumeInfo(userID)
                .subscribeWith(new CommonSubscriber<ResumeInfoBean>() {

                    @Override
                    protected void onSuccess(@NonNull ResumeInfoBean response) {
                        mView.onResumeInfoSuccess(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.onResumeInfoFailure(errorMsg, code);
                    }
                }));
    }

    /**
     * 获取我的投递记录
     */
    @SuppressLint("CheckResult")
    public void getDeliverRecordList(Map<String, Integer> map) {
        // Unlike most methods above, the failure path here passes isNetError on to the view, so a
        // network error can be handled apart from a server error.
        addSubscribe(mModel.getDeliverRecordList(map)
                .subscribeWith(new CommonSubscriber<JobPositionPage>() {

                    @Override
                    protected void onSuccess(JobPositionPage response) {
                        mView.getDeliverRecordListSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getDeliverRecordListFail(errorMsg, code, isNetError);
                    }
                }));

    }

    /**
     * 根据userId获取收藏记录
     */
    @SuppressLint("CheckResult")
    public void getCollectRecordList(int pageNum, int pageSize, int userId, int type) {
        // Results go to getDeliverRecordListSuc and getDeliverRecordListFail, the same view
        // callbacks as the delivery list. A view that issues several of these list requests cannot
        // tell from the callback alone which one answered.
        addSubscribe(mModel.getCollectRecordList(pageNum, pageSize, userId, type)
                .subscribeWith(new CommonSubscriber<JobPositionPage>() {

                    @Override
                    protected void onSuccess(JobPositionPage response) {
                        mView.getDeliverRecordListSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getDeliverRecordListFail(errorMsg, code, isNetError);
                    }
                }));
    }

    /**
     * 根据userId获取浏览记录
     */
    @SuppressLint("CheckResult")
    public void getBrowsingRecordList(int pageNum, int pageSize, int userId, int type) {
        // Also answered through the delivery-record callbacks. Arguments reach the model as
        // pageNum, pageSize, userId, type.
        addSubscribe(mModel.getBrowsingRecordList(pageNum, pageSize, userId, type)
                .subscribeWith(new CommonSubscriber<JobPositionPage>() {
                    @Override
                    protected void onSuccess(JobPositionPage response) {
                        mView.getDeliverRecordListSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getDeliverRecordListFail(errorMsg, code, isNetError);
                    }
                }));
    }

    /**
     * 获取视面试记录
     */
    @SuppressLint("CheckResult")
    public void getInterviewRecordList(Map<String, Integer> map) {
        // Map-based like getDeliverRecordList, and likewise answered through the delivery-record
        // callbacks with isNetError passed on.
        addSubscribe(mModel.getInterviewRecordList(map)
                .subscribeWith(new CommonSubscriber<JobPositionPage>() {
                    @Override
                    protected void onSuccess(JobPositionPage response) {
                        mView.getDeliverRecordListSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getDeliverRecordListFail(errorMsg, code, isNetError);
                    }
                }));
    }

    /**
     * 获取面试邀约数量
     */
    @SuppressLint("CheckResult")
    public void getInterviewNum() {
        // The user id is read from the LocalDataUtils singleton at call time rather than taken as
        // a parameter, so the count is for whichever user is stored locally when this runs. A
        // successful Integer goes to getInterviewNumSuc.
        addSubscribe(mModel.getInterviewNum(LocalDataUtils.getInstance().getUserId())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer response) {
                        mView.getInterviewNumSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // 失败时不做处理
                    }
                }));
    }

    /**
     * 视面试记录页面信息
     * userId 用户ID
     */
    @SuppressLint("CheckResult")
    public void getInterviewWindow(int id, int userId) {
        // id and userId go to the model in that order. Success yields an InterviewWindowsBean for
        // getInterviewWindowsSuc, and failure yields the message and code only.
        addSubscribe(mModel.getInterviewWindow(id, userId)
                .subscribeWith(new CommonSubscriber<InterviewWindowsBean>() {
                    @Override
                    protected void onSuccess(InterviewWindowsBean response) {
                        mView.getInterviewWindowsSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getInterviewWindowsFail(errorMsg, code);
                    }
                }));
    }

    /**
     * 屏蔽记录
     */
    @SuppressLint("CheckResult")
    public void getBlockCompaniesList(int pageNum, int pageSize, int type, int userId) {
        // Mind the argument order: type comes before userId here, the reverse of
        // getCollectRecordList and getBrowsingRecordList, and the model receives them in this
        // order.
        addSubscribe(mModel.getBlockCompaniesList(pageNum, pageSize, type, userId)
                .subscribeWith(new CommonSubscriber<BlockCompaniesBean>() {
                    @Override
                    protected void onSuccess(BlockCompaniesBean response) {
                        mView.getBlockCompaniesListSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // Passes isNetError on, like the record list methods.
                        mView.getBlockCompaniesListFail(errorMsg, code, isNetError);
                    }
                }));
    }

    /**
     * 删除屏蔽公司
     */
    @SuppressLint("CheckResult")
    public void deleteShieldCompany(int searchId, int inputerId, int searchState, int runType) {
        // The four ints reach the model unchanged and in the given order. The server's string
        // reply is forwarded to deleteShieldCompanySuc as is.
        addSubscribe(mModel.deleteShieldCompany(searchId, inputerId, searchState, runType)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        mView.deleteShieldCompanySuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.deleteShieldCompanyFail(errorMsg,code);
                    }
                }));
    }

    /**
     * 删除视频
     */
    public void deletePersonalVideo(int id, int state) {
        // id and state pass straight through. The string reply, or the error message and code, go
        // to the deletePersonalVideo callbacks.
        addSubscribe(mModel.deletePersonalVideo(id, state)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(@NonNull String response) {
                        mView.deletePersonalVideoSuc(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.deletePersonalVideoFail(errorMsg, code);
                    }
                }));
    }

}
