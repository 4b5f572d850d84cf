/*
 * Declares every callback a resume editing screen can receive, each as a default method with an
 * empty body. Loaded data arrives as a ResumeInfoBean, as lists of intentions, certificates or
 * positions, or as an ImageUploadBean. Failures and notices arrive as a message, usually paired
 * with an int. Several methods take the same arguments under different names, so a screen has to
 * override the exact one its presenter calls, or the call falls through to an empty default.
 */
package com.bradador.eduol.ui.activity.work.mvp.view;

import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.api.IBaseView;

import java.util.List;

/**
 * Callbacks of IntentionPresenter. Each screen overrides the ones it shows; the others do nothing.
 */
public interface ResumeEditView extends IBaseView {

    /**
     * The int beside a message is named type, code, action, status or totalCode depending on the
     * method. No default reads it, so any meaning it has comes from an override.
     */
    default void onCertificateError(String e, int type) {
    }

    default void onCertificatesLoaded(List<ResumeCertificateInfo> resumeCertificateInfos) {
    }

    default void onDataError(String message, int code) {
    }

    default void onDeleteError(String e, int type) {
    }

    default void onDeleteFailure(String result, int code) {
    }

    default void onDeleteResult(String message, int code) {
    }

    default void onDeleteSuccess(String info) {
    }

    default void onEditFailed(String message, int code) {
    }

    /**
     * onError, onNetError, onLoginError and onDataError share one signature. Overriding one of
     * them does not catch calls to the others.
     */
    default void onError(String message, int code) {
    }

    default void onExperienceError(String e, int type) {
    }

    default void onImageUploaded(ImageUploadBean bean) {
    }

    default void onIntentionError(String e, int type) {
    }

    default void onIntentionsLoaded(List<ResumeIntentionInfo> resumeInfos) {
    }

    default void onLoadError(String msg, int totalCode) {
    }

    default void onLoadFailed(String e, int type) {
    }

    default void onLoginError(String message, int code) {
    }

    default void onNetError(String message, int code) {
    }

    default void onNoOp(String data, int type) {
    }

    default void onPositionError(String msg, int totalCode) {
    }

    /**
     * The defaults never read the lists passed in, so null or empty lists are accepted.
     */
    default void onPositionsLoaded(List<PositionListBean> positionListBeans) {
    }

    default void onRequestError(String message, int action) {
    }

    default void onResumeError(String msg, int totalCode) {
    }

    default void onResumeInfoError(String message, int code) {
    }

    default void onResumeInfoLoaded(ResumeInfoBean data) {
    }

    /**
     * onResumeLoaded and onResumeInfoLoaded take the same ResumeInfoBean. Overriding one still
     * leaves a call to the other empty.
     */
    default void onResumeLoaded(ResumeInfoBean bean) {
    }

    default void onResumeMessage(String message, int code) {
    }

    /**
     * onResumeNotice, onResumeText, onToast and onSuccessMessage carry only a message, with no
     * code.
     */
    default void onResumeNotice(String message) {
    }

    default void onResumeStatusCode(String message, int code) {
    }

    default void onResumeText(String message) {
    }

    default void onSaveError(String info, int type) {
    }

    default void onSaveFailed(String errorMessage, int code) {
    }

    default void onSaveFailure(String result, int code) {
    }

    default void onSaveResult(String message, int code) {
    }

    default void onSaveSuccess(String info) {
    }

    default void onSubmitError(String result, int code) {
    }

    default void onSuccessMessage(String message) {
    }

    default void onToast(String message) {
    }

    default void onUpdateFailed(String e, int type) {
    }

    default void onUpdateStatus(String message, int status) {
    }

    default void onUploadError(String result, int code) {
    }

    default void onWarning(String message, int action) {
    }

    default void showCertificateError(String message, int code) {
    }

    default void showCertificates(List<ResumeCertificateInfo> result) {
    }

    default void showEducationError(String message, int code) {
    }

    default void showError(String msg, int code) {
    }

    default void showFailure(String message, int code) {
    }

    /**
     * showIntention takes the whole ResumeInfoBean, while showIntentions and showIntentionList
     * take only the ResumeIntentionInfo list.
     */
    default void showIntention(ResumeInfoBean resumeInfo) {
    }

    default void showIntentionError(String message, int code) {
    }

    default void showIntentionList(List<ResumeIntentionInfo> intentionInfoList) {
    }

    default void showIntentions(List<ResumeIntentionInfo> list) {
    }

    default void showLastEducationError(String message, int code) {
    }

    /**
     * ResumeViewHelper.showMessage turns this callback into a toast. The default here shows
     * nothing, so a screen that wants the toast must override this and forward to the helper.
     */
    default void showMessage(String msg, int code) {
    }

    default void showNotice(String msg, int nCode) {
    }

    default void showPositionList(List<PositionListBean> list) {
    }

    /**
     * showPositions and showPositionList take the same list, so they are separate entry points for
     * one kind of data.
     */
    default void showPositions(List<PositionListBean> positionList) {
    }

    default void showResumeError(String message, int code) {
    }

    default void showResumeInfo(ResumeInfoBean resumeInfo) {
    }

    default void showSaveError(String message, int code) {
    }

    default void showUploadError(String msg, int code) {
    }

    default void showWarning(String msg, int code) {
    }
}
