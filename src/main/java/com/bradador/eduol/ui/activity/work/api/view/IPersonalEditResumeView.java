/*
 * Callbacks a resume-editing screen implements, one success and one failure per request. Every
 * failure passes only a message and an error code, with no network flag. All are abstract, so an
 * implementer must define each one.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.api.IBaseView;

import java.util.List;

/**
 * 编辑简历
 */
public interface IPersonalEditResumeView extends IBaseView {

    void onResumeInfoSuccess(ResumeInfoBean resumeInfo);

    void onResumeInfoFailure(String msg, int code);

    /**
     * Update success passes back only a String the interface calls resumeId, not the updated
     * resume.
     */
    void onUpdateResumeSuccess(String resumeId);

    void onUpdateResumeFailure(String msg, int code);

    void onSelectWantListSuccess(List<ResumeIntentionInfo> wantList);

    void onSelectWantListFailure(String msg, int code);

    void onUploadSuccess(ImageUploadBean uploadBean);

    void onUploadFailure(String msg, int code);

    /**
     * Deletion success likewise returns only the String experienceId.
     */
    void onDeleteExperienceSuccess(String experienceId);

    void onDeleteExperienceFailure(String msg, int code);

    void queryCertificateSuccess(List<ResumeCertificateInfo> certificateList);

    void queryCertificateFailure(String msg, int code);

    /**
     * Ability results use PositionListBean, the type IPersonalHomeView's getPositionListSuccess
     * also receives.
     */
    void queryAbilitySuccess(List<PositionListBean> abilityList);

    void queryAbilityFailure(String msg, int code);


}
