/*
 * Callbacks a personal mine screen implements. All of them are abstract, so an implementer must
 * define each one, unlike the empty defaults of IPersonalHomeView. Success and failure mostly come
 * in pairs, with failures giving a message and an error code.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.BlockCompaniesBean;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.ExpertsSuggest;
import com.bradador.eduol.entity.work.FindVideoInfo;
import com.bradador.eduol.entity.work.InterviewWindowsBean;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.UserNumberInfo;
import com.bradador.eduol.ui.activity.work.api.IBaseView;

import java.util.List;

/**
 * View for the personal mine screen. Most failures pass msg and the error code, while some list
 * failures also pass netError.
 */
public interface IPersonalMineView extends IBaseView {
    /**
     * IPersonalHomeView gives this same signature a default, so a class implementing both must
     * still override it.
     */
    void onResumeInfoSuccess(ResumeInfoBean resumeInfo);

    void onResumeInfoFailure(String msg, int code);

    void getDeliverRecordListSuc(JobPositionPage data);

    /**
     * User-number info is a UserNumberInfo here but a String in IPersonalHomeView.
     */
    void getUserNumberInfoSuc(UserNumberInfo reponse);

    void getUserNumberInfoFail(String errorMsg, int code);

    /**
     * The delivery-record failure, declared apart from its success above, passes netError.
     */
    void getDeliverRecordListFail(String msg, int code, boolean netError);

    void getBrowsingMeRecordSuc(CompanySearchPage data);

    void getBrowsingMeRecordFail(String msg, int code);

    /**
     * The interview count has no failure callback, and as a boxed Integer it needs a null check
     * before unboxing.
     */
    void getInterviewNumSuc(Integer num);

    void getInterviewWindowsSuc(InterviewWindowsBean data);

    void getInterviewWindowsFail(String msg, int code);

    void updateResumeStateSuc(String reponse);

    void updateResumeStateFail(String msg, int code);

    void getPersonalVideoSuc(FindVideoInfo data);

    void getPersonalVideoFail(String msg, int code);

    void deletePersonalVideoSuc(String reponse);

    void deletePersonalVideoFail(String msg, int code);

    void deleteShieldCompanySuc(String data);

    void deleteShieldCompanyFail(String msg, int code);

    void expertsSuggestSucc(List<ExpertsSuggest> data);

    void expertsSuggestFail(String msg, int code);

    /**
     * Blocked-company results arrive as one BlockCompaniesBean rather than a list.
     */
    void getBlockCompaniesListSuc(BlockCompaniesBean data);

    /**
     * This failure also passes netError, as the ICompanyView failures do.
     */
    void getBlockCompaniesListFail(String errorMsg, int code, boolean netError);
}
