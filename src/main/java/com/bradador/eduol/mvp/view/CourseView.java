package com.bradador.eduol.mvp.view;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.video.VideoListBean;
import com.taltevan.base.common.BaseView;

import java.util.List;

/**
 * Implemented by course screens. The four error methods share the same message-plus-code shape and
 * differ only by name.
 */
public interface CourseView extends BaseView {
	void showCoursePage(List<Course> list);

	void showCourses(List<Course> list);

	void showVideoList(VideoListBean data);

	void showCourseSets(List<CourseSetList> list);

	void showCourseError(String message, int errorCode);

	void showCourseLoadFailure(String message, int errorCode);

	void showCourseNotice(String message, int errorCode);

	void showCourseFailure(String message, int errorCode);
}
