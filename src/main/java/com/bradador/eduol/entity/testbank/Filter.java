/*
 * Mutable carrier of one filter: a subject id, a chapter record, a size count and six
 * Integer-to-Integer maps, each with a plain getter and setter. Nothing here links the fields.
 * quesIdTypessize is stored as set and is not derived from the sizes of the maps. The maps are
 * held by reference, so changes a caller makes to a map after setting it show through the getter.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;
import java.util.Map;

/**
 * What a chapter's question list is filtered by: the chapter, the record of done questions, and per question type the ids and their state.
 */
public class Filter implements Serializable {

    private Integer subid;
    /**
     * The chapter record whose done-question ids the filter works on; it is null until
     * setInforprobm is called.
     */
    private Inforproblem inforprobm;
    private int quesIdTypessize;
    private Map<Integer, Integer> secrenmap;
    /**
     * Each of these five maps, like secrenmap, is null until its setter runs; a caller that reads
     * without setting gets null, not an empty map.
     */
    private Map<Integer, Integer> tidanMap;
    private Map<Integer, Integer> tiduoMap;
    private Map<Integer, Integer> tipanMap;
    private Map<Integer, Integer> tibuMap;
    private Map<Integer, Integer> tijianeMap;

    public Integer getSubid() {
        return subid;
    }

    public void setSubid(Integer subid) {
        this.subid = subid;
    }

    public Inforproblem getInforprobm() {
        return inforprobm;
    }

    public void setInforprobm(Inforproblem inforprobm) {
        this.inforprobm = inforprobm;
    }

    public int getQuesIdTypessize() {
        return quesIdTypessize;
    }

    public void setQuesIdTypessize(int quesIdTypessize) {
        this.quesIdTypessize = quesIdTypessize;
    }

    public Map<Integer, Integer> getSecrenmap() {
        return secrenmap;
    }

    public void setSecrenmap(Map<Integer, Integer> secrenmap) {
        this.secrenmap = secrenmap;
    }

    public Map<Integer, Integer> getTidanMap() {
        return tidanMap;
    }

    public void setTidanMap(Map<Integer, Integer> tidanMap) {
        this.tidanMap = tidanMap;
    }

    public Map<Integer, Integer> getTiduoMap() {
        return tiduoMap;
    }

    public void setTiduoMap(Map<Integer, Integer> tiduoMap) {
        this.tiduoMap = tiduoMap;
    }

    public Map<Integer, Integer> getTipanMap() {
        return tipanMap;
    }

    public void setTipanMap(Map<Integer, Integer> tipanMap) {
        this.tipanMap = tipanMap;
    }

    public Map<Integer, Integer> getTibuMap() {
        return tibuMap;
    }

    public void setTibuMap(Map<Integer, Integer> tibuMap) {
        this.tibuMap = tibuMap;
    }

    public Map<Integer, Integer> getTijianeMap() {
        return tijianeMap;
    }

    public void setTijianeMap(Map<Integer, Integer> tijianeMap) {
        this.tijianeMap = tijianeMap;
    }
}
