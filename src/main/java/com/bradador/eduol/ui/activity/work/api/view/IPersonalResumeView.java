/*
 * Callbacks for a resume screen: a resume-info load and an email-send request, each failure giving
 * a message and an error code.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.ui.activity.work.api.IBaseView;

/**
 * 个人简历
 */
public interface IPersonalResumeView extends IBaseView {

    void onResumeInfoSuccess(ResumeInfoBean resumeInfo);

    void onResumeInfoFailure(String msg, int code);

    void onSendResumeEmailSuccess(String resumeId);

    void onSendResumeEmailFailure(String msg, int code);


}
