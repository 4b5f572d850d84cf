/*
 * Builds Flowables for company pages from the company API: details of one company, a paged section
 * of one company chosen by type, and a request that blocks a company for a user. Nothing in this
 * class subscribes to them; the caller does.
 */
package com.bradador.eduol.ui.activity.work.api.model;

import com.bradador.eduol.entity.work.CompanyDetailsInfo;
import com.bradador.eduol.entity.work.CompanyDetailsTypeBean;
import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.util.data.LocalDataUtils;

import io.reactivex.Flowable;

/**
 *  企业详情
 */
public class CompanyModel extends BaseModel {

    /**
     * 获取企业详情通用
     * @param companyId
     * @return
     */
    public Flowable<CompanyDetailsInfo> getCompanyDetailsInfo(int companyId) {
        // The current user id is read from LocalDataUtils when this method runs, not when the
        // Flowable is subscribed, so a Flowable built earlier keeps the id it was given at that
        // time.
        return HttpManager.getCompanyApi().getCompanyDetailsInfo(companyId, LocalDataUtils.getInstance().getUserId())
                .compose(YzbRxSchedulerHepler.<CompanyDetailsInfo>handleResult());
    }

    /**
     * 公司详情 （职位，公司介绍，关注该公司的人还关注其他公司）
     * @param num p
     * @param size ps
     * @param companyId
     * @param type 0 所有职位  1推荐职位
     * @return
     */
    public Flowable<CompanyDetailsTypeBean> getCompanyDetailsTypeInfo(int num, int size, int companyId, int type){
        return  HttpManager.getCompanyApi().getCompanyDetailsTypeInfo(num, size, companyId, type)
                .compose(YzbRxSchedulerHepler.<CompanyDetailsTypeBean>handleResult());
    }


    /**
     * 屏蔽企业
     *
     * @param userId
     * @param companyId
     * @return
     */
    public Flowable<String> shieldCompany(int userId, int companyId) {
        // The third argument is always 2, so callers choose only the user and the company.
        return HttpManager.getCompanyApi().shieldCompany(userId, companyId, 2)
                .compose(YzbRxSchedulerHepler.<String>handleResult());
    }
}
