/*
 * Fetches a user's resume and asks the server to email it, through a PersonalResumeModel created
 * in the constructor. Each call subscribes a ResponseCallback from the base net package to the
 * model's stream and registers it with addSubscribe. Success or failure then goes to the
 * IPersonalResumeView; a failure carries the message and code, but not the network flag.
 */
package com.bradador.eduol.ui.activity.work.api.presenter;

import androidx.annotation.NonNull;

import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.ui.activity.work.api.model.PersonalResumeModel;
import com.bradador.eduol.ui.activity.work.api.view.IPersonalResumeView;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;
import com.taltevan.base.net.ResponseCallback;

public class PersonalResumePresenter extends BasePresenter<PersonalResumeModel, IPersonalResumeView> {
    public PersonalResumePresenter(IPersonalResumeView view) {
        initPresenter(view, new PersonalResumeModel());
    }
    /**
     * 查询简历
     */
    public void queryResumeInfo(int userID) {
        // Uses ResponseCallback rather than the CommonSubscriber in PersonalMinePresenter, yet
        // reports to view methods with the same names.
        addSubscribe(mModel.queryResumeInfo(userID)
                .subscribeWith(new ResponseCallback<ResumeInfoBean>() {

                    @Override
                    protected void onSuccess(@NonNull ResumeInfoBean response) {
                        mView.onResumeInfoSuccess(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.onResumeInfoFailure(errorMsg, code);
                    }
                }));
    }

    /**
     * userID and mail reach the model unchanged and the address is not checked here, so an empty
     * or malformed one is left to the server. The server's string reply goes to
     * onSendResumeEmailSuccess.
     */
    public void sendResumeEmail( int userID, String mail) {
        addSubscribe(mModel.sendResumeEmail( userID, mail)
                .subscribeWith(new ResponseCallback<String>() {
                    @Override
                    protected void onSuccess(@NonNull String response) {
                        mView.onSendResumeEmailSuccess(response);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.onSendResumeEmailFailure(errorMsg,code);
                    }
                }));
    }
}
