package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;

/**
 * A buyer's comment on a book; recordTime is in seconds, isLike tells whether the asking user
 * liked it, diggUp counts the likes.
 */
public class ShopCommentInfo implements Serializable {

    private int id;
    private String nickName;
    private String wxImgUrl;
    private String content;
    private int score;
    private long recordTime;
    private int diggUp;
    private int isLike;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWxImgUrl() {
        return wxImgUrl;
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getDiggUp() {
        return diggUp;
    }

    public void setDiggUp(int diggUp) {
        this.diggUp = diggUp;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
