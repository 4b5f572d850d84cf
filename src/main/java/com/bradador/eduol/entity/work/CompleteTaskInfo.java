/*
 * Holds twelve task attributes as private fields, each with a plain getter and setter that store
 * and return the value unchanged. Nothing here defaults, validates or relates the fields, so any
 * field never set reads back as null.
 */
package com.bradador.eduol.entity.work;

public class CompleteTaskInfo {

    /**
     * buttonName, goType, iconUrl and newbieTaskState are typed Object, so each getter returns
     * whatever runtime type was stored, and callers must check that type before casting.
     */
    private Object buttonName;
    /**
     * Numeric fields are boxed Integer. An absent value stays null, and unboxing it, for example
     * in credit > 0, throws NullPointerException.
     */
    private Integer credit;
    private String description;
    private Object goType;
    private Object iconUrl;
    private Integer id;
    private String name;
    private Object newbieTaskState;
    /**
     * The property is spelled requried in the field and in both accessors, so any lookup by bean
     * property name must use that spelling.
     */
    private Integer requried;
    private Integer sort;
    private Integer state;
    private Integer type;

    public Object getButtonName() {
        return buttonName;
    }

    public void setButtonName(Object buttonName) {
        this.buttonName = buttonName;
    }

    public Integer getCredit() {
        return credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getGoType() {
        return goType;
    }

    public void setGoType(Object goType) {
        this.goType = goType;
    }

    public Object getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Object iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getNewbieTaskState() {
        return newbieTaskState;
    }

    public void setNewbieTaskState(Object newbieTaskState) {
        this.newbieTaskState = newbieTaskState;
    }

    public Integer getRequried() {
        return requried;
    }

    public void setRequried(Integer requried) {
        this.requried = requried;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
