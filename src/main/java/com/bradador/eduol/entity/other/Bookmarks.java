/*
 * Holds an id, a page index and an insertion-ordered map of Integer pairs, copying the map when
 * one is passed to the constructor.
 */
package com.bradador.eduol.entity.other;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class Bookmarks implements Serializable {
	private static final long serialVersionUID = -4540976504233345598L;

	private Integer id;
	/** 书签映射 **/
	LinkedHashMap<Integer, Integer> booMap;
	private Integer pageindex;

	public Bookmarks() {
		super();
		this.booMap = new LinkedHashMap<Integer, Integer>(0);
	}

	/**
	 * putAll throws NullPointerException on a null argument, so booMaps must not be null; later
	 * changes to booMaps do not reach this copy.
	 */
	public Bookmarks(LinkedHashMap<Integer, Integer> booMaps) {
		this.booMap = new LinkedHashMap<Integer, Integer>(0);
		// 复制一份，不直接引用传入的对象
		this.booMap.putAll(booMaps);
	}

	public LinkedHashMap<Integer, Integer> getBooMap() {
		return booMap;
	}

	public Integer getId() {
		return id;
	}

	public Integer getPageindex() {
		return pageindex;
	}

	/**
	 * Unlike the constructor, this stores the caller's map itself, so both sides see later
	 * changes.
	 */
	public void setBooMap(LinkedHashMap<Integer, Integer> booMap) {
		this.booMap = booMap;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPageindex(Integer pageindex) {
		this.pageindex = pageindex;
	}

}
