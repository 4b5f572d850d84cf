/*
 * Each method sends one job-server request through BasePresenter.request and forwards the data or
 * the failure to a FindWorkView callback. Some also hand back a value the caller passed in, such
 * as loadMore or parentId. The base class tracks every request, so the screen's onDestroy call
 * cancels any that are still running.
 */
package com.bradador.eduol.ui.activity.work.mvp.presenter;

import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.api.PersonalApi;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.mvp.view.FindWorkView;

import java.util.HashMap;
import java.util.Map;

/**
 * Job lists, a job's detail, its contact, collecting it and the browse record.
 */
public class FindWorkPresenter extends BasePresenter<BaseModel, FindWorkView> {

    public FindWorkPresenter(FindWorkView view) {
        initPresenter(view, null);
    }

    private PersonalApi api() {
        return HttpManager.getPersonalApi();
    }

    public void getJobDetail(int jobsId, int userId) {
        // The job detail is delivered through onJobCollected, and its failure through
        // onJobStatusError.
        request(api().queryJobDetailInfoNew(jobsId, userId), mView::onJobCollected, mView::onJobStatusError);
    }

    public void getJobList(Map<String, String> params) {
        // params is copied into a new HashMap before sending, and the success callback always gets
        // false as its second argument.
        request(api().selectRecommendJobs(new HashMap<>(params)), page -> mView.onJobListSuccess(page, false),
                mView::onJobListFailure);
    }

    public void getContactInfo(int jobsUserId, int userId) {
        request(api().queryJobPhone(jobsUserId, userId), mView::showContactDialog, mView::showContactError);
    }

    public void collectJob(Map<String, String> params, int parentId) {
        // parentId is not sent to the server; it is only handed back with the server's key so the
        // screen knows which item to update.
        request(api().dealCollection(params), key -> mView.updateCollectState(key, parentId),
                (msg, code, isNetError) -> mView.showError(msg, code));
    }

    public void saveBrowseRecord(Map<String, String> params) {
        // A failure drops the network-error flag and reaches onSubmitFail with message and code
        // only.
        request(api().addHistory(params), mView::onResultSuccess, (msg, code, isNetError) -> mView.onSubmitFail(msg, code));
    }

    public void loadJobPositionList(Map<String, String> params, boolean loadMore) {
        // loadMore goes back to both outcomes, so the screen can tell a first page from one that
        // follows earlier ones.
        request(api().queryJobList(params), page -> mView.onJobPageLoaded(page, loadMore),
                (msg, code, isNetError) -> mView.onMainListError(msg, code, loadMore));
    }

    public void loadSecondaryJobList(Map<String, Object> params, boolean loadMore) {
        request(api().selectRecommendJobs(params), page -> mView.appendJobPage(page, loadMore),
                (msg, code, isNetError) -> mView.onEmptyListError(msg, code, loadMore));
    }

    public void refreshUserState(int userId) {
        // The network-error flag is dropped here as well; the count's failure carries only message
        // and code.
        request(api().getInterviewNum(userId), mView::onCountSuccess, (msg, code, isNetError) -> mView.onCountFail(msg, code));
    }

    public void getProvinceAndCity() {
        request(api().queryProvinceAndCity(), mView::showProvinces, mView::onLoadResult);
    }

    public void getUrgentJobList(Map<String, String> params) {
        request(api().queryTodayUrgentJobList(params), mView::onUrgentJobListSuccess, mView::onUrgentJobListFail);
    }
}
