/*
 * Supplies the resume editor with Flowables from the personal and upload APIs. They read
 * certificates, the full resume and job intentions, delete or update resume sections, fetch the
 * abilities for a position and upload a single image. The section to act on is an int type code
 * handed through unchanged. Each result passes through handleResult(), using the method's return
 * type as the type argument.
 */
package com.bradador.eduol.ui.activity.work.api.model;

import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

/**
 * 简历编辑
 */
public class PersonalEditResumeModel extends BaseModel {

    /**
     * 获取证书
     *
     * @return
     */
    public Flowable<List<ResumeCertificateInfo>> queryCertificate() {
        return HttpManager.getPersonalApi().queryCertificate()
                .compose(YzbRxSchedulerHepler.<List<ResumeCertificateInfo>>handleResult());
    }

    /**
     * 获取简历基本和详细信息
     */
    public Flowable<ResumeInfoBean> queryResumeInfo(int userId) {
        return HttpManager.getPersonalApi().queryResumeInfo(userId)
                .compose(YzbRxSchedulerHepler.<ResumeInfoBean>handleResult());
    }

    /**
     * 删除培训经历 工作经历  项目经历
     *
     * @param type 1、工作经历 2、培训经历 3、项目经历 4 培训追加
     * @param id  经历 id
     * @param userID
     * @return
     */
    public Flowable<String> deleteExperience(int type, int id, int userID) {
        // The type numbering here has 1 for work experience, which differs from updateResumeInfo
        // below, where 1 is basic info and work experience is 2.
        return HttpManager.getPersonalApi().deleteExperience(type, id, userID)
                .compose(YzbRxSchedulerHepler.<String>handleResult());
    }

    /**
     * @param type 1、基本信息  2、工作经历 3、培训经历 4、项目经历 5、证书 6、求职意向
     * @param userId
     * @param params
     * @return
     */
    public Flowable<String> updateResumeInfo(int type, int userId,
                                        Map<String, Object> params) {
        // params carries the fields for the section chosen by type and is forwarded as the same
        // map reference, with no check here.
        return HttpManager.getPersonalApi().updateResume(type, userId, params)
                .compose(YzbRxSchedulerHepler.<String>handleResult());
    }


    /**
     * 求职意向
     * @param userId
     * @return
     */
    public Flowable<List<ResumeIntentionInfo>> selectWantList(int userId) {
        return HttpManager.getPersonalApi().selectWantList(userId)
                .compose(YzbRxSchedulerHepler.<List<ResumeIntentionInfo>>handleResult());
    }

    /**
     * 根据职位获取能力列表
     * @param positionCode
     * @return
     */
    public Flowable<List<PositionListBean>> queryAbilityList(int positionCode) {
        return HttpManager.getPersonalApi().getAbilityList(positionCode)
                .compose(YzbRxSchedulerHepler.<List<PositionListBean>>handleResult());
    }

    /**
     * The caller builds the multipart part; this request goes to the upload API rather than the
     * personal API that the other methods use.
     */
    public Flowable<ImageUploadBean> uploadImage(MultipartBody.Part file) {
        return HttpManager.getUpLoadApi().uploadSingleImage(file)
                .compose(YzbRxSchedulerHepler.<ImageUploadBean>handleResult());
    }
}
