/*
 * Declares the callbacks a test-bank screen receives. These are a CourseBean, several
 * BaseTestBankBean results, and typed lists of rankings, question libraries, search results,
 * reports, challenges, comments, LikeSearchBean entries and users. There are also many message or
 * message-plus-code notices. The interface extends BaseView.
 */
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

public interface TestBankView extends BaseView {
	// Every callback has an empty default: a screen overrides those its requests answer to.
	default void showCourseBean(CourseBean data) {
	}

	/**
	 * showDailyBean, showChallengeBean, showSearchBean and showTestBankBean share one signature.
	 * Implementers tell them apart only by name.
	 */
	default void showDailyBean(BaseTestBankBean data) {
	}

	default void showChallengeBean(BaseTestBankBean data) {

	}

	default void showSearchBean(BaseTestBankBean data) {

	}

	default void showTestBankBean(BaseTestBankBean data) {

	}

	default void showRankingList(List<AppRankingList> data) {

	}

	default void showQuestionLibs(List<QuestionLib> data) {

	}

	default void showSearchResults(List<SearchQuestionResultBean> data) {

	}

	default void showReportList(List<Report> data) {

	}

	default void showChallenges(List<AppChallenge> data) {

	}

	default void showComments(List<AppComment> data) {

	}

	/**
	 * showLikeSearch and showLikeSearchList both take List<LikeSearchBean>, so an implementer
	 * separates them only by name.
	 */
	default void showLikeSearch(List<LikeSearchBean> data) {

	}

	default void showDailyPractice(List<AppDailyPractice> data) {

	}

	default void showUsers(List<User> data) {

	}

	/**
	 * displayTestNotice is overloaded: displayTestNotice("x") selects this one-argument default,
	 * while displayTestNotice("x", 3) selects the message-plus-code version further down, so an
	 * override must match the arity it means to replace.
	 */
	default void displayTestNotice(String data) {
	}

	default void displayResultNote(String data) {

	}

	default void displayTestBankError(String message, int errorCode) {
	}

	default void displayCourseError(String message, int errorCode) {

	}

	default void displayTestFailure(String message, int errorCode) {

	}

	default void displayTestIssue(String message, int errorCode) {

	}

	default void displayRankWarning(String message, int errorCode) {

	}

	default void displayRankError(String message, int errorCode) {

	}

	default void displaySearchError(String message, int errorCode) {

	}

	default void displaySubmitError(String message, int errorCode) {

	}

	default void displayChallengeError(String message, int errorCode) {

	}

	default void displayPracticeError(String message, int errorCode) {

	}

	default void displayLikeError(String message, int errorCode) {

	}

	default void displayReportError(String message, int errorCode) {

	}

	default void displayCommentError(String message, int errorCode) {

	}

	default void displayDailyError(String message, int errorCode) {

	}

	default void displayResultError(String message, int errorCode) {

	}

	default void displayAnswerError(String message, int errorCode) {

	}

	/**
	 * This two-argument displayTestNotice overload is separate from the one-string form;
	 * overriding one leaves the other's empty default in place.
	 */
	default void displayTestNotice(String message, int errorCode) {

	}

	default void displayQuestionError(String message, int errorCode) {

	}

	default void displaySearchWarning(String message, int errorCode) {

	}

	/**
	 * showChallengesError carries a message and code, the failure counterpart by name to
	 * showChallenges and its List<AppChallenge>.
	 */
	default void showChallengesError(String message, int errorCode) {

	}

	default void showLikeSearchList(List<LikeSearchBean> data) {

	}

	/**
	 * showRecordList takes a raw List, so an override must also declare a raw List; a List<T>
	 * parameter shares its erasure without overriding and does not compile.
	 */
	default void showRecordList(List data) {

	}
}
