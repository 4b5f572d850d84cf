/*
 * Static counterparts to IPersonalEditResumeView's callbacks: each takes the view first, then that
 * callback's arguments. Failures carry a message and an error code but no network flag. Every body
 * shown is empty, so a call leaves the view unchanged.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.ResumeInfoBean;

import java.util.List;

/**
 * 编辑简历
 */
public final class EditResumeViewHelper {
    public static void onResumeInfoSuccess(IPersonalEditResumeView iPersonalEditResumeView, ResumeInfoBean resumeInfo) {
    }

    public static void onResumeInfoFailure(IPersonalEditResumeView iPersonalEditResumeView, String errorMsg, int code) {
    }

    /**
     * s matches the parameter the view names resumeId.
     */
    public static void onUpdateResumeSuccess(IPersonalEditResumeView iPersonalEditResumeView, String s) {
    }

    public static void onUpdateResumeFailure(IPersonalEditResumeView iPersonalEditResumeView, String errorMsg, int code) {
    }

    /**
     * wantList is a raw List, so the compiler does not check it against the
     * List<ResumeIntentionInfo> the view method takes, and passing it on would be an unchecked
     * conversion.
     */
    public static void onSelectWantListSuccess(IPersonalEditResumeView iPersonalEditResumeView, List wantList) {
    }

    public static void onSelectWantListFailure(IPersonalEditResumeView iPersonalEditResumeView, String errorMsg, int code) {
    }

    public static void onUploadSuccess(IPersonalEditResumeView iPersonalEditResumeView, ImageUploadBean uploadBean) {
    }

    public static void onUploadFailure(IPersonalEditResumeView iPersonalEditResumeView, String errorMsg, int code) {
    }

    /**
     * s matches the view's experienceId.
     */
    public static void onDeleteExperienceSuccess(IPersonalEditResumeView iPersonalEditResumeView, String s) {
    }

    public static void onDeleteExperienceFailure(IPersonalEditResumeView iPersonalEditResumeView, String errorMsg, int code) {
    }

    /**
     * Raw List again; the view's counterpart expects ResumeCertificateInfo elements.
     */
    public static void queryCertificateSuccess(IPersonalEditResumeView iPersonalEditResumeView, List certificateList) {
    }

    public static void queryCertificateFailure(IPersonalEditResumeView iPersonalEditResumeView, String errorMsg, int code) {
    }

    /**
     * Raw List; the view's queryAbilitySuccess expects PositionListBean elements.
     */
    public static void queryAbilitySuccess(IPersonalEditResumeView iPersonalEditResumeView, List listBeans) {
    }

    public static void queryAbilityFailure(IPersonalEditResumeView iPersonalEditResumeView, String errorMsg, int code) {
    }

}
