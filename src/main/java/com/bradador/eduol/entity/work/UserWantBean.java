/*
 * Holds one job-preference entry as a Serializable bean whose getters return fields unchanged. Its
 * numeric fields are Integer wrappers, so any that were never set read null rather than 0, while
 * industryId and parentId are Strings. No field is derived from or checked against another.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

public class UserWantBean implements Serializable{
	private String account;
	/**
	 * Province and city are stored as separate id and name pairs; setting an id does not fill in
	 * the matching name.
	 */
	private Integer cityId;
	private String cityName;
	/**
	 * endSalary and startSalary are independent Integers: nothing checks that the start is at most
	 * the end, and either may be null.
	 */
	private Integer endSalary;
	private Integer id;
	private String industryId;
	private String industryName;
	private Integer industryNum;
	private Integer jobType;
	private String likeJob;
	private String parentId;
	private Integer pid;
	private Integer positionCode;
	private Integer positionId;
	private String positionName;
	/**
	 * This is a single String value; this class does not parse or split it.
	 */
	private String positionWantMiddleList;
	private Integer provinceId;
	private String provinceName;
	private Integer salaryId;
	/**
	 * The salaryRange text is stored apart from startSalary, endSalary and salaryId, and changing
	 * one does not update the others.
	 */
	private String salaryRange;
	private Integer startSalary;
	private Integer state;
	/**
	 * userId and account are both held, and nothing here keeps them referring to the same user.
	 */
	private Integer userId;
	
	
	
	/**
	 * The getters here return the raw field, so unset Strings come back as null, not "" as in
	 * UserInfo.
	 */
	public String getAccount() {
		return account;
	}
	public Integer getCityId() {
		return cityId;
	}
	public String getCityName() {
		return cityName;
	}
	/**
	 * Returns null when unset; assigning the result to an int unboxes it and throws
	 * NullPointerException.
	 */
	public Integer getEndSalary() {
		return endSalary;
	}
	public Integer getId() {
		return id;
	}
	public String getIndustryId() {
		return industryId;
	}
	public String getIndustryName() {
		return industryName;
	}
	public Integer getIndustryNum() {
		return industryNum;
	}
	public Integer getJobType() {
		return jobType;
	}
	public String getLikeJob() {
		return likeJob;
	}
	public String getParentId() {
		return parentId;
	}
	public Integer getPid() {
		return pid;
	}
	public Integer getPositionCode() {
		return positionCode;
	}
	public Integer getPositionId() {
		return positionId;
	}
	public String getPositionName() {
		return positionName;
	}
	public String getPositionWantMiddleList() {
		return positionWantMiddleList;
	}
	public Integer getProvinceId() {
		return provinceId;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public Integer getSalaryId() {
		return salaryId;
	}
	public String getSalaryRange() {
		return salaryRange;
	}
	public Integer getStartSalary() {
		return startSalary;
	}
	public Integer getState() {
		return state;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setEndSalary(Integer endSalary) {
		this.endSalary = endSalary;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}
	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}
	public void setIndustryNum(Integer industryNum) {
		this.industryNum = industryNum;
	}
	public void setJobType(Integer jobType) {
		this.jobType = jobType;
	}
	public void setLikeJob(String likeJob) {
		this.likeJob = likeJob;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setPid(Integer pid) {
		this.pid = pid;
	}
	public void setPositionCode(Integer positionCode) {
		this.positionCode = positionCode;
	}
	public void setPositionId(Integer positionId) {
		this.positionId = positionId;
	}
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}
	public void setPositionWantMiddleList(String positionWantMiddleList) {
		this.positionWantMiddleList = positionWantMiddleList;
	}
	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setSalaryId(Integer salaryId) {
		this.salaryId = salaryId;
	}
	public void setSalaryRange(String salaryRange) {
		this.salaryRange = salaryRange;
	}
	public void setStartSalary(Integer startSalary) {
		this.startSalary = startSalary;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
}
