/*
 * Every save, under any of its four names, becomes one updateResume call that carries the part
 * number, and every delete, under its three names, becomes one deleteExperience call. Image upload
 * goes to a separate upload API. A failed save or delete is passed to several view callbacks in
 * turn, so a screen reacts by overriding whichever of them it uses.
 */
package com.bradador.eduol.ui.activity.work.mvp.presenter;

import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.api.PersonalApi;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;
import com.bradador.eduol.ui.activity.work.base.http.ConstantData;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Reads and changes the resume one part at a time (num names the part: 1 personal info, 2 job
 * wish, 3 work, 4 education, 5 training, 6 certificates, 7 project) and the job wishes.
 */
public class IntentionPresenter extends BasePresenter<BaseModel, ResumeEditView> {

    public IntentionPresenter(ResumeEditView view) {
        initPresenter(view, null);
    }

    private PersonalApi api() {
        return HttpManager.getPersonalApi();
    }

    /**
     * Sends the same request as loadResumeInfo; the two differ only in which view callbacks
     * receive the result.
     */
    public void getResumeInfo(int userId) {
        request(api().queryResumeInfo(userId), mView::showIntention, (msg, code, isNetError) -> mView.onResumeInfoError(msg, code));
    }

    public void loadResumeInfo(int userId) {
        request(api().queryResumeInfo(userId), mView::showResumeInfo, (msg, code, isNetError) -> mView.showError(msg, code));
    }

    public void getIntentionList(int userId) {
        request(api().selectWantList(userId), mView::showIntentionList, (msg, code, isNetError) -> mView.onLoadFailed(msg, code));
    }

    public void getCertificateList() {
        request(api().queryCertificate(), mView::showCertificates, (msg, code, isNetError) -> mView.onNoOp(msg, code));
    }

    /**
     * positionCode is sent unchanged to getAbilityList, and its list reaches onPositionsLoaded.
     */
    public void getPositionList(int positionCode) {
        request(api().getAbilityList(positionCode), mView::onPositionsLoaded, (msg, code, isNetError) -> mView.onError(msg, code));
    }

    /**
     * num picks the resume part by the numbering above; userId and params pass through unchanged.
     */
    public void updateResumeInfo(int num, int userId, Map<String, Object> params) {
        save(num, userId, params);
    }

    public void saveResumeInfo(int num, int userId, Map<String, Object> params) {
        save(num, userId, params);
    }

    public void saveResumeItem(int num, int userId, Map<String, Object> params) {
        save(num, userId, params);
    }

    public void saveResumeIntention(int num, int userId, Map<String, Object> params) {
        save(num, userId, params);
    }

    public void deleteResumeInfo(int num, int id, int userId) {
        delete(num, id, userId);
    }

    public void deleteResumeItem(int num, int id, int userId) {
        delete(num, id, userId);
    }

    public void deleteResumeIntention(int num, int id, int userId) {
        delete(num, id, userId);
    }

    public void uploadImage(String path) {
        File file = new File(path);
        // Sent as a multipart form field named "file", with the file's own name and the media type
        // from ConstantData.UPLOAD_FILE_IMAGE. The file is read only when the request body is
        // written, so a bad path shows up when the request runs, not here.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(ConstantData.UPLOAD_FILE_IMAGE), file));
        request(HttpManager.getUpLoadApi().uploadSingleImage(part), mView::onImageUploaded, (msg, code, isNetError) -> mView.showUploadError(msg, code));
    }

    private void save(int num, int userId, Map<String, Object> params) {
        // All four failure callbacks run, in this order, for each failed save; their defaults do
        // nothing, so only the ones a screen overrides have any effect.
        request(api().updateResume(num, userId, params), mView::onSaveSuccess, (msg, code, isNetError) -> {
            mView.onSaveError(msg, code);
            mView.onSaveFailed(msg, code);
            mView.onSaveFailure(msg, code);
            mView.showSaveError(msg, code);
        });
    }

    private void delete(int num, int id, int userId) {
        // All three failure callbacks run in this order, showLastEducationError among them,
        // whatever part num names.
        request(api().deleteExperience(num, id, userId), mView::onDeleteSuccess, (msg, code, isNetError) -> {
            mView.onDeleteError(msg, code);
            mView.onDeleteFailure(msg, code);
            mView.showLastEducationError(msg, code);
        });
    }
}
