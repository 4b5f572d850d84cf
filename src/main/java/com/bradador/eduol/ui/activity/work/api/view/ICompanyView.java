package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.CompanyDetailsInfo;
import com.bradador.eduol.entity.work.CompanyDetailsTypeBean;
import com.bradador.eduol.ui.activity.work.api.IBaseView;

/**
 * Each request has a success and a failure callback. Failures pass the message, the error code
 * and whether it was a network error.
 */
public interface ICompanyView extends IBaseView {
    void getCompanyDetailsInfoSuc(CompanyDetailsInfo data);

    void getCompanyDetailsInfoFail(String errorMsg, int code, boolean netError);

    void getCompanyDetailsTypeSuc(CompanyDetailsTypeBean data);

    void getCompanyDetailsTypeFail(String errorMsg, int code, boolean netError);

    void shieldCompanySuc(String data);

    void shieldCompanyFail(String errorMsg, int code, boolean netError);
}
