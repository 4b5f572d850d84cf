/*
 * Holds one project entry of a résumé as a mutable, serializable bean. Every String getter turns a
 * null field into an empty string, so readers can display or concatenate values without null
 * checks. Setters store exactly what they receive, null included, so an unset field and one set to
 * "" read the same. Times are kept as plain strings, with no parsing or ordering check.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

public class ResumeProjectInfo implements Serializable {
    private String endTime;
    private String endTimeString;
    private Integer id;
    private String playRole;
    private String projectContent;
    private String projectName;
    private String projectResult;
    private String projectUrl;
    private String startTime;
    private String startTimeString;
    private String userId;

    /**
     * Reads the field once into a local and returns "" when it is null. The other String getters
     * below follow the same pattern.
     */
    public String getEndTime() {
        String endTime = this.endTime;
        return endTime == null ? "" : endTime;
    }

    public String getEndTimeString() {
        String endTimeString = this.endTimeString;
        return endTimeString == null ? "" : endTimeString;
    }

    /**
     * The only getter without a null fallback: id is an Integer and comes back null until setId is
     * called.
     */
    public Integer getId() {
        return this.id;
    }

    public String getPlayRole() {
        String playRole = this.playRole;
        return playRole == null ? "" : playRole;
    }

    public String getProjectContent() {
        String projectContent = this.projectContent;
        return projectContent == null ? "" : projectContent;
    }

    public String getProjectName() {
        String projectName = this.projectName;
        return projectName == null ? "" : projectName;
    }

    public String getProjectResult() {
        String projectResult = this.projectResult;
        return projectResult == null ? "" : projectResult;
    }

    public String getProjectUrl() {
        String projectUrl = this.projectUrl;
        return projectUrl == null ? "" : projectUrl;
    }

    public String getStartTime() {
        String startTime = this.startTime;
        return startTime == null ? "" : startTime;
    }

    public String getStartTimeString() {
        String startTimeString = this.startTimeString;
        return startTimeString == null ? "" : startTimeString;
    }

    public String getUserId() {
        String userId = this.userId;
        return userId == null ? "" : userId;
    }

    /**
     * Stores the value as given, null included, and getEndTime then reports "" rather than null.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeString(String endTimeString) {
        this.endTimeString = endTimeString;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPlayRole(String playRole) {
        this.playRole = playRole;
    }

    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectResult(String projectResult) {
        this.projectResult = projectResult;
    }

    public void setProjectUrl(String projectUrl) {
        this.projectUrl = projectUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
