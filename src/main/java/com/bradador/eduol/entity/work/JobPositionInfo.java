/*
 * Holds one job posting as a serializable bean whose posting, company, recruiter, location, salary
 * and schedule fields are filled through setters and read back through getters. Most String
 * getters turn a null field into "". getPeople, getDetailedAddress and getSizeValue instead return
 * "0" for null, and getLat and getLng return "0" whenever StringUtils.isEmpty reports the value
 * empty. Three of the outer list getters hand back a new empty list for null, while
 * getJobsMiddleList and getMsgContent return their fields unchanged. Nested classes carry welfare
 * tags, position tags, certificate names and search highlights, and getRecruitStr turns
 * recruitType into a display label through the JOB_TYPE constants.
 */
package com.bradador.eduol.entity.work;

import com.bradador.eduol.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field, and none here is marked transient, so the
 * nested types held by value (HighlightBean, WelfareInfo, JobsMiddleListBean, CredJobsMiddles)
 * each implement Serializable too. Only collectState has a field initializer; every other field
 * starts at its type default.
 */
public class JobPositionInfo extends BaseRecommendBean implements Serializable {
    /**
     * Recruit-type codes matched against recruitType in getRecruitStr; for example recruitType 3
     * yields "灵活就业". Codes 1 to 4 each have a case there, while any other value, including the int
     * default 0, yields the empty string.
     */
    public static final int JOB_TYPE_FULL_TIME = 1;              //全职
    public static final int JOB_TYPE_PART_TIME = 2;              //兼职
    public static final int JOB_TYPE_FLEXIBLE_EMLOYMENT = 3;     //灵活就业
    public static final int JOB_TYPE_SCHOOL_RECRUITMENT = 4;     //校招
    /**
     * Has no case in getRecruitStr, so a posting with recruitType 5 gets an empty label from it.
     */
    public static final int JOB_TYPE_RPO = 5;
    private int isWill;
    /** * 招聘人数 */
    private String people;
    /** * 工作详细地址 */
    private String detailedAddress;
    /** * 工作地址 */
    private String jobsAddressValue;
    /** * 工作地点经度 */
    private String lng;
    /** * 工作地点纬度 */
    private String lat;
    /** * id */
    private int id;

    private int addressId;
    /** * 基地id */
    private int baseId;
    /** * 城市id */
    private int cityId;
    /** * 审核状态 */
    private int jobState;
    /** * 地址图片 */
    private String addressImg;
    /** * 公司主任名称 */
    private String sysUserName;
    /** * 公司主任头像地址 */
    private String sysUserUrl;
    /** * 公司主任性别 */
    private int sysUserSex;

    /** * 年薪 */
    private String annualSalary;
    /** * 小程序二维码 */
    private String appletsImgUrl;
    /** * 公司id */
    private int companyId;
    /** * 公司行业名称 */
    private String companyIndustryName;
    /** * 公司标识 */
    private String companyLogo;
    private int willId;
    /** * 匹配度 */
    private int adapterDegree;
    /** * 岗位标签 */
    private List<JobsMiddleListBean> jobsMiddleList;
    /**
     * Videos attached to the posting; getItemAppVoList never returns null for it, though
     * setItemAppVoList stores null exactly as given.
     */
    private List<HomeVideoBean> itemAppVoList;

    /** * 有效结束 */
    private String endTime;
    /** * 职位详情内容 */
    private String describe;
    /** * 经验 id */
    private int experienceId;
    /** * 学历 id */
    private int educationId;
    /** * 公司规模 */
    private String sizeValue;
    /** * 结算方式 */
    private String settleModeValue;
    /** * 面试时间 */
    private String interviewTime;

    /** * 用户id */
    private int userId;
    /** * 招聘人类型（1全职，2兼职，3灵活就业4,校招） */
    private int recruitType;
    private int willDayNum;
    /** * 薪资描述 */
    private String salaryValue;
    /** * 招聘岗位id */
    private int jobPositionId;
    /** * 工作周期 */
    private String workCycleValue;
    /** * 联系方式 */
    private String phone;
    private String dayTimeValue;
    /** * 开始时间 */
    private String startTime;
    /** * 学历 */
    private String educationValue;
    /** * 最高工资 */
    private int maximumWage;
    /** * 公司行业Id */
    private int companyIndustryId;
    /** * 公司类型Id */
    private int companyTypeId;
    /** * 公司名称 */
    private String companyName;
    /** * 公司性质 */
    private String companyTypeValue;
    /** * 岗位消息 */
    private String msgContent;
    /** * 每月工作天数 */
    private String workDay;
    /** * 职位名称 */
    private String positionName;
    /** * 薪资 Id */
    private int salaryId;
    /** * 学校结束时间 */
    private String schoolEndTime;
    /** * 规模 id */
    private int sizeId;
    private String weekTimeValue;
    /** * 岗位状态 */
    private int willState;
    /** * 入职时间 */
    private String graduationTime;
    /** * 距离 */
    private String distanceKm;
    /** * 证书列表 */
    private List<CredJobsMiddles> credJobsMiddles;
    private int isNew;
    /** * 企业主页 */
    private String companyUrl;
    /** * 招聘状态 */
    private int recruitmentState;
    /** * 岗位薪资 */
    private String moneySizeValue;
    /** * 经验要求 */
    private String experienceValue;
    /** * 福利列表 */
    private List<WelfareInfo> welfareList;
    /** * 最低工资 */
    private int minimumWage;
    /** * 岗位类型 */
    private int jobsType;
    /** * 职位id */
    private int jobsId;
    /** * pc端是否在线 */
    private int isOnLine;
    /** * 屏蔽状态 */
    private int shieldState;
    /** * 职位分类 */
    private int jobIndustryId;
    /** * 城市名称 */
    private String cityName;
    /** * 省份名称 */
    private String provinceName;
    /**
     * Plain job name; getJobsName maps null to "". It is distinct from HighlightBean's jobsName,
     * which is a list of strings under the same name.
     */
    private String jobsName;
    /** * 区域 */
    private String district;
    /**
     * Both timestamps are kept as the received strings with no parsing or format check, and their
     * getters map null to "".
     */
    private String createTime;
    private String updateTime;
    /** * 是否vip */
    private int isVip;
    /** * 高亮部分 */
    private HighlightBean highlight;
    /** * 省份id */
    private int provinceId;
    /**
     * Primitive flag changed only through setCheck; it starts false and, unlike the String fields,
     * has no null case.
     */
    private boolean check;
    /**
     * Initialized to 1 rather than the int default 0, so an instance made through the constructor
     * reports collectState 1 until setCollectState is called.
     */
    private int collectState = 1;

    public String getJobsName() {
        return jobsName == null ? "" : jobsName;
    }

    public void setJobsName(String jobsName) {
        this.jobsName = jobsName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getIsWill() {

        return isWill;
    }

    public void setIsWill(int isWill) {
        this.isWill = isWill;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    /**
     * No fallback here: the result is null until setHighlight stores a bean, so callers must check
     * it before calling getJobsName on it.
     */
    public HighlightBean getHighlight() {
        return highlight;
    }

    public void setHighlight(HighlightBean highlight) {
        this.highlight = highlight;
    }

    /**
     * Carries highlighted jobsName fragments as a list, kept apart from the outer jobsName String.
     */
    public static class HighlightBean implements Serializable {
        private List<String> jobsName;

        /**
         * Returns a new empty ArrayList when the field is null, otherwise the stored list itself.
         * Items added to a returned empty list are therefore lost, while changes made to a stored
         * list show up in later calls.
         */
        public List<String> getJobsName() {
            if (jobsName == null || jobsName.equals(""))
                return new ArrayList<>();
            return jobsName;
        }

        public void setJobsName(List<String> jobsName) {
            this.jobsName = jobsName;
        }
    }

    public int getBaseId() {
        return baseId;
    }

    public void setBaseId(int baseId) {
        this.baseId = baseId;
    }

    /**
     * Null maps to "0" rather than "", so a posting with no head count reads as "0"; an empty
     * string stored through setPeople is returned unchanged, since only null is replaced.
     */
    public String getPeople() {
        return people == null ? "0" : people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    /**
     * Like getPeople, null maps to "0", not "", and only null is replaced.
     */
    public String getDetailedAddress() {
        return detailedAddress == null ? "0" : detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Falls back to "0" whenever StringUtils.isEmpty reports lat empty, rather than the plain null
     * test most getters use, so a missing latitude still comes back as a numeric string.
     */
    public String getLat() {

        return StringUtils.isEmpty(lat) ? "0" : lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Same fallback as getLat, applied to lng.
     */
    public String getLng() {

        return StringUtils.isEmpty(lng) ? "0" : lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getJobsType() {
        return jobsType;
    }

    public void setJobsType(int jobsType) {
        this.jobsType = jobsType;
    }

    public String getJobsAddressValue() {
        return jobsAddressValue == null ? "" : jobsAddressValue;
    }

    public void setJobsAddressValue(String jobsAddressValue) {
        this.jobsAddressValue = jobsAddressValue;
    }

    public int getWillDayNum() {
        return willDayNum;
    }

    public void setWillDayNum(int willDayNum) {
        this.willDayNum = willDayNum;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getJobIndustryId() {
        return jobIndustryId;
    }

    public void setJobIndustryId(int jobIndustryId) {
        this.jobIndustryId = jobIndustryId;
    }

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public String getAppletsImgUrl() {
        return appletsImgUrl == null ? "" : appletsImgUrl;
    }

    public void setAppletsImgUrl(String appletsImgUrl) {
        this.appletsImgUrl = appletsImgUrl;
    }

    public int getAdapterDegree() {
        return adapterDegree;
    }

    public void setAdapterDegree(int adapterDegree) {
        this.adapterDegree = adapterDegree;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getCompanyUrl() {
        return companyUrl == null ? "" : companyUrl;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public int getRecruitmentState() {
        return recruitmentState;
    }

    public void setRecruitmentState(int recruitmentState) {
        this.recruitmentState = recruitmentState;
    }

    public String getAddressImg() {
        return addressImg == null ? "" : addressImg;
    }

    public void setAddressImg(String addressImg) {
        this.addressImg = addressImg;
    }

    public String getMoneySizeValue() {
        return moneySizeValue == null ? "" : moneySizeValue;
    }

    public void setMoneySizeValue(String moneySizeValue) {
        this.moneySizeValue = moneySizeValue;
    }

    public String getExperienceValue() {
        return experienceValue == null ? "" : experienceValue;
    }

    public void setExperienceValue(String experienceValue) {
        this.experienceValue = experienceValue;
    }

    public String getSysUserName() {
        return sysUserName == null ? "" : sysUserName;
    }

    public void setSysUserName(String sysUserName) {
        this.sysUserName = sysUserName;
    }

    public String getSysUserUrl() {
        return sysUserUrl == null ? "" : sysUserUrl;
    }

    public void setSysUserUrl(String sysUserUrl) {
        this.sysUserUrl = sysUserUrl;
    }

    public int getSysUserSex() {
        return sysUserSex;
    }

    public void setSysUserSex(int sysUserSex) {
        this.sysUserSex = sysUserSex;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(int isOnLine) {
        this.isOnLine = isOnLine;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyIndustryName() {
        return companyIndustryName == null ? "" : companyIndustryName;
    }

    public void setCompanyIndustryName(String companyIndustryName) {
        this.companyIndustryName = companyIndustryName;
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSalaryValue() {
        return salaryValue == null ? "" : salaryValue;
    }

    public void setSalaryValue(String salaryValue) {
        this.salaryValue = salaryValue;
    }

    /**
     * id, jobsId and jobPositionId are separate fields, each changed only by its own setter; none
     * of them is derived from another here.
     */
    public int getId() {
        return id;
    }

    public int getCompanyIndustryId() {
        return companyIndustryId;
    }

    public void setCompanyIndustryId(int companyIndustryId) {
        this.companyIndustryId = companyIndustryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRecruitType() {
        return recruitType;
    }

    public void setRecruitType(int recruitType) {
        this.recruitType = recruitType;
    }

    /**
     * minimumWage and maximumWage are separate ints with no ordering check between them, and an
     * unset wage reads as 0. Neither is combined with salaryValue or moneySizeValue in this class.
     */
    public int getMinimumWage() {
        return minimumWage;
    }

    public void setMinimumWage(int minimumWage) {
        this.minimumWage = minimumWage;
    }

    public int getJobsId() {
        return jobsId;
    }

    public void setJobsId(int jobsId) {
        this.jobsId = jobsId;
    }

    public int getShieldState() {
        return shieldState;
    }

    public void setShieldState(int shieldState) {
        this.shieldState = shieldState;
    }

    public int getJobPositionId() {
        return jobPositionId;
    }

    public void setJobPositionId(int jobPositionId) {
        this.jobPositionId = jobPositionId;
    }

    public String getCompanyLogo() {
        return companyLogo == null ? "" : companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public int getWillId() {
        return willId;
    }

    public void setWillId(int willId) {
        this.willId = willId;
    }

    /**
     * Returns the field unchanged, so this is null until setJobsMiddleList stores a list; unlike
     * getWelfareList there is no empty-list fallback.
     */
    public List<JobsMiddleListBean> getJobsMiddleList() {
        return jobsMiddleList;
    }

    public void setJobsMiddleList(List<JobsMiddleListBean> jobsMiddleList) {
        this.jobsMiddleList = jobsMiddleList;
    }

    /**
     * A null field yields a new empty list on each call that is not stored back, so adding to it
     * leaves the bean unchanged; a list set earlier is returned as the same object.
     */
    public List<HomeVideoBean> getItemAppVoList() {
        if (itemAppVoList == null)
            return new ArrayList<>();

        return itemAppVoList;
    }

    public void setItemAppVoList(List<HomeVideoBean> itemAppVoList) {
        this.itemAppVoList = itemAppVoList;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDayTimeValue() {
        return dayTimeValue == null ? "" : dayTimeValue;
    }

    public void setDayTimeValue(String dayTimeValue) {
        this.dayTimeValue = dayTimeValue;
    }

    public String getWeekTimeValue() {
        return weekTimeValue == null ? "" : weekTimeValue;
    }

    public void setWeekTimeValue(String weekTimeValue) {
        this.weekTimeValue = weekTimeValue;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getExperienceId() {
        return experienceId;
    }

    public void setExperienceId(int experienceId) {
        this.experienceId = experienceId;
    }

    public int getEducationId() {
        return educationId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    /**
     * Null maps to "0" here, while sizeId keeps the numeric id separately and is not consulted.
     */
    public String getSizeValue() {
        return sizeValue == null ? "0" : sizeValue;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue;
    }

    public String getSettleModeValue() {
        return settleModeValue == null ? "" : settleModeValue;
    }

    public void setSettleModeValue(String settleModeValue) {
        this.settleModeValue = settleModeValue;
    }

    public String getInterviewTime() {
        return interviewTime == null ? "" : interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public int getCompanyTypeId() {
        return companyTypeId;
    }

    public void setCompanyTypeId(int companyTypeId) {
        this.companyTypeId = companyTypeId;
    }

    public String getCompanyTypeValue() {
        return companyTypeValue == null ? "" : companyTypeValue;
    }

    public void setCompanyTypeValue(String companyTypeValue) {
        this.companyTypeValue = companyTypeValue;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the field as stored, so this can be null, unlike the "" fallback of the other String
     * getters around it.
     */
    public String getMsgContent() {
        return msgContent;
    }

    public int getJobState() {
        return jobState;
    }

    public void setJobState(int jobState) {
        this.jobState = jobState;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getWillState() {
        return willState;
    }

    public void setWillState(int willState) {
        this.willState = willState;
    }

    public String getWorkDay() {
        return workDay == null ? "" : workDay;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public String getWorkCycleValue() {
        return workCycleValue == null ? "" : workCycleValue;
    }

    public void setWorkCycleValue(String workCycleValue) {
        this.workCycleValue = workCycleValue;
    }

    public int getSalaryId() {
        return salaryId;
    }

    public void setSalaryId(int salaryId) {
        this.salaryId = salaryId;
    }

    public String getPositionName() {
        return positionName == null ? "" : positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getMaximumWage() {
        return maximumWage;
    }

    public void setMaximumWage(int maximumWage) {
        this.maximumWage = maximumWage;
    }

    public String getEducationValue() {
        return educationValue == null ? "" : educationValue;
    }

    public void setEducationValue(String educationValue) {
        this.educationValue = educationValue;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getGraduationTime() {
        return graduationTime == null ? "" : graduationTime;
    }

    public void setGraduationTime(String graduationTime) {
        this.graduationTime = graduationTime;
    }

    public String getSchoolEndTime() {
        return schoolEndTime == null ? "" : schoolEndTime;
    }

    public void setSchoolEndTime(String schoolEndTime) {
        this.schoolEndTime = schoolEndTime;
    }

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public String getDistanceKm() {
        return distanceKm == null ? "" : distanceKm;
    }

    public void setDistanceKm(String distanceKm) {
        this.distanceKm = distanceKm;
    }

    /**
     * Same pattern as getItemAppVoList: a fresh, unstored empty list for null, otherwise the
     * stored list itself.
     */
    public List<WelfareInfo> getWelfareList() {

        if (welfareList == null) {
            return new ArrayList<>();
        }

        return welfareList;
    }

    public void setWelfareList(List<WelfareInfo> welfareList) {
        this.welfareList = welfareList;
    }

    public String getAnnualSalary() {
        return annualSalary == null ? "" : annualSalary;
    }

    public void setAnnualSalary(String annualSalary) {
        this.annualSalary = annualSalary;
    }

    /**
     * Same null handling as getWelfareList: a fresh empty list that is not kept, or the stored
     * list itself.
     */
    public List<CredJobsMiddles> getCredJobsMiddles() {
        if (credJobsMiddles == null) {
            return new ArrayList<>();
        }

        return credJobsMiddles;
    }

    public void setCredJobsMiddles(List<CredJobsMiddles> credJobsMiddles) {
        this.credJobsMiddles = credJobsMiddles;
    }

    /**
     * One welfare tag of a posting. Its ids are Strings, so its jobsId is a String even though the
     * outer jobsId is an int, and each of its String getters maps null to "".
     */
    public static class WelfareInfo implements Serializable {

        private String id;
        /** * 是否重点 */
        private int isHig;
        /** * 职位id */
        private String jobsId;
        /** * 标签名称 */
        private String labelName;
        /** * 福利id */
        private String welfareId;
        private String welfareName;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * isHig is a primitive int, so a tag whose value was never set reads as 0.
         */
        public int getIsHig() {
            return isHig;
        }

        public void setIsHig(int isHig) {
            this.isHig = isHig;
        }

        public String getJobsId() {
            return jobsId == null ? "" : jobsId;
        }

        public void setJobsId(String jobsId) {
            this.jobsId = jobsId;
        }

        public String getLabelName() {
            return labelName == null ? "" : labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getWelfareId() {
            return welfareId == null ? "" : welfareId;
        }

        public void setWelfareId(String welfareId) {
            this.welfareId = welfareId;
        }

        public String getWelfareName() {
            return welfareName == null ? "" : welfareName;
        }

        public void setWelfareName(String welfareName) {
            this.welfareName = welfareName;
        }
    }

    /**
     * One position tag; only positionName is carried, and its getter maps null to "".
     */
    public static class JobsMiddleListBean implements Serializable {

        private String positionName;

        public String getPositionName() {
            return positionName == null ? "" : positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }
    }

    /**
     * One certificate entry; only credentialsName is carried, and a null name reads back as "".
     */
    public static class CredJobsMiddles implements Serializable {

        private String credentialsName;

        public String getCredentialsName() {
            return credentialsName == null ? "" : credentialsName;
        }

        public void setCredentialsName(String credentialsName) {
            this.credentialsName = credentialsName;
        }
    }

    /**
     * Builds the label by matching recruitType to the JOB_TYPE constants; for example recruitType
     * 4 gives "校招", while 5 (JOB_TYPE_RPO), 0 or any other code leaves text at its initial "" and
     * returns that.
     */
    public String getRecruitStr() {
        String text = "";
        // The switch reads recruitType, not jobsType, so setJobsType has no effect on the label.
        switch (recruitType) {
            case JOB_TYPE_FULL_TIME:
                text = "全职";
                break;
            case JOB_TYPE_PART_TIME:
                text = "兼职";
                break;
            case JOB_TYPE_FLEXIBLE_EMLOYMENT:
                text = "灵活就业";
                break;
            case JOB_TYPE_SCHOOL_RECRUITMENT:
                text = "校招";
                break;
        }
        return text;
    }
}
