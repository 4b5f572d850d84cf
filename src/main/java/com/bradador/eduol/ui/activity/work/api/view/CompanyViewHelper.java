/*
 * Static counterparts to ICompanyView's callbacks: each takes the view first, then the same
 * arguments that callback receives, including the netError flag on failures. Every body shown is
 * empty, so a call returns without touching the view.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.CompanyDetailsInfo;
import com.bradador.eduol.entity.work.CompanyDetailsTypeBean;

/**
 * 公司详情
 */
public final class CompanyViewHelper {
    public static void getCompanyDetailsInfoSuc(ICompanyView iCompanyView, CompanyDetailsInfo data) {

    }

    public static void getCompanyDetailsInfoFail(ICompanyView iCompanyView, String errorMsg, int code, boolean netError) {

    }

    public static void getCompanyDetailsTypeSuc(ICompanyView iCompanyView, CompanyDetailsTypeBean data) {

    }

    public static void getCompanyDetailsTypeFail(ICompanyView iCompanyView, String errorMsg, int code, boolean netError) {

    }

    /**
     * The shield result is a plain String, as in the view's shieldCompanySuc.
     */
    public static void shieldCompanySuc(ICompanyView iCompanyView, String data) {

    }

    public static void shieldCompanyFail(ICompanyView iCompanyView, String errorMsg, int code, boolean netError) {

    }
}
