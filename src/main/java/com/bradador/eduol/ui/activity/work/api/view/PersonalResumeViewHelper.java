/*
 * Static counterparts to IPersonalResumeView's four callbacks, each taking the view first and then
 * that callback's arguments. The bodies are empty, so calls leave the view untouched.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.ResumeInfoBean;

/**
 * 结果返回
 */
public final class PersonalResumeViewHelper {
    public static void onResumeInfoSuccess(IPersonalResumeView iPersonalResumeView, ResumeInfoBean resumeInfo) {
    }

    public static void onResumeInfoFailure(IPersonalResumeView iPersonalResumeView, String errorMsg, int code) {
    }

    public static void onSendResumeEmailSuccess(IPersonalResumeView iPersonalResumeView, String resumeId) {
    }

    public static void onSendResumeEmailFailure(IPersonalResumeView iPersonalResumeView, String errorMsg, int code) {
    }
}
