/*
 * Holds one job-preference entry of a résumé as a mutable, serializable bean covering location,
 * industry, position, salary bounds, job type and a tag list. Setters store values as given and
 * getters return them unchanged, with no validation. getRecruitStr is the only derived value,
 * computed from jobType on each call. The tag list has two pairs of accessors, AbilityTagList and
 * PositionWantMiddleList, which read and replace the same field.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResumeIntentionInfo implements Serializable {
    private String cityId;
    private String cityName;
    /**
     * The salary ints default to 0, and nothing ties them to each other, to salaryRange or to
     * salaryId.
     */
    private int endSalary;
    /**
     * A primitive that starts at 0 but has Integer accessors, so getId never returns null, and
     * setId(null) throws NullPointerException when the argument is unboxed.
     */
    private int id = 0;
    /**
     * The Integer fields stay null until set, while the int fields read 0.
     */
    private Integer industryId;
    private String industryName;
    private String industryNum;
    private Integer industryPid;
    private int jobType;
    private String likeJob;
    private Integer pid;
    private int positionCode;
    private Integer positionId;
    private String positionName;
    /**
     * Starts empty, so both getters return a non-null list until a setter stores another, possibly
     * null, one. The elements must be Serializable for this object to serialize.
     */
    private List<IntentionTagInfo> positionWantMiddleList = new ArrayList();
    private String provinceId;
    private String provinceName;
    private Integer salaryId;
    private String salaryRange;
    private int startSalary;
    private String state;
    private String userId;

    /**
     * Returns the stored list, not a copy, so changes made through it alter this object.
     */
    public List<IntentionTagInfo> getAbilityTagList() {
        return this.positionWantMiddleList;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public int getEndSalary() {
        return this.endSalary;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getIndustryId() {
        return this.industryId;
    }

    public String getIndustryName() {
        return this.industryName;
    }

    public String getIndustryNum() {
        return this.industryNum;
    }

    public Integer getIndustryPid() {
        return this.industryPid;
    }

    public int getJobType() {
        return this.jobType;
    }

    public String getLikeJob() {
        return this.likeJob;
    }

    public Integer getPid() {
        return this.pid;
    }

    public int getPositionCode() {
        return this.positionCode;
    }

    public Integer getPositionId() {
        return this.positionId;
    }

    public String getPositionName() {
        return this.positionName;
    }

    public List<IntentionTagInfo> getPositionWantMiddleList() {
        return this.positionWantMiddleList;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    /**
     * Labels jobType: 1, 2, 3 and 4 each map to a fixed string, and any other value, including the
     * default 0, gives "". For example, setJobType(3) then yields the third label and
     * setJobType(5) yields "". The result is not cached, so it follows later setJobType calls.
     */
    public String getRecruitStr() {
        switch (this.jobType) {
            case 1:
                return "全职";
            case 2:
                return "兼职";
            case 3:
                return "实习";
            case 4:
                return "校园";
            default:
                return "";
        }
    }

    public Integer getSalaryId() {
        return this.salaryId;
    }

    public String getSalaryRange() {
        return this.salaryRange;
    }

    public int getStartSalary() {
        return this.startSalary;
    }

    public String getState() {
        return this.state;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show through both getters.
     */
    public void setAbilityTagList(List<IntentionTagInfo> positionWantMiddleList) {
        this.positionWantMiddleList = positionWantMiddleList;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEndSalary(int endSalary) {
        this.endSalary = endSalary;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIndustryId(Integer industryId) {
        this.industryId = industryId;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setIndustryNum(String industryNum) {
        this.industryNum = industryNum;
    }

    public void setIndustryPid(Integer industryPid) {
        this.industryPid = industryPid;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setLikeJob(String likeJob) {
        this.likeJob = likeJob;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public void setPositionCode(int positionCode) {
        this.positionCode = positionCode;
    }

    public void setPositionId(Integer positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPositionWantMiddleList(List<IntentionTagInfo> positionWantMiddleList) {
        this.positionWantMiddleList = positionWantMiddleList;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSalaryId(Integer salaryId) {
        this.salaryId = salaryId;
    }

    public void setSalaryRange(String salaryRange) {
        this.salaryRange = salaryRange;
    }

    public void setStartSalary(int startSalary) {
        this.startSalary = startSalary;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
