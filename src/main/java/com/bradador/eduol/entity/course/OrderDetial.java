/*
 * OrderDetial is a serializable record of one order. It holds time strings, price and state,
 * contact and identity strings, course and item id arrays, percentage and money fields, progress
 * times and the Course objects it covers. Most accessors are plain. getId, getXyid, getXyisdo and
 * getConfig store a default into a null field, so their first read changes the object. getEtime
 * returns an empty string without storing it.
 */
package com.bradador.eduol.entity.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetial implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized orders readable.
	 */
	private static final long serialVersionUID = 3900394381665182030L;
	private Integer id;

	private Integer itemsId;
	private String btime;
	private String etime;
	/**
	 * kcname here and kcName below are two separate fields with separate accessors; setting one
	 * leaves the other unchanged.
	 */
	private String kcname;
	private Integer price;
	private Integer state;
	private Integer count;
	private String phone;
	private String account;
	private Integer orderID;
	private String kcName;
	private String fullName;
	private String picUrl;
	private String bigPicUrl;
	private String examDate;
	private String idCard;

	private Integer courseId;
	/**
	 * courseIdList is an Integer array that can hold null entries, while itemIdList is a primitive
	 * int array. Both are stored and returned as the same array objects.
	 */
	private Integer[] courseIdList;
	private int[] itemIdList;
	private String config;
	private String itemConfig;
	private Boolean isBalance;
	private Double upPercent;
	/**
	 * Only this percentage starts non-null (0.0); upPercent and currentPercent read null until
	 * set.
	 */
	private Double xkwMoneyPercent = 0.0;
	private Double currentPercent;
	private Integer baseMoney;
	private Integer isAutoCount;

	private Integer xyid;
	private Integer xyisdo;
	/**
	 * courses starts as an empty list, so a new order can be iterated without a null check.
	 */
	private List<Course> courses = new ArrayList<Course>(0);
	private Integer watchedTime;//已学时间
	private Integer totalVideoTime;//视频总时间
	/**
	 * A primitive int, so remaining days read 0 when never set.
	 */
	private int remainDays; //剩余听课天数
	
	public String getAccount() {
		return account;
	}
	public Integer getBaseMoney() {
		return baseMoney;
	}
	public String getBigPicUrl() {
		return bigPicUrl;
	}
	public String getBtime() {
		return this.btime;
	}
	/**
	 * A null config is replaced by "" and stored, so after the first read the field is "" rather
	 * than null, including in serialized form.
	 */
	public String getConfig() {
		if(this.config==null){
			this.config="";
		}
		return this.config;
	}
	public Integer getCount() {
		return this.count;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public Integer[] getCourseIdList() {
		return courseIdList;
	}
	public List<Course> getCourses() {
		return courses;
	}
	public Double getCurrentPercent() {
		return currentPercent;
	}
	/**
	 * Unlike getConfig, a null etime reads as "" but the field stays null.
	 */
	public String getEtime() {
		return this.etime==null?"":this.etime;
	}
	public String getExamDate() {
		return examDate;
	}
	public String getFullName() {
		return fullName;
	}
	/**
	 * A null id becomes 0 and is stored. For example, new OrderDetial().getId() returns 0, and the
	 * id field holds 0 from then on.
	 */
	public Integer getId() {
		if (this.id==null){
			this.id=0;
		}
		return this.id;
	}
	public String getIdCard() {
		return idCard;
	}
	public Integer getIsAutoCount() {
		return isAutoCount;
	}
	/**
	 * Returns a Boolean that may be null; unboxing it in a condition would throw
	 * NullPointerException.
	 */
	public Boolean getIsBalance() {
		return isBalance;
	}
	public String getItemConfig() {
		return itemConfig;
	}
	public int[] getItemIdList() {
		return itemIdList;
	}
	public Integer getItemsId() {
		return itemsId;
	}
	public String getKcName() {
		return kcName;
	}
	public String getKcname() {
		return kcname;
	}
	public Integer getOrderID() {
		return orderID;
	}
	public String getPhone() {
		return phone;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public Integer getPrice() {
		return price;
	}
	public int getRemainDays() {
		return remainDays;
	}
	public Integer getState() {
		return state;
	}
	public Integer getTotalVideoTime() {
		return totalVideoTime;
	}
	public Double getUpPercent() {
		return upPercent;
	}
	public Integer getWatchedTime() {
		return watchedTime;
	}
	public Double getXkwMoneyPercent() {
		return xkwMoneyPercent;
	}
	/**
	 * Same store-on-read default as getId: a null xyid becomes 0 in the field.
	 */
	public Integer getXyid() {
		if(this.xyid==null){
			this.xyid=0;
		}
		return xyid;
	}
	/**
	 * Same pattern again: a null xyisdo is written as 0 before being returned.
	 */
	public Integer getXyisdo() {
		if(this.xyisdo==null){
			this.xyisdo=0;
		}
		return xyisdo;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setBaseMoney(Integer baseMoney) {
		this.baseMoney = baseMoney;
	}
	public void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}
	public void setBtime(String btime) {
		this.btime = btime;
	}
	public void setConfig(String config) {
		this.config = config;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public void setCourseIdList(Integer[] courseIdList) {
		this.courseIdList = courseIdList;
	}

	public void setCourses(List<Course> courses) {
		this.courses = courses;
	}
	public void setCurrentPercent(Double currentPercent) {
		this.currentPercent = currentPercent;
	}
	public void setExamDate(String examDate) {
		this.examDate = examDate;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public void setIsAutoCount(Integer isAutoCount) {
		this.isAutoCount = isAutoCount;
	}
	public void setIsBalance(Boolean isBalance) {
		this.isBalance = isBalance;
	}
	public void setItemConfig(String itemConfig) {
		this.itemConfig = itemConfig;
	}
	public void setItemIdList(int[] itemIdList) {
		this.itemIdList = itemIdList;
	}
	public void setItemsId(Integer itemsId) {
		this.itemsId = itemsId;
	}
	public void setKcName(String kcName) {
		this.kcName = kcName;
	}
	public void setKcname(String kcname) {
		this.kcname = kcname;
	}
	public void setOrderID(Integer orderID) {
		this.orderID = orderID;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setPrice(Integer price) {
		this.price = price;
	}
	public void setRemainDays(int remainDays) {
		this.remainDays = remainDays;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setTotalVideoTime(Integer totalVideoTime) {
		this.totalVideoTime = totalVideoTime;
	}
	public void setUpPercent(Double upPercent) {
		this.upPercent = upPercent;
	}
	public void setWatchedTime(Integer watchedTime) {
		this.watchedTime = watchedTime;
	}
	/**
	 * Passing null here clears the 0.0 starting value, after which getXkwMoneyPercent reads null.
	 */
	public void setXkwMoneyPercent(Double xkwMoneyPercent) {
		this.xkwMoneyPercent = xkwMoneyPercent;
	}
	public void setXyid(Integer xyid) {
		this.xyid = xyid;
	}
	public void setXyisdo(Integer xyisdo) {
		this.xyisdo = xyisdo;
	}
}
