/*
 * Static counterparts to IPersonalMineView's callbacks: each takes the view first and then exactly
 * that callback's arguments. The one exception is expertsSuggestSucc, which takes a raw List for
 * the view's List<ExpertsSuggest>. Every body shown is empty, so a call returns without touching
 * the view.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.BlockCompaniesBean;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.FindVideoInfo;
import com.bradador.eduol.entity.work.InterviewWindowsBean;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.UserNumberInfo;

import java.util.List;

/**
 * Declared final with only static methods, so calls go through the class name.
 */
public final class PersonalMineViewHelper {
    /**
     * The same ResumeInfoBean callback is mirrored in the home, resume and edit-resume helpers.
     */
    public static void onResumeInfoSuccess(IPersonalMineView iPersonalMineView, ResumeInfoBean resumeInfo) {
    }

    public static void onResumeInfoFailure(IPersonalMineView iPersonalMineView, String errorMsg, int code) {
    }

    public static void getDeliverRecordListSuc(IPersonalMineView iPersonalMineView, JobPositionPage data) {
    }

    /**
     * The delivery-record failure keeps netError, as the view declares.
     */
    public static void getDeliverRecordListFail(IPersonalMineView iPersonalMineView, String errorMsg, int code, boolean netError) {
    }

    public static void getBrowsingMeRecordSuc(IPersonalMineView iPersonalMineView, CompanySearchPage data) {
    }

    public static void getBrowsingMeRecordFail(IPersonalMineView iPersonalMineView, String errorMsg, int code) {
    }

    /**
     * The count is a boxed Integer with no failure counterpart.
     */
    public static void getInterviewNumSuc(IPersonalMineView iPersonalMineView, Integer num) {
    }

    public static void getInterviewWindowsSuc(IPersonalMineView iPersonalMineView, InterviewWindowsBean data) {
    }

    public static void getInterviewWindowsFail(IPersonalMineView iPersonalMineView, String errorMsg, int code) {
    }

    /**
     * The resume-state update reports only a String.
     */
    public static void updateResumeStateSuc(IPersonalMineView iPersonalMineView, String reponse) {
    }

    public static void updateResumeStateFail(IPersonalMineView iPersonalMineView, String errorMsg, int code) {
    }

    public static void getPersonalVideoSuc(IPersonalMineView iPersonalMineView, FindVideoInfo data) {
    }

    public static void getPersonalVideoFail(IPersonalMineView iPersonalMineView, String errorMsg, int code) {
    }

    public static void deletePersonalVideoSuc(IPersonalMineView iPersonalMineView, String reponse) {
    }

    public static void deletePersonalVideoFail(IPersonalMineView iPersonalMineView, String errorMsg, int code) {
    }

    public static void deleteShieldCompanySuc(IPersonalMineView iPersonalMineView, String data) {
    }

    public static void deleteShieldCompanyFail(IPersonalMineView iPersonalMineView, String errorMsg, int code) {
    }

    /**
     * Raw List; the view's expertsSuggestSucc expects ExpertsSuggest elements.
     */
    public static void expertsSuggestSucc(IPersonalMineView iPersonalMineView, List data) {

    }

    public static void expertsSuggestFail(IPersonalMineView iPersonalMineView, String errorMsg, int code) {
    }

    /**
     * Takes UserNumberInfo, whereas PersonalHomeViewHelper's method of the same name takes a
     * String.
     */
    public static void getUserNumberInfoSuc(IPersonalMineView iPersonalMineView, UserNumberInfo reponse) {
    }

    public static void getUserNumberInfoFail(IPersonalMineView iPersonalMineView, String errorMsg, int code) {
    }

    /**
     * Blocked-companies success. Its failure below and the delivery-record failure are the only
     * ones here that pass netError.
     */
    public static void getBlockCompaniesListSuc(IPersonalMineView iPersonalMineView, BlockCompaniesBean data) {
    }

    /**
     * Like the ICompanyView failures, this also passes netError.
     */
    public static void getBlockCompaniesListFail(IPersonalMineView iPersonalMineView, String errorMsg, int code, boolean netError) {
    }
}
