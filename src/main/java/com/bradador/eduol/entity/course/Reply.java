/*
 * Serializable reply record holding the text, like and dislike counts, a time string, socialType,
 * userAddr, topicId, the replying User, the toUser it answers and an isDel flag. It has no logic
 * beyond its accessors.
 */
package com.bradador.eduol.entity.course;

import com.bradador.eduol.entity.User;

import java.io.Serializable;

/**
 *表示对动态的回复实体
 * 
 *
 */
public class Reply implements Serializable {
	/**
	 * Fixed so that serialized replies keep loading after compatible field changes.
	 */
	private static final long serialVersionUID = -4105520706589519826L;

	private Integer id;// 标识
	private String content;// 评论回复的内容
	private Integer diggUp;// 对于评论的点赞数
	private Integer diggDown;// 对于评论的踩数
	private String recordTime;// 记录时间
	private String socialType;// 设备类型
	private String userAddr;// IP地址
	private Integer topicId;// 话题ID
	/**
	 * user and toUser are separate references, and either may be null until set.
	 */
	private User user;// 回复人
	private User toUser;// 回复评论的人
	/**
	 * A primitive boolean defaulting to false, so a new reply counts as not deleted until
	 * setIsDel(true) is called. Its accessors are named getIsDel and setIsDel rather than using
	 * the isX form.
	 */
	private boolean isDel = false;// 是否删除
	public String getContent() {
		return content;
	}

	public Integer getDiggDown() {
		return diggDown;
	}

	public Integer getDiggUp() {
		return diggUp;
	}

	public Integer getId() {
		return id;
	}

	public boolean getIsDel() {
		return isDel;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public String getSocialType() {
		return socialType;
	}

	public User getToUser() {
		return toUser;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public User getUser() {
		return user;
	}

	public String getUserAddr() {
		return userAddr;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDiggDown(Integer diggDown) {
		this.diggDown = diggDown;
	}

	public void setDiggUp(Integer diggUp) {
		this.diggUp = diggUp;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsDel(boolean isDel) {
		this.isDel = isDel;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setSocialType(String socialType) {
		this.socialType = socialType;
	}

	public void setToUser(User toUser) {
		this.toUser = toUser;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserAddr(String userAddr) {
		this.userAddr = userAddr;
	}

}
