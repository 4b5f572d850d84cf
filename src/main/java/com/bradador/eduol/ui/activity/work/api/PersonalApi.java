/*
 * Declares the Retrofit service behind the job-seeker features: resume editing, job and company
 * search, delivery and interview records, tasks, favorites, browsing history and blocked
 * companies. Every method maps to a path relative to the Retrofit base URL and returns a Flowable
 * of BaseResponse, so a request is only sent once that Flowable is subscribed. Every method except
 * importTrain sends its arguments in the URL query string, POST calls included. importTrain sends
 * a form-encoded body through @Field instead. The @QueryMap methods turn each map entry into one
 * query parameter, with values converted to strings.
 */
package com.bradador.eduol.ui.activity.work.api;

import com.bradador.eduol.entity.work.BaseResponse;
import com.bradador.eduol.entity.work.BlockCompaniesBean;
import com.bradador.eduol.entity.work.CityInfo;
import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.CompleteTaskInfo;
import com.bradador.eduol.entity.work.CredentialsByTreeBean;
import com.bradador.eduol.entity.work.EducationBean;
import com.bradador.eduol.entity.work.ExpertsSuggest;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.IndustryTypeBean;
import com.bradador.eduol.entity.work.InterviewWindowsBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.JobStatePopBean;
import com.bradador.eduol.entity.work.MakeTaskBean;
import com.bradador.eduol.entity.work.PopularSearchListBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ProvinceAndCityBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.entity.work.SalaryBean;
import com.bradador.eduol.entity.work.SearchFilterBean;
import com.bradador.eduol.entity.work.SearchQuickInfo;
import com.bradador.eduol.entity.work.SendResumeResultBean;
import com.bradador.eduol.entity.work.UserNumberInfo;
import com.bradador.eduol.entity.work.UserTrainingInfo;
import com.bradador.eduol.entity.work.UserWantBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PersonalApi {

    /**
     * app/position/getSalaryRange.todo
     * 获取工作薪资范围
     **/
    @GET("app/position/getSalaryRange.todo")
    Flowable<BaseResponse<List<SalaryBean>>> getSalaryList();

    /**
     * app/resume/selectResume.todo
     * 查询个人简历详情
     * @term  id 要查看的简历id
     **/
    @GET("app/resume/selectResume.todo")
    Flowable<BaseResponse<ResumeInfoBean>> queryResumeInfo(@Query("id") Integer id);

    /**
     * app/resume/selectCredentials.todo
     * 获取用户的证书类型
     **/
    @GET("app/resume/selectCredentials.todo")
    Flowable<BaseResponse<List<ResumeCertificateInfo>>> queryCertificate();

    /**
     * app/resume/selectWantList.todo
     * 获取用户的求职意向圈子
     * @term  userId 查询当前用户id
     **/
    @GET("app/resume/selectWantList.todo")
    Flowable<BaseResponse<List<ResumeIntentionInfo>>> selectWantList(@Query("userId") int userId);

    /**
     * app/resume/addOrUpdateResumeOne.todo
     * 改善简历某一项资料
     * @term  num 要修改的简历哪一项资料的标识号
     * @term  userId 查询当前用户id
     * @param data 要修改的简历哪一项资料
     **/
    @POST("app/resume/addOrUpdateResumeOne.todo")
    Flowable<BaseResponse<String>> updateResume(@Query("num") int num, @Query("userId") int userId,
                                                 @QueryMap(encoded = true) Map<String, Object> data);

    /**
     * 查询用户的培训数据
     * @term  userId 查询当前用户id
     **/
    @GET("app/resume/checkTrainList.todo")
    Flowable<BaseResponse<List<UserTrainingInfo>>> queryTrainingList(@Query("userId") int userId);

    /**
     * 导入培训数据
     * @term  appTrainVo 封装的培训数据
     * @term  userId 查询当前用户id
     **/
    @FormUrlEncoded
    @POST("app/resume/importTrain.todo")
    Flowable<BaseResponse<String>> importTrain(@Field("appTrainVo") String appTrainVo, @Field("userId") int userId);

    /**
     * 快速搜索
     * @term  searchWord 搜索内容
     **/
    @GET("app/search/quickSearch.todo")
    Flowable<BaseResponse<List<SearchQuickInfo>>> queryQuickSearch(@Query("searchWord") String searchWord);

    /**
     * 快速搜索证书
     * @term  searchWord 搜索内容
     **/
    @GET("app/search/quickCredentialsSearch.todo")
    Flowable<BaseResponse<List<CredentialsByTreeBean.JobCredentialsListBean>>> quickCredentialsSearch(@Query("searchWord") String searchWord);

    /**
     * 查询职位
     **/
    @GET("app/search/selectJob.todo")
    Flowable<BaseResponse<JobPositionPage>> queryJobList(@QueryMap Map<String, String> data);

    /**
     * 查询推荐职位
     **/
    @GET("app/search/selectRecommendJobs.todo")
    Flowable<BaseResponse<JobPositionPage>> selectRecommendJobs(@QueryMap Map<String, Object> data);

    /**
     * 搜索推荐企业
     **/
    @GET("app/search/searchRecommendCompany.todo")
    Flowable<BaseResponse<CompanySearchPage>> searchRecommendCompany(@QueryMap Map<String, Object> data);


    /**
     * 查询企业
     **/
    @GET("app/search/searchCompany.todo")
    Flowable<BaseResponse<CompanySearchPage>> queryCompanyList(@QueryMap Map<String, String> data);

    /**
     *  app/jobs/selectJobsAppById.todo 查询职位详情
     * @term  id 查询的职位id
     * @term  userId 当前用户id
     **/
    @GET("app/jobs/selectJobsAppById.todo")
    Flowable<BaseResponse<JobPositionInfo>> queryJobDetailInfo(@Query("jobsId") Integer id , @Query("userId") Integer userId);

    /**
     *  app/jobs/selectJobsPhone.todo 查询招聘人手机号
     * @term  jobsUserId 查询的招聘人id
     * @term  userId 当前用户id
     **/
    @GET("app/jobs/selectJobsPhone.todo")
    Flowable<BaseResponse<String>> queryJobPhone(@Query("jobsUserId") Integer jobsUserId , @Query("userId") Integer userId);


    /**
     * 查询职位详情
     * @term  id 查询的职位id
     * @term  userId 当前用户Id
     **/
    @GET("app/jobs/selectJobsById.todo")
    Flowable<BaseResponse<JobPositionInfo>> queryJobDetailInfoNew(@Query("jobsId") Integer id , @Query("userId") Integer userId);

    /**
     * 查询当天紧急招聘
     **/
    @GET("app/jobsV3/selectHotResume.todo")
    Flowable<BaseResponse<List<JobPositionInfo>>> queryTodayUrgentJobList(@QueryMap Map<String, String> data);

    /**
     * 省份城市列表
     **/
    @GET("app/position/getProvinceAndCity.todo")
    Flowable<BaseResponse<List<ProvinceAndCityBean>>> queryProvinceAndCity();

    /**
     * 查询城市列表
     **/
    @GET("app/search/selectArea.todo")
    Flowable<BaseResponse<CityInfoResponse>> queryCityList();

    /**
     * 查询筛选数据
     **/
    @GET("app/search/selectDict.todo")
    Flowable<BaseResponse<List<SearchFilterBean>>> querySearchFilterInfo(@Query("type") int type);

    /**
     * 查询证书树
     **/
    @GET("app/search/getCredentialsByTree.todo")
    Flowable<BaseResponse<List<CredentialsByTreeBean>>> getCredentialsByTree();

    /**
     * 发送简历
     **/
    @POST("app/will/insertJobWill.todo")
    Flowable<BaseResponse<SendResumeResultBean>> sendResume(@QueryMap Map<String, Object> data);


    /**
     * 查询投递记录
     **/
    @POST("app/will/list.todo")
    Flowable<BaseResponse<JobPositionPage>> getDeliverRecordList(@QueryMap Map<String, Integer> data);

    /**
     * 查询面试记录
     **/
    @POST("app/will/interview.todo")
    Flowable<BaseResponse<JobPositionPage>> getInterviewRecordList(@QueryMap Map<String, Integer> data);

    /**
     * 查询是否有面试
     * @term  userId    查询的用户ID
     **/
    @POST("app/will/isInterview.todo")
    Flowable<BaseResponse<Integer>> getInterviewNum(@Query("userId") int userId);

    /**
     * 查询面试窗口信息
     * @term  id         查询的数据id
     * @term  userId     查询的用户ID
     **/
    @POST("app/will/paddingWindow.todo")
    Flowable<BaseResponse<InterviewWindowsBean>> getInterviewWindow(@Query("id") Integer id,@Query("userId") Integer userId);

    /**
     * 修改面试状态
     */
    @POST("app/will/updateInterviewState.todo")
    Flowable<BaseResponse<String>> updateInterviewState(@QueryMap Map<String, String> data);
    /**
     * 修改求职职位状态
     **/
    @GET("app/resume/v3/updateJobState.todo")
    Flowable<BaseResponse<String>> updateJobState(@QueryMap Map<String, String> data);


    /**
     * 设置简历公开或隐藏：resumeOpenOrHide
     **/
    @GET("app/resume/resumeOpenOrHide.todo")
    Flowable<BaseResponse<String>> updateResumeState(@Query("isOpen") int isOpen,@Query("resumeId") int resumeId);


    /**
     * 查询求职状态列表
     **/
    @GET("app/resume/v3/getJobStateList.todo")
    Flowable<BaseResponse<List<JobStatePopBean>>> getJobStateList();

    /**
     * 查询求职状态
     **/
    @GET("app/resume/v3/getJobStatus.todo")
    Flowable<BaseResponse<JobStatePopBean>> queryJobState(@QueryMap Map<String, String> data);

    /**
     * 获取用户的添加求职意向圈子标签
     **/
    @GET("app/position/selectPersonalAbility.todo")
    Flowable<BaseResponse<List<PositionListBean>>> getAbilityList(@Query("code") int code);

    /**
     * 填写个人资料--模糊搜索--根据名字查询省市
     * @term  cityName 要搜索的省市名字
     **/
    @GET("app/position/searchCity.todo")
    Flowable<BaseResponse<List<CityInfo>>> searchCity(@Query("cityName") String cityName);

    /**
     * 填写个人资料--模糊搜索--根据名字查询所属行业
     * @term  industryName 要搜索的行业名字
     **/
    @GET("app/position/searchIndustry.todo")
    Flowable<BaseResponse<List<IndustryTypeBean.ChildListBean>>> searchIndustry(@Query("industryName") String industryName);

    /**
     * 填写个人资料--模糊搜索--根据名字查询所属职位
     * @term  positionName 要搜索的职位名字
     **/
    @GET("app/position/searchPosition.todo")
    Flowable<BaseResponse<List<PositionListBean.ListBean.ListBeanX>>> searchPosition(@Query("positionName") String positionName);

    /**
     * 职人心声接口
     * @term  userId 要搜索的用户id
     **/
    @GET("app/search/selectUserWantByAccount.todo")
    Flowable<BaseResponse<List<UserWantBean>>> selectUserWantByAccount(@Query("userId") String userId);

    /**
     * 获取学历列表
     **/
    @GET("app/position/selectEducationList.todo")
    Flowable<BaseResponse<List<EducationBean>>> getEducationList();

    /**
     * 获取个人任务列表
     * @term  userId 要查找的userId
     **/
    @GET("app/taskInterface/getTaskList.todo")
    Flowable<BaseResponse<MakeTaskBean>> queryTaskList( @Query("userId") Integer userId);

    /**
     * 获取行业列表
     **/
    @GET("app/position/getIndustryList.todo")
    Flowable<BaseResponse<List<IndustryTypeBean>>> getIndustryList();

    /**
     * 获取完成悬赏任务信息
     **/
    @POST("app/taskInterface/addUserTaskRecord.todo")
    Flowable<BaseResponse<CompleteTaskInfo>> completeTask(@QueryMap Map<String, Object> data);

    /**
     *  获取职位列表
     **/
    @GET("app/position/getPositionList.todo")
    Flowable<BaseResponse<List<PositionListBean>>> getPositionList();

    /**
     *  个人中心的数据
     */
    @POST("app/user/userNumber.todo")
    Flowable<BaseResponse<UserNumberInfo>> getUserNumberInfo(@Query("userId") int userId);
    /**
     *  发送简历到邮箱
     */
    @POST("app/ExportResume/ExportResumeToMailBox.todo")
    Flowable<BaseResponse<String>> sendResumeEmail(@Query("userId") int userId,@Query("toEmail") String toEmail);

    /**
     * 获取培训积分
     * @param userId 用户id
     */
    @GET("app/taskInterface/getTrainingMoney.todo")
    Flowable<BaseResponse<Integer>> getTrainingMoney(@Query("userId") Integer userId);

    /**
     *  获取扫描二维码
     */
    @POST("app/QRCode/getPcQRCode.todo")
    Flowable<BaseResponse<ImageUploadBean>> getQRCode(@QueryMap Map<String, Object> QrCodeParamVO);

    /**
     * 我的收藏数据接口
     */
    @POST("app/collect/getList.todo")
    Flowable<BaseResponse<JobPositionPage>> getCollectRecordList(@Query("pageNum") Integer pageNum , @Query("pageSize") Integer pageSize
            , @Query("userId") Integer userId, @Query("type") Integer type );
    /**
     * 我的足迹数据接口
     */
    @POST("app/history/getList.todo")
    Flowable<BaseResponse<JobPositionPage>> getBrowsingRecordList(@Query("pageNum") Integer pageNum , @Query("pageSize") Integer pageSize
            , @Query("userId") Integer userId, @Query("type") Integer type );

    /**
     * 浏览我的职位
     */
    @POST("app/history/getBrowsingForMeList.todo")
    Flowable<BaseResponse<CompanySearchPage>> getBrowsingMeRecord(@QueryMap Map<String,Integer>ma );
    /**
     * 添加浏览足迹
     */
    @POST("app/history/add.todo")
    Flowable<BaseResponse<String>> addHistory(@QueryMap Map<String, String> data);

    /**
     * 处理收藏
     */
    @POST("app/collect/insert.todo")
    Flowable<BaseResponse<Integer>> dealCollection(@QueryMap Map<String, String> data);
    /**app/resume/deleteExperience.todo 删除简历经历
     * @param num  要删除的简历哪一项资料的标识号
     * @param id 数据id
     * @param userId 用户id
     **/
    @POST("app/resume/deleteExperience.todo")
    Flowable<BaseResponse<String>> deleteExperience(@Query("num") int num,@Query("id") int id,@Query("userId") int userId);
    /**
     * app/findVideo/update.todo 删除视频
     * @term id 视频id
     * @term state 状态
     */
    @GET("app/findVideo/update.todo")
    Flowable<BaseResponse<String>> deletePersonalVideo(@Query("id") Integer id, @Query("state") Integer state);

    /**
     *  删除不看指定公司
     */
    @POST("app/shield/update.todo")
    Flowable<BaseResponse<String>> deleteShieldCompany(@Query("id") Integer id, @Query("inputerId") Integer inputerId, @Query("state") Integer state ,@Query("type")Integer type);

    /**
     * 不看指定公司分页
     */
    @GET("app/shield/getList.todo")
    Flowable<BaseResponse<BlockCompaniesBean>> getBlockCompaniesList(@Query("pageNum") Integer pageNum,@Query("pageSize") Integer pageSize,@Query("type") Integer type,@Query("userId") Integer userId);

    /**
     *  圈子专家建议接口
     */
    @GET("elevate/tiku/app/getExpertsSuggest.todo")
    Flowable<BaseResponse<List<ExpertsSuggest>>> expertsSuggest(@QueryMap Map<String, String> data);
    /**
     *  热门搜索接口
     */
    @GET("app/esSearch/getPopularSearchList.todo")
    Flowable<BaseResponse<List<PopularSearchListBean>>> getPopularSearchList(@QueryMap Map<String, String> data);
    /**
     *  所有搜索接口
     */
    @GET("app/esSearch/getDataByAll.todo")
    Flowable<BaseResponse<JobPositionPage>> getDataByAll(@QueryMap Map<String, String> data);
}
