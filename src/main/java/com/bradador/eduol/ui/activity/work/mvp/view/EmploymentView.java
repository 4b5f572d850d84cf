/*
 * Gives each screen default no-op methods, so a screen implements only what it shows.
 * DeliverRecordPresenter calls six of them: showJobList and onRequestFailed for applications,
 * showInterviewList and onRequestResult for interviews, and showAcceptDialog and
 * showMessageWithCode for the interview window.
 */
package com.bradador.eduol.ui.activity.work.mvp.view;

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
 * Callbacks of DeliverRecordPresenter. Each screen overrides the ones it shows; the others do nothing.
 */
public interface EmploymentView extends IBaseView {

    default void onCodeMessage(String message, int code) {
    }

    default void onEvent(String message, int code) {
    }

    default void onInterviewAccepted(String message, int code) {
    }

    default void onInterviewRejected(String message, int code) {
    }

    default void onInterviewUpdated(String message, int code) {
    }

    default void onNotice(String message, int code) {
    }

    /**
     * Gets the application-list failure, with the network-error flag as its third argument.
     */
    default void onRequestFailed(String message, int code, boolean networkError) {
    }

    /**
     * Gets the interview-list failure; the boolean it receives is the failure's network-error
     * flag.
     */
    default void onRequestResult(String message, int code, boolean success) {
    }

    default void onSingleMessage(String message) {
    }

    default void onStatus(String message, int status) {
    }

    default void onTip(String message) {
    }

    default void onToast(String message) {
    }

    default void onWarning(String message, int code) {
    }

    /**
     * Gets the interview window's data that the invitation dialog is built from.
     */
    default void showAcceptDialog(InterviewWindowsBean windowsBean) {
    }

    default void showBlockCompanies(BlockCompaniesBean data) {
    }

    default void showCompanySearch(CompanySearchPage data) {
    }

    default void showCount(Integer data) {
    }

    default void showExpertsSuggestions(List<ExpertsSuggest> data) {
    }

    /**
     * The interview list arrives as a JobPositionPage, the same type as the application list in
     * showJobList.
     */
    default void showInterviewList(JobPositionPage interviewList) {
    }

    default void showJobList(JobPositionPage response) {
    }

    /**
     * Gets the interview-window failure, with message and code but no network-error flag.
     */
    default void showMessageWithCode(String message, int code) {
    }

    default void showResumeInfo(ResumeInfoBean data) {
    }

    default void showStateWithFlag(String message, int status, boolean flag) {
    }

    default void showUserNumber(UserNumberInfo data) {
    }

    default void showVideoInfo(FindVideoInfo data) {
    }
}
