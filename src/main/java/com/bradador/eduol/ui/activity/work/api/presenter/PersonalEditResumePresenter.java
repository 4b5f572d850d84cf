/*
 * Drives a resume-editing view. It loads the resume, the ResumeIntentionInfo list, certificates
 * and the ability list, saves edited sections, deletes experience entries and uploads an image.
 * Every method follows one pattern: build a stream from PersonalEditResumeModel, attach a
 * CommonSubscriber, register it with addSubscribe, and forward the outcome to a paired success or
 * failure callback on IPersonalEditResumeView. The failure callbacks get only the message and
 * code, so the network-error flag from CommonSubscriber is discarded.
 */
package com.bradador.eduol.ui.activity.work.api.presenter;

import androidx.annotation.NonNull;

import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.api.model.PersonalEditResumeModel;
import com.bradador.eduol.ui.activity.work.api.view.IPersonalEditResumeView;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PersonalEditResumePresenter extends BasePresenter<PersonalEditResumeModel, IPersonalEditResumeView> {
    /**
     * Passes the view and a new model to the base class, and every request below reads them as
     * mView and mModel.
     */
    public PersonalEditResumePresenter(IPersonalEditResumeView view) {
        initPresenter(view, new PersonalEditResumeModel());
    }

    /**
     * Type, entry id and user id go to the model as given, and a successful delete returns the
     * server's reply as a string.
     */
    public void deleteExperience(int type, int id, int userId) {
        addSubscribe(mModel.deleteExperience(type,id, userId)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.onDeleteExperienceFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(@NonNull String response) {
                        mView.onDeleteExperienceSuccess(response);
                    }
                }));
    }

    /**
     * The parameter code is the lookup key sent to the model. Inside the subscriber, the onFail
     * parameter of the same name shadows it, so the failure callback receives the error code and
     * not this key.
     */
    public void queryAbilityInfo(int code) {
        addSubscribe(mModel.queryAbilityList(code)
                .subscribeWith(new CommonSubscriber<List<PositionListBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.queryAbilityFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(@NonNull List<PositionListBean> response) {
                        mView.queryAbilitySuccess(response);
                    }
                }));
    }

    public void queryCertificate() {
        addSubscribe(mModel.queryCertificate()
                .subscribeWith(new CommonSubscriber<List<ResumeCertificateInfo>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.queryCertificateFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(@NonNull List<ResumeCertificateInfo> response) {
                        mView.queryCertificateSuccess(response);
                    }

                }));
    }

    public void queryResumeInfo(int userId) {
        addSubscribe(mModel.queryResumeInfo(userId)
                .subscribeWith(new CommonSubscriber<ResumeInfoBean>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.onResumeInfoFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(@NonNull ResumeInfoBean response) {
                        mView.onResumeInfoSuccess(response);
                    }
                }));
    }

    public void selectWantList(int userId) {
        addSubscribe(mModel.selectWantList(userId)
                .subscribeWith(new CommonSubscriber<List<ResumeIntentionInfo>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.onSelectWantListFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(@NonNull List<ResumeIntentionInfo> response) {
                        mView.onSelectWantListSuccess(response);
                    }

                }));

    }

    /**
     * The data map goes to the model unchanged together with pageType and userId, and its keys are
     * not checked here.
     */
    public void updateResumeInfo(int pageType, int userId, Map<String, Object> data) {
        addSubscribe(mModel.updateResumeInfo(pageType, userId, data)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.onUpdateResumeFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(@NonNull String response) {
                        mView.onUpdateResumeSuccess(response);
                    }
                }));
    }

    public void uploadImage(String imagePath) {
        // The file is not opened here, because OkHttp reads it from disk only when the request
        // body is written, so this method does not detect a missing file.
        File file = new File(imagePath);
        // The body is labelled image/png and, on the next line, wrapped as a multipart part under
        // the form field myFile with the file's own name.
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        //文件类型可能不同
        final MultipartBody.Part part = MultipartBody.Part.createFormData("myFile", file.getName(), requestFile);
        addSubscribe(mModel.uploadImage(part)
                .subscribeWith(new CommonSubscriber<ImageUploadBean>() {

                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.onUploadFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(@NonNull ImageUploadBean response) {
                        mView.onUploadSuccess(response);
                    }
                }));
    }
}
