/*
 * Holds one education entry of a resume with plain accessors, except that the school name, major
 * and education name getters return "无" in place of a blank value. The check uses
 * StringUtils.isSpace from the utilcode library, which is true for null, empty and whitespace-only
 * strings. Times are kept both as startTime/endTime and as separate ...String fields that are set
 * independently, and nothing here keeps them in step.
 */
package com.bradador.eduol.entity.work;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class ResumeEducationInfo implements Serializable {

    private Integer educationId;
    private String educationName;
    private String educationYear;
    private String endTime;
    private String endTimeString;
    /**
     * id and educationId are boxed Integers and may be null, while userId and schoolId are
     * Strings, so ids here are not all of one type.
     */
    private Integer id;
    private String isAllDay;
    private String major;
    private String schoolId;
    private String schoolName;
    private String schoolSuffer;
    private String startTime;
    private String startTimeString;
    /**
     * state and isAllDay are Strings, not numbers or booleans, so callers compare them as text.
     */
    private String state;
    private String userId;

    public Integer getEducationId() {
        return educationId;
    }

    public String getEducationName() {
        // When StringUtils.isSpace holds for the stored value, "无" is returned in its place. The field itself is
        // left unchanged, so the getter result and the stored value can differ.
        if (StringUtils.isSpace(educationName)){
            return "无";
        }else {
            return educationName;
        }
    }

    public String getEducationYear() {
        return educationYear;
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

    public String getIsAllDay() {
        return isAllDay;
    }

    /**
     * Same read-time default as getEducationName: setMajor("   ") then getMajor() returns "无"
     * while the field still holds the three spaces.
     */
    public String getMajor() {
        if (StringUtils.isSpace(major)){
            return "无";
        }else{
            return major;
        }
    }

    public String getSchoolId() {
        return schoolId;
    }

    /**
     * Same fallback for schoolName; since null also maps to "无", a caller cannot tell an unset
     * school name from one set to "无".
     */
    public String getSchoolName() {
        if (StringUtils.isSpace(schoolName)){
            return "无";
        }else {
            return schoolName;
        }
    }

    public String getSchoolSuffer() {
        return schoolSuffer;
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

    public void setEducationId(Integer educationId) {
        this.educationId = educationId;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public void setEducationYear(String educationYear) {
        this.educationYear = educationYear;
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

    public void setIsAllDay(String isAllDay) {
        this.isAllDay = isAllDay;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolSuffer(String schoolSuffer) {
        this.schoolSuffer = schoolSuffer;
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
