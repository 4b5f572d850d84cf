/*
 * Holds one training entry with start and end time text, an id, kcname and name, plus a checked
 * flag, as a Serializable bean; unlike UserInfo, its getters return null when a field is unset.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

public class UserTrainingInfo implements Serializable{
	private String btime;//开始时间
	private String etime;//结束时间
	private int id;
	private String kcname;
	private String name;
	/**
	 * The selection flag starts false, and only setChecked changes it.
	 */
	private boolean checked = false;

	public String getBtime() {
		return btime;
	}

	public String getEtime() {
		return etime;
	}

	public int getId() {
		return id;
	}

	public String getKcname() {
		return kcname;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKcname(String kcname) {
		this.kcname = kcname;
	}

	public void setName(String name) {
		this.name = name;
	}
}
