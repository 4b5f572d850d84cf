/*
 * Holds one company photo record: ids, an image link, a rang value, a state and a creation time.
 * String getters return "" for null, while int fields read 0 when unset. CompanyDetailsTypeBean
 * uses this type for its photo list.
 */
package com.bradador.eduol.entity.work;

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
        // An unset link comes back as "", not null, so callers testing for a missing image should
        // check isEmpty().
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
