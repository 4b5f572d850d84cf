/*
 * Each method sends one request through BasePresenter.request and routes the data or the failure
 * to EmploymentView callbacks. No model is passed, so mModel stays null.
 */
package com.bradador.eduol.ui.activity.work.mvp.presenter;

import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.api.PersonalApi;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.mvp.view.EmploymentView;

import java.util.Map;

/**
 * The user's applications and interview invitations.
 */
public class DeliverRecordPresenter extends BasePresenter<BaseModel, EmploymentView> {

    public DeliverRecordPresenter(EmploymentView view) {
        initPresenter(view, null);
    }

    private PersonalApi api() {
        return HttpManager.getPersonalApi();
    }

    public void getDeliverRecordList(Map<String, Integer> params) {
        // A failure keeps all three values: message, code and network-error flag.
        request(api().getDeliverRecordList(params), mView::showJobList, mView::onRequestFailed);
    }

    public void getInterviewList(Map<String, Integer> params) {
        // The failure's network-error flag arrives as onRequestResult's boolean.
        request(api().getInterviewRecordList(params), mView::showInterviewList, mView::onRequestResult);
    }

    public void getInterviewWindow(int id, int userId) {
        // The network-error flag is dropped, so the dialog's screen gets only message and code.
        request(api().getInterviewWindow(id, userId), mView::showAcceptDialog,
                (msg, code, isNetError) -> mView.showMessageWithCode(msg, code));
    }
}
