/*
 * Static entry points for the test-bank screens take a TestBankView first and then a
 * BaseTestBankBean, a CourseBean, a raw List, a message, or a message with an integer code. Every
 * body is empty, so none reads its arguments or calls into the view, and calling them in any order
 * has no effect. Many names match TestBankView methods, such as showDailyBean, showRankingList or
 * displaySearchError, yet a matching name forwards nothing. The class keeps no state.
 */
package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;

import java.util.List;

/** 收口题库模块的回调，均为空实现。 */
public final class TestBankCallbacks {
    /**
     * showTestBankBean, showChallengeBean, showResultBean and showSearchBean, and further down
     * showDailyBean, showSubmitBean and showTestBean, all take a BaseTestBankBean, so only the
     * name separates them.
     */
    public static void showTestBankBean(TestBankView view, BaseTestBankBean data) {
    }

    public static void showChallengeBean(TestBankView view, BaseTestBankBean data) {
    }

    public static void showResultBean(TestBankView view, BaseTestBankBean data) {
    }

    public static void showSearchBean(TestBankView view, BaseTestBankBean data) {
    }

    /**
     * showCourseBean is the one method here taking a CourseBean, the same type
     * TestBankView.showCourseBean declares.
     */
    public static void showCourseBean(TestBankView view, CourseBean data) {
    }

    /**
     * Each raw List here accepts any element type. Where TestBankView has a method of the same
     * name, such as showQuestionLibs or showSearchResults, it declares List<QuestionLib> or
     * List<SearchQuestionResultBean>.
     */
    public static void showQuestionLibs(TestBankView view, List data) {
    }

    public static void showQuestionTypes(TestBankView view, List data) {
    }

    public static void showRankList(TestBankView view, List data) {
    }

    public static void showTestList(TestBankView view, List data) {
    }

    public static void showQuestionList(TestBankView view, List data) {
    }

    public static void showSearchResults(TestBankView view, List data) {
    }

    public static void showComments(TestBankView view, List data) {
    }

    public static void showLikeResults(TestBankView view, List data) {
    }

    public static void showReports(TestBankView view, List data) {
    }

    /**
     * showTestNotice and showRankNotice take only a message, as displayResultNote and
     * displayTestNotice do below.
     */
    public static void showTestNotice(TestBankView view, String message) {
    }

    public static void showRankNotice(TestBankView view, String message) {
    }

    /**
     * The report methods take a message and an integer code; the code has no range check, the
     * message no null check, and both are dropped.
     */
    public static void reportTestError(TestBankView view, String message, int errorCode) {
    }

    public static void reportSearchError(TestBankView view, String message, int errorCode) {
    }

    public static void reportCourseError(TestBankView view, String message, int errorCode) {
    }

    public static void reportLibraryError(TestBankView view, String message, int errorCode) {
    }

    public static void reportRankError(TestBankView view, String message, int errorCode) {
    }

    public static void reportTestFailure(TestBankView view, String message, int errorCode) {
    }

    public static void reportPracticeError(TestBankView view, String message, int errorCode) {
    }

    public static void reportTestProblem(TestBankView view, String message, int errorCode) {
    }

    public static void reportQuestionError(TestBankView view, String message, int errorCode) {
    }

    public static void reportChallengeError(TestBankView view, String message, int errorCode) {
    }

    public static void reportCommentError(TestBankView view, String message, int errorCode) {
    }

    public static void reportLikeError(TestBankView view, String message, int errorCode) {
    }

    public static void reportReportError(TestBankView view, String message, int errorCode) {
    }

    public static void reportDailyError(TestBankView view, String message, int errorCode) {
    }

    public static void reportResultError(TestBankView view, String message, int errorCode) {
    }

    public static void reportSubmitError(TestBankView view, String message, int errorCode) {
    }

    /**
     * The display methods from here take the same parameters as their TestBankView namesakes after
     * the leading view; for example, displaySearchError(view, message, errorCode) matches
     * TestBankView.displaySearchError(message, errorCode).
     */
    public static void displayAnswerError(TestBankView view, String message, int errorCode) {
    }

    public static void displayChallengeError(TestBankView view, String message, int errorCode) {
    }

    public static void displayCommentError(TestBankView view, String message, int errorCode) {
    }

    public static void displayCourseError(TestBankView view, String message, int errorCode) {
    }

    public static void displayDailyError(TestBankView view, String message, int errorCode) {
    }

    public static void displayLikeError(TestBankView view, String message, int errorCode) {
    }

    public static void displayPracticeError(TestBankView view, String message, int errorCode) {
    }

    public static void displayQuestionError(TestBankView view, String message, int errorCode) {
    }

    public static void displayRankError(TestBankView view, String message, int errorCode) {
    }

    public static void displayRankWarning(TestBankView view, String message, int errorCode) {
    }

    public static void displayReportError(TestBankView view, String message, int errorCode) {
    }

    public static void displayResultError(TestBankView view, String message, int errorCode) {
    }

    public static void displayResultNote(TestBankView view, String message) {
    }

    public static void displaySearchError(TestBankView view, String message, int errorCode) {
    }

    public static void displaySubmitError(TestBankView view, String message, int errorCode) {
    }

    public static void displayTestBankError(TestBankView view, String message, int errorCode) {
    }

    public static void displayTestFailure(TestBankView view, String message, int errorCode) {
    }

    public static void displayTestIssue(TestBankView view, String message, int errorCode) {
    }

    /**
     * displayTestNotice here takes only a message, so it lines up with the one-argument
     * TestBankView.displayTestNotice rather than the overload that also takes a code.
     */
    public static void displayTestNotice(TestBankView view, String message) {
    }

    public static void reportSearchWarning(TestBankView view, String message, int errorCode) {
    }

    /**
     * The trailing show methods also take raw lists or a BaseTestBankBean; showLikeSearch matches
     * TestBankView.showLikeSearch, which declares List<LikeSearchBean>.
     */
    public static void showChallenges(TestBankView view, List data) {
    }

    public static void showDailyBean(TestBankView view, BaseTestBankBean data) {
    }

    public static void showDailyPractice(TestBankView view, List data) {
    }

    public static void showLibraryList(TestBankView view, List data) {
    }

    public static void showLikeSearch(TestBankView view, List data) {
    }

    public static void showRankingList(TestBankView view, List data) {
    }

    public static void showRecordList(TestBankView view, List data) {
    }

    public static void showReportList(TestBankView view, List data) {
    }

    public static void showSubmitBean(TestBankView view, BaseTestBankBean data) {
    }

    public static void showTestBean(TestBankView view, BaseTestBankBean data) {
    }

    /**
     * showUsers takes any raw List, where TestBankView.showUsers declares List<User>.
     */
    public static void showUsers(TestBankView view, List data) {
    }
}
