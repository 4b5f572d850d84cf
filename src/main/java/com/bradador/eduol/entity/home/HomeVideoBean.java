/*
 * Holds a course record with pricing, display text, state flags, its teachers and an optional
 * nested exercise record. Most getters return the field as stored, but the String getters turn
 * null into "", the teacher getter turns null into an empty list, and the two price getters prefer
 * an override value when one is set. Because of that, what getPrice and getDisPrice return can
 * differ from what setPrice and setDisPrice stored.
 */
package com.bradador.eduol.entity.home;

import com.bradador.eduol.entity.other.Teacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程实体类
 */
public class HomeVideoBean implements Serializable {
    private int id;

    private int courseId;

    private String kcname;

    private String picUrl;

    private String bigPicUrl;

    private int price;

    /**
     * Nullable override for price; when it is non-null, getPrice returns it instead of the base
     * price.
     */
    private Integer newPrice;

    private int disPrice;

    /**
     * Nullable override for disPrice, read the same way by getDisPrice.
     */
    private Integer newDisPrice;

    private double xkwMoneyPercent;

    private int keshi;

    private String description;

    private String learnContent;
    private  int soreState;

    private String endTime;
    private int ckItemState;
    private ItemExercise itemExercise;

    private String label;

    private String disInfo;

    private int orderIndex;

    private String itemContent;

    private int type;

    private int number;

    private int state;

    private String features;

    private int banxingType;

    private String banxingTypeName;

    private String config;

    private int bxid;

    private int kcValid;

    private int commentState;

    private String scoreCustom;

    /**
     * May be null until setTeachers is called; read it through getTeachers to get an empty list
     * instead.
     */
    private List<Teacher> teachers;

    public int getBanxingType() {
        return banxingType;
    }

    /**
     * Like the other String getters here, returns "" for a null field, so callers can use the
     * result without a null check, while the field itself stays null.
     */
    public String getBanxingTypeName() {
        return banxingTypeName == null ? "" : banxingTypeName;
    }

    public String getBigPicUrl() {
        return bigPicUrl == null ? "" : bigPicUrl;
    }

    public int getBxid() {
        return bxid;
    }

    public int getCkItemState() {
        return ckItemState;
    }

    public int getCommentState() {
        return commentState;
    }

    public String getConfig() {
        return config == null ? "" : config;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getDisInfo() {
        return disInfo == null ? "" : disInfo;
    }

    /**
     * Returns the override when present, otherwise the base value: disPrice 80 with newDisPrice
     * null gives 80, and with newDisPrice 60 gives 60.
     */
    public int getDisPrice() {
        return newDisPrice != null ? newDisPrice : disPrice;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getFeatures() {
        return features == null ? "" : features;
    }

    public int getId() {
        return id;
    }

    public String getItemContent() {
        return itemContent == null ? "" : itemContent;
    }

    /**
     * Returns null when no exercise record was set, with no default like the String getters have.
     */
    public ItemExercise getItemExercise() {
        return itemExercise;
    }

    public int getKcValid() {
        return kcValid;
    }

    public String getKcname() {
        return kcname == null ? "" : kcname;
    }

    public int getKeshi() {
        return keshi;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public String getLearnContent() {
        return learnContent == null ? "" : learnContent;
    }

    /**
     * Returns the raw override, which may be null, unlike getDisPrice, which folds it into an int.
     */
    public Integer getNewDisPrice() {
        return newDisPrice;
    }

    public Integer getNewPrice() {
        return newPrice;
    }

    public int getNumber() {
        return number;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    /**
     * Same rule as getDisPrice: price 199 with newPrice 159 returns 159, and with newPrice null
     * returns 199. Because newPrice is an Integer, a stored override of 0 still wins over the base
     * price.
     */
    public int getPrice() {
        return newPrice != null ? newPrice : price;
    }

    public String getScoreCustom() {
        return scoreCustom == null ? "" : scoreCustom;
    }

    public int getSoreState() {
        return soreState;
    }

    public int getState() {
        return state;
    }

    /**
     * A null field yields a fresh empty list that is not stored, so items added to it are lost;
     * only a list passed to setTeachers is kept and returned.
     */
    public List<Teacher> getTeachers() {
        return teachers == null ? new ArrayList<>() : teachers;
    }

    public int getType() {
        return type;
    }

    public double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    public void setBanxingType(int banxingType) {
        this.banxingType = banxingType;
    }

    public void setBanxingTypeName(String banxingTypeName) {
        this.banxingTypeName = banxingTypeName;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setBxid(int bxid) {
        this.bxid = bxid;
    }

    public void setCkItemState(int ckItemState) {
        this.ckItemState = ckItemState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    /**
     * Changes only the base value; while newDisPrice is non-null, getDisPrice keeps returning the
     * override.
     */
    public void setDisPrice(int disPrice) {
        this.disPrice = disPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public void setItemExercise(ItemExercise itemExercise) {
        this.itemExercise = itemExercise;
    }

    public void setKcValid(int kcValid) {
        this.kcValid = kcValid;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public void setKeshi(int keshi) {
        this.keshi = keshi;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLearnContent(String learnContent) {
        this.learnContent = learnContent;
    }

    public void setNewDisPrice(Integer newDisPrice) {
        this.newDisPrice = newDisPrice;
    }

    /**
     * Passing null clears the override, so getPrice falls back to the base price.
     */
    public void setNewPrice(Integer newPrice) {
        this.newPrice = newPrice;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Changes only the base value; while newPrice is non-null, getPrice keeps returning the
     * override.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setScoreCustom(String scoreCustom) {
        this.scoreCustom = scoreCustom;
    }

    public void setSoreState(int soreState) {
        this.soreState = soreState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXkwMoneyPercent(double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to its enclosing
     * HomeVideoBean and is created as outer.new ItemExercise(). Serializing it also serializes
     * that enclosing object.
     */
    public class ItemExercise implements Serializable {
        private Integer bargainStatus;
        private String exerciseTime;
        private Integer id;
        private Integer itemNum;
        private Integer receiveNum;
        private String start_time;

        /**
         * The getters and setters here pass nullable values through unchanged, with no
         * empty-string defaults.
         */
        public Integer getBargainStatus() {
            return bargainStatus;
        }

        public String getExerciseTime() {
            return exerciseTime;
        }

        public Integer getId() {
            return id;
        }

        public Integer getItemNum() {
            return itemNum;
        }

        public Integer getReceiveNum() {
            return receiveNum;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setBargainStatus(Integer bargainStatus) {
            this.bargainStatus = bargainStatus;
        }

        public void setExerciseTime(String exerciseTime) {
            this.exerciseTime = exerciseTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setItemNum(Integer itemNum) {
            this.itemNum = itemNum;
        }

        public void setReceiveNum(Integer receiveNum) {
            this.receiveNum = receiveNum;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
