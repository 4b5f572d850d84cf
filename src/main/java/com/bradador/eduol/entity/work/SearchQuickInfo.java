/*
 * Holds one quick-search entry as a plain mutable bean: ids and codes, a name with firstChar and
 * pinYin text, a level, parentCode, and rank fields. Every value is stored and returned unchanged.
 */
package com.bradador.eduol.entity.work;

public class SearchQuickInfo {
    /**
     * code is a long while parentCode is a String, so matching code against parentCode needs a
     * conversion, and the bean does none.
     */
    private long code;
    private String firstChar;
    private int id;
    /**
     * jobPositionList is a single String, not a list, and any splitting is left to the caller.
     */
    private String jobPositionList;
    private int level;
    private String name;
    private String parentCode;
    private String pinYin;
    /**
     * rang (an int) and rank (a String) are separate fields with separate accessors, so setting
     * one leaves the other untouched.
     */
    private int rang;
    private String rank;
    private int state;

    public long getCode() {
        return this.code;
    }

    public String getFirstChar() {
        return this.firstChar;
    }

    public int getId() {
        return this.id;
    }

    public String getJobPositionList() {
        return this.jobPositionList;
    }

    public int getLevel() {
        return this.level;
    }

    public String getName() {
        return this.name;
    }

    public String getParentCode() {
        return this.parentCode;
    }

    public String getPinYin() {
        return this.pinYin;
    }

    public int getRang() {
        return this.rang;
    }

    public String getRank() {
        return this.rank;
    }

    public int getState() {
        return this.state;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobPositionList(String jobPositionList) {
        this.jobPositionList = jobPositionList;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setRang(int rang) {
        this.rang = rang;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setState(int state) {
        this.state = state;
    }
}
