/*
 * Carries the settings for a pop-up view: header image, title, message, labels and visibility for
 * two buttons, and a show type. Every setter returns this, so a caller can build one in a single
 * chain such as new PopViewBean().setTitle(t).setMessage(m).setShowBtnNo(false).
 */
package com.bradador.eduol.entity.other;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * <p>
 * 描述 PopViewBean
 */
public class PopViewBean implements Serializable {
    /**
     * Drawable does not implement Serializable, so the field is transient and reads back as null
     * after a serialize and deserialize round trip.
     */
    private transient Drawable imgHeader;
    private String btnNoName, btnYesName, title, message;

    /**
     * Both buttons are shown unless a setter turns them off.
     */
    private boolean isShowBtnNo = true, isShowBtnYes = true;

    /**
     * -1-默认值
     */
    private int showType = -1;

    public int getShowType() {
        return showType;
    }

    public PopViewBean setShowType(int showType) {
        this.showType = showType;
        return this;
    }

    public Drawable getImgHeader() {
        return imgHeader;
    }

    public PopViewBean setImgHeader(Drawable imgHeader) {
        this.imgHeader = imgHeader;
        return this;
    }

    /**
     * Text getters return an empty String in place of null, so a label that was never set shows as
     * blank.
     */
    public String getBtnNoName() {
        return btnNoName == null ? "" : btnNoName;
    }

    public PopViewBean setBtnNoName(String btnNoName) {
        this.btnNoName = btnNoName;
        return this;
    }

    public String getBtnYesName() {
        return btnYesName == null ? "" : btnYesName;
    }

    public PopViewBean setBtnYesName(String btnYesName) {
        this.btnYesName = btnYesName;
        return this;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public PopViewBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public PopViewBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public boolean isShowBtnNo() {
        return isShowBtnNo;
    }

    public PopViewBean setShowBtnNo(boolean showBtnNo) {
        isShowBtnNo = showBtnNo;
        return this;
    }

    public boolean isShowBtnYes() {
        return isShowBtnYes;
    }

    public PopViewBean setShowBtnYes(boolean showBtnYes) {
        isShowBtnYes = showBtnYes;
        return this;
    }
}
