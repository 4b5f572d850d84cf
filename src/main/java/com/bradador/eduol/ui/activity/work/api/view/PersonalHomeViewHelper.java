/*
 * Static counterparts to IPersonalHomeView's callbacks: each takes the view first, then the
 * arguments that callback receives, with a raw List wherever the view declares a typed list. Every
 * body shown is empty, so a call returns without invoking the view, not even its default methods.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.MakeTaskBean;
import com.bradador.eduol.entity.work.ResumeInfoBean;

import java.util.List;

/**
 * 结果返回
 */
public final class PersonalHomeViewHelper {
    /**
     * Raw List here; the view expects List<JobPositionInfo>, so forwarding would need an unchecked
     * conversion.
     */
    public static void onTodayUrgentJobListSuccess(IPersonalHomeView iPersonalHomeView, List jobList) {
    }

    /**
     * Keeps both the page and the isLoadMore flag, matching the view's signature.
     */
    public static void onRemmendJobListSuccess(IPersonalHomeView iPersonalHomeView, JobPositionPage pageInfo, boolean isLoadMore) {
    }

    /**
     * The failure carries netError, unlike onCompanySearchFailure below.
     */
    public static void onRemmendJobListFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    public static void onCompanySearchSuccess(IPersonalHomeView iPersonalHomeView, CompanySearchPage pageInfo) {
    }

    /**
     * Company search failure has no netError, matching the view.
     */
    public static void onCompanySearchFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code) {
    }

    public static void onResumeInfoSuccess(IPersonalHomeView iPersonalHomeView, ResumeInfoBean resumeInfo) {
    }

    public static void onResumeInfoFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code) {
    }

    /**
     * Raw List in place of the view's List<CredentialsByTreeBean>.
     */
    public static void getCredentialsByTreeSuccess(IPersonalHomeView iPersonalHomeView, List credentialsList) {
    }

    public static void getCredentialsByTreeFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    /**
     * Passes the boxed status and the int position as two separate arguments, in that order.
     */
    public static void onAddCollectionSuccess(IPersonalHomeView iPersonalHomeView, Integer localCollectStatue, int position) {
    }

    public static void onAddCollectionFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code) {
    }

    public static void queryCityListSuccess(IPersonalHomeView iPersonalHomeView, CityInfoResponse cityInfoResponse) {
    }

    public static void queryCityListFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code) {
    }

    /**
     * money stays boxed as in the view; unboxing a null would throw.
     */
    public static void getTrainingMoneySuccess(IPersonalHomeView iPersonalHomeView, Integer money) {
    }

    public static void getTrainingMoneyFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    /**
     * Raw List; the view types it as PositionListBean.
     */
    public static void getPositionListSuccess(IPersonalHomeView iPersonalHomeView, List domains) {
    }

    public static void getPositionListFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    /**
     * Raw List; the view expects ProvinceAndCityBean elements.
     */
    public static void getProvinceAndCitySuccess(IPersonalHomeView iPersonalHomeView, List provinceAndCity) {
    }

    public static void getProvinceAndCityFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    /**
     * Raw List; the view expects IndustryTypeBean elements.
     */
    public static void getIndustryListSuccess(IPersonalHomeView iPersonalHomeView, List industryTypeBean) {
    }

    public static void getIndustryListFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    /**
     * Raw List; the view's element type is PositionListBean.ListBean.ListBeanX, not
     * PositionListBean.
     */
    public static void searchPositionSuccess(IPersonalHomeView iPersonalHomeView, List data) {
    }

    public static void searchPositionFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    /**
     * Raw List of what the view types as IndustryTypeBean.ChildListBean.
     */
    public static void searchIndustrySuccess(IPersonalHomeView iPersonalHomeView, List data) {
    }

    public static void searchIndustryFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    /**
     * Raw List of what the view types as CredentialsByTreeBean.JobCredentialsListBean.
     */
    public static void quickCredentialsSearchSuccess(IPersonalHomeView iPersonalHomeView, List data) {
    }

    public static void quickCredentialsSearchFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    /**
     * Object mirrors the view's untyped parameter, so any argument compiles here.
     */
    public static void addUserTaskRecordSuccess(IPersonalHomeView iPersonalHomeView, Object data) {
    }

    public static void addUserTaskRecordFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    public static void getTaskListSuccess(IPersonalHomeView iPersonalHomeView, MakeTaskBean data) {
    }

    public static void getTaskListFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    public static void onJobDetailSuccess(IPersonalHomeView iPersonalHomeView, JobPositionInfo data) {
    }

    /**
     * The message parameter is named msg here and errorMsg elsewhere; the order is still message,
     * code, netError.
     */
    public static void onJobDetailFailure(IPersonalHomeView iPersonalHomeView, String msg, int code, boolean netError) {
    }

    public static void getJobPhoneSuccess(IPersonalHomeView iPersonalHomeView, String data) {
    }

    public static void getJobPhoneFailure(IPersonalHomeView iPersonalHomeView, String msg, int code, boolean netError) {
    }

    /**
     * Raw List of SearchQuickInfo in the view's terms.
     */
    public static void onQuickSearchSuccess(IPersonalHomeView iPersonalHomeView, List searchInfo) {
    }

    public static void onQuickSearchFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code) {
    }

    /**
     * Raw List of SearchFilterBean in the view's terms.
     */
    public static void onFilterInfoSuccess(IPersonalHomeView iPersonalHomeView,List searchFilterBeanList) {
    }

    public static void onFilterInfoFailure(IPersonalHomeView iPersonalHomeView,String msg,int code) {
    }

    /**
     * Raw List of UserWantBean in the view's terms.
     */
    public static void selectUserWantByAccountSuccess(IPersonalHomeView iPersonalHomeView, List data) {
    }

    public static void selectUserWantByAccountFailure(IPersonalHomeView iPersonalHomeView, String msg, int code, boolean netError) {
    }

    /**
     * Same page-plus-isLoadMore shape as onRemmendJobListSuccess.
     */
    public static void onJobListSuccess(IPersonalHomeView iPersonalHomeView, JobPositionPage pageInfo, boolean isLoadMore) {

    }

    public static void onJobListFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }
    /**
     * No isLoadMore here, and the search failure below also lacks netError.
     */
    public static void onJobSearchSuccess(IPersonalHomeView iPersonalHomeView, JobPositionPage pageInfo) {
    }

    public static void onJobSearchFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code) {
    }

    /**
     * The QR code comes as an ImageUploadBean.
     */
    public static void getQRCodeSuccess(IPersonalHomeView iPersonalHomeView, ImageUploadBean uploadBean) {
    }

    public static void getQRCodeFailure(IPersonalHomeView iPersonalHomeView, String errorMsg, int code, boolean netError) {
    }

    /**
     * Takes a String, matching IPersonalHomeView, rather than the UserNumberInfo that
     * PersonalMineViewHelper's method of this name takes.
     */
    public static void getUserNumberInfoSuc(IPersonalHomeView iPersonalHomeView, String reponse) {
    }

    public static void getUserNumberInfoFail(IPersonalHomeView iPersonalHomeView, String errorMsg, int code) {
    }
}
