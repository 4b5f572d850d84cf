/*
 * Declares four callbacks a resume preview screen can get: the loaded ResumeInfoBean, a load
 * error, and a send's failure or success, each with an empty default.
 */
package com.bradador.eduol.ui.activity.work.mvp.view;

import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.ui.activity.work.api.IBaseView;

import java.util.List;

/**
 * Callbacks of ResumePreviewPresenter.
 */
public interface ResumePreviewView extends IBaseView {

    default void showError(String msg, int code) {
    }

    default void showResumeInfo(ResumeInfoBean resumeInfoBean) {
    }

    default void showSendError(String msg, int code) {
    }

    default void showSendSuccess(String msg) {
    }
}
