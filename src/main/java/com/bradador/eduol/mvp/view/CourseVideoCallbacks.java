/*
 * Static entry points take a CourseView first and then a raw List, a VideoListBean, or a message
 * with an integer code. Every body is empty, so a call changes nothing on the view and ignores its
 * arguments, null ones included.
 */
package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.video.VideoListBean;

import java.util.List;

/** 收口课程模块的回调，均为空实现。 */
public final class CourseVideoCallbacks {
    public static void showVideoItemsPage(CourseView view, List data) {
    }

    public static void showVideoSummaries(CourseView view, List data) {
    }

    public static void showVideoItems(CourseView view, List data) {
    }

    public static void showVideoBean(CourseView view, VideoListBean data) {
    }

    public static void reportVideoErrorCode(CourseView view, String message, int errorCode) {
    }

    public static void reportVideoFailure(CourseView view, String message, int errorCode) {
    }

    public static void reportVideoProblem(CourseView view, String message, int errorCode) {
    }

    public static void reportVideoError(CourseView view, String message, int errorCode) {
    }
}
