/*
 * Plain data holder for one user-style profile record: identity and contact fields, avatar and
 * recommendation image addresses, course and balance figures, and counters for comments, FAQs,
 * notes and votes. Every getter returns its field as stored and every setter assigns without
 * checks, so unset String and Integer fields read back as null; the class does no conversion,
 * defaulting or validation of its own.
 */
package com.bradador.eduol.entity.other;

import java.io.Serializable;

/** 用户bean **/

public class Teacher implements Serializable {
	/**
	 * Fixed serialization version; keep it unchanged so that data serialized earlier still
	 * deserializes.
	 */
	private static final long serialVersionUID = -9157691935047744126L;
	/**
	 * Record key, kept apart from userId further down; the two are independent fields and nothing
	 * here keeps them in step.
	 */
	private Integer id;
	/** user account */
	private String account;
	/**
	 * 头像地址
	 */
	private String smalImageUrl;
	/**
	 * 头像地址
	 */
	private String bigImageUrl;

	/**
	 * 性别
	 */
	private Integer gender;
	/** 个人简介 */
	private String summary;
	/** 个人资料 */
	private Integer completion;
	/** 用户真是姓名 */
	private String fullName;
	/** 用户昵称 */
	private String nickName;
	/** 用户意向 */
	private String userIntent;
	/** 电话 */
	private String phone;
	/** 电子邮件 */
	private String email;
	/** QQ */
	private Integer qq;
	/** 最后登录时间 */
	private String lastLoginTime;

	/** 课程id */
	private Integer courseId;
	/** 课时数 */
	private Integer courseHour;
	/** 用户积分卡 */
	private Integer cardMoney;
	/** 用户学能包 */
	private Integer bagMoney;
	/** 注册时间 */
	private String registTime;
	/** 综合得分 */
	private Integer colligationScore;

	/** 评论总数 */
	private Integer commentCount;
	/** 评论回复数 */
	private Integer commentReplyCount;

	/** faq总数 */
	private Integer faqCount;
	/** faq回复数 */
	private Integer faqReplyCount;
	/** 笔记数 */
	private Integer noteCount;
	/** 笔记回复数 */
	private Integer noteReplyCount;
	/** 点赞数*/
	private Integer diggUpNum;
	/** 踩数 */
	private Integer diggDownNum;
	/**
	 * 系统推荐文字
	 */
	private String adWords;
	/**
	 * 系统推荐图片地址
	 */
	private String adImageUrl;

	/**
	 * 系统绑定的用户id
	 * **/

	private Integer userId;

	/**
	 * Unlike the empty-String getters in UploadPhotoBean and PopViewBean, the getters here pass
	 * null straight through.
	 */
	public String getAccount() {
		return account;
	}

	public String getAdImageUrl() {
		return adImageUrl;
	}

	public String getAdWords() {
		return adWords;
	}

	/**
	 * Integer rather than int: auto-unboxing a null value, as in int b = getBagMoney(), throws
	 * NullPointerException, so check for null first; the same holds for every Integer getter in
	 * this class.
	 */
	public Integer getBagMoney() {
		return bagMoney;
	}

	public String getBigImageUrl() {
		return bigImageUrl;
	}

	public Integer getCardMoney() {
		return cardMoney;
	}

	public Integer getColligationScore() {
		return colligationScore;
	}

	/**
	 * Counts are stored, not computed from any list, so they change only when a setter is called.
	 */
	public Integer getCommentCount() {
		return commentCount;
	}

	public Integer getCommentReplyCount() {
		return commentReplyCount;
	}

	public Integer getCompletion() {
		return completion;
	}

	public Integer getCourseHour() {
		return courseHour;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public Integer getDiggDownNum() {
		return diggDownNum;
	}

	public Integer getDiggUpNum() {
		return diggUpNum;
	}

	public String getEmail() {
		return email;
	}

	public Integer getFaqCount() {
		return faqCount;
	}

	public Integer getFaqReplyCount() {
		return faqReplyCount;
	}

	public String getFullName() {
		return fullName;
	}

	/**
	 * Returned as a bare Integer code; the class defines no constants for its values.
	 */
	public Integer getGender() {
		return gender;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Times are kept as Strings, so parsing and format are left to the caller.
	 */
	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getNickName() {
		return nickName;
	}

	public Integer getNoteCount() {
		return noteCount;
	}

	public Integer getNoteReplyCount() {
		return noteReplyCount;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Held as an Integer, so any value set here lies within the int range, at most 2147483647.
	 */
	public Integer getQq() {
		return qq;
	}

	public String getRegistTime() {
		return registTime;
	}

	public String getSmalImageUrl() {
		return smalImageUrl;
	}

	public String getSummary() {
		return summary;
	}

	/**
	 * Read independently of getId; no lookup ties the two together.
	 */
	public Integer getUserId() {
		return userId;
	}

	public String getUserIntent() {
		return userIntent;
	}

	/**
	 * Setters accept null and any value, including negative counts or amounts.
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}

	public void setAdWords(String adWords) {
		this.adWords = adWords;
	}

	public void setBagMoney(Integer bagMoney) {
		this.bagMoney = bagMoney;
	}

	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}

	public void setCardMoney(Integer cardMoney) {
		this.cardMoney = cardMoney;
	}

	public void setColligationScore(Integer colligationScore) {
		this.colligationScore = colligationScore;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public void setCommentReplyCount(Integer commentReplyCount) {
		this.commentReplyCount = commentReplyCount;
	}

	public void setCompletion(Integer completion) {
		this.completion = completion;
	}

	public void setCourseHour(Integer courseHour) {
		this.courseHour = courseHour;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public void setDiggDownNum(Integer diggDownNum) {
		this.diggDownNum = diggDownNum;
	}

	public void setDiggUpNum(Integer diggUpNum) {
		this.diggUpNum = diggUpNum;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFaqCount(Integer faqCount) {
		this.faqCount = faqCount;
	}

	public void setFaqReplyCount(Integer faqReplyCount) {
		this.faqReplyCount = faqReplyCount;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNoteCount(Integer noteCount) {
		this.noteCount = noteCount;
	}

	public void setNoteReplyCount(Integer noteReplyCount) {
		this.noteReplyCount = noteReplyCount;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQq(Integer qq) {
		this.qq = qq;
	}

	public void setRegistTime(String registTime) {
		this.registTime = registTime;
	}

	/**
	 * Stores the small image address exactly as given; setBigImageUrl stores the large one under
	 * the same rules.
	 */
	public void setSmalImageUrl(String smalImageUrl) {
		this.smalImageUrl = smalImageUrl;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserIntent(String userIntent) {
		this.userIntent = userIntent;
	}

}
