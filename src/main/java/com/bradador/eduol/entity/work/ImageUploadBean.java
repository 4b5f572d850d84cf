/*
 * Holds an image's picLinkUrl, picNoLinkUrl, width and height as plain Strings, each null until
 * set. Width and height must be parsed before any arithmetic, and Integer.parseInt throws
 * NumberFormatException on null or non-numeric text.
 */
package com.bradador.eduol.entity.work;

public class ImageUploadBean {

    private String height;
    private String picLinkUrl;
    private String picNoLinkUrl;
    private String width;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getPicLinkUrl() {
        return picLinkUrl;
    }

    public void setPicLinkUrl(String picLinkUrl) {
        this.picLinkUrl = picLinkUrl;
    }

    public String getPicNoLinkUrl() {
        return picNoLinkUrl;
    }

    public void setPicNoLinkUrl(String picNoLinkUrl) {
        this.picNoLinkUrl = picNoLinkUrl;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
