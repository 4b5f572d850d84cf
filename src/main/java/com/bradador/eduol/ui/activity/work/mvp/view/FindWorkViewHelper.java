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

import java.util.List;

/**
 * Where a screen hands the FindWorkView callbacks it does not show: they are ignored.
 */
public class FindWorkViewHelper {

    /**
     * Ignores isRefresh as well as the page, so a refresh and an appended page look the same here:
     * no list is cleared or extended.
     */
    public static void appendJobPage(FindWorkView view, JobPositionPage page, boolean isRefresh) {
    }

    /**
     * Fail methods of this shape take a message, a code and a networkError flag, and the body
     * reads none of them. A network failure and a server error therefore end the same way, with
     * nothing shown.
     */
    public static void onCityInfoFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onCityInfoSuccess(FindWorkView view, CityInfoResponse response) {
    }

    public static void onCompanySearchFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onCompanySearchSuccess(FindWorkView view, CompanySearchPage page) {
    }

    /**
     * Fail methods without the networkError flag are ignored too, so a failed count leaves
     * whatever the screen already displays.
     */
    public static void onCountFail(FindWorkView view, String msg, int code) {
    }

    /**
     * A null count does no harm here, because the Integer is never unboxed.
     */
    public static void onCountSuccess(FindWorkView view, Integer count) {
    }

    public static void onCredentialsByTreeFail(FindWorkView view, String msg, int code) {
    }

    public static void onCredentialsByTreeSuccess(FindWorkView view, List<CredentialsByTreeBean> list) {
    }

    /**
     * loadMore is not read, so an empty first page and an empty later page are handled alike and
     * no empty state is set.
     */
    public static void onEmptyListError(FindWorkView view, String msg, int code, boolean loadMore) {
    }

    public static void onImageUploadFail(FindWorkView view, String msg, int code) {
    }

    public static void onImageUploadSuccess(FindWorkView view, ImageUploadBean bean) {
    }

    public static void onIndustryChildFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onIndustryChildSuccess(FindWorkView view, List<IndustryTypeBean.ChildListBean> list) {
    }

    public static void onIndustryTypeFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onIndustryTypeSuccess(FindWorkView view, List<IndustryTypeBean> list) {
    }

    public static void onJobCredentialsFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onJobCredentialsSuccess(FindWorkView view, List<CredentialsByTreeBean.JobCredentialsListBean> list) {
    }

    public static void onJobPageFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    /**
     * forceRefresh is dropped along with the data, so nothing here chooses between replacing and
     * appending.
     */
    public static void onJobPageLoaded(FindWorkView view, JobPositionPage data, boolean forceRefresh) {
    }

    public static void onJobPageSuccess(FindWorkView view, JobPositionPage page) {
    }

    public static void onJobPositionInfoFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onJobPositionInfoSuccess(FindWorkView view, JobPositionInfo info) {
    }

    public static void onJobPositionPageFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onJobPositionPageSuccess(FindWorkView view, JobPositionPage page, boolean isRefresh) {
    }

    public static void onJobSearchPageFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onJobSearchPageSuccess(FindWorkView view, JobPositionPage page, boolean isRefresh) {
    }

    /**
     * hasData is not read, so the error is dropped whether or not the list already holds items.
     */
    public static void onMainListError(FindWorkView view, String errorMsg, int errorCode, boolean hasData) {
    }

    public static void onMakeTaskFail(FindWorkView view, String msg, int code) {
    }

    public static void onMakeTaskSuccess(FindWorkView view, MakeTaskBean bean) {
    }

    /**
     * The message is not shown; a screen that wants it visible must show it itself instead of
     * forwarding here.
     */
    public static void onMessageSuccess(FindWorkView view, String message) {
    }

    public static void onPositionChildFail(FindWorkView view, String msg, int code) {
    }

    public static void onPositionChildSuccess(FindWorkView view, List<PositionListBean.ListBean.ListBeanX> list) {
    }

    public static void onPositionListFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onPositionListSuccess(FindWorkView view, List<PositionListBean> list) {
    }

    public static void onProvinceAndCityFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    /**
     * The province list is never iterated, so a null or empty list is accepted.
     */
    public static void onProvinceAndCitySuccess(FindWorkView view, List<ProvinceAndCityBean> list) {
    }

    public static void onResultFail(FindWorkView view, String msg, int code) {
    }

    public static void onResultSuccess(FindWorkView view, String result) {
    }

    public static void onResumeInfoFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onResumeInfoSuccess(FindWorkView view, ResumeInfoBean bean) {
    }

    public static void onSearchFilterFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onSearchFilterSuccess(FindWorkView view, List<SearchFilterBean> list) {
    }

    public static void onSearchQuickFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onSearchQuickSuccess(FindWorkView view, List<SearchQuickInfo> list) {
    }

    public static void onStateChangeFail(FindWorkView view, String msg, int code) {
    }

    /**
     * position is not used, so no list row is refreshed for the changed state.
     */
    public static void onStateChangeSuccess(FindWorkView view, Integer result, int position) {
    }

    public static void onSubmitFail(FindWorkView view, String msg, int code) {
    }

    /**
     * result is typed Object and never cast, so a payload of any type, or null, is accepted.
     */
    public static void onSubmitSuccess(FindWorkView view, Object result) {
    }

    public static void onUserWantFail(FindWorkView view, String msg, int code, boolean networkError) {
    }

    public static void onUserWantSuccess(FindWorkView view, List<UserWantBean> list) {
    }

    /**
     * showCityInfo and onCityInfoSuccess take the same CityInfoResponse and both do nothing, so
     * forwarding to either gives the same result.
     */
    public static void showCityInfo(FindWorkView view, CityInfoResponse data) {
    }

    public static void showCompanyPage(FindWorkView view, CompanySearchPage data) {
    }

    public static void showCredentialTrees(FindWorkView view, List<CredentialsByTreeBean> bean) {
    }

    public static void showCredentials(FindWorkView view, List<CredentialsByTreeBean.JobCredentialsListBean> bean) {
    }

    public static void showFilters(FindWorkView view, List<SearchFilterBean> beans) {
    }

    public static void showImageUpload(FindWorkView view, ImageUploadBean bean) {
    }

    public static void showIndustries(FindWorkView view, List<IndustryTypeBean> beans) {
    }

    public static void showIndustryChildren(FindWorkView view, List<IndustryTypeBean.ChildListBean> beans) {
    }

    /**
     * Neither tag nor number is read, and the Integer is not unboxed, so a null number passes.
     */
    public static void showIntegerResult(FindWorkView view, Integer number, int tag) {
    }

    public static void showIntegerValue(FindWorkView view, Integer val) {
    }

    public static void showJobInfo(FindWorkView view, JobPositionInfo data) {
    }

    /**
     * A null or empty dataList makes no difference, since the list is never iterated.
     */
    public static void showJobList(FindWorkView view, List<JobPositionInfo> dataList) {
    }

    public static void showJobPage(FindWorkView view, JobPositionPage data) {
    }

    public static void showMakeTask(FindWorkView view, MakeTaskBean data) {
    }

    /**
     * ResumeViewHelper.showMessage toasts its text, but this showMessage drops both the text and
     * the code.
     */
    public static void showMessage(FindWorkView view, String msg, int code) {
    }

    public static void showObjectValue(FindWorkView view, Object obj) {
    }

    public static void showPositionListX(FindWorkView view, List<PositionListBean.ListBean.ListBeanX> beans) {
    }

    public static void showPositions(FindWorkView view, List<PositionListBean> beans) {
    }

    public static void showProvinces(FindWorkView view, List<ProvinceAndCityBean> beans) {
    }

    public static void showQuickInfos(FindWorkView view, List<SearchQuickInfo> beans) {
    }

    /**
     * isPage is not read, so page and non-page request errors are dropped the same way.
     */
    public static void showRequestError(FindWorkView view, String errorMsg, int code, boolean isPage) {
    }

    public static void showResume(FindWorkView view, ResumeInfoBean data) {
    }

    /**
     * Each string variant from here to showWarning takes a String, an int and sometimes a boolean.
     * No body reads them, so routing a callback to any one of them has the same outcome.
     */
    public static void showStringEntry(FindWorkView view, String body, int count, boolean loadMore) {
    }

    public static void showStringGroup(FindWorkView view, String label, int count, boolean flag) {
    }

    public static void showStringIndex(FindWorkView view, String val, int key) {
    }

    public static void showStringIndexed(FindWorkView view, String text, int id) {
    }

    public static void showStringIndexedFlag(FindWorkView view, String message, int index, boolean flag) {
    }

    public static void showStringOption(FindWorkView view, String s, int code, boolean flag) {
    }

    public static void showStringOutcome(FindWorkView view, String label, int value, boolean success) {
    }

    /**
     * totalPages and isInitial are not checked, so no paging limit or first-load state is kept
     * here.
     */
    public static void showStringPage(FindWorkView view, String content, int totalPages, boolean isInitial) {
    }

    public static void showStringPair(FindWorkView view, String value, int index) {
    }

    public static void showStringPairFlag(FindWorkView view, String description, int level, boolean isWarning) {
    }

    public static void showStringQuery(FindWorkView view, String text, int length, boolean match) {
    }

    public static void showStringRecord(FindWorkView view, String payload, int index, boolean state) {
    }

    public static void showStringResult(FindWorkView view, String res, int tag) {
    }

    public static void showStringResultFlag(FindWorkView view, String payload, int index, boolean update) {
    }

    public static void showStringSelection(FindWorkView view, String message, int count, boolean flag) {
    }

    public static void showStringSummary(FindWorkView view, String message, int count) {
    }

    public static void showStringSummaryFlag(FindWorkView view, String response, int matchCount, boolean isValid) {
    }

    /**
     * showText, showTextOnly and showTextResult also drop their text, so no toast is made, unlike
     * in ResumeViewHelper.
     */
    public static void showText(FindWorkView view, String val) {
    }

    public static void showTextFlagged(FindWorkView view, String dataStr, int type, boolean removed) {
    }

    public static void showTextOnly(FindWorkView view, String text) {
    }

    public static void showTextResult(FindWorkView view, String message, int flag) {
    }

    public static void showUserWants(FindWorkView view, List<UserWantBean> beans) {
    }

    /**
     * level is not read, so a warning is dropped the same way at every level.
     */
    public static void showWarning(FindWorkView view, String description, int level) {
    }
}
