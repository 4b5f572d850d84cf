/*
 * Holds the large and small image addresses of an uploaded photo, with getters that return an
 * empty String when an address was never set.
 */
package com.bradador.eduol.entity.other;

/**
 * <p>
 * 描述 UploadPhotoBean
 */
public class UploadPhotoBean {
    private String bigImageUrl;
    private String smalImageUrl;

    public String getBigImageUrl() {
        return bigImageUrl == null ? "" : bigImageUrl;
    }

    public String getSmalImageUrl() {
        return smalImageUrl == null ? "" : smalImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setSmalImageUrl(String smalImageUrl) {
        this.smalImageUrl = smalImageUrl;
    }
}
