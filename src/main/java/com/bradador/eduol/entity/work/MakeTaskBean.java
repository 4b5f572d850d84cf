/*
 * Holds a task summary as mutable fields with plain getters and setters and no logic of its own.
 * The outer object carries sign-in counters, a money value and two task lists. One list holds
 * CheckInTasksBean entries and the other holds NewbieTasksBean entries. The two nested classes
 * have the same ten fields and differ only in how the icon URL property is named, so code that
 * reads both lists must call getIcon_url on one and getIconUrl on the other. No accessor copies or
 * checks anything, so callers share the very list objects they pass in.
 */
package com.bradador.eduol.entity.work;

import java.util.List;

public class MakeTaskBean {

    /**
     * Both list fields start as null and the getters return whatever was last set, so callers must
     * check for null before iterating.
     */
    private List<CheckInTasksBean> checkInTasks;
    /**
     * The counters are boxed Integer values, so an unset one is null, and unboxing it into an int,
     * as in int days = bean.getSignInDays(), throws NullPointerException.
     */
    private Integer cumulativeSignIn;
    /**
     * Kept as a String, not a number, so any arithmetic needs the caller to parse it first; the
     * bean stores it unchanged.
     */
    private String myTrainingMoney;
    private List<NewbieTasksBean> newbieTasks;
    private Integer signInDays;
    private Integer signInSate;

    public List<CheckInTasksBean> getCheckInTasks() {
        return checkInTasks;
    }

    public Integer getCumulativeSignIn() {
        return cumulativeSignIn;
    }

    public String getMyTrainingMoney() {
        return myTrainingMoney;
    }

    public List<NewbieTasksBean> getNewbieTasks() {
        return newbieTasks;
    }

    public Integer getSignInDays() {
        return signInDays;
    }

    public Integer getSignInSate() {
        return signInSate;
    }

    public void setCheckInTasks(List<CheckInTasksBean> checkInTasks) {
        this.checkInTasks = checkInTasks;
    }

    public void setCumulativeSignIn(Integer cumulativeSignIn) {
        this.cumulativeSignIn = cumulativeSignIn;
    }

    public void setMyTrainingMoney(String myTrainingMoney) {
        this.myTrainingMoney = myTrainingMoney;
    }

    public void setNewbieTasks(List<NewbieTasksBean> newbieTasks) {
        this.newbieTasks = newbieTasks;
    }

    public void setSignInDays(Integer signInDays) {
        this.signInDays = signInDays;
    }

    public void setSignInSate(Integer signInSate) {
        this.signInSate = signInSate;
    }

    /**
     * Entry type for the checkInTasks list. Its icon field is named icon_url, which gives the
     * accessor pair getIcon_url and setIcon_url; renaming the field or its accessors changes the
     * property name seen by code that maps properties by name.
     */
    public static class CheckInTasksBean {

        private Integer credit;
        private String description;
        private String icon_url;
        private Integer id;
        private String name;
        private Integer newbieTaskState;
        private Integer requried;
        /**
         * sort is only stored here; nothing in this class orders a list by it, so any ordering is
         * up to the producer or the caller.
         */
        private Integer sort;
        private Integer state;
        private Integer type;

        public Integer getCredit() {
            return credit;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getNewbieTaskState() {
            return newbieTaskState;
        }

        public Integer getRequried() {
            return requried;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getState() {
            return state;
        }

        public Integer getType() {
            return type;
        }

        public void setCredit(Integer credit) {
            this.credit = credit;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewbieTaskState(Integer newbieTaskState) {
            this.newbieTaskState = newbieTaskState;
        }

        public void setRequried(Integer requried) {
            this.requried = requried;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    /**
     * Entry type for the newbieTasks list, field for field the same as CheckInTasksBean except
     * that the icon field is iconUrl. The two classes share no supertype, so an entry of one
     * cannot be passed where the other is expected, and shared handling must be written for each.
     */
    public static class NewbieTasksBean {

        private Integer credit;
        private String description;
        private String iconUrl;
        private Integer id;
        private String name;
        private Integer newbieTaskState;
        private Integer requried;
        private Integer sort;
        private Integer state;
        private Integer type;

        public Integer getCredit() {
            return credit;
        }

        public String getDescription() {
            return description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getNewbieTaskState() {
            return newbieTaskState;
        }

        public Integer getRequried() {
            return requried;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getState() {
            return state;
        }

        public Integer getType() {
            return type;
        }

        public void setCredit(Integer credit) {
            this.credit = credit;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewbieTaskState(Integer newbieTaskState) {
            this.newbieTaskState = newbieTaskState;
        }

        public void setRequried(Integer requried) {
            this.requried = requried;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
