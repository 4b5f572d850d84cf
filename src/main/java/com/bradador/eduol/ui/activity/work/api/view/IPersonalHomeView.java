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
 * most failures carry an int isNetError.
 */
public interface IPersonalHomeView extends IBaseView {
    void onTodayUrgentJobListSuccess(List<JobPositionInfo> jobList);

    /**
     * The same isLoadMore flag comes back on both success and failure, so both paths can treat a
     * load-more request alike.
     */
    void onRemmendJobListSuccess(JobPositionPage pageInfo, boolean isLoadMore);

    void onRemmendJobListFailure(String msg, int isNetError, boolean isLoadMore);

    void onCompanySearchSuccess(CompanySearchPage pageInfo);

    void onCompanySearchFailure(String msg, int isNetError);

    void onResumeInfoSuccess(ResumeInfoBean resumeInfo);

    void onResumeInfoFailure(String msg, int isNetError);

    void getCredentialsByTreeSuccess(List<CredentialsByTreeBean> credentialsList);

    void getCredentialsByTreeFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * localCollectStatue is a boxed Integer and may arrive as null, so unbox it with care.
     */
    void onAddCollectionSuccess(Integer localCollectStatue, int position);

    /**
     * Unlike the other failures, the second argument is an int named isLoadMore, and no isNetError
     * is passed.
     */
    void onAddCollectionFailure(String msg, int isLoadMore);

    void queryCityListSuccess(CityInfoResponse cityInfoResponse);

    void queryCityListFailure(String msg, int isNetError);

    /**
     * money is a boxed Integer and can be null.
     */
    void getTrainingMoneySuccess(Integer money);

    void getTrainingMoneyFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * 获取职位信息
     *
     * @param domains
     */
    void getPositionListSuccess(List<PositionListBean> domains);

    void getPositionListFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * 获取省市信息
     *
     * @param provinceAndCity
     */
    void getProvinceAndCitySuccess(List<ProvinceAndCityBean> provinceAndCity);

    void getProvinceAndCityFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * 获取行业列表信息
     *
     * @param industryTypeBean
     */
    void getIndustryListSuccess(List<IndustryTypeBean> industryTypeBean);

    void getIndustryListFailure(String msg, int isNetError, boolean isLoadMore);


    /**
     * Search results arrive as the nested item types of PositionListBean, IndustryTypeBean and
     * CredentialsByTreeBean. They are not the top-level beans that the list callbacks deliver.
     */
    void searchPositionSuccess(List<PositionListBean.ListBean.ListBeanX> data);

    void searchPositionFailure(String msg, int isNetError, boolean isLoadMore);

    void searchIndustrySuccess(List<IndustryTypeBean.ChildListBean> data);

    void searchIndustryFailure(String msg, int isNetError, boolean isLoadMore);


    void quickCredentialsSearchSuccess(List<CredentialsByTreeBean.JobCredentialsListBean> data);

    void quickCredentialsSearchFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * 更新任务任务
     *
     * @param data
     */
    void addUserTaskRecordSuccess(Object data);

    void addUserTaskRecordFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * 获取任务列表
     *
     * @param data
     */
    void getTaskListSuccess(MakeTaskBean data);

    void getTaskListFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * 职位详情
     *
     * @param data
     */
    void onJobDetailSuccess(JobPositionInfo data);

    void onJobDetailFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * 获取人力资源电话
     *
     * @param data
     */
    void getJobPhoneSuccess(String data);

    void getJobPhoneFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * 快捷搜索
     *
     * @param searchInfo
     */
    void onQuickSearchSuccess(List<SearchQuickInfo> searchInfo);

    void onQuickSearchFailure(String msg, int isNetError);

    /**
     * 筛选信息
     *
     * @param searchFilterBeanList
     */
    void onFilterInfoSuccess(List<SearchFilterBean> searchFilterBeanList);

    void onFilterInfoFailure(String msg, int isNetError);

    /**
     * 获取我要找
     *
     * @param data
     */
    void selectUserWantByAccountSuccess(List<UserWantBean> data);

    void selectUserWantByAccountFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * onJobListSuccess keeps isLoadMore beside pageInfo, as onRemmendJobListSuccess does.
     */
    void onJobListSuccess(JobPositionPage pageInfo, boolean isLoadMore);

    void onJobListFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * onJobSearchSuccess carries no isLoadMore, unlike onJobListSuccess.
     */
    void onJobSearchSuccess(JobPositionPage pageInfo);

    void onJobSearchFailure(String msg, int isNetError);

    void getQRCodeSuccess(ImageUploadBean uploadBean);

    void getQRCodeFailure(String msg, int isNetError, boolean isLoadMore);

    /**
     * The user number info arrives here as a raw String. IPersonalMineView gets a parsed
     * UserNumberInfo bean instead.
     */
    void getUserNumberInfoSuc(String reponse);

    void getUserNumberInfoFail(String errorMsg, int isNetError);

}
