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
 * View for the personal mine screen. Most failures pass msg and an int isNetError, while some list
 * failures also pass isLoadMore.
 */
public interface IPersonalMineView extends IBaseView {
    void onResumeInfoSuccess(ResumeInfoBean resumeInfo);

    void onResumeInfoFailure(String msg, int isNetError);

    void getDeliverRecordListSuc(JobPositionPage data);

    /**
     * Receives a parsed UserNumberInfo, unlike the String that IPersonalHomeView gets.
     */
    void getUserNumberInfoSuc(UserNumberInfo reponse);

    void getUserNumberInfoFail(String errorMsg, int isNetError);

    void getDeliverRecordListFail(String msg, int isNetError, boolean isLoadMore);

    void getBrowsingMeRecordSuc(CompanySearchPage data);

    void getBrowsingMeRecordFail(String msg, int isNetError);

    /**
     * num is a boxed Integer, so it may be null.
     */
    void getInterviewNumSuc(Integer num);

    void getInterviewWindowsSuc(InterviewWindowsBean data);

    void getInterviewWindowsFail(String msg, int isNetError);

    void updateResumeStateSuc(String reponse);

    void updateResumeStateFail(String msg, int isNetError);

    void getPersonalVideoSuc(FindVideoInfo data);

    void getPersonalVideoFail(String msg, int isNetError);

    void deletePersonalVideoSuc(String reponse);

    void deletePersonalVideoFail(String msg, int isNetError);

    void deleteShieldCompanySuc(String data);

    void deleteShieldCompanyFail(String msg, int isNetError);

    void expertsSuggestSucc(List<ExpertsSuggest> data);

    void expertsSuggestFail(String msg, int isNetError);

    void getBlockCompaniesListSuc(BlockCompaniesBean data);

    /**
     * This failure passes a code and an isLogin flag, matching ICompanyView rather than the
     * msg-only failures above.
     */
    void getBlockCompaniesListFail(String errorMsg, int isNetError, boolean isLogin);
}
