/*
 * Holds one company's detail record as plain fields with getters and setters, plus three nested
 * record types for an address, a photo and a welfare entry. Getters for String fields return ""
 * instead of null, and the phone-number getter returns an empty list, so callers can read text and
 * lists without null checks. Int fields read 0 when never set. getCompanyAddress and getIsVip have
 * no fallback and can return null. Only the outer class and the address type implement
 * Serializable, so a details object can be serialized together with its address.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so every object reachable from an instance must be serializable for
 * writing it to an object stream to succeed. That includes the CompanyAddressBean and the
 * phone-number list.
 */
public class CompanyDetailsInfo implements Serializable {
    /**
     * Null until set. getCompanyAddress passes null through unchanged, so callers must check it
     * before reading any address field.
     */
    private CompanyAddressBean companyAddress;
    private int companyAioId;
    private int companyId;
    private String companyLicense;
    private String companyLogo;
    private int companyTypeId;
    private String companyTypeValue;
    private String companyUrl;
    /**
     * Times are kept as text and come back as "" when null. Nothing here parses or checks their
     * format.
     */
    private String createTime;
    private String defaultUrl;
    /**
     * Kept as text, not as a number. getDistanceKm returns "" when it is absent, so code that
     * parses it must handle the empty string.
     */
    private String distanceKm;
    private int dlId;
    private String emilAddress;
    private int id;
    private int industryId;
    private String industryName;
    private String introduce;
    /**
     * A boxed Integer, unlike the other numeric fields, so it can be null, which is distinct from
     * 0.
     */
    private Integer isVip;
    private String name;
    private int perfection;
    /**
     * Null until set. The getter substitutes a new empty list, and the setter stores whatever list
     * it is given.
     */
    private List<String> phoneNumbers;
    private int shieldState;
    private int sizeId;
    private String sizeValue;
    private int state;
    private int tableId;
    private String updateTime;
    private int userId;
    private String videoCoverUrl;
    private int videoNumber;
    private String videoTime;
    private String videoUrl;

    public CompanyAddressBean getCompanyAddress() {
        return companyAddress;
    }

    public int getCompanyAioId() {
        return companyAioId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyLicense() {
        // Same pattern as the other String getters: a null field is reported as "", so an unset
        // license reads as empty text, never null.
        return companyLicense==null?"":companyLicense;
    }

    public String getCompanyLogo() {
        return companyLogo==null?"":companyLogo;
    }

    public int getCompanyTypeId() {
        return companyTypeId;
    }

    public String getCompanyTypeValue() {
        return companyTypeValue==null?"":companyTypeValue;
    }

    public String getCompanyUrl() {
        return companyUrl==null?"":companyUrl;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public String getDefaultUrl() {
        // Unlike the other String getters, a null value here yields a fixed background image
        // address instead of "". A value set to "" is still returned as "".
        return defaultUrl==null?"https://api.jobs.example/static/img/background.gif":defaultUrl;
    }

    public String getDistanceKm() {
        return distanceKm==null?"":distanceKm;
    }

    public int getDlId() {
        return dlId;
    }

    public String getEmilAddress() {
        return emilAddress==null?"":emilAddress;
    }

    public int getId() {
        return id;
    }

    public int getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName==null?"":industryName;
    }

    public String getIntroduce() {
        return introduce==null?"":introduce;
    }

    public Integer getIsVip() {
        // May return null. Unboxing the result into an int without a check throws
        // NullPointerException.
        return isVip;
    }

    public String getName() {
        return name==null?"":name;
    }

    public int getPerfection() {
        return perfection;
    }

    public List<String> getPhoneNumbers() {
        // When the field is null, a new empty ArrayList is returned on each call and is not
        // stored, so adding to it changes nothing in this object. When the field is set, the
        // stored list itself is returned and changes to it are kept. Example: on a fresh object,
        // calling getPhoneNumbers().add(x) and then getPhoneNumbers().size() gives 0.
        return phoneNumbers==null?new ArrayList<>():phoneNumbers;
    }

    public int getShieldState() {
        return shieldState;
    }

    public int getSizeId() {
        return sizeId;
    }

    public String getSizeValue() {
        return sizeValue==null?"":sizeValue;
    }

    public int getState() {
        return state;
    }

    public int getTableId() {
        return tableId;
    }

    public String getUpdateTime() {
        return updateTime==null?"":updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl==null?"":videoCoverUrl;
    }

    public int getVideoNumber() {
        return videoNumber;
    }

    public String getVideoTime() {
        return videoTime==null?"":videoTime;
    }

    public String getVideoUrl() {
        return videoUrl==null?"":videoUrl;
    }

    /**
     * Stores the reference as given, so later changes to the passed bean show up through
     * getCompanyAddress.
     */
    public void setCompanyAddress(CompanyAddressBean companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyAioId(int companyAioId) {
        this.companyAioId = companyAioId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyLicense(String companyLicense) {
        this.companyLicense = companyLicense;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyTypeId(int companyTypeId) {
        this.companyTypeId = companyTypeId;
    }

    public void setCompanyTypeValue(String companyTypeValue) {
        this.companyTypeValue = companyTypeValue;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setDistanceKm(String distanceKm) {
        this.distanceKm = distanceKm;
    }

    public void setDlId(int dlId) {
        this.dlId = dlId;
    }

    public void setEmilAddress(String emilAddress) {
        this.emilAddress = emilAddress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerfection(int perfection) {
        this.perfection = perfection;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible here.
     */
    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setShieldState(int shieldState) {
        this.shieldState = shieldState;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoNumber(int videoNumber) {
        this.videoNumber = videoNumber;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CompanyDetailsInfo. Plain
     * Java code creates it as details.new CompanyAddressBean(), and serializing an address also
     * serializes that enclosing object.
     */
    public class CompanyAddressBean implements Serializable{
        private String address;
        private String addressImg;
        private int cityId;
        private String cityName;
        private int companyId;
        private int district;
        private int id;
        private int isDefault;
        /**
         * lat and lng are held as text. getLat and getLng return "" when a value is absent, so
         * numeric parsing must handle the empty string.
         */
        private String lat;
        private String lng;
        private int provinceId;
        private String provinceName;
        private int state;

        public String getAddress() {
            return address==null?"":address;
        }

        public String getAddressImg() {
            return addressImg==null?"":addressImg;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName==null?"":cityName;
        }

        public int getCompanyId() {
            return companyId;
        }

        public int getDistrict() {
            return district;
        }

        public int getId() {
            return id;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getLat() {
            return lat==null?"":lat;
        }

        public String getLng() {
            return lng==null?"":lng;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName==null?"":provinceName;
        }

        public int getState() {
            return state;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressImg(String addressImg) {
            this.addressImg = addressImg;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setDistrict(int district) {
            this.district = district;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * An inner class with the same fields and getters as the top-level CompanyPhotosBean in this
     * package, but a separate type. A List of one cannot be assigned to a List of the other, an
     * instance needs an enclosing CompanyDetailsInfo, and it does not implement Serializable.
     */
    public class CompanyPhotosBean {
        private int companyId;
        private String createTime;
        private int id;
        private String imgLink;
        private int rang;
        private int state;

        public int getCompanyId() {
            return companyId;
        }

        public String getCreateTime() {
            return createTime==null?"":createTime;
        }

        public int getId() {
            return id;
        }

        public String getImgLink() {
            return imgLink==null?"":imgLink;
        }

        public int getRang() {
            return rang;
        }

        public int getState() {
            return state;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgLink(String imgLink) {
            this.imgLink = imgLink;
        }

        public void setRang(int rang) {
            this.rang = rang;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Here jobsId is an int that defaults to 0. CompanyDetailsTypeBean.CompanyWelfareBean has the
     * same field as a String, so the two types are not interchangeable.
     */
    public class CompanyWelfareBean {
        private int companyId;
        private int id;
        private int jobsId;
        private int welfareId;
        private String welfareName;

        public int getCompanyId() {
            return companyId;
        }

        public int getId() {
            return id;
        }

        public int getJobsId() {
            return jobsId;
        }

        public int getWelfareId() {
            return welfareId;
        }

        public String getWelfareName() {
            return welfareName==null?"":welfareName;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJobsId(int jobsId) {
            this.jobsId = jobsId;
        }

        public void setWelfareId(int welfareId) {
            this.welfareId = welfareId;
        }

        public void setWelfareName(String welfareName) {
            this.welfareName = welfareName;
        }
    }
}
