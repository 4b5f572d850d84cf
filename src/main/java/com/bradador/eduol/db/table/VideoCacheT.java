/*
 * Names the video cache table and its columns for the SQL built in DBHelper, and also serves as a
 * plain row object whose public fields match those columns one to one. The constants carry no
 * state. Each instance holds one row's values, reached through the public fields or through the
 * matching getters and setters, which add no checks.
 */
package com.bradador.eduol.db.table;

public class VideoCacheT {
	/**
	 * Used as the table name in both the CREATE TABLE and the ALTER TABLE statements in DBHelper.
	 */
	public static final String TABLE = "VideoCacheT";
	//主键
	public static final String ID = "_id";
	//课程信息
	public static final String COURSE_ID = "course_id";
	public static final String COURSE_NAME = "course_name";
	public static final String SUBJECT_ID = "subject_id";
	public static final String SUBJECT_NAME = "subject_name";
	public static final String SECTION_ID = "section_id";
	public static final String SECTION_NAME = "section_name";
	
	//课程章节
	public static final String SECTION_TYPE = "section_type";
	public static final String SECTION_DOWN_URL = "section_down_url";
	/**
	 * The stored column name is spelled section_paly_time, the same as the field and its
	 * accessors, so SQL must use this constant instead of a retyped name.
	 */
	public static final String SECTION_PLAY_TIME = "section_paly_time";
	public static final String SECTION_DOWN_STATUS = "section_down_status";
	public static final String SECTION_DOWN_OVER_URL = "section_down_over_url";
	/**
	 * The schema declares this column INTEGER, NOT NULL, with default 0, and the version-1 upgrade
	 * adds it; the matching field is a String.
	 */
	public static final String SECTION_DOWN_FRAME_ID = "section_down_frame_id";
	/**
	 * item_id, kc_name and pic_url are added by the upgrade from versions below 3, and the three
	 * columns after them by the upgrade from versions below 4; all six are nullable.
	 */
	public static final String ITEM_ID = "item_id";
	public static final String KC_NAME = "kc_name";
	public static final String PIC_URL = "pic_url";
	public static final String DURATION = "duration";
	public static final String COURSEWARE_URL = "courseware_url";
	public static final String COURSEWARE_URL_NAME = "courseware_url_name";

	/**
	 * The id fields are Integer rather than int, so an id that was never set reads as null, not 0.
	 */
	public Integer course_id;
	public String course_name;
	public Integer subject_id;
	public String subject_name;
	public Integer section_id;
	public String section_name;
	
	public String section_type;
	public String section_paly_time;
	public String section_down_url;
	public String section_down_status;
	public String section_down_over_url;
	/**
	 * Holds as text a value that the schema stores as INTEGER.
	 */
	public String section_down_frame_id;
	public Integer item_id;
	public String kc_name;
	public String pic_url;
	public String duration;
	public String courseware_url;
	public String courseware_url_name;

	/**
	 * The accessors read and write the public fields directly, so code using either route sees the
	 * same values.
	 */
	public Integer getCourse_id() {
		return course_id;
	}
	public String getCourse_name() {
		return course_name;
	}
	public String getCourseware_url() {
		return courseware_url;
	}

	public String getCourseware_url_name() {
		return courseware_url_name;
	}

	public String getDuration() {
		return duration;
	}

	public Integer getItem_id() {
		return item_id;
	}
	public String getKc_name() {
		return kc_name;
	}
	public String getPic_url() {
		return pic_url;
	}
	public String getSection_down_frame_id() {
		return section_down_frame_id;
	}
	public String getSection_down_over_url() {
		return section_down_over_url;
	}
	public String getSection_down_status() {
		return section_down_status;
	}
	public String getSection_down_url() {
		return section_down_url;
	}
	public Integer getSection_id() {
		return section_id;
	}
	public String getSection_name() {
		return section_name;
	}
	public String getSection_paly_time() {
		return section_paly_time;
	}
	public String getSection_type() {
		return section_type;
	}
	public Integer getSubject_id() {
		return subject_id;
	}
	public String getSubject_name() {
		return subject_name;
	}
	public void setCourse_id(Integer course_id) {
		this.course_id = course_id;
	}
	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public void setCourseware_url(String courseware_url) {
		this.courseware_url = courseware_url;
	}

	public void setCourseware_url_name(String courseware_url_name) {
		this.courseware_url_name = courseware_url_name;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setItem_id(Integer item_id) {
		this.item_id = item_id;
	}
	public void setKc_name(String kc_name) {
		this.kc_name = kc_name;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public void setSection_down_frame_id(String section_down_frame_id) {
		this.section_down_frame_id = section_down_frame_id;
	}
	public void setSection_down_over_url(String section_down_over_url) {
		this.section_down_over_url = section_down_over_url;
	}
	public void setSection_down_status(String section_down_status) {
		this.section_down_status = section_down_status;
	}
	public void setSection_down_url(String section_down_url) {
		this.section_down_url = section_down_url;
	}
	public void setSection_id(Integer section_id) {
		this.section_id = section_id;
	}
	public void setSection_name(String section_name) {
		this.section_name = section_name;
	}
	public void setSection_paly_time(String section_paly_time) {
		this.section_paly_time = section_paly_time;
	}
	public void setSection_type(String section_type) {
		this.section_type = section_type;
	}
	public void setSubject_id(Integer subject_id) {
		this.subject_id = subject_id;
	}
	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

}
