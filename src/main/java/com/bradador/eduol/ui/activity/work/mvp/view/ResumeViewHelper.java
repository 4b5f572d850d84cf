/*
 * Static counterparts of ResumeEditView callbacks, each taking the view first. Six message-style
 * methods (onSuccessMessage, onToast, onWarning, showMessage, showNotice and showWarning) hand
 * their text to showToast, which passes it to ToastUtil.show. Every other method has an empty
 * body. No method reads the view, showToast included, so a toast does not depend on which screen
 * forwards it, and every int code is dropped.
 */
package com.bradador.eduol.ui.activity.work.mvp.view;

import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.taltevan.base.util.ToastUtil;

import java.util.List;

/**
 * Where a resume screen hands the ResumeEditView callbacks it does not show: a message for the
 * user is shown as a toast, the others are ignored.
 */
public class ResumeViewHelper {

    /**
     * Error callbacks such as this one drop both the message and the code, so no toast appears for
     * them.
     */
    public static void onCertificateError(ResumeEditView view, String e, int type) {
    }

    public static void onCertificatesLoaded(ResumeEditView view, List<ResumeCertificateInfo> resumeCertificateInfos) {
    }

    public static void onDataError(ResumeEditView view, String message, int code) {
    }

    public static void onDeleteError(ResumeEditView view, String e, int type) {
    }

    public static void onDeleteSuccess(ResumeEditView view, String info) {
    }

    public static void onExperienceError(ResumeEditView view, String e, int type) {
    }

    public static void onImageUploaded(ResumeEditView view, ImageUploadBean bean) {
    }

    public static void onIntentionError(ResumeEditView view, String e, int type) {
    }

    public static void onIntentionsLoaded(ResumeEditView view, List<ResumeIntentionInfo> resumeInfos) {
    }

    public static void onLoadFailed(ResumeEditView view, String e, int type) {
    }

    public static void onLoginError(ResumeEditView view, String message, int code) {
    }

    public static void onNetError(ResumeEditView view, String message, int code) {
    }

    /**
     * Position, upload and submit errors are not toasted, unlike showMessage, so a screen
     * forwarding them shows nothing.
     */
    public static void onPositionError(ResumeEditView view, String result, int code) {
    }

    public static void onPositionsLoaded(ResumeEditView view, List<PositionListBean> positionListBeans) {
    }

    public static void onRequestError(ResumeEditView view, String message, int action) {
    }

    public static void onResumeInfoLoaded(ResumeEditView view, ResumeInfoBean bean) {
    }

    public static void onResumeLoaded(ResumeEditView view, ResumeInfoBean bean) {
    }

    public static void onSubmitError(ResumeEditView view, String result, int code) {
    }

    /**
     * The message goes to showToast unchanged; a null or empty message is passed on unchecked.
     */
    public static void onSuccessMessage(ResumeEditView view, String message) {
        showToast(view, message);
    }

    public static void onToast(ResumeEditView view, String message) {
        showToast(view, message);
    }

    public static void onUpdateFailed(ResumeEditView view, String e, int type) {
    }

    public static void onUploadError(ResumeEditView view, String result, int code) {
    }

    /**
     * action is dropped, so a warning toasts the same as any other message.
     */
    public static void onWarning(ResumeEditView view, String message, int action) {
        showToast(view, message);
    }

    public static void showCertificateError(ResumeEditView view, String msg, int totalCode) {
    }

    public static void showCertificates(ResumeEditView view, List<ResumeCertificateInfo> certificateInfos) {
    }

    public static void showEducationError(ResumeEditView view, String message, int code) {
    }

    public static void showFailure(ResumeEditView view, String message, int code) {
    }

    public static void showImageUploaded(ResumeEditView view, ImageUploadBean imageUploadBean) {
    }

    public static void showIntentionError(ResumeEditView view, String msg, int totalCode) {
    }

    public static void showIntentions(ResumeEditView view, List<ResumeIntentionInfo> intentionInfos) {
    }

    public static void showLoadError(ResumeEditView view, String msg, int totalCode) {
    }

    /**
     * code is dropped, so success and error codes produce the same toast.
     */
    public static void showMessage(ResumeEditView view, String msg, int code) {
        showToast(view, msg);
    }

    public static void showNotice(ResumeEditView view, String msg, int nCode) {
        showToast(view, msg);
    }

    public static void showPositionError(ResumeEditView view, String msg, int totalCode) {
    }

    public static void showPositionList(ResumeEditView view, List<PositionListBean> list) {
    }

    public static void showPositions(ResumeEditView view, List<PositionListBean> positionListBeans) {
    }

    public static void showResumeError(ResumeEditView view, String msg, int totalCode) {
    }

    public static void showResumeInfo(ResumeEditView view, ResumeInfoBean resumeInfoBean) {
    }

    /**
     * The single place all six toasting methods call, so a change here changes them all. view is
     * unused, so a null view still toasts.
     */
    public static void showToast(ResumeEditView view, String text) {
        ToastUtil.show(text);
    }

    /**
     * Same as showMessage: only the text reaches the toast.
     */
    public static void showWarning(ResumeEditView view, String msg, int code) {
        showToast(view, msg);
    }
}
