/*
 * Declares the callbacks a mine screen receives: money sources and logs, payment info, orders,
 * courses, learn records, expert suggestions, videos, profile and upload results. It also has many
 * message and message-plus-code notices. The interface extends BaseView.
 */
package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.mine.AppMoneyLogs;
import com.bradador.eduol.entity.mine.AppMoneySource;
import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.bradador.eduol.entity.other.UploadPhotoBean;
import com.bradador.eduol.entity.testbank.ExpertsSuggest;
import com.taltevan.base.common.BaseView;

import java.util.List;

/**
 * 我的相关view回调
 */
public interface MineView extends BaseView {
	// Every callback has an empty default: a screen overrides those its requests answer to.
	default void showMoneySources(List<AppMoneySource> datas) {
	}

	default void showMoneyLogs(List<AppMoneyLogs> datas) {

	}

	default void showPaymentInfo(List<UserRegistrationPaymentInfo> datas) {

	}

	/**
	 * showOrders and showOrderHistory both take List<OrderDetial>, and showCourses and
	 * showCourseList both take List<Course>, so each pair is told apart only by name.
	 */
	default void showOrders(List<OrderDetial> datas) {

	}

	default void showOrderHistory(List<OrderDetial> datas) {
	}

	default void showCourses(List<Course> datas) {

	}

	default void showCourseList(List<Course> datas) {

	}

	default void showLearnRecord(LearnRecordRsBean.VBean datas) {
	}

	/**
	 * expertsSuggestSucc takes the suggestion list, and expertsSuggestFail, further down, takes a
	 * message and code, pairing success and failure by name.
	 */
	default void expertsSuggestSucc(List<ExpertsSuggest> datas) {
	}

	default void showVideos(List<HomeVideoBean> datas) {

	}

	default void showMineInfo(BaseMineBean datas) {

	}

	/**
	 * showMineData takes an Object, so an override must cast it, and a wrong cast fails only at
	 * run time.
	 */
	default void showMineData(Object data) {
	}

	default void showUploadResult(UploadPhotoBean data) {

	}

	default void displayMineNotice(String message) {

	}

	default void displayMineMessage(String message) {

	}

	default void displayMineTip(String message) {

	}

	default void displayMineError(String message, int errorCode) {

	}

	default void displayPaymentError(String message, int errorCode) {

	}

	default void expertsSuggestFail(String message, int errorCode) {

	}

	default void displayMineWarning(String message, int errorCode) {

	}

	default void displayMineAlert(String message, int errorCode) {

	}

	default void displayMineNote(String message, int errorCode) {

	}

	default void displayMineFailure(String message, int errorCode) {

	}

	default void displayMineDenial(String message, int errorCode) {

	}

	default void displayMineProblem(String message, int errorCode) {

	}

	default void displayMineIssue(String message, int errorCode) {

	}

	default void displayMineTimeout(String message, int errorCode) {

	}

	default void displayMineRetry(String message, int errorCode) {

	}

	default void displayMineDelay(String message, int errorCode) {

	}

	default void displayMineUnavailable(String message, int errorCode) {

	}

	default void showHomeVideos(List<HomeVideoBean> datas) {

	}

	default void showOrderHistoryError(String message, int errorCode) {

	}

	/**
	 * The raw List callbacks from here (showRecordList, showLiveCourse, showItems, showMineItems,
	 * showMineLogs, showMineOrders, showMineRanks and showCatalog) must be overridden with a raw
	 * List too; a List<T> parameter clashes by erasure and does not compile.
	 */
	default void showRecordList(List datas) {

	}

	default void showLiveCourse(List datas) {

	}

	default void displayMineStatus(String message, int errorCode) {

	}

	default void showItems(List datas) {

	}

	default void showMineItems(List datas) {

	}

	default void showMineLogs(List datas) {

	}

	default void showMineOrders(List datas) {

	}

	default void showMineRanks(List datas) {

	}

	default void showCatalog(List datas) {

	}

	default void showMessage(String message) {

	}
}
