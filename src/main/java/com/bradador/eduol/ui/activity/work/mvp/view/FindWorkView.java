/*
 * Gives each screen default no-op methods for job results, so it overrides only what it shows.
 * FindWorkPresenter calls twenty of them, in success and failure pairs for job detail, the two
 * recommended lists, the job page list, contact, collecting, the browse record, the interview
 * count, provinces and urgent jobs. Where a presenter method takes loadMore or parentId, that
 * value comes back with the result. Some failure callbacks receive the network-error flag as their
 * boolean; others get only message and code.
 */
package com.bradador.eduol.ui.activity.work.mvp.view;

import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.CredentialsByTreeBean;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.IndustryTypeBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.MakeTaskBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ProvinceAndCityBean;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.SearchFilterBean;
import com.bradador.eduol.entity.work.SearchQuickInfo;
import com.bradador.eduol.entity.work.UserWantBean;
import com.bradador.eduol.ui.activity.work.api.IBaseView;

import java.util.List;

/**
 * Callbacks of FindWorkPresenter. Each screen overrides the ones it shows; the others do nothing.
 */
public interface FindWorkView extends IBaseView {

    /**
     * Gets the page from loadSecondaryJobList; its boolean is the loadMore value given to that
     * call, so a screen can append the page or replace its list.
     */
    default void appendJobPage(JobPositionPage page, boolean isRefresh) {
    }

    default void onCityInfoFail(String msg, int code, boolean networkError) {
    }

    default void onCityInfoSuccess(CityInfoResponse response) {
    }

    default void onCompanySearchFail(String msg, int code, boolean networkError) {
    }

    default void onCompanySearchSuccess(CompanySearchPage page) {
    }

    /**
     * Gets refreshUserState's failure message and code, with no network-error flag.
     */
    default void onCountFail(String msg, int code) {
    }

    /**
     * Gets the interview count loaded by refreshUserState for the given user.
     */
    default void onCountSuccess(Integer count) {
    }

    default void onCredentialsByTreeFail(String msg, int code) {
    }

    default void onCredentialsByTreeSuccess(List<CredentialsByTreeBean> list) {
    }

    /**
     * Gets a failed loadSecondaryJobList request with its loadMore value but without the
     * network-error flag.
     */
    default void onEmptyListError(String msg, int code, boolean loadMore) {
    }

    default void onImageUploadFail(String msg, int code) {
    }

    default void onImageUploadSuccess(ImageUploadBean bean) {
    }

    default void onIndustryChildFail(String msg, int code, boolean networkError) {
    }

    default void onIndustryChildSuccess(List<IndustryTypeBean.ChildListBean> list) {
    }

    default void onIndustryTypeFail(String msg, int code, boolean networkError) {
    }

    default void onIndustryTypeSuccess(List<IndustryTypeBean> list) {
    }

    /**
     * Gets the job detail loaded by getJobDetail, whatever the name suggests, since it is this
     * request's only success callback.
     */
    default void onJobCollected(JobPositionInfo collectInfo) {
    }

    default void onJobCredentialsFail(String msg, int code, boolean networkError) {
    }

    default void onJobCredentialsSuccess(List<CredentialsByTreeBean.JobCredentialsListBean> list) {
    }

    /**
     * Gets getJobList's failure; the boolean is the failure's network-error flag.
     */
    default void onJobListFailure(String msg, int code, boolean b) {
    }

    /**
     * getJobList always passes false as the second argument, so a screen sees the same value for
     * every page delivered through this call.
     */
    default void onJobListSuccess(JobPositionPage jobList, boolean showLoadMore) {
    }

    default void onJobPageFail(String msg, int code, boolean networkError) {
    }

    /**
     * Gets loadJobPositionList's page; the boolean is that call's loadMore value, passed back
     * unchanged.
     */
    default void onJobPageLoaded(JobPositionPage data, boolean forceRefresh) {
    }

    default void onJobPageSuccess(JobPositionPage page) {
    }

    default void onJobPositionInfoFail(String msg, int code, boolean networkError) {
    }

    default void onJobPositionInfoSuccess(JobPositionInfo info) {
    }

    default void onJobPositionPageFail(String msg, int code, boolean networkError) {
    }

    default void onJobPositionPageSuccess(JobPositionPage page, boolean isRefresh) {
    }

    default void onJobSearchPageFail(String msg, int code, boolean networkError) {
    }

    default void onJobSearchPageSuccess(JobPositionPage page, boolean isRefresh) {
    }

    /**
     * Gets getJobDetail's failure; the boolean is the failure's network-error flag.
     */
    default void onJobStatusError(String msg, int code, boolean b) {
    }

    /**
     * Gets getProvinceAndCity's failure: the message, code and network-error flag arrive in these
     * three parameters, whatever their names.
     */
    default void onLoadResult(String className, int type, boolean isSuccess) {
    }

    /**
     * Gets loadJobPositionList's failure as message, code and that call's loadMore value; the
     * network-error flag is dropped.
     */
    default void onMainListError(String errorMsg, int errorCode, boolean hasData) {
    }

    default void onMakeTaskFail(String msg, int code) {
    }

    default void onMakeTaskSuccess(MakeTaskBean bean) {
    }

    default void onMessageSuccess(String message) {
    }

    default void onPositionChildFail(String msg, int code) {
    }

    default void onPositionChildSuccess(List<PositionListBean.ListBean.ListBeanX> list) {
    }

    default void onPositionListFail(String msg, int code, boolean networkError) {
    }

    default void onPositionListSuccess(List<PositionListBean> list) {
    }

    default void onProvinceAndCityFail(String msg, int code, boolean networkError) {
    }

    default void onProvinceAndCitySuccess(List<ProvinceAndCityBean> list) {
    }

    default void onResultFail(String msg, int code) {
    }

    /**
     * Gets the server's string reply after saveBrowseRecord succeeds.
     */
    default void onResultSuccess(String result) {
    }

    default void onResumeInfoFail(String msg, int code, boolean networkError) {
    }

    default void onResumeInfoSuccess(ResumeInfoBean bean) {
    }

    default void onSearchFilterFail(String msg, int code, boolean networkError) {
    }

    default void onSearchFilterSuccess(List<SearchFilterBean> list) {
    }

    default void onSearchQuickFail(String msg, int code, boolean networkError) {
    }

    default void onSearchQuickSuccess(List<SearchQuickInfo> list) {
    }

    default void onStateChangeFail(String msg, int code) {
    }

    default void onStateChangeSuccess(Integer result, int position) {
    }

    /**
     * Gets saveBrowseRecord's failure message and code, without the network-error flag.
     */
    default void onSubmitFail(String msg, int code) {
    }

    default void onSubmitSuccess(Object result) {
    }

    /**
     * Gets getUrgentJobList's failure; the boolean is the failure's network-error flag.
     */
    default void onUrgentJobListFail(String s, int c, boolean warn) {
    }

    /**
     * Gets the full list of today's urgent jobs; EmploymentApiService.getUrgentCount turns the
     * same endpoint's reply into just its size.
     */
    default void onUrgentJobListSuccess(List<JobPositionInfo> infos) {
    }

    default void onUserWantFail(String msg, int code, boolean networkError) {
    }

    default void onUserWantSuccess(List<UserWantBean> list) {
    }

    default void showCityInfo(CityInfoResponse data) {
    }

    default void showCompanyPage(CompanySearchPage data) {
    }

    /**
     * Gets the contact string that getContactInfo loads for the jobsUserId and userId it is given.
     */
    default void showContactDialog(String contact) {
    }

    /**
     * Gets getContactInfo's failure; the boolean is the failure's network-error flag.
     */
    default void showContactError(String msg, int code, boolean b) {
    }

    default void showCredentialTrees(List<CredentialsByTreeBean> bean) {
    }

    default void showCredentials(List<CredentialsByTreeBean.JobCredentialsListBean> bean) {
    }

    /**
     * Gets collectJob's failure message and code, without the network-error flag.
     */
    default void showError(String error, int errorCode) {
    }

    default void showFilters(List<SearchFilterBean> beans) {
    }

    default void showImageUpload(ImageUploadBean bean) {
    }

    default void showIndustries(List<IndustryTypeBean> beans) {
    }

    default void showIndustryChildren(List<IndustryTypeBean.ChildListBean> beans) {
    }

    default void showIntegerResult(Integer number, int tag) {
    }

    default void showIntegerValue(Integer val) {
    }

    default void showJobInfo(JobPositionInfo data) {
    }

    default void showJobList(List<JobPositionInfo> dataList) {
    }

    default void showJobPage(JobPositionPage data) {
    }

    default void showMakeTask(MakeTaskBean data) {
    }

    default void showMessage(String msg, int code) {
    }

    default void showObjectValue(Object obj) {
    }

    default void showPositionListX(List<PositionListBean.ListBean.ListBeanX> beans) {
    }

    default void showPositions(List<PositionListBean> beans) {
    }

    /**
     * Gets the province and city list loaded by getProvinceAndCity, which takes no parameters.
     */
    default void showProvinces(List<ProvinceAndCityBean> beans) {
    }

    default void showQuickInfos(List<SearchQuickInfo> beans) {
    }

    default void showRequestError(String errorMsg, int code, boolean isPage) {
    }

    default void showResume(ResumeInfoBean data) {
    }

    default void showStringEntry(String body, int count, boolean loadMore) {
    }

    default void showStringGroup(String label, int count, boolean flag) {
    }

    default void showStringIndex(String val, int key) {
    }

    default void showStringIndexed(String text, int id) {
    }

    default void showStringIndexedFlag(String message, int index, boolean flag) {
    }

    default void showStringOption(String s, int code, boolean flag) {
    }

    default void showStringOutcome(String label, int value, boolean success) {
    }

    default void showStringPage(String content, int totalPages, boolean isInitial) {
    }

    default void showStringPair(String value, int index) {
    }

    default void showStringPairFlag(String description, int level, boolean isWarning) {
    }

    default void showStringQuery(String text, int length, boolean match) {
    }

    default void showStringRecord(String payload, int index, boolean state) {
    }

    default void showStringResult(String res, int tag) {
    }

    default void showStringResultFlag(String payload, int index, boolean update) {
    }

    default void showStringSelection(String message, int count, boolean flag) {
    }

    default void showStringSummary(String message, int count) {
    }

    default void showStringSummaryFlag(String response, int matchCount, boolean isValid) {
    }

    default void showText(String val) {
    }

    default void showTextFlagged(String dataStr, int type, boolean removed) {
    }

    default void showTextOnly(String text) {
    }

    default void showTextResult(String message, int flag) {
    }

    default void showUserWants(List<UserWantBean> beans) {
    }

    default void showWarning(String description, int level) {
    }

    /**
     * Gets the key returned by dealCollection together with the parentId given to collectJob;
     * parentId never goes to the server, it only tells the screen which item to update.
     */
    default void updateCollectState(Integer key, int parentId) {
    }
}
