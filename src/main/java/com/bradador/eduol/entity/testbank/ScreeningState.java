/*
 * Identifies an option by tid and tname and carries an Integer-to-Integer map. equals and hashCode
 * look only at tid and tname, never at the map.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ScreeningState  implements Serializable {
	
	private static final long serialVersionUID = -5751178621271879128L;
	
	private int tid;
	private String tname;
	/**
	 * Starts as an empty HashMap. The setter swaps in the caller's map by reference.
	 */
	Map<Integer, Integer> secrenmap=new HashMap<>();
	
	public ScreeningState(int tid, String tname) {
		this.tid = tid;
		this.tname = tname;
	}
	public ScreeningState(){}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ScreeningState)) return false;
		ScreeningState cs=(ScreeningState) obj;
		
		// A null tname is equal only to another null tname.
		return (tid==cs.tid && (tname==null ? cs.tname==null : tname.equals(cs.tname)))?true:false;
	}
	public Map<Integer,Integer> getSecrenmap() {
		return secrenmap;
	}
	public int getTid() {
		return tid;
	}
	public String getTname() {
		return tname;
	}
	@Override
	public int hashCode() {
		
		// For example, tid 3 with tname "x" hashes "3x". A null tname gives "3null", so equal
		// objects always produce equal hashes.
		return (tid+tname).hashCode();
	}
	public void setSecrenmap(Map<Integer,Integer> secrenmap) {
		this.secrenmap = secrenmap;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public void setTname(String tname) {
		this.tname = tname;
	}
}
