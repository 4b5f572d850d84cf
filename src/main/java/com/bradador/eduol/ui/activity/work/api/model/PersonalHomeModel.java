/*
 * Backs the home and job-search screens with Flowables for credential, industry and position
 * trees, QR codes, urgent and recommended jobs, job and company searches, city lists, job details
 * and phone numbers, search history, hot words, tasks, training fees and collections. Every
 * request here goes through the personal API. Each method forwards its arguments unchanged and
 * composes handleResult() with the return type as the type argument. Filter and search methods
 * take a parameter map, some Map<String, String> and some Map<String, Object>, and pass it on
 * without a copy or a check.
 */
package com.bradador.eduol.ui.activity.work.api.model;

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
import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class PersonalHomeModel extends BaseModel {
    /*
    *获取热门简历的工作证
    */
    public Flowable<List<CredentialsByTreeBean>> getCredentialsByTree() {
        // Feeds the credential tree; quickCredentialsSearch below returns entries of its nested
        // JobCredentialsListBean type.
        return HttpManager.getPersonalApi().getCredentialsByTree()
                .compose(YzbRxSchedulerHepler.<List<CredentialsByTreeBean>>handleResult());
    }

    public Flowable<List<IndustryTypeBean>> getIndustryList() {
        // Returns the industry tree; its nested ChildListBean entries are what searchIndustry
        // returns.
        return HttpManager.getPersonalApi().getIndustryList()
                .compose(YzbRxSchedulerHepler.<List<IndustryTypeBean>>handleResult());
    }

    public Flowable<List<PositionListBean>> getPositionList() {
        // Returns the position tree; searchPosition here and queryAbilityList in the edit-resume
        // model return types from the same PositionListBean.
        return HttpManager.getPersonalApi().getPositionList()
                .compose(YzbRxSchedulerHepler.<List<PositionListBean>>handleResult());
    }


    /**
     * 根据类型获取二维码
     *
     * @param params
     * @return
     */
    public Flowable<ImageUploadBean> getQRCode(Map<String, Object> params) {
        // params carries the QR code type; the result comes back as an ImageUploadBean, the same
        // type that the image upload returns.
        return HttpManager.getPersonalApi().getQRCode(params)
                .compose(YzbRxSchedulerHepler.<ImageUploadBean>handleResult());
    }

    /**
     * 紧急岗位
     *
     * @return
     */

    public Flowable<List<JobPositionInfo>> queryTodayUrgentJobList(Map<String, String> params) {
        // Takes a Map<String, String>, unlike selectRecommendJobs, which takes a Map<String,
        // Object>, so the caller must turn numeric values into strings first.
        return HttpManager.getPersonalApi().queryTodayUrgentJobList(params)
                .compose(YzbRxSchedulerHepler.<List<JobPositionInfo>>handleResult());
    }

    /**
     * 获取推荐职位
     *
     * @param params
     * @return
     */

    public Flowable<JobPositionPage> selectRecommendJobs(Map<String, Object> params) {
        // Returns one paged JobPositionPage rather than the plain list that the urgent-jobs call
        // returns.
        return HttpManager.getPersonalApi().selectRecommendJobs(params)
                .compose(YzbRxSchedulerHepler.<JobPositionPage>handleResult());
    }

    /**
     * 获取推荐企业
     *
     * @param params key:userNo     value:userNo数量
     *               key:page         value:页数
     * @return
     */
    public Flowable<CompanySearchPage> searchRecommendCompany(Map<String, Object> params) {
        // The map is forwarded whole, so any keys besides userNo and page also reach the API.
        return HttpManager.getPersonalApi().searchRecommendCompany(params)
                .compose(YzbRxSchedulerHepler.<CompanySearchPage>handleResult());
    }

    /**
     * 求职 筛选 分类 根据父Id获取行业列表
     * @param parentId
     * @return
     */

    public Flowable<List<SearchFilterBean>> queryFilterInfo(int parentId) {
        // parentId is forwarded unchanged, and the list for that parent comes back.
        return HttpManager.getPersonalApi().querySearchFilterInfo(parentId)
                .compose(YzbRxSchedulerHepler.<List<SearchFilterBean>>handleResult());
    }

    /**
     * 快速搜索
     *
     * @param word
     * @return
     */
    public Flowable<List<SearchQuickInfo>> queryQuickSearch(String word) {
        // Nothing here trims or checks word before sending it.
        return HttpManager.getPersonalApi().queryQuickSearch(word)
                .compose(YzbRxSchedulerHepler.<List<SearchQuickInfo>>handleResult());
    }

    /**
     * 获取职位高级搜索列表
     *
     * @param params
     * @return
     */
    public Flowable<JobPositionPage> querySearchJob(Map<String, String> params) {
        // Sends the same queryJobList request as queryJobList below; the two methods differ only
        // in name.
        return HttpManager.getPersonalApi().queryJobList(params)
                .compose(YzbRxSchedulerHepler.<JobPositionPage>handleResult());
    }

    /**
     * 获取职位列表
     *
     * @param params
     * @return
     */

    public Flowable<JobPositionPage> queryJobList(Map<String, String> params) {
        return HttpManager.getPersonalApi().queryJobList(params)
                .compose(YzbRxSchedulerHepler.<JobPositionPage>handleResult());
    }

    /**
     * 热门城市
     *
     * @return
     */
    public Flowable<CityInfoResponse> queryCityList() {
        // Identical to CityLocationModel.queryCityList: the same request and the same
        // CityInfoResponse type.
        return HttpManager.getPersonalApi().queryCityList()
                .compose(YzbRxSchedulerHepler.<CityInfoResponse>handleResult());
    }

    /**
     * 获取职位详情
     *
     * @param jobId
     * @param userId
     * @return
     */
    public Flowable<JobPositionInfo> queryJobDetailInfoNew(Integer jobId, Integer userId) {
        // Calls queryJobDetailInfoNew on the API, which is a separate call from queryJobDetailInfo
        // below, though both return JobPositionInfo. jobId and userId are boxed Integer values
        // forwarded unchanged.
        return HttpManager.getPersonalApi().queryJobDetailInfoNew(jobId, userId)
                .compose(YzbRxSchedulerHepler.<JobPositionInfo>handleResult());
    }

    /**
     * 获取职位详情
     *
     * @param jobId
     * @param userId
     * @return
     */
    public Flowable<JobPositionInfo> queryJobDetailInfo(Integer jobId, Integer userId) {
        // Takes the same arguments and returns the same result type as queryJobDetailInfoNew, but
        // uses a different API method.
        return HttpManager.getPersonalApi().queryJobDetailInfo(jobId, userId)
                .compose(YzbRxSchedulerHepler.<JobPositionInfo>handleResult());
    }

    /**
     * 查询招聘人手机号
     */
    public Flowable<String> queryJobPhone(int jobsUserId, int userId) {
        // The two ids go out in the order jobsUserId, then userId, and the phone number comes back
        // as a String.
        return HttpManager.getPersonalApi().queryJobPhone(jobsUserId, userId)
                .compose(YzbRxSchedulerHepler.<String>handleResult());
    }

    /**
     * 切换城市
     *
     * @return
     */
    public Flowable<List<ProvinceAndCityBean>> queryProvinceAndCity() {
        return HttpManager.getPersonalApi().queryProvinceAndCity()
                .compose(YzbRxSchedulerHepler.<List<ProvinceAndCityBean>>handleResult());
    }
    /*
     * 添加用户最近搜索
     */


    public Flowable<String> addHistory(Map<String, String> params) {
        // Sends the string map as is; the server's reply comes back as a String.
        return HttpManager.getPersonalApi().addHistory(params)
                .compose(YzbRxSchedulerHepler.<String>handleResult());
    }

    /**
     * 热词推荐
     *
     * @return
     */

    public Flowable<List<UserWantBean>> selectUserWantByAccount(String phone) {
        // Hot words are looked up by the phone string, not by a user id as most calls here are.
        return HttpManager.getPersonalApi().selectUserWantByAccount(phone)
                .compose(YzbRxSchedulerHepler.<List<UserWantBean>>handleResult());
    }

    /**
     * 获取任务列表
     *
     * @param userId
     * @return
     */

    public Flowable<MakeTaskBean> queryTaskList(int userId) {
        return HttpManager.getPersonalApi().queryTaskList(userId)
                .compose(YzbRxSchedulerHepler.<MakeTaskBean>handleResult());
    }

    /**
     * 查询职业资格证 快速搜索
     *
     * @param name
     * @return
     */

    public Flowable<List<CredentialsByTreeBean.JobCredentialsListBean>> quickCredentialsSearch(String name) {
        // name is forwarded as typed, and the result is a flat list of nested credential entries,
        // not whole trees.
        return HttpManager.getPersonalApi().quickCredentialsSearch(name)
                .compose(YzbRxSchedulerHepler.<List<CredentialsByTreeBean.JobCredentialsListBean>>handleResult());
    }


    /**
     * 获取搜索的专业
     *
     * @param name
     * @return
     */
    public Flowable<List<IndustryTypeBean.ChildListBean>> searchIndustry(String name) {
        // Returns matching nested ChildListBean entries rather than whole IndustryTypeBean nodes.
        return HttpManager.getPersonalApi().searchIndustry(name)
                .compose(YzbRxSchedulerHepler.<List<IndustryTypeBean.ChildListBean>>handleResult());
    }


    /**
     * 获取搜索的职业
     *
     * @param name
     * @return
     */
    public Flowable<List<PositionListBean.ListBean.ListBeanX>> searchPosition(String name) {
        // Matches come back as the doubly nested ListBeanX type of PositionListBean, not as whole
        // position trees.
        return HttpManager.getPersonalApi().searchPosition(name)
                .compose(YzbRxSchedulerHepler.<List<PositionListBean.ListBean.ListBeanX>>handleResult());
    }

    public Flowable<String> getUserNumberInfo(int userId) {
        return null;
    }

    /**
     * 获取职业培训的费用
     *
     * @param userId
     * @return
     */

    public Flowable<Integer> getTrainingMoney(int userId) {
        return HttpManager.getPersonalApi().getTrainingMoney(userId)
                .compose(YzbRxSchedulerHepler.<Integer>handleResult());
    }
    /**
     * 0未关注 1已关注
     * 收藏和取消收藏接口
     *
     * @param params
     * @return
     */

    public Flowable<Integer> dealCollection(Map<String, String> params) {
        // One call both collects and uncollects; the doc lists 0 as not followed and 1 as
        // followed, and the outcome comes back as an Integer.
        return HttpManager.getPersonalApi().dealCollection(params)
                .compose(YzbRxSchedulerHepler.<Integer>handleResult());
    }


    /**
     * 获取简历基本和详细信息
     */
    public Flowable<ResumeInfoBean> queryResumeInfo(int userId) {
        // The same request as the queryResumeInfo methods in the resume models.
        return HttpManager.getPersonalApi().queryResumeInfo(userId)
                .compose(YzbRxSchedulerHepler.<ResumeInfoBean>handleResult());
    }

    /**
     * 获取企业
     */
    public Flowable<CompanySearchPage> queryCompanyList(Map<String, String> params) {
        // Takes a string map and returns a CompanySearchPage, the same type that
        // searchRecommendCompany returns.
        return HttpManager.getPersonalApi().queryCompanyList(params)
                .compose(YzbRxSchedulerHepler.<CompanySearchPage>handleResult());
    }


}
