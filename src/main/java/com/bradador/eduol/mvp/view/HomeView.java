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
	/**
	 * Implemented by home screens. Each list method fixes the element type the view must render.
	 */
	void showTopics(List<Topic> datas);

	void showLevels(List<CourseLevelBean> datas);

	void showNews(List<AppNews> datas);

	void showVideoFeed(List<HomeVideoBean> datas);

	void showCourseSets(List<CourseSetList> datas);

	void showSignFlows(List<AppSignFlow> datas);

	void showPlan(HomePlanBean value);

	void showCourseDetail(BaseCourseBean value);

	/**
	 * Same parameter type as showVideoFeed and showVideoGallery. Each is a separate callback, so
	 * implementers define all three.
	 */
	void showHomeVideos(List<HomeVideoBean> datas);

	void showVideoGallery(List<HomeVideoBean> datas);

	void showUser(User data);

	void showQuestions(List<AppQuestion> datas);

	void showBooks(List<Book> datas);

	void displayTitle(String message);

	void displayTip(String message);

	/**
	 * Unlike displayTitle and displayTip, this also takes an error code, so implementers must
	 * accept both.
	 */
	void displayNotice(String message, int errorCode);

	void displayMessage(String message);

	void displayBanner(String message);

	void displayCourseError(String message, int errorCode);

	void displayWarning(String message, int errorCode);

	void displayFault(String message, int errorCode);

	void displayMiss(String message, int errorCode);

	void displayFailure(String message, int errorCode);

	void displayStatus(String message, int errorCode);

	void displayDenied(String message, int errorCode);

	void displayProblem(String message, int errorCode);

	void displayIssue(String message, int errorCode);

	void displayTimeout(String message, int errorCode);

	void displayRetry(String message, int errorCode);

	void displayUnavailable(String message, int errorCode);

	void displayUserError(String message, int errorCode);

	/**
	 * Takes only a message, while the error-style methods around it all carry an int code.
	 */
	void displayToast(String message);

	void displayAuthError(String message, int errorCode);

	void displayPlanError(String message, int errorCode);
}
