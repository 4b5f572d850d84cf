package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.AppComment;
import com.bradador.eduol.entity.testbank.AppChallenge;
import com.bradador.eduol.entity.testbank.AppDailyPractice;
import com.bradador.eduol.entity.testbank.AppRankingList;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.LikeSearchBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.entity.testbank.SearchQuestionResultBean;
import com.taltevan.base.common.BaseView;

import java.util.List;

/**
 * Implemented by test bank screens. Data parameters are typed per call, so passing the wrong list
 * element type fails at compile time.
 */
public interface TestBankView extends BaseView {
	void showCourseBean(CourseBean data);

	/**
	 * showBankBean, showQuestionBean, showSearchBean and showTestBankBean share one signature.
	 * Implementers tell them apart only by name.
	 */
	void showBankBean(BaseTestBankBean data);

	void showQuestionBean(BaseTestBankBean data);

	void showSearchBean(BaseTestBankBean data);

	void showTestBankBean(BaseTestBankBean data);

	void showRankingList(List<AppRankingList> data);

	void showQuestionLibs(List<QuestionLib> data);

	void showSearchResults(List<SearchQuestionResultBean> data);

	void showReports(List<Report> data);

	void showChallenges(List<AppChallenge> data);

	void showComments(List<AppComment> data);

	void showLikeSearch(List<LikeSearchBean> data);

	void showDailyPractice(List<AppDailyPractice> data);

	void showUsers(List<User> data);

	/**
	 * Notice methods pass a bare String with no error code.
	 */
	void showTestNotice(String data);

	void showRankNotice(String data);

	/**
	 * Error methods carry a message and an int code, and each name is a separate callback to
	 * implement.
	 */
	void displayTestBankError(String message, int errorCode);

	void displayCourseError(String message, int errorCode);

	void displayTestFailure(String message, int errorCode);

	void displayTestIssue(String message, int errorCode);

	void displayRankWarning(String message, int errorCode);

	void displayRankError(String message, int errorCode);

	void displaySearchError(String message, int errorCode);

	void displaySubmitError(String message, int errorCode);

	void displayChallengeError(String message, int errorCode);

	void displayPracticeError(String message, int errorCode);

	void displayLikeError(String message, int errorCode);

	void displayReportError(String message, int errorCode);

	void displayCommentError(String message, int errorCode);

	void displayDailyError(String message, int errorCode);

	void displayResultError(String message, int errorCode);

	void displayAnswerError(String message, int errorCode);
}
