/*
 * Declares the callbacks a course screen receives: lists of Course or CourseSetList, one
 * VideoListBean, and four error variants that each carry a message and an integer code.
 */
package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.video.VideoListBean;
import com.taltevan.base.common.BaseView;

import java.util.List;

public interface CourseView extends BaseView {
	// Every callback has an empty default: a screen overrides those its requests answer to.
	default void showCoursePage(List<Course> list) {
	}

	default void showCourses(List<Course> list) {

	}

	default void showVideoList(VideoListBean data) {

	}

	default void showCourseSets(List<CourseSetList> list) {

	}

	/**
	 * The four (String, int) callbacks share one signature, so an implementer tells them apart
	 * only by name, and nothing here limits the code's range.
	 */
	default void showCourseError(String message, int errorCode) {

	}

	default void showCourseLoadFailure(String message, int errorCode) {

	}

	default void showCourseNotice(String message, int errorCode) {

	}

	default void showCourseFailure(String message, int errorCode) {

	}
}
