/*
 * Holds one shop item's descriptive data as plain mutable fields, where each getter returns its
 * field unchanged and each setter overwrites it. There is no validation, conversion or link
 * between fields, and no required call order. Whatever fills the object sets fields one at a time,
 * and any field never set keeps its Java default of 0, 0.0 or null.
 */
package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;

/**
 * 课程描述信息
 */
public class ShopDescriptionInfo implements Serializable {

    /**
     * Every int field starts at 0, so a getter's result alone cannot tell a stored 0 from a value
     * that was never set.
     */
    private int baseMoney;
    /**
     * String fields like this start as null, so code that builds text or image requests from them
     * needs a null check first.
     */
    private String bigPicUrl;
    private int bxid;
    private String config;
    /**
     * Typed as Object, so it accepts any value, and a caller must check the runtime type before
     * casting or the cast throws ClassCastException.
     */
    private Object config2;
    private int courseid;
    /**
     * An int, so a percentage here is whole; xkwMoneyPercent is a double and can hold fractions
     * such as 12.5.
     */
    private int currentPercent;
    private String description;
    private String disInfo;
    /**
     * Like price this is an int, and nothing here relates the two: setting price to 100 leaves
     * disPrice as it was.
     */
    private int disPrice;
    /**
     * Also Object-typed, with the same casting rule as config2.
     */
    private Object dlId;
    private String features;   //商品简介
    private int id;
    private int isAutoCount;
    private int isShowDl;
    private String itemContent;

    private int kcValid;
    private String kcname;
    private int keshi;
    private String label;
    private String learnContent;
    private int number;
    private int oldId;
    private int orderIndex;
    private String picUrl;
    private int price;
    private String scoreCustom;
    /**
     * Object-typed like config2 and dlId, although the neighbouring scoreCustom is a String.
     */
    private Object scoreTotal;
    private int soreState;
    private int state;
    private int upPercent;
    /**
     * The only double field, so arithmetic on it is floating-point: 0.1 + 0.2 gives
     * 0.30000000000000004, not exactly 0.3.
     */
    private double xkwMoneyPercent;

    public int getBaseMoney() {
        return baseMoney;
    }

    public void setBaseMoney(int baseMoney) {
        this.baseMoney = baseMoney;
    }

    /**
     * Returns the stored reference as is, which is null if setBigPicUrl was never called.
     */
    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public int getBxid() {
        return bxid;
    }

    public void setBxid(int bxid) {
        this.bxid = bxid;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Returns the same reference passed to setConfig2, so a mutable object stored here is shared
     * with whoever set it.
     */
    public Object getConfig2() {
        return config2;
    }

    public void setConfig2(Object config2) {
        this.config2 = config2;
    }

    public int getCourseid() {
        return courseid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public int getCurrentPercent() {
        return currentPercent;
    }

    public void setCurrentPercent(int currentPercent) {
        this.currentPercent = currentPercent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisInfo() {
        return disInfo;
    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    public int getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(int disPrice) {
        this.disPrice = disPrice;
    }

    public Object getDlId() {
        return dlId;
    }

    public void setDlId(Object dlId) {
        this.dlId = dlId;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsAutoCount() {
        return isAutoCount;
    }

    public void setIsAutoCount(int isAutoCount) {
        this.isAutoCount = isAutoCount;
    }

    public int getIsShowDl() {
        return isShowDl;
    }

    public void setIsShowDl(int isShowDl) {
        this.isShowDl = isShowDl;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public int getKcValid() {
        return kcValid;
    }

    public void setKcValid(int kcValid) {
        this.kcValid = kcValid;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public int getKeshi() {
        return keshi;
    }

    public void setKeshi(int keshi) {
        this.keshi = keshi;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLearnContent() {
        return learnContent;
    }

    public void setLearnContent(String learnContent) {
        this.learnContent = learnContent;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getOldId() {
        return oldId;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Accepts any int, negatives included, with no check against disPrice.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getScoreCustom() {
        return scoreCustom;
    }

    public void setScoreCustom(String scoreCustom) {
        this.scoreCustom = scoreCustom;
    }

    public Object getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(Object scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public int getSoreState() {
        return soreState;
    }

    public void setSoreState(int soreState) {
        this.soreState = soreState;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores any int; no set of allowed states is enforced here.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getUpPercent() {
        return upPercent;
    }

    public void setUpPercent(int upPercent) {
        this.upPercent = upPercent;
    }

    public double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    /**
     * Stored with no range check, so values such as 150.0 or -1.0 are kept unchanged.
     */
    public void setXkwMoneyPercent(double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }


}
