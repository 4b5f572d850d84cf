/*
 * Serializable holder bundling a Paper, a chapter and a subcourse Course, the questionIdTypes grid
 * and a doTypeId. Its accessors pass references straight through.
 */
package com.bradador.eduol.entity.testbank;

import com.bradador.eduol.entity.course.Course;

import java.io.Serializable;

public class RecordGet implements Serializable{
	private static final long serialVersionUID = -3905195200265461801L;
	Paper paper;
	Course chapter;
	Course subcourse;
	/**
	 * Stored and returned by reference, so a caller's edits to the array show up in this object.
	 */
	Integer[][] questionIdTypes;
	/**
	 * A primitive that defaults to 0, while the object fields default to null.
	 */
	private int doTypeId;
	
	public Course getChapter() {
		return chapter;
	}
	public int getDoTypeId() {
		return doTypeId;
	}
	public Paper getPaper() {
		return paper;
	}
	public Integer[][] getQuestionIdTypes() {
		return questionIdTypes;
	}
	public Course getSubcourse() {
		return subcourse;
	}
	public void setChapter(Course chapter) {
		this.chapter = chapter;
	}
	public void setDoTypeId(int doTypeId) {
		this.doTypeId = doTypeId;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}
	
	public void setQuestionIdTypes(Integer[][] questionIdTypes) {
		this.questionIdTypes = questionIdTypes;
	}
	public void setSubcourse(Course subcourse) {
		this.subcourse = subcourse;
	}
	
}
