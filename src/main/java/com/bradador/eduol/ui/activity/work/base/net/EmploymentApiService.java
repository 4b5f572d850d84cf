/*
 * Gives the job screens one shared object whose methods return the PersonalApi request behind
 * their name. Most pass their arguments straight through, but two reshape the reply before the
 * caller sees it. getUrgentCount turns a job list into its size, and sendResume turns a result
 * bean into a flag string. Both keep the server's code and message, so error handling further on
 * works the same as for an unchanged reply.
 */
package com.bradador.eduol.ui.activity.work.base.net;

import com.bradador.eduol.entity.work.BaseResponse;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.JobStatePopBean;
import com.bradador.eduol.entity.work.PopularSearchListBean;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.SendResumeResultBean;
import com.bradador.eduol.entity.work.UserNumberInfo;
import com.bradador.eduol.entity.work.UserWantBean;
import com.bradador.eduol.ui.activity.work.api.PersonalApi;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * The job screens' requests under the names they call, each one a request of PersonalApi.
 */
public class EmploymentApiService {

    private static final EmploymentApiService INSTANCE = new EmploymentApiService();

    public static EmploymentApiService getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static EmploymentApiService getApi() {
        return INSTANCE;
    }

    /**
     * Read from HttpManager on every request rather than stored, so each call uses whatever
     * HttpManager returns at that moment.
     */
    private PersonalApi api() {
        return HttpManager.getPersonalApi();
    }

    public Flowable<BaseResponse<JobStatePopBean>> getJobState(Map<String, String> params) {
        return api().queryJobState(params);
    }

    public Flowable<BaseResponse<String>> updateJobState(Map<String, String> params) {
        return api().updateJobState(params);
    }

    public Flowable<BaseResponse<JobPositionPage>> searchJobs(Map<String, String> params) {
        return api().queryJobList(params);
    }

    /**
     * The number of today's urgent jobs offered to the user.
     */
    public Flowable<BaseResponse<Integer>> getUrgentCount(int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        // Example: a reply with three jobs gives data 3. A reply whose data is null gives 0, so
        // the count handed on is never null.
        return api().queryTodayUrgentJobList(params).map(response -> {
            BaseResponse<Integer> count = new BaseResponse<>();
            List<JobPositionInfo> jobs = response.getData();
            count.setCode(response.getCode());
            count.setMsg(response.getMsg());
            count.setData(jobs == null ? 0 : jobs.size());
            return count;
        });
    }

    /**
     * Uses getDataByAll, a different endpoint from searchJobs' queryJobList, though both return a
     * JobPositionPage.
     */
    public Flowable<BaseResponse<JobPositionPage>> getJobPositionList(Map<String, String> params) {
        return api().getDataByAll(params);
    }

    /**
     * Same endpoint as updateInterviewState; both names pass params through unchanged.
     */
    public Flowable<BaseResponse<String>> replyInterview(Map<String, String> params) {
        return api().updateInterviewState(params);
    }

    public Flowable<BaseResponse<String>> updateInterviewState(Map<String, String> params) {
        return api().updateInterviewState(params);
    }

    /**
     * Arguments go to queryJobPhone in the same order: jobsUserId first, then userId.
     */
    public Flowable<BaseResponse<String>> getContactPhone(int jobsUserId, int userId) {
        return api().queryJobPhone(jobsUserId, userId);
    }

    public Flowable<BaseResponse<List<UserWantBean>>> getUserWants(String userId) {
        return api().selectUserWantByAccount(userId);
    }

    public Flowable<BaseResponse<UserNumberInfo>> getUserNumberInfo(int userId) {
        return api().getUserNumberInfo(userId);
    }

    public Flowable<BaseResponse<ResumeInfoBean>> getResumeInfo(int userId) {
        return api().queryResumeInfo(userId);
    }

    /**
     * Applies with the resume; the data is "1" once the application is recorded.
     */
    public Flowable<BaseResponse<String>> sendResume(Map<String, Object> params) {
        return api().sendResume(params).map(response -> {
            BaseResponse<String> result = new BaseResponse<>();
            SendResumeResultBean will = response.getData();
            result.setCode(response.getCode());
            result.setMsg(response.getMsg());
            // Example: willId 15 gives "1"; willId 0, a negative willId or a null bean gives "0".
            result.setData(will != null && will.getWillId() > 0 ? "1" : "0");
            return result;
        });
    }

    public Flowable<BaseResponse<List<PopularSearchListBean>>> getPopularSearchList(Map<String, String> params) {
        return api().getPopularSearchList(params);
    }
}
