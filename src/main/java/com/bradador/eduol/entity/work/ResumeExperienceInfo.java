/*
 * Holds one work-experience entry of a resume. Most getters return stored values as they are, but
 * company name, job name and job content read back as "无" when StringUtils.isSpace holds, which
 * covers null, empty and whitespace-only text. Other text fields, such as jobDept, jobResults and
 * positionName, have no fallback and can read back null. Start and end times appear twice, as
 * startTime/endTime and as ...String variants, each set on its own.
 */
package com.bradador.eduol.entity.work;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class ResumeExperienceInfo implements Serializable {

    private Integer companyId;
    private String companyName;
    private String endTime;
    private String endTimeString;
    private Integer id;
    private String isHide;
    private String jobContent;
    private String jobDept;
    private String jobMonth;
    private String jobName;
    private String jobResults;
    private Integer jobTypeId;
    private String jobTypeName;
    private String positionId;
    private String positionName;
    private String startTime;
    private String startTimeString;
    private String state;
    private String userId;

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        // When StringUtils.isSpace holds for companyName, "无" replaces it on read only. The stored field keeps
        // what the setter received.
        if (StringUtils.isSpace(companyName)){
            return "无";
        }else {
            return companyName;
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeString() {
        return endTimeString;
    }

    public Integer getId() {
        return id;
    }

    /**
     * isHide is text rather than a boolean, and nothing in this class reads it besides its getter.
     */
    public String getIsHide() {
        return isHide;
    }

    public String getJobContent() {
        // Example: setJobContent(null) or setJobContent("") followed by getJobContent() gives "无",
        // while setJobContent(" a ") gives " a " back untrimmed, as isSpace only tests for
        // all-whitespace text.
        if (StringUtils.isSpace(jobContent)){
            return "无";
        }else{
            return jobContent;
        }
    }

    public String getJobDept() {
        return jobDept;
    }

    /**
     * jobMonth is a String, so any month count must be parsed by the caller.
     */
    public String getJobMonth() {
        return jobMonth;
    }

    public String getJobName() {
        // Same rule for jobName; a caller that must know whether a name was really supplied cannot
        // rely on this getter, since a stored "无" and a blank both return "无".
        if (StringUtils.isSpace(jobName)){
            return "无";
        }else{
            return jobName;
        }
    }

    /**
     * No blank fallback here, unlike jobContent, so this returns null or whitespace exactly as
     * set.
     */
    public String getJobResults() {
        return jobResults;
    }

    public Integer getJobTypeId() {
        return jobTypeId;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeString() {
        return startTimeString;
    }

    public String getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public void setJobContent(String jobContent) {
        this.jobContent = jobContent;
    }

    public void setJobDept(String jobDept) {
        this.jobDept = jobDept;
    }

    public void setJobMonth(String jobMonth) {
        this.jobMonth = jobMonth;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobResults(String jobResults) {
        this.jobResults = jobResults;
    }

    public void setJobTypeId(Integer jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
