/*
 * Carries a user summary that mixes profile text from the user record with job-side counts and
 * resume data, as a plain bean with no logic linking its fields. String getters return "" for a
 * null field, while setters store null unchanged, and int fields read 0 until set. Unlike
 * UserInfo, it is not Serializable, and its trainingMoney is a primitive int, so it never reads as
 * null.
 */
package com.bradador.eduol.entity.work;

public class UserNumberInfo {
	/**
	 * Age is kept as text and set on its own; nothing here derives it from birthday or keeps the
	 * two consistent.
	 */
	private String age;// 年龄
	private String nickName;// 昵称
	private String gender;// 性别
	private String area;// 籍贯
	private int trainingMoney;// 用户学币
	private String education;// 学历
	private String birthday;// 生日
	private int isNewUser;// 是否首次登陆；1是，0否

	private String bigImageUrl;// 头像
	private String smalImageUrl;// 头像
	/**
	 * These counts default to 0 and are only stored; nothing here increments them.
	 */
	private int collectNumber;// 职业收藏数量
	private int deliveryNumber;// 职业投递数量
	private int interviewNumber;// 职业面试数量
    private int resumeId;// 简历id
    /**
     * resumePerfection is an int with no range check, so any value passed to the setter is kept.
     */
    private int resumePerfection;// 简历完善度
	/**
	 * setIsOpen keeps any int; nothing limits it to the four listed codes, and an unset object
	 * reads 0.
	 */
	private int isOpen ; // 账号开通、激活、未传图片、未完善：0、1、2、3
	private int joined ; // 是否实名认证加入简历库
	/**
	 * Every String getter here reads null as empty: setAge(null) followed by getAge() returns ""
	 * while the field stays null.
	 */
	public String getAge() {
	    return age == null ? "" : age;
    }

    public String getArea() {
	    return area == null ? "" : area;
    }

    public String getBigImageUrl() {
	    return bigImageUrl == null ? "" : bigImageUrl;
    }

    public String getBirthday() {
	    return birthday == null ? "" : birthday;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public int getDeliveryNumber() {
        return deliveryNumber;
    }

    public String getEducation() {
	    return education == null ? "" : education;
    }

    public String getGender() {
	    return gender == null ? "" : gender;
    }

    public int getInterviewNumber() {
        return interviewNumber;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getJoined() {
        return joined;
    }

    public String getNickName() {
	    return nickName == null ? "" : nickName;
    }

    public int getResumeId() {
        return resumeId;
    }

    public int getResumePerfection() {
        return resumePerfection;
    }

    public String getSmalImageUrl() {
	    return smalImageUrl == null ? "" : smalImageUrl;
    }

    /**
     * A plain int getter with no lazy zero fill as in UserInfo.getTrainingMoney, since this field
     * can never be null.
     */
    public int getTrainingMoney() {
        return trainingMoney;
    }
    public void setAge(String age) {
	    this.age = age;
    }

    public void setArea(String area) {
	    this.area = area;
    }

    public void setBigImageUrl(String bigImageUrl) {
	    this.bigImageUrl = bigImageUrl;
    }

    public void setBirthday(String birthday) {
	    this.birthday = birthday;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public void setDeliveryNumber(int deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public void setEducation(String education) {
	    this.education = education;
    }

    public void setGender(String gender) {
	    this.gender = gender;
    }

    public void setInterviewNumber(int interviewNumber) {
        this.interviewNumber = interviewNumber;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public void setNickName(String nickName) {
	    this.nickName = nickName;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public void setResumePerfection(int resumePerfection) {
        this.resumePerfection = resumePerfection;
    }

    public void setSmalImageUrl(String smalImageUrl) {
	    this.smalImageUrl = smalImageUrl;
    }

    public void setTrainingMoney(int trainingMoney) {
        this.trainingMoney = trainingMoney;
    }
}
