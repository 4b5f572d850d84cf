/*
 * Describes one area record with its codes and ids, name, coordinates, search spellings, audit
 * fields, sort order and integer marks. Every field is stored as a plain value. The only derived
 * value is getSimpleSpellingLower, which lowercases simpleSpelling on each call.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

/**
 * Title:城市选择
 */
public class CityInfo implements Serializable {
	/**
	 * areaCode : 440100
	 * areaId : 507a81c7-2f62-446b-b471-3a5be788ffd6
	 * areaName : 广州市
	 * createBy : superadmin
	 * createDate : 2019-04-16 06:57:05
	 * delFlag : 0
	 * deleteMark : 0
	 * enabledMark : 0
	 * firstChar : g
	 * hotMark : 1
	 * id : 8
	 * jobAreaList : 20190520094038304
	 * latitude : 23.126265
	 * layer : 2
	 * longitude : 113.332122
	 * parentId : 410ef1ce-25bc-41d6-8655-24a4f95a56eb
	 * quickQuery : guangzhoushi
	 * remarks : 口岸城市
	 * simpleSpelling : GZS
	 * sortCode : 21
	 * updateDate : 2019-11-07 07:39:52
	 */

	private String areaCode;
	private String areaId;
	private String areaName;
	private String createBy;
	private String createDate;
	private String delFlag;
	/**
	 * Coordinates are held as strings; callers must parse them before doing any arithmetic.
	 */
	private String latitude;
	private String longitude;
	private String parentId;
	private String quickQuery;
	private String remarks;
	private String simpleSpelling;
	/**
	 * Unlike the other audit strings, this key is absent from the sample above; it stays null
	 * until set.
	 */
	private String updateBy;
	private String updateDate;
	private String firstChar;
	private String jobAreaList;

	/**
	 * Declared long rather than int, so sort codes outside the int range are kept intact.
	 */
	private long sortCode;

	/**
	 * Primitive ints default to 0 when never set, so an unset mark cannot be told apart from an
	 * explicit 0.
	 */
	private int deleteMark;
	private int enabledMark;
	private int hotMark;
	/**
	 * Numeric id held apart from the string areaId; neither is derived from the other.
	 */
	private int id;
	private int layer;

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getCreateBy() {
		return createBy;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public int getDeleteMark() {
		return deleteMark;
	}

	public int getEnabledMark() {
		return enabledMark;
	}

	public String getFirstChar() {
		return firstChar;
	}

	public int getHotMark() {
		return hotMark;
	}

	public int getId() {
		return id;
	}

	public String getJobAreaList() {
		return jobAreaList;
	}

	public String getLatitude() {
		return latitude;
	}

	public int getLayer() {
		return layer;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getParentId() {
		return parentId;
	}

	public String getQuickQuery() {
		return quickQuery;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getSimpleSpelling() {
		return simpleSpelling;
	}

	public String getSimpleSpellingLower() {
		return simpleSpelling.toLowerCase();
	}

	public long getSortCode() {
		return sortCode;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public void setDeleteMark(int deleteMark) {
		this.deleteMark = deleteMark;
	}

	public void setEnabledMark(int enabledMark) {
		this.enabledMark = enabledMark;
	}

	public void setFirstChar(String firstChar) {
		this.firstChar = firstChar;
	}

	public void setHotMark(int hotMark) {
		this.hotMark = hotMark;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJobAreaList(String jobAreaList) {
		this.jobAreaList = jobAreaList;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setQuickQuery(String quickQuery) {
		this.quickQuery = quickQuery;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSimpleSpelling(String simpleSpelling) {
		// Only the raw spelling is stored; the lowercase form is derived at read time, so there is
		// no second field to keep in step.
		this.simpleSpelling = simpleSpelling;
	}

	public void setSortCode(long sortCode) {
		this.sortCode = sortCode;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
