/*
 * Groups the sections of a company detail page: jobs, photos, products, profile text, website,
 * welfare entries and a list of company posts. List getters return a fresh empty ArrayList when
 * their field is null, and String getters return "". getCompanyJobs and getDynamicList return null
 * if never set. CompanyJobs and DynamicList each wrap a records list, CompanyJobs adds a total
 * count, and both apply the same empty-list fallback. Photos use the top-level CompanyPhotosBean,
 * while products and welfare entries use the types nested here.
 */
package com.bradador.eduol.entity.work;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailsTypeBean {
    /**
     * Null until set, so check it before calling getRecords or getTotal.
     */
    private CompanyJobs companyJobs;
    /**
     * Uses the top-level CompanyPhotosBean, not the type of the same name nested in
     * CompanyDetailsInfo.
     */
    private List<CompanyPhotosBean> companyPhotos;
    private List<CompanyProducts> companyProducts;
    private String companyProfile;
    private String companyWebsite;
    private List<CompanyWelfareBean> companyWelfare;
    private DynamicList dynamicList;

    public CompanyJobs getCompanyJobs() {
        return companyJobs;
    }

    public List<CompanyPhotosBean> getCompanyPhotos() {
        // A null field yields a new empty list that is not stored, so items added to the returned
        // list are lost. A set field returns the stored list itself. getCompanyProducts and
        // getCompanyWelfare behave the same way.
        return companyPhotos==null?new ArrayList<>():companyPhotos;
    }

    public List<CompanyProducts> getCompanyProducts() {
        return companyProducts==null?new ArrayList<>():companyProducts;
    }

    public String getCompanyProfile() {
        return companyProfile==null?"":companyProfile;
    }

    public String getCompanyWebsite() {
        return companyWebsite==null?"":companyWebsite;
    }

    public List<CompanyWelfareBean> getCompanyWelfare() {
        return companyWelfare==null?new ArrayList<>():companyWelfare;
    }

    /**
     * Returns null when unset. Only the records list inside DynamicList has an empty-list
     * fallback.
     */
    public DynamicList getDynamicList() {
        return dynamicList;
    }

    public void setCompanyJobs(CompanyJobs companyJobs) {
        this.companyJobs = companyJobs;
    }

    public void setCompanyPhotos(List<CompanyPhotosBean> companyPhotos) {
        this.companyPhotos = companyPhotos;
    }

    public void setCompanyProducts(List<CompanyProducts> companyProducts) {
        this.companyProducts = companyProducts;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public void setCompanyWelfare(List<CompanyWelfareBean> companyWelfare) {
        this.companyWelfare = companyWelfare;
    }

    public void setDynamicList(DynamicList dynamicList) {
        this.dynamicList = dynamicList;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing CompanyDetailsTypeBean.
     * total is stored separately and is not derived from records.size(), so the two can differ,
     * for example 2 records held with total 25.
     */
    public class CompanyJobs {
        private List<JobPositionInfo> records;
        private int total;

        public List<JobPositionInfo> getRecords() {
            return records==null?new ArrayList<>():records;
        }

        public int getTotal() {
            return total;
        }

        public void setRecords(List<JobPositionInfo> records) {
            this.records = records;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
    /**
     * Holds only the post records, with no total count. Each CompanyDynamicBean in the list picks
     * its own view type through getItemType.
     */
    public class DynamicList {
        private List<CompanyDynamicBean> records;

        public List<CompanyDynamicBean> getRecords() {
            return records==null?new ArrayList<>():records;
        }

        public void setRecords(List<CompanyDynamicBean> records) {
            this.records = records;
        }
    }

    /**
     * Every String getter returns "" for null, so a product with only a name set still yields
     * empty strings for its link, logo and slogan.
     */
    public class CompanyProducts {
        private int companyId;
        private int id;
        private String productIntroduce;
        private String productLink;
        private String productLinkName;
        private String productLogo;
        private String productName;
        private String slogan;

        public int getCompanyId() {
            return companyId;
        }

        public int getId() {
            return id;
        }

        public String getProductIntroduce() {
            return productIntroduce==null?"":productIntroduce;
        }

        public String getProductLink() {
            return productLink==null?"":productLink;
        }

        public String getProductLinkName() {
            return productLinkName==null?"":productLinkName;
        }

        public String getProductLogo() {
            return productLogo==null?"":productLogo;
        }

        public String getProductName() {
            return productName==null?"":productName;
        }

        public String getSlogan() {
            return slogan==null?"":slogan;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProductIntroduce(String productIntroduce) {
            this.productIntroduce = productIntroduce;
        }

        public void setProductLink(String productLink) {
            this.productLink = productLink;
        }

        public void setProductLinkName(String productLinkName) {
            this.productLinkName = productLinkName;
        }

        public void setProductLogo(String productLogo) {
            this.productLogo = productLogo;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }
    }

    /**
     * jobsId is a String here and reads as "" when null. The welfare type nested in
     * CompanyDetailsInfo keeps jobsId as an int.
     */
    public class CompanyWelfareBean {
        private int companyId;
        private int id;
        private String jobsId;
        private int welfareId;
        private String welfareName;

        public int getCompanyId() {
            return companyId;
        }

        public int getId() {
            return id;
        }

        public String getJobsId() {
            return jobsId==null?"":jobsId;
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

        public void setJobsId(String jobsId) {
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
