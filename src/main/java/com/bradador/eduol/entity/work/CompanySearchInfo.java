/*
 * Holds one company row from a search result: name, logo, industry, size, a job count and a job
 * name, with plain getters and setters. Unlike the other entity types in this package, its String
 * getters return the field as is, so an unset name or logo comes back as null. CompanySearchPage
 * collects these rows.
 */
package com.bradador.eduol.entity.work;

public class CompanySearchInfo {
    private String companyLogo;
    private String companyName;
    private int id;
    private int industryId;
    private String industryName;
    private int jobNum;
    private String jobsName;
    private int sizeId;
    private String sizeValue;

    public String getCompanyLogo() {
        // There is no fallback, so this returns null when unset. Callers must null-check before
        // using the result as text, for example before calling length(). The same holds for every
        // String getter in this class.
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getId() {
        return id;
    }

    public int getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    /**
     * Stored as given and not computed from any list, so it is 0 when unset.
     */
    public int getJobNum() {
        return jobNum;
    }

    public String getJobsName() {
        return jobsName;
    }

    public int getSizeId() {
        return sizeId;
    }

    public String getSizeValue() {
        return sizeValue;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public void setJobNum(int jobNum) {
        this.jobNum = jobNum;
    }

    public void setJobsName(String jobsName) {
        this.jobsName = jobsName;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue;
    }
}
