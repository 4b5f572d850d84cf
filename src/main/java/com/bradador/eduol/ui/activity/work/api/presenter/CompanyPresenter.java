/*
 * Fetches a company's details, pages through its per-type listings and sends a shieldCompany
 * request for a user and a company, all on behalf of a company screen. Each method gets an RxJava
 * stream from CompanyModel, subscribes a CommonSubscriber and registers it with addSubscribe. The
 * subscriber routes the result or the error to a success or fail callback on ICompanyView. Every
 * fail callback here also receives the network-error flag, along with the message and code.
 */
package com.bradador.eduol.ui.activity.work.api.presenter;

import androidx.annotation.NonNull;

import com.bradador.eduol.entity.work.CompanyDetailsInfo;
import com.bradador.eduol.entity.work.CompanyDetailsTypeBean;
import com.bradador.eduol.ui.activity.work.api.model.CompanyModel;
import com.bradador.eduol.ui.activity.work.api.view.ICompanyView;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;

public class CompanyPresenter extends BasePresenter<CompanyModel, ICompanyView> {

    /**
     * Gives the base class the view and a new CompanyModel, which the request methods use as mView
     * and mModel.
     */
    public CompanyPresenter(ICompanyView view) {
        initPresenter(view, new CompanyModel());
    }

    public void getCompanyDetailsInfo(int id) {
        addSubscribe(mModel.getCompanyDetailsInfo(id)
                .subscribeWith(new CommonSubscriber<CompanyDetailsInfo>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.getCompanyDetailsInfoFail(errorMsg, code,errorNet);
                    }

                    @Override
                    protected void onSuccess(@NonNull CompanyDetailsInfo response) {
                        mView.getCompanyDetailsInfoSuc(response);
                    }

                }));
    }

    /**
     * Page number, page size, company id and type go to the model unchanged. No paging state is
     * kept here, so the caller tracks which page comes next.
     */
    public void getCompanyDetailsTypeInfo(int pageNum,
                                          int pageSize,
                                          int id,
                                          int type) {
        addSubscribe(mModel.getCompanyDetailsTypeInfo(pageNum, pageSize, id, type)
                .subscribeWith(new CommonSubscriber<CompanyDetailsTypeBean>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.getCompanyDetailsTypeFail(errorMsg, code,errorNet);
                    }

                    @Override
                    protected void onSuccess(@NonNull CompanyDetailsTypeBean response) {
                        mView.getCompanyDetailsTypeSuc(response);
                    }
                }));
    }

    /**
     * Both ids go to the model as given, and the server's reply reaches the view as a plain
     * string.
     */
    public void shieldCompany(int userId, int companyId) {
        addSubscribe(mModel.shieldCompany(userId,companyId)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean errorNet) {
                        mView.shieldCompanyFail(errorMsg, code,errorNet);
                    }

                    @Override
                    protected void onSuccess(@NonNull String response) {
                        mView.shieldCompanySuc(response);
                    }
                }));

    }
}
