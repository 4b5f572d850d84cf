/*
 * Lists the callbacks a home screen can receive. These are typed lists such as topics, course
 * levels, news, videos, sign flows, questions and books; single values for a plan, a course detail
 * and a user; and many message or message-plus-code variants for notices and errors. The interface
 * extends BaseView, so an implementer takes on its members as well.
 */
package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.home.AppNews;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.other.AppSignFlow;
import com.bradador.eduol.entity.other.Book;
import com.bradador.eduol.entity.testbank.AppQuestion;
import com.bradador.eduol.entity.testbank.Topic;
import com.taltevan.base.common.BaseView;

import java.util.List;

/**
 * 首页相关view回调
 */
public interface HomeView extends BaseView {
	// Every callback has an empty default: a screen overrides those its requests answer to.
	default void showTopics(List<Topic> datas) {
	}

	default void showLevels(List<CourseLevelBean> datas) {

	}

	default void showNews(List<AppNews> datas) {

	}

	/**
	 * showVideoFeed, showHomeVideos and showVideoGallery all take List<HomeVideoBean>, so an
	 * implementer tells these three apart only by name.
	 */
	default void showVideoFeed(List<HomeVideoBean> datas) {

	}

	default void showCourseSets(List<CourseSetList> datas) {

	}

	default void showSignFlows(List<AppSignFlow> datas) {

	}

	default void showPlan(HomePlanBean value) {

	}

	default void showCourseDetail(BaseCourseBean value) {

	}

	default void showHomeVideos(List<HomeVideoBean> datas) {
	}

	default void showVideoGallery(List<HomeVideoBean> datas) {

	}

	default void showUser(User data) {

	}

	default void showQuestions(List<AppQuestion> datas) {

	}

	default void showBooks(List<Book> datas) {

	}

	/**
	 * displayTitle, displayTip, displayMessage, displayBanner, displayToast and displayNote take
	 * just a message. displayNotice and every error or warning variant also carry an integer code,
	 * with no range set here.
	 */
	default void displayTitle(String message) {

	}

	default void displayTip(String message) {

	}

	default void displayNotice(String message, int errorCode) {
	}

	default void displayMessage(String message) {

	}

	default void displayBanner(String message) {

	}

	default void displayCourseError(String message, int errorCode) {

	}

	default void displayWarning(String message, int errorCode) {

	}

	default void displayFault(String message, int errorCode) {

	}

	default void displayMiss(String message, int errorCode) {

	}

	default void displayFailure(String message, int errorCode) {

	}

	default void displayStatus(String message, int errorCode) {

	}

	default void displayDenied(String message, int errorCode) {

	}

	default void displayProblem(String message, int errorCode) {

	}

	default void displayIssue(String message, int errorCode) {

	}

	default void displayTimeout(String message, int errorCode) {

	}

	default void displayRetry(String message, int errorCode) {

	}

	default void displayUnavailable(String message, int errorCode) {

	}

	default void displayUserError(String message, int errorCode) {

	}

	default void displayToast(String message) {
	}

	default void displayAuthError(String message, int errorCode) {

	}

	default void displayPlanError(String message, int errorCode) {

	}

	default void displayAlert(String message, int errorCode) {

	}

	default void displayDenial(String message, int errorCode) {

	}

	default void displayHint(String message, int errorCode) {

	}

	default void displayLessonError(String message, int errorCode) {

	}

	default void displayNote(String message) {

	}

	/**
	 * showBanner takes a String named url, unlike displayBanner, which takes a message; both are
	 * strings, so the choice of method is what tells them apart.
	 */
	default void showBanner(String url) {

	}

	/**
	 * The raw List here means an overriding method must declare a raw List too; a List<T>
	 * parameter has the same erasure without overriding and fails to compile.
	 */
	default void showHomeItems(List data) {

	}
}
