/*
 * Callback set for the personal home screen. Every method is a default with an empty body, so an
 * implementing screen overrides only the callbacks it uses, and any other callback does nothing
 * when called. Failures vary: some pass netError and some pass only msg and code. A few results
 * arrive boxed or untyped, so check each signature before routing a result.
 */
package com.bradador.eduol.ui.activity.work.api.view;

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
 * View for the personal home screen. Most requests pair a success with a failure callback, and
 * most failures carry the error code.
 */
public interface IPersonalHomeView extends IBaseView {
    /**
     * This success has no matching failure method in this interface.
     */
    default void onTodayUrgentJobListSuccess(List<JobPositionInfo> jobList) {
    }

    /**
     * isLoadMore is the flag the request was started with; the failure gets netError in its
     * place.
     */
    default void onRemmendJobListSuccess(JobPositionPage pageInfo, boolean isLoadMore) {
    }

    default void onRemmendJobListFailure(String msg, int code, boolean netError) {

    }

    default void onCompanySearchSuccess(CompanySearchPage pageInfo) {

    }

    /**
     * Company search failure has no netError, unlike the recommended-list failure above.
     */
    default void onCompanySearchFailure(String msg, int code) {

    }

    /**
     * IPersonalMineView, IPersonalResumeView and IPersonalEditResumeView declare this signature
     * without a default, so a class that also implements one of them must override it itself.
     */
    default void onResumeInfoSuccess(ResumeInfoBean resumeInfo) {

    }

    default void onResumeInfoFailure(String msg, int code) {

    }

    default void getCredentialsByTreeSuccess(List<CredentialsByTreeBean> credentialsList) {

    }

    default void getCredentialsByTreeFailure(String msg, int code, boolean netError) {

    }

    /**
     * The collection result comes as a boxed Integer status plus an int position; an override that
     * unboxes the status must guard against null.
     */
    default void onAddCollectionSuccess(Integer localCollectStatue, int position) {
    }

    default void onAddCollectionFailure(String msg, int code) {
    }

    /**
     * CityLocationView declares both city-list methods with the same signatures but abstract, so
     * the same must-override rule holds for a class implementing both.
     */
    default void queryCityListSuccess(CityInfoResponse cityInfoResponse) {

    }

    default void queryCityListFailure(String msg, int code) {

    }

    /**
     * money is an Integer, so unboxing it in an override throws NullPointerException if null
     * arrives.
     */
    default void getTrainingMoneySuccess(Integer money) {
    }

    default void getTrainingMoneyFailure(String msg, int code, boolean netError) {

    }

    /**
     * 获取职位信息
     *
     * @param domains
     */
    default void getPositionListSuccess(List<PositionListBean> domains) {
    }

    default void getPositionListFailure(String msg, int code, boolean netError) {

    }

    /**
     * 获取省市信息
     *
     * @param provinceAndCity
     */
    default void getProvinceAndCitySuccess(List<ProvinceAndCityBean> provinceAndCity) {
    }

    default void getProvinceAndCityFailure(String msg, int code, boolean netError) {

    }

    /**
     * 获取行业列表信息
     *
     * @param industryTypeBean
     */
    default void getIndustryListSuccess(List<IndustryTypeBean> industryTypeBean) {
    }

    default void getIndustryListFailure(String msg, int code, boolean netError) {

    }


    /**
     * Elements are PositionListBean.ListBean.ListBeanX, nested two levels inside the type
     * getPositionListSuccess receives.
     */
    default void searchPositionSuccess(List<PositionListBean.ListBean.ListBeanX> data) {
    }

    default void searchPositionFailure(String msg, int code, boolean netError) {

    }

    /**
     * Elements are the nested child type of IndustryTypeBean, not the top-level entries
     * getIndustryListSuccess gets.
     */
    default void searchIndustrySuccess(List<IndustryTypeBean.ChildListBean> data) {

    }

    default void searchIndustryFailure(String msg, int code, boolean netError) {

    }


    /**
     * Likewise these are the nested JobCredentialsListBean entries rather than the
     * CredentialsByTreeBean trees.
     */
    default void quickCredentialsSearchSuccess(List<CredentialsByTreeBean.JobCredentialsListBean> data) {


    }

    default void quickCredentialsSearchFailure(String msg, int code, boolean netError) {

    }

    /**
     * 更新任务任务
     *
     * @param data
     */
    default void addUserTaskRecordSuccess(Object data) {
    }

    /**
     * Its success counterpart takes an untyped Object, so an override must cast before reading it.
     */
    default void addUserTaskRecordFailure(String msg, int code, boolean netError) {

    }

    /**
     * 获取任务列表
     *
     * @param data
     */
    default void getTaskListSuccess(MakeTaskBean data) {
    }

    default void getTaskListFailure(String msg, int code, boolean netError) {

    }

    /**
     * 职位详情
     *
     * @param data
     */
    default void onJobDetailSuccess(JobPositionInfo data) {
    }

    default void onJobDetailFailure(String msg, int code, boolean netError) {

    }

    /**
     * 获取人力资源电话
     *
     * @param data
     */
    default void getJobPhoneSuccess(String data) {
    }

    default void getJobPhoneFailure(String msg, int code, boolean netError) {

    }

    /**
     * 快捷搜索
     *
     * @param searchInfo
     */
    default void onQuickSearchSuccess(List<SearchQuickInfo> searchInfo) {
    }

    default void onQuickSearchFailure(String msg, int code) {

    }

    /**
     * 筛选信息
     *
     * @param searchFilterBeanList
     */
    default void onFilterInfoSuccess(List<SearchFilterBean> searchFilterBeanList) {
    }

    default void onFilterInfoFailure(String msg, int code) {

    }

    /**
     * 获取我要找
     *
     * @param data
     */
    default void selectUserWantByAccountSuccess(List<UserWantBean> data) {
    }

    default void selectUserWantByAccountFailure(String msg, int code, boolean netError) {

    }

    /**
     * Same shape as the recommended-list pair: a page plus isLoadMore on success, and a failure
     * with netError.
     */
    default void onJobListSuccess(JobPositionPage pageInfo, boolean isLoadMore) {
    }

    default void onJobListFailure(String msg, int code, boolean netError) {

    }

    /**
     * Job search gets a page without isLoadMore, and its failure lacks netError.
     */
    default void onJobSearchSuccess(JobPositionPage pageInfo) {
    }

    default void onJobSearchFailure(String msg, int code) {

    }

    /**
     * The QR code arrives as an ImageUploadBean, the type the edit-resume upload success also
     * receives.
     */
    default void getQRCodeSuccess(ImageUploadBean uploadBean) {

    }

    default void getQRCodeFailure(String msg, int code, boolean netError) {

    }

    /**
     * The user-number result is a String here but a UserNumberInfo in IPersonalMineView, so a
     * class implementing both has two overloads of this name.
     */
    default void getUserNumberInfoSuc(String reponse) {
    }

    /**
     * IPersonalMineView declares this exact signature abstract, so a class implementing both must
     * override it.
     */
    default void getUserNumberInfoFail(String errorMsg, int code) {

    }

}
