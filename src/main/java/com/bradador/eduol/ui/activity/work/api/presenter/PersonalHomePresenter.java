/*
 * Connects a job-search and personal-home screen to its data model. Each public method asks
 * PersonalHomeModel for one request, subscribes a CommonSubscriber to the result with RxJava's
 * subscribeWith, and passes that subscriber to addSubscribe. On success the payload goes unchanged
 * to a matching IPersonalHomeView callback. On failure the error message and code go to a failure
 * callback, and some methods also pass the network-error flag. The presenter keeps no fields of
 * its own; the methods share only mModel and mView from BasePresenter, so they can be called in
 * any order.
 */
package com.bradador.eduol.ui.activity.work.api.presenter;

import androidx.annotation.NonNull;

import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.CredentialsByTreeBean;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.IndustryTypeBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.MakeTaskBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ProvinceAndCityBean;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.SearchFilterBean;
import com.bradador.eduol.entity.work.SearchQuickInfo;
import com.bradador.eduol.entity.work.UserWantBean;
import com.bradador.eduol.ui.activity.work.api.model.PersonalHomeModel;
import com.bradador.eduol.ui.activity.work.api.view.IPersonalHomeView;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * The type arguments tie mModel to PersonalHomeModel and mView to IPersonalHomeView, which is why
 * every method can call their specific request and callback methods without casts.
 */
public class PersonalHomePresenter extends BasePresenter<PersonalHomeModel, IPersonalHomeView> {

    /**
     * Every request method dereferences mModel and mView, so both must be set up by this
     * constructor before any query is issued.
     */
    public PersonalHomePresenter(IPersonalHomeView view) {
        // Each presenter builds its own PersonalHomeModel, so no model instance is shared with
        // other presenters.
        initPresenter(view, new PersonalHomeModel());
    }

    //查询快速搜索
    public void queryQuickSearch(String regionName) {
        // The region name goes to the model as given, with no check for null or empty. On failure,
        // netError is dropped and only the message and code reach the view.
        addSubscribe(mModel.queryQuickSearch(regionName).subscribeWith(new CommonSubscriber<List<SearchQuickInfo>>() {
            @Override
            protected void onSuccess(@NonNull List<SearchQuickInfo> searchQuickInfos) {
                mView.onQuickSearchSuccess(searchQuickInfos);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onQuickSearchFailure(errorMsg, code);
            }
        }));
    }

    //查询过滤条件
    public void queryFilterInfo(int type) {
        // The type value goes to the model unchanged. As with the quick search, the failure
        // callback gets no network-error flag.
        addSubscribe(mModel.queryFilterInfo(type).subscribeWith(new CommonSubscriber<List<SearchFilterBean>>() {
            @Override
            protected void onSuccess(@NonNull List<SearchFilterBean> searchFilterBeans) {
                mView.onFilterInfoSuccess(searchFilterBeans);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onFilterInfoFailure(errorMsg, code);
            }
        }));
    }

    //搜索岗位
    public void querySearchJob(Map<String, String> params) {
        // This method and queryJobList both return a JobPositionPage, but they use different model
        // calls and different view callbacks. A search result therefore never reaches
        // onJobListSuccess.
        addSubscribe(mModel.querySearchJob(params).subscribeWith(new CommonSubscriber<JobPositionPage>() {
            @Override
            protected void onSuccess(@NonNull JobPositionPage jobPositionPage) {
                mView.onJobSearchSuccess(jobPositionPage);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onJobSearchFailure(errorMsg, code);
            }
        }));
    }

    //查询岗位列表
    public void queryJobList(Map<String, String> params) {
        // This method always passes false as the load-more flag. To append a further page, use
        // queryPositionList instead.
        addSubscribe(mModel.queryJobList(params).subscribeWith(new CommonSubscriber<JobPositionPage>() {
            @Override
            protected void onSuccess(@NonNull JobPositionPage jobPositionPage) {
                mView.onJobListSuccess(jobPositionPage, false);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onJobListFailure(errorMsg, code, netError);
            }
        }));
    }

    //查询岗位列表
    public void queryPositionList(Map<String, String> params, boolean isLoadMore) {
        // This uses the same model request as queryJobList. The only difference is that the
        // caller's isLoadMore is captured by the subscriber and passed back with the page. For
        // example, a call with true reaches onJobListSuccess(page, true).
        addSubscribe(mModel.queryJobList(params).subscribeWith(new CommonSubscriber<JobPositionPage>() {
            @Override
            protected void onSuccess(@NonNull JobPositionPage jobPositionPage) {
                mView.onJobListSuccess(jobPositionPage, isLoadMore);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onJobListFailure(errorMsg, code, netError);
            }
        }));
    }

    //查询今日急招岗位列表
    public void queryTodayUrgentJobList(Map<String, String> params) {
        // Success has its own callback with a plain list rather than a page. Failure, however,
        // reuses onJobListFailure, so the view cannot tell a failed urgent-list request from a
        // failed regular list request.
        addSubscribe(mModel.queryTodayUrgentJobList(params).subscribeWith(new CommonSubscriber<List<JobPositionInfo>>() {
            @Override
            protected void onSuccess(List<JobPositionInfo> jobPositionPage) {
                mView.onTodayUrgentJobListSuccess(jobPositionPage);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onJobListFailure(errorMsg, code, netError);
            }
        }));
    }

    //查询岗位详情
    public void queryJobDetailInfo(Integer jobsId, Integer userId) {
        // Both ids are boxed Integers and go to the model as given, so null values are not
        // rejected here.
        addSubscribe(mModel.queryJobDetailInfo(jobsId, userId).subscribeWith(new CommonSubscriber<JobPositionInfo>() {
            @Override
            protected void onSuccess(@NonNull JobPositionInfo iJobPositionView) {
                mView.onJobDetailSuccess(iJobPositionView);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onJobDetailFailure(errorMsg, code, netError);
            }
        }));
    }

    //查询简历信息
    public void queryResumeInfo(int id) {
        // The resume id is passed through unchanged. The failure callback gets only the message
        // and code.
        addSubscribe(mModel.queryResumeInfo(id).subscribeWith(new CommonSubscriber<ResumeInfoBean>() {
            @Override
            protected void onSuccess(@NonNull ResumeInfoBean readResumeBean) {
                mView.onResumeInfoSuccess(readResumeBean);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onResumeInfoFailure(errorMsg, code);
            }
        }));
    }

    //查询公司
    public void queryCompanyList(Map<String, String> params) {
        // The result goes to onCompanySearchSuccess. searchRecommendCompany uses the same
        // callback, so a view that issues both requests receives pages from either through one
        // method.
        addSubscribe(mModel.queryCompanyList(params).subscribeWith(new CommonSubscriber<CompanySearchPage>() {
            @Override
            protected void onSuccess(CompanySearchPage companySearchPage) {
                mView.onCompanySearchSuccess(companySearchPage);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onCompanySearchFailure(errorMsg, code);
            }
        }));
    }

    //处理岗位收藏
    public void collectionJob(Map<String, String> params, int dealId) {
        // dealId is not sent to the model. It is only captured and returned with the model's
        // Integer result, so the view gets back the same id it supplied. For example,
        // collectionJob(params, 7) that succeeds with 1 calls onAddCollectionSuccess(1, 7).
        addSubscribe(mModel.dealCollection(params).subscribeWith(new CommonSubscriber<Integer>() {
            @Override
            protected void onSuccess(@NonNull Integer s) {
                mView.onAddCollectionSuccess(s, dealId);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onAddCollectionFailure(errorMsg, code);
            }
        }));
    }

    //搜索推荐公司
    public void searchRecommendCompany(Map<String, Object> params) {
        // Unlike queryCompanyList, this takes a Map<String, Object>. Both methods share the
        // success and failure callbacks, so the view cannot tell from the callback alone which
        // request produced a page.
        addSubscribe(mModel.searchRecommendCompany(params).subscribeWith(new CommonSubscriber<CompanySearchPage>() {
            @Override
            protected void onSuccess(CompanySearchPage s) {
                mView.onCompanySearchSuccess(s);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onCompanySearchFailure(errorMsg, code);
            }
        }));
    }

    //查询用户求职意向
    public void selectUserWantByAccount(String accId) {
        // The account id is a String here, while other user-based queries take an int. The list
        // goes to the view as received, and failure includes the network-error flag.
        addSubscribe(mModel.selectUserWantByAccount(accId).subscribeWith(new CommonSubscriber<List<UserWantBean>>() {
            @Override
            protected void onSuccess(@NonNull List<UserWantBean> meUserInfos) {
                mView.selectUserWantByAccountSuccess(meUserInfos);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.selectUserWantByAccountFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 获取推荐岗位列表
     */
    public void selectRecommendJobs(Map<String, Object> params, boolean isLoadMore) {
        // isLoadMore is captured and passed back with the page, in the same way as
        // queryPositionList. The recommended list has its own success and failure callbacks,
        // separate from the plain job list.
        addSubscribe(mModel.selectRecommendJobs(params).subscribeWith(new CommonSubscriber<JobPositionPage>() {
            @Override
            protected void onSuccess(@NonNull JobPositionPage jobPositionPagePageInfo) {
                mView.onRemmendJobListSuccess(jobPositionPagePageInfo, isLoadMore);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onRemmendJobListFailure(errorMsg, code, netError);
            }
        }));
    }

    //查询城市列表
    public void queryCityList() {
        // Takes no arguments and forwards the whole CityInfoResponse. Failure drops the
        // network-error flag.
        addSubscribe(mModel.queryCityList().subscribeWith(new CommonSubscriber<CityInfoResponse>() {
            @Override
            protected void onSuccess(@NonNull CityInfoResponse cityInfoResponse) {
                mView.queryCityListSuccess(cityInfoResponse);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.queryCityListFailure(errorMsg, code);
            }
        }));
    }

    /**
     * 查询岗位详情（新接口）
     */
    public void queryJobDetailInfoNew(Integer jobsId, Integer userId) {
        // Uses a different model request from queryJobDetailInfo but reports through the same
        // onJobDetailSuccess and onJobDetailFailure. Callers can switch between the two without
        // changing the view.
        addSubscribe(mModel.queryJobDetailInfoNew(jobsId, userId).subscribeWith(new CommonSubscriber<JobPositionInfo>() {
            @Override
            protected void onSuccess(@NonNull JobPositionInfo iJobPositionView) {
                mView.onJobDetailSuccess(iJobPositionView);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.onJobDetailFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 获取省市列表
     */
    public void queryProvinceAndCity() {
        // The province and city list goes to the view unchanged, and failure includes the
        // network-error flag.
        addSubscribe(mModel.queryProvinceAndCity().subscribeWith(new CommonSubscriber<List<ProvinceAndCityBean>>() {
            @Override
            protected void onSuccess(@NonNull List<ProvinceAndCityBean> provinceAndCityBeans) {
                mView.getProvinceAndCitySuccess(provinceAndCityBeans);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.getProvinceAndCityFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 添加历史记录
     */
    public void addHistory(Map<String, String> params) {
        // Both callbacks are empty, so the returned String and any failure are discarded and the
        // view is never notified. The request is still passed to addSubscribe like every other
        // request.
        addSubscribe(mModel.addHistory(params).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(@NonNull String s) {
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
            }
        }));
    }

    /**
     * 获取任务列表
     */
    public void queryTaskList(int userId) {
        // The user id goes to the model, and the single MakeTaskBean result goes straight to the
        // view.
        addSubscribe(mModel.queryTaskList(userId).subscribeWith(new CommonSubscriber<MakeTaskBean>() {
            @Override
            protected void onSuccess(@NonNull MakeTaskBean makeTaskBean) {
                mView.getTaskListSuccess(makeTaskBean);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.getTaskListFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 获取行业列表
     */
    public void getIndustryList() {
        // The full industry list is forwarded as received.
        addSubscribe(mModel.getIndustryList().subscribeWith(new CommonSubscriber<List<IndustryTypeBean>>() {
            @Override
            protected void onSuccess(@NonNull List<IndustryTypeBean> industryTypeBeans) {
                mView.getIndustryListSuccess(industryTypeBeans);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.getIndustryListFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 查询用户当前可用培训币数
     */
    public void getTrainingMoney(int accountId) {
        // The Integer result is passed to getTrainingMoneySuccess unchanged.
        addSubscribe(mModel.getTrainingMoney(accountId).subscribeWith(new CommonSubscriber<Integer>() {
            @Override
            protected void onSuccess(@NonNull Integer num) {
                mView.getTrainingMoneySuccess(num);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.getTrainingMoneyFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 获取职位列表
     */
    public void getPositionList() {
        // The full list of PositionListBean entries is forwarded unchanged.
        addSubscribe(mModel.getPositionList().subscribeWith(new CommonSubscriber<List<PositionListBean>>() {
            @Override
            protected void onSuccess(@NonNull List<PositionListBean> positionListBeanList) {
                mView.getPositionListSuccess(positionListBeanList);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.getPositionListFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 快捷搜索行业
     */
    public void searchIndustry(String searchKey) {
        // The quick search returns IndustryTypeBean.ChildListBean entries rather than top-level
        // IndustryTypeBean items. The view gets a different element type from getIndustryList.
        addSubscribe(mModel.searchIndustry(searchKey).subscribeWith(new CommonSubscriber<List<IndustryTypeBean.ChildListBean>>() {
            @Override
            protected void onSuccess(@NonNull List<IndustryTypeBean.ChildListBean> childListBeans) {
                mView.searchIndustrySuccess(childListBeans);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.searchIndustryFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 快捷搜索职位
     */
    public void searchPosition(String searchKey) {
        // Results are the deepest nested PositionListBean.ListBean.ListBeanX type, not the
        // PositionListBean items that getPositionList returns.
        addSubscribe(mModel.searchPosition(searchKey).subscribeWith(new CommonSubscriber<List<PositionListBean.ListBean.ListBeanX>>() {
            @Override
            protected void onSuccess(@NonNull List<PositionListBean.ListBean.ListBeanX> listBeanXES) {
                mView.searchPositionSuccess(listBeanXES);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.searchPositionFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 二维码生成
     */
    public void getQRCode(Map<String, Object> params) {
        // The QR-code result comes back as an ImageUploadBean and is passed to the view as is.
        addSubscribe(mModel.getQRCode(params).subscribeWith(new CommonSubscriber<ImageUploadBean>() {
            @Override
            protected void onSuccess(@NonNull ImageUploadBean imageUploadBean) {
                mView.getQRCodeSuccess(imageUploadBean);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.getQRCodeFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 快捷查询证书
     */
    public void quickCredentialsSearch(String searchKey) {
        // The quick search returns CredentialsByTreeBean.JobCredentialsListBean entries, which are
        // nested in the type that getCredentialsByTree returns as a list.
        addSubscribe(mModel.quickCredentialsSearch(searchKey).subscribeWith(new CommonSubscriber<List<CredentialsByTreeBean.JobCredentialsListBean>>() {
            @Override
            protected void onSuccess(@NonNull List<CredentialsByTreeBean.JobCredentialsListBean> jobCredentialsListBeans) {
                mView.quickCredentialsSearchSuccess(jobCredentialsListBeans);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.quickCredentialsSearchFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 获取证书树
     */
    public void getCredentialsByTree() {
        // The whole list of CredentialsByTreeBean is forwarded, with the nested
        // JobCredentialsListBean entries that the quick search returns on their own.
        addSubscribe(mModel.getCredentialsByTree().subscribeWith(new CommonSubscriber<List<CredentialsByTreeBean>>() {
            @Override
            protected void onSuccess(@NonNull List<CredentialsByTreeBean> credentialsByTreeBeans) {
                mView.getCredentialsByTreeSuccess(credentialsByTreeBeans);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.getCredentialsByTreeFailure(errorMsg, code, netError);
            }
        }));
    }

    /**
     * 查询用户数据信息
     */
    public void getUserNumberInfo(int userId) {
        // The result stays a raw String and is passed to the view without parsing. Failure sends
        // only the message and code.
        addSubscribe(mModel.getUserNumberInfo(userId).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(@NonNull String s) {
                mView.getUserNumberInfoSuc(s);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.getUserNumberInfoFail(errorMsg, code);
            }
        }));
    }

    /**
     * 查询招聘企业电话
     */
    public void queryJobPhone(int jobuserId, int userId) {
        // Both ids go to the model. The returned String is passed to getJobPhoneSuccess unchanged,
        // and failure includes the network-error flag.
        addSubscribe(mModel.queryJobPhone(jobuserId, userId).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(@NonNull String enterpriseMobile) {
                mView.getJobPhoneSuccess(enterpriseMobile);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean netError) {
                mView.getJobPhoneFailure(errorMsg, code, netError);
            }
        }));
    }
}
