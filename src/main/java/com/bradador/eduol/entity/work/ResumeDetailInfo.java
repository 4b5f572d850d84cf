/*
 * Holds one resume's personal details. Most accessors store and return values as given, but some
 * getters substitute defaults on read and never write them back. sex is a primitive int starting
 * at -1, exposed three ways: raw, as a 1-or-2 code, and as a one-character label.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

public class ResumeDetailInfo implements Serializable {

    private String address;
    private String birthPlace;
    private String birthday;
    private Integer cityId;
    private String cityName;
    private String education;
    private String email;
    private int id;
    private Integer isCompleteTask;
    private Integer isOpen;
    private Integer isPerfect;
    private Integer jobsType;
    private String personalStrength;
    private String phone;
    private Integer provinceId;
    private String provinceName;
    /**
     * -1 marks a value never set. Example: with no setSex call, getRealSexNumber returns -1,
     * getSex returns 2 and getSexStr returns "男"; after setSex(1) they return 1, 1 and "女".
     */
    private int sex = -1;
    private Integer userId;
    private String userName;
    private String userUrl;
    private String wxAccount;

    public String getAddress() {
        return address;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns 0 for null so callers may unbox the result into an int without a null check; the
     * field itself stays null, and getIsPerfect works the same way.
     */
    public Integer getIsCompleteTask() {
        return isCompleteTask == null ? 0 : isCompleteTask;
    }

    /**
     * No default here: an unset isOpen reads back as null, so unboxing it throws
     * NullPointerException.
     */
    public Integer getIsOpen() {
        return isOpen;
    }

    public Integer getIsPerfect() {
        return isPerfect == null ? 0 : isPerfect;
    }

    public Integer getJobsType() {
        return jobsType;
    }

    public String getPersonalStrength() {
        return personalStrength;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * The only getter that returns sex unmapped, so it alone can tell -1 or 0 apart from 2.
     */
    public Integer getRealSexNumber() {
        return sex;
    }

    // Any value other than 1, including the unset default, is reported as 2
    public Integer getSex() {
        return sex==1 ? 1 : 2;
    }

    /**
     * Uses the same split as getSex: 1 gives "女" and every other value, -1 included, gives "男".
     */
    public String getSexStr() {
        return sex == 1 ? "女" : "男";
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    /**
     * Null reads as an empty string, so callers can append or compare without a null check.
     */
    public String getWxAccount() {
        return wxAccount == null ? "" : wxAccount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCompleteTask(Integer isCompleteTask) {
        this.isCompleteTask = isCompleteTask;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsPerfect(Integer isPerfect) {
        this.isPerfect = isPerfect;
    }

    public void setJobsType(Integer jobsType) {
        this.jobsType = jobsType;
    }

    public void setPersonalStrength(String personalStrength) {
        this.personalStrength = personalStrength;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws
     * NullPointerException; sex returns to its unset state only by passing -1.
     */
    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }
}
