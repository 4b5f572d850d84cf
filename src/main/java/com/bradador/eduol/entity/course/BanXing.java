/*
 * Serializable holder for a titled item with a body text, xyid, course id, istc flag and a list of
 * HomeVideoBean entries. It has no logic beyond plain getters and setters.
 */
package com.bradador.eduol.entity.course;

import com.bradador.eduol.entity.home.HomeVideoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 讲义实体
 * 
 *
 */
public class BanXing implements Serializable {
	private static final long serialVersionUID = -3074461401585221993L;
	private Integer id;// 标识
	private String title;// 标题
	private String body;// 描述主体
	private Integer xyid;// 关联行业标识
	private Integer courseId;// 关联的课程标识
	private Integer istc;// 理论实操 0 都有1理论2实操
	/**
	 * Empty at construction, so getItems returns a list before any setter is called. setItems may
	 * still store null, and getItems returns the bean's own list, not a copy.
	 */
	private List<HomeVideoBean> items = new ArrayList<HomeVideoBean>(0);//资讯标题对象

	public String getBody() {
		return body;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public Integer getId() {
		return id;
	}
 

	public Integer getIstc() {
		return istc;
	}

	public List<HomeVideoBean> getItems() {
		return items;
	}

	public String getTitle() {
		return title;
	}

	public Integer getXyid() {
		return xyid;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIstc(Integer istc) {
		this.istc = istc;
	}

	public void setItems(List<HomeVideoBean> items) {
		this.items = items;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setXyid(Integer xyid) {
		this.xyid = xyid;
	}

}
