/*
 * Supplies the personal-centre screens with Flowables for resume lookup and visibility, expert
 * suggestions, the interview window, interview counts and records, delivery, browsing and
 * collection records, who viewed the user, blocked companies and personal videos. All methods
 * except getPersonalVideoList use the personal API, and that one uses the company API. Each method
 * forwards its arguments unchanged and composes handleResult() with its return type as the type
 * argument.
 */
package com.bradador.eduol.ui.activity.work.api.model;

import com.bradador.eduol.entity.work.BlockCompaniesBean;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.ExpertsSuggest;
import com.bradador.eduol.entity.work.FindVideoInfo;
import com.bradador.eduol.entity.work.InterviewWindowsBean;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
public class PersonalMineModel extends BaseModel {


    public Flowable<ResumeInfoBean> queryResumeInfo(int userID) {
        // The same request as queryResumeInfo in the resume models, with the parameter spelled
        // userID.
        return HttpManager.getPersonalApi().queryResumeInfo(userID)
                .compose(YzbRxSchedulerHepler.<ResumeInfoBean>handleResult());
    }

    /**
     * 求职达人
     */
    public Flowable<List<ExpertsSuggest>> expertsSuggest(Map<String,String> param) {
        // Takes a Map<String,String>, while the record lists below take a Map<String, Integer>, so
        // values here must be strings.
        return HttpManager.getPersonalApi().expertsSuggest(param)
                .compose(YzbRxSchedulerHepler.<List<ExpertsSuggest>>handleResult());
    }

    /**
     * 面试窗口
     *
     * @param id
     * @param userId
     * @return
     */

    public Flowable<InterviewWindowsBean> getInterviewWindow(int id, int userId) {
        // id and userId go out in that order, and the window comes back as one
        // InterviewWindowsBean.
        return HttpManager.getPersonalApi().getInterviewWindow(id, userId)
                .compose(YzbRxSchedulerHepler.<InterviewWindowsBean>handleResult());
    }

    /**
     * 获取面试信箱列表
     *
     * @param map
     * @return
     */

    public Flowable<JobPositionPage> getInterviewRecordList(Map<String, Integer> map) {
        // Paging and filter values go in an Integer-valued map, so string values cannot be placed
        // in it; results come back as a JobPositionPage.
        return HttpManager.getPersonalApi().getInterviewRecordList(map)
                .compose(YzbRxSchedulerHepler.<JobPositionPage>handleResult());
    }

    /**
     * 获取谁看过我列表
     *
     * @param map
     * @return
     */

    public Flowable<CompanySearchPage> getBrowsingMeRecord(Map<String, Integer> map) {
        // Takes the same Integer-valued map as the interview list, but returns a
        // CompanySearchPage.
        return HttpManager.getPersonalApi().getBrowsingMeRecord(map)
                .compose(YzbRxSchedulerHepler.<CompanySearchPage>handleResult());
    }

    /**
     * isOpen is sent as an int, and the resume is picked by resumeId, not by the user id.
     */
    public Flowable<String> updateResumeState(int isOpen, int resumeId) {
        return HttpManager.getPersonalApi().updateResumeState(isOpen, resumeId)
                .compose(YzbRxSchedulerHepler.<String>handleResult());
    }

    /**
     * 获取投递记录列表
     *
     * @param map
     * @return
     */

    public Flowable<JobPositionPage> getDeliverRecordList(Map<String, Integer> map) {
        // Delivery records use the same Map<String, Integer> input and JobPositionPage output as
        // the interview list.
        return HttpManager.getPersonalApi().getDeliverRecordList(map)
                .compose(YzbRxSchedulerHepler.<JobPositionPage>handleResult());
    }

    /**
     * 删除屏蔽公司
     *
     * @param id
     * @param inputerId
     * @param state
     * @param type
     * @return
     */

    public Flowable<String> deleteShieldCompany(int id, int inputerId, int state, int type) {
        // All four ints go out in the given order, with no check here.
        return HttpManager.getPersonalApi().deleteShieldCompany(id, inputerId, state, type)
                .compose(YzbRxSchedulerHepler.<String>handleResult());
    }

    /**
     * 获取屏蔽列表
     *
     * @param page
     * @param pageSize
     * @param type
     * @param userId
     * @return
     */
    public Flowable<BlockCompaniesBean> getBlockCompaniesList(int page, int pageSize, int type, int userId) {
        // Unlike the record lists that take a map, paging here is passed as separate ints.
        return HttpManager.getPersonalApi().getBlockCompaniesList(page, pageSize, type, userId)
                .compose(YzbRxSchedulerHepler.<BlockCompaniesBean>handleResult());
    }

    /**
     * 删除视频
     *
     * @param id
     * @param state
     * @return
     */

    public Flowable<String> deletePersonalVideo(int id, int state) {
        // Sends the video id with a state value; nothing here checks state.
        return HttpManager.getPersonalApi().deletePersonalVideo(id, state)
                .compose(YzbRxSchedulerHepler.<String>handleResult());
    }

    /**
     * The only call in this class made through the company API instead of the personal API;
     * paging, user and type are passed as separate ints.
     */
    public Flowable<FindVideoInfo> getPersonalVideoList(int pageNum, int pageSize, int userId, int type) {
        return HttpManager.getCompanyApi().getPersonalVideoList(pageNum, pageSize, userId, type)
                .compose(YzbRxSchedulerHepler.<FindVideoInfo>handleResult());
    }

    /**
     * 获取收藏的职位列表
     *
     * @param pageNum
     * @param pageSize
     * @param userId
     * @param type
     * @return
     */

    public Flowable<JobPositionPage> getCollectRecordList(int pageNum, int pageSize, int userId, int type) {
        // Takes the same four ints in the same order as getBrowsingRecordList below, but calls a
        // different API method.
        return HttpManager.getPersonalApi().getCollectRecordList(pageNum, pageSize, userId, type)
                .compose(YzbRxSchedulerHepler.<JobPositionPage>handleResult());
    }


    /**
     * 获取面试数量
     *
     * @param userId
     * @return
     */

    public Flowable<Integer> getInterviewNum(int userId) {
        // The count comes back as an Integer.
        return HttpManager.getPersonalApi().getInterviewNum(userId)
                .compose(YzbRxSchedulerHepler.<Integer>handleResult());
    }

    /**
     * 获取浏览记录列表
     *
     * @param pageNum
     * @param pageSize
     * @param userId
     * @param type
     * @return
     */

    public Flowable<JobPositionPage> getBrowsingRecordList(int pageNum, int pageSize, int userId, int type) {
        // Shares its argument order (pageNum, pageSize, userId, type) with getCollectRecordList.
        return HttpManager.getPersonalApi().getBrowsingRecordList(pageNum, pageSize, userId, type)
                .compose(YzbRxSchedulerHepler.<JobPositionPage>handleResult());
    }


}
