package com.bradador.eduol.ui.activity.work.mvp.view;

import com.bradador.eduol.entity.work.ResumeInfoBean;

import java.util.List;

/**
 * Where the preview screen hands the ResumePreviewView callbacks it does not show: it shows the resume from its Intent, so they are ignored.
 */
public class ResumeViewUtils {

    public static void showError(ResumePreviewView view, String msg, int errorCode) {
    }

    public static void showResumeInfo(ResumePreviewView view, ResumeInfoBean resumeInfoBean) {
    }
}
