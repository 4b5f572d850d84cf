/*
 * Pairs a nullable Integer bgImg with a title. The only constructor takes both, so Java supplies
 * no no-argument constructor.
 */
package com.bradador.eduol.entity.work;

public class ShareBean {
    private Integer bgImg;
    private String title;

    public ShareBean(Integer bgImg, String title) {
        this.bgImg = bgImg;
        this.title = title;
    }

    public Integer getBgImg() {
        return this.bgImg;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBgImg(Integer bgImg) {
        this.bgImg = bgImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
