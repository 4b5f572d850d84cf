/*
 * Holds one titled text record with id, body, memo, a Date and an Integer type code; getters
 * return fields as stored, so unset ones read as null.
 */
package com.bradador.eduol.entity.other;

import java.io.Serializable;
import java.util.Date;

public class XieYi implements Serializable {
	private static final long serialVersionUID = -6853380716885439511L;

	private Date dtime;
	private Integer id;
	private String memo;
	private String title;
	private String body;
	/** 协议类型 */
	private Integer xyType;

	public String getBody() {
		return body;
	}

	/**
	 * Returns the stored Date object itself, so a caller changing it through setTime alters this
	 * record too.
	 */
	public Date getDtime() {
		return dtime;
	}

	public Integer getId() {
		return id;
	}

	public String getMemo() {
		return memo;
	}

	public String getTitle() {
		return title;
	}

	public Integer getXyType() {
		return xyType;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setDtime(Date dtime) {
		this.dtime = dtime;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setXyType(Integer xyType) {
		this.xyType = xyType;
	}

}
