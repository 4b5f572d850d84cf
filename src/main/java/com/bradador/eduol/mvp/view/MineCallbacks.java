/*
 * Static entry points for the mine screen take a MineView first and then a bean
 * (LearnRecordRsBean.VBean, BaseMineBean or UploadPhotoBean), an Object, a raw List, a message, or
 * a message with an integer code. Each body is empty, so the view passed in is left untouched and
 * the arguments go unread. Names such as showMineInfo, showUploadResult and showRecordList match
 * MineView methods, but no call links them.
 */
package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.entity.other.UploadPhotoBean;

import java.util.List;

/** 收口我的模块的回调，均为空实现。 */
public final class MineCallbacks {
    public static void showMineData(MineView view, Object data) {
    }

    /**
     * The parameter is the nested VBean type of LearnRecordRsBean, matching
     * MineView.showLearnRecord, not the outer bean.
     */
    public static void showLearnRecord(MineView view, LearnRecordRsBean.VBean data) {
    }

    /**
     * The raw List parameters take lists of any element type; since nothing reads them, no element
     * type is checked at compile or run time.
     */
    public static void showRecordList(MineView view, List data) {
    }

    public static void showMineInfo(MineView view, BaseMineBean data) {
    }

    public static void showMineItems(MineView view, List data) {
    }

    public static void showMineRanks(MineView view, List data) {
    }

    public static void showMineLogs(MineView view, List data) {
    }

    public static void showMineOrders(MineView view, List data) {
    }

    public static void showMineCoupons(MineView view, List data) {
    }

    public static void showMineHistory(MineView view, List data) {
    }

    public static void showMineFavorites(MineView view, List data) {
    }

    public static void showMineAccounts(MineView view, List data) {
    }

    public static void showUploadResult(MineView view, UploadPhotoBean data) {
    }

    public static void showMineMessage(MineView view, String message) {
    }

    public static void showMineTitle(MineView view, String message) {
    }

    public static void showMineNotice(MineView view, String message) {
    }

    /**
     * Every report method takes the same message and integer code pair, and none checks the code's
     * range or the message for null.
     */
    public static void reportMineError(MineView view, String message, int errorCode) {
    }

    public static void reportInfoError(MineView view, String message, int errorCode) {
    }

    public static void reportHistoryError(MineView view, String message, int errorCode) {
    }

    public static void reportFavoriteError(MineView view, String message, int errorCode) {
    }

    public static void reportUploadError(MineView view, String message, int errorCode) {
    }

    public static void reportItemError(MineView view, String message, int errorCode) {
    }

    public static void reportRecordError(MineView view, String message, int errorCode) {
    }

    public static void reportRankError(MineView view, String message, int errorCode) {
    }

    public static void reportLogError(MineView view, String message, int errorCode) {
    }

    public static void reportOrderError(MineView view, String message, int errorCode) {
    }

    public static void reportCouponError(MineView view, String message, int errorCode) {
    }

    public static void reportAccountError(MineView view, String message, int errorCode) {
    }

    public static void reportPaymentError(MineView view, String message, int errorCode) {
    }

    public static void reportMineProblem(MineView view, String message, int errorCode) {
    }
}
