/*
 * Groups three collections of CityInfo: hot areas, job areas and sortInfoList.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;
import java.util.List;

public class CityInfoResponse implements Serializable {

	private List<CityInfo> hotAreas;
	private List<CityInfo> jobAreas;
	/**
	 * A list of groups. This class does no grouping or ordering, and like the other getters it
	 * returns whatever was set, or null.
	 */
	private List<List<CityInfo>> sortInfoList;

	public List<CityInfo> getHotAreas() {
		return hotAreas;
	}

	public List<CityInfo> getJobAreas() {
		return jobAreas;
	}

	public List<List<CityInfo>> getSortInfoList() {
		return sortInfoList;
	}

	public void setHotAreas(List<CityInfo> hotAreas) {
		this.hotAreas = hotAreas;
	}

	public void setJobAreas(List<CityInfo> jobAreas) {
		this.jobAreas = jobAreas;
	}

	public void setSortInfoList(List<List<CityInfo>> sortInfoList) {
		this.sortInfoList = sortInfoList;
	}

}
