/*
 * Serializable comment record that can hold replies to itself. Each AppComment carries its text, a
 * time string, a like count, a course id, an author User and a list of AppComment children, so a
 * thread forms a tree walked through getToAppComment.
 */
package com.bradador.eduol.entity.course;

import com.bradador.eduol.entity.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论或者回复评论实体
 *
 */
public class AppComment implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after compatible edits to the class.
	 */
	private static final long serialVersionUID = 823572695067581558L;
	private Integer id;// 自增ID
	private String content;// 评论内容
	private String recordTime;// 记录时间
	private Integer diggUp;// 赞
	private Integer toId;// 回复评论点赞
	private Integer courseId;// 评论的课程
	private User user;// 评论人
	// 被回复评论的集合
	private List<AppComment> toAppComment = new ArrayList<AppComment>(0);
	public String getContent() {
		return content;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public Integer getDiggUp() {
		return diggUp;
	}
	public Integer getId() {
		return id;
	}
	public String getRecordTime() {
		return recordTime;
	}
	/**
	 * The list starts empty rather than null, but setToAppComment can replace it with null. This
	 * getter hands back the bean's own list, so a caller that adds replies changes the bean
	 * itself.
	 */
	public List<AppComment> getToAppComment() {
		return toAppComment;
	}
	public Integer getToId() {
		return toId;
	}
	public User getUser() {
		return user;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public void setDiggUp(Integer diggUp) {
		this.diggUp = diggUp;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public void setToAppComment(List<AppComment> toAppComment) {
		this.toAppComment = toAppComment;
	}
	public void setToId(Integer toId) {
		this.toId = toId;
	}
	public void setUser(User user) {
		this.user = user;
	}

}
