/*
 * Gathers static methods for the home and navigation screens. Each takes a HomeView first and then
 * a raw List, a single bean (HomePlanBean, BaseCourseBean or User), a message, or a message with
 * an integer code. Every body is empty: none reads its arguments or calls back into the view, so
 * the screen sees nothing from these calls. The class holds no state and needs no call order. Many
 * names match HomeView methods, such as showCourseSets or displayTip, yet a matching name does not
 * forward anything.
 */
package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.home.HomePlanBean;

import java.util.List;

/** 收口首页与导航模块的回调，均为空实现。 */
public final class HomeCallbacks {
    /**
     * The raw List parameters accept a list of any element type with no compile-time check,
     * whereas the matching HomeView methods declare List<Topic>, List<CourseLevelBean> and the
     * like.
     */
    public static void showHomeTopics(HomeView view, List data) {
    }

    public static void showHomeLevels(HomeView view, List data) {
    }

    public static void showHomeRanks(HomeView view, List data) {
    }

    public static void showHomeLists(HomeView view, List data) {
    }

    public static void showHomePlans(HomeView view, List data) {
    }

    public static void showHomeSchedules(HomeView view, List data) {
    }

    /**
     * showHomePlan and showPlan share the HomePlanBean parameter, as showUserProfile and showUser
     * share User, so callers tell each pair apart only by name.
     */
    public static void showHomePlan(HomeView view, HomePlanBean data) {
    }

    public static void showCourseDetail(HomeView view, BaseCourseBean data) {
    }

    public static void showHomeVideos(HomeView view, List data) {
    }

    public static void showCourseSets(HomeView view, List data) {
    }

    public static void showHomeCourses(HomeView view, List data) {
    }

    public static void showHomeNews(HomeView view, List data) {
    }

    /**
     * The single-String methods here and below (showHomeTitle, showHomeTip, showHomeNotice,
     * showHomeBanner, showHomeMessage and others) take a message with no code, like the
     * one-argument display callbacks in HomeView.
     */
    public static void showHomeTitle(HomeView view, String message) {
    }

    public static void showHomeTip(HomeView view, String message) {
    }

    public static void showHomeNotice(HomeView view, String message) {
    }

    public static void showUserProfile(HomeView view, User data) {
    }

    public static void showHomeBanner(HomeView view, String message) {
    }

    public static void showHomeMessage(HomeView view, String message) {
    }

    /**
     * Each report and display method takes a message and an integer code. Nothing checks the
     * code's range or the message for null, and both are dropped unread.
     */
    public static void reportCourseError(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeWarning(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeFault(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeMiss(HomeView view, String message, int errorCode) {
    }

    public static void reportCourseDetailError(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeFailure(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeStatus(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeDenied(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeProblem(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeIssue(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeTimeout(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeRetry(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeUnavailable(HomeView view, String message, int errorCode) {
    }

    public static void reportUserError(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeError(HomeView view, String message, int errorCode) {
    }

    public static void reportHomePlanError(HomeView view, String message, int errorCode) {
    }

    /**
     * From here the display methods reuse HomeView's own names and parameters after the leading
     * view; for example, displayTip(view, message) lines up with HomeView.displayTip(message).
     */
    public static void displayAlert(HomeView view, String message, int errorCode) {
    }

    public static void displayBanner(HomeView view, String message) {
    }

    public static void displayCourseError(HomeView view, String message, int errorCode) {
    }

    public static void displayDenial(HomeView view, String message, int errorCode) {
    }

    public static void displayFailure(HomeView view, String message, int errorCode) {
    }

    public static void displayFault(HomeView view, String message, int errorCode) {
    }

    public static void displayHint(HomeView view, String message, int errorCode) {
    }

    public static void displayIssue(HomeView view, String message, int errorCode) {
    }

    public static void displayLessonError(HomeView view, String message, int errorCode) {
    }

    public static void displayMessage(HomeView view, String message) {
    }

    public static void displayNote(HomeView view, String message) {
    }

    /**
     * displayNotice takes a code here, as HomeView.displayNotice does, whereas displayMessage,
     * displayNote, displayTip, displayToast and displayBanner take only a message.
     */
    public static void displayNotice(HomeView view, String message, int errorCode) {
    }

    public static void displayPlanError(HomeView view, String message, int errorCode) {
    }

    public static void displayProblem(HomeView view, String message, int errorCode) {
    }

    public static void displayRetry(HomeView view, String message, int errorCode) {
    }

    public static void displayStatus(HomeView view, String message, int errorCode) {
    }

    public static void displayTimeout(HomeView view, String message, int errorCode) {
    }

    public static void displayTip(HomeView view, String message) {
    }

    public static void displayToast(HomeView view, String message) {
    }

    public static void displayUnavailable(HomeView view, String message, int errorCode) {
    }

    public static void displayWarning(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeAlert(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeHint(HomeView view, String message, int errorCode) {
    }

    public static void reportHomeNotice(HomeView view, String message, int errorCode) {
    }

    /**
     * The remaining show methods also mirror HomeView names. For example, showVideoFeed and
     * showVideoGallery both take HomeVideoBean lists there, while here both accept any raw List.
     */
    public static void showBooks(HomeView view, List data) {
    }

    public static void showHomeItems(HomeView view, List data) {
    }

    public static void showHomeNote(HomeView view, String message) {
    }

    public static void showHomeRecords(HomeView view, List data) {
    }

    public static void showHomeToast(HomeView view, String message) {
    }

    public static void showLevels(HomeView view, List data) {
    }

    public static void showNews(HomeView view, List data) {
    }

    public static void showPlan(HomeView view, HomePlanBean data) {
    }

    public static void showQuestions(HomeView view, List data) {
    }

    public static void showSignFlows(HomeView view, List data) {
    }

    public static void showUser(HomeView view, User data) {
    }

    public static void showVideoFeed(HomeView view, List data) {
    }

    public static void showVideoGallery(HomeView view, List data) {
    }
}
