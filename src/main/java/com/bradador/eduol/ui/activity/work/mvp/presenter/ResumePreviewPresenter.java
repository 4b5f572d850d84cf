/*
 * getResumeInfo loads the resume for the preview, and mailing goes through sendResumeEmail, with
 * sendResumeToEmail as a second name for the same call.
 */
package com.bradador.eduol.ui.activity.work.mvp.presenter;

import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.api.PersonalApi;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumePreviewView;

/**
 * Loads the resume and mails it to the user.
 */
public class ResumePreviewPresenter extends BasePresenter<BaseModel, ResumePreviewView> {

    public ResumePreviewPresenter(ResumePreviewView view) {
        initPresenter(view, null);
    }

    private PersonalApi api() {
        return HttpManager.getPersonalApi();
    }

    public void getResumeInfo(int userId) {
        request(api().queryResumeInfo(userId), mView::showResumeInfo, (msg, code, isNetError) -> mView.showError(msg, code));
    }

    /**
     * Delegates unchanged, so callers of either name get the same request and the same callbacks.
     */
    public void sendResumeToEmail(int userId, String email) {
        sendResumeEmail(userId, email);
    }

    public void sendResumeEmail(int userId, String email) {
        // The email string is sent as given; a failure reaches showSendError without the
        // network-error flag.
        request(api().sendResumeEmail(userId, email), mView::showSendSuccess,
                (msg, code, isNetError) -> mView.showSendError(msg, code));
    }
}
