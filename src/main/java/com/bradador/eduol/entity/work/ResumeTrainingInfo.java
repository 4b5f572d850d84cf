/*
 * Holds one training entry of a résumé as a mutable, serializable bean of strings and ids, which
 * are stored and returned unchanged. Unlike the project entry, its getters return null for any
 * field never set, so callers must check before using a value. Start and end times, trainMonth and
 * state are all strings, with no parsing, range or ordering check.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

public class ResumeTrainingInfo implements Serializable {
    private String endTime;
    private String endTimeString;
    /**
     * id and organId are Integers, so both may be null, and nothing links organId to organName.
     */
    private Integer id;
    private Integer organId;
    private String organName;
    private String startTime;
    private String startTimeString;
    private String state;
    private String trainContent;
    private String trainMonth;
    private String trainPosition;
    private String type;
    private String userId;

    /**
     * Returns the raw field. It is not checked against startTime, so an end earlier than the start
     * is kept as is.
     */
    public String getEndTime() {
        return this.endTime;
    }

    public String getEndTimeString() {
        return this.endTimeString;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getOrganId() {
        return this.organId;
    }

    public String getOrganName() {
        return this.organName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getStartTimeString() {
        return this.startTimeString;
    }

    public String getState() {
        return this.state;
    }

    public String getTrainContent() {
        return this.trainContent;
    }

    public String getTrainMonth() {
        return this.trainMonth;
    }

    public String getTrainPosition() {
        return this.trainPosition;
    }

    public String getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeString(String endTimeString) {
        this.endTimeString = endTimeString;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrganId(Integer organId) {
        this.organId = organId;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTrainContent(String trainContent) {
        this.trainContent = trainContent;
    }

    public void setTrainMonth(String trainMonth) {
        this.trainMonth = trainMonth;
    }

    public void setTrainPosition(String trainPosition) {
        this.trainPosition = trainPosition;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
