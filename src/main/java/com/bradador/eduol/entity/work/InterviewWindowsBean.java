/*
 * Carries one interview invitation as plain fields, each with a getter and a setter and no logic,
 * so every value is exactly what the code that built or deserialized the object put there. It
 * implements java.io.Serializable without declaring a serialVersionUID, so Java derives one from
 * the class shape. Adding, removing or retyping a field therefore makes copies serialized earlier
 * unreadable.
 */
package com.bradador.eduol.entity.work;

/**
 * The interview invitation shown in the accept/decline window.
 */
public class InterviewWindowsBean implements java.io.Serializable {
    private int id;
    /**
     * String fields start as null until set, so readers must handle a missing value.
     */
    private String companyName;
    private String postName;
    private String salaryRange;
    /**
     * Interview and report times are kept as raw strings; nothing here parses or checks their
     * format, so readers get the text exactly as it was set.
     */
    private String interviewTime;
    private String reportTime;
    private String postLocation;
    private String addressNo;
    private String addressImg;
    private String phone;
    private String remark;
    private String offerReason;
    /**
     * Coordinates default to 0.0 when never set, and this class cannot tell that apart from a real
     * 0.0 reading.
     */
    private double lat;
    private double lon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getSalaryRange() {
        return salaryRange;
    }

    public void setSalaryRange(String salaryRange) {
        this.salaryRange = salaryRange;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getPostLocation() {
        return postLocation;
    }

    public void setPostLocation(String postLocation) {
        this.postLocation = postLocation;
    }

    public String getAddressNo() {
        return addressNo;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    public String getAddressImg() {
        return addressImg;
    }

    public void setAddressImg(String addressImg) {
        this.addressImg = addressImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOfferReason() {
        return offerReason;
    }

    public void setOfferReason(String offerReason) {
        this.offerReason = offerReason;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
