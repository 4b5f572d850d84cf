/*
 * CourseSetList is a serializable node for grouping courses and videos by material property. Each
 * node carries names and ids, plus two lists of further CourseSetList nodes and a list of videos,
 * so trees of any depth can be built. Every accessor is plain: the lists start null and the
 * setters store the given references.
 */
package com.bradador.eduol.entity.course;

import com.bradador.eduol.entity.video.Video;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class CourseSetList implements Serializable {
	private String materiaProper;
	private String materiaProperName;
	private String name;
	private Integer id;
	/**
	 * subcourseId is a primitive int and reads 0 when unset, while id is an Integer and reads
	 * null.
	 */
	private int subcourseId;
	private String subcourseName;
	/**
	 * Both lists hold the same node type, so a child can itself carry videos and further children.
	 */
	private List<CourseSetList> videoMateriaPropers;
	private List<CourseSetList> childCourseSetList;
	private List<Video> videos;

	public List<CourseSetList> getChildCourseSetList() {
		return childCourseSetList;
	}

	public Integer getId() {
		return id;
	}

	public String getMateriaProper() {
		return materiaProper;
	}

	public String getMateriaProperName() {
		return materiaProperName;
	}

	public String getName() {
		return name;
	}

	public int getSubcourseId() {
		return subcourseId;
	}

	public String getSubcourseName() {
		return subcourseName;
	}

	public List<CourseSetList> getVideoMateriaPropers() {
		return videoMateriaPropers;
	}

	public List<Video> getVideos() {
		return videos;
	}

	public void setChildCourseSetList(List<CourseSetList> childCourseSetList) {
		this.childCourseSetList = childCourseSetList;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMateriaProper(String materiaProper) {
		this.materiaProper = materiaProper;
	}

	public void setMateriaProperName(String materiaProperName) {
		this.materiaProperName = materiaProperName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSubcourseId(int subcourseId) {
		this.subcourseId = subcourseId;
	}

	public void setSubcourseName(String subcourseName) {
		this.subcourseName = subcourseName;
	}

	public void setVideoMateriaPropers(List<CourseSetList> videoMateriaPropers) {
		this.videoMateriaPropers = videoMateriaPropers;
	}

	public void setVideos(List<Video> videos) {
		this.videos = videos;
	}
}
