/*
 * Holds one course item for a multi-item list and hides nulls behind its getters, so reading has
 * side effects on state. Most Integer getters write 0 back into a null field on first read. The
 * String getters return an empty string without storing it, and getTeachers hands back a new empty
 * list when none is set. courseId and courseid fill each other on read, getDisPrice prefers a
 * nonzero newDisPrice, and getItemType returns 1 or 2 depending on banxingTypeName. A setter can
 * still put null back, and the next getter call then applies the default again.
 */
package com.bradador.eduol.entity.work;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bradador.eduol.entity.other.Teacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeVideoBean implements MultiItemEntity, Serializable {

    private Integer banxingType;
    private String banxingTypeName;
    private String bigPicUrl;
    private Integer bxid;
    private Integer ckItemState;
    private Integer commentState;
    private String config;
    /**
     * convertCount and isBuy have package access, so other classes in this package can read or
     * write them directly and bypass the getters' defaulting.
     */
    Integer convertCount;
    private Integer courseId;
    private Integer courseid;
    private String description;
    private String disInfo;
    private Integer disPrice;
    private String endTime;
    private String features;  // 特色
    private Integer id;
    /**
     * Unlike the other Integer getters, getIsBuy applies no default. It returns null when never
     * set, and unboxing that null throws NullPointerException.
     */
    Integer isBuy;

    private String itemContent;
    private ItemExercise itemExercise;

    private Integer kcValid;
    private String kcname;  //名称
    private Integer keshi;
    private String label;
    private String learnContent;
    private Integer newDisPrice;
    private Integer newPrice;
    private Integer number;
    private Integer orderIndex;
    private String picUrl;
    private Integer price;
    private String scoreCustom;
    private Integer soreState;
    private Integer state;
    private List<Teacher> teachers;
    private Integer type;

    /**
     * Primitive double, so it already reads 0.0 when absent, and its getter needs no null
     * handling.
     */
    private double xkwMoneyPercent;

    /**
     * Lazy default: a null field is overwritten with 0 before returning. After one read the field
     * holds 0, so a later Java serialization carries 0, not null.
     */
    public Integer getBanxingType() {
        if (banxingType == null) {
            banxingType = 0;
        }
        return banxingType;
    }

    /**
     * String getters return an empty string for null but leave the field null, unlike the Integer
     * getters, which store their default.
     */
    public String getBanxingTypeName() {
        return this.banxingTypeName == null ? "" : this.banxingTypeName;
    }

    public String getBigPicUrl() {
        return this.bigPicUrl == null ? "" : this.bigPicUrl;
    }

    public Integer getBxid() {
        if (bxid == null) {
            bxid = 0;
        }
        return bxid;
    }

    public Integer getCkItemState() {
        if (ckItemState == null) {
            ckItemState = 0;
        }
        return ckItemState;
    }

    public Integer getCommentState() {

        if (commentState == null) {
            commentState = 0;
        }
        return commentState;
    }

    public String getConfig() {

        return this.config == null ? "" : this.config;
    }

    public Integer getConvertCount() {
        if (convertCount == null) {
            convertCount = 0;
        }
        return convertCount;
    }

    /**
     * courseId and courseid are two fields for one value. Whichever getter runs first on a null
     * field copies the other field, or stores 0 if both are null. Example: with courseid 12 and
     * courseId null, getCourseId() returns 12 and stores it. With both null, getCourseId() stores
     * 0, and a later getCourseid() copies that 0. When both are set to different values, each
     * getter returns its own value, and they are never reconciled.
     */
    public Integer getCourseId() {

        if (courseId == null) {
            if (courseid != null) {
                courseId = courseid;
            } else {
                courseId = 0;
            }
        }
        return courseId;
    }

    /**
     * Mirror of getCourseId: a null courseid takes the value of courseId, or 0 when that is null
     * too.
     */
    public Integer getCourseid() {
        if (courseid == null) {
            if (courseId != null) {
                courseid = courseId;
            } else {
                courseid = 0;
            }
        }
        return courseid;
    }

    public String getDescription() {
        return this.description == null ? "" : this.description;
    }

    public String getDisInfo() {
        return this.disInfo == null ? "" : this.disInfo;
    }

    /**
     * A nonzero newDisPrice overrides disPrice and is written into it on each call; otherwise a
     * null disPrice becomes 0. Example: with disPrice 2990 and newDisPrice 1990, the call returns
     * 1990 and leaves disPrice at 1990, so after setNewDisPrice(0) it still returns 1990. The null
     * check runs before the != 0 comparison, which would otherwise unbox null. The field is read
     * directly, so a null newDisPrice is not set to 0 here.
     */
    public Integer getDisPrice() {
        if (newDisPrice != null && newDisPrice != 0) {
            disPrice = newDisPrice;
        } else {
            if (disPrice == null) {
                disPrice = 0;
            }
        }
        return disPrice;
    }

    public String getEndTime() {
        return this.endTime == null ? "" : this.endTime;
    }

    public String getFeatures() {
        return this.features == null ? "" : this.features;
    }

    public Integer getId() {
        if (id == null) {
            id = 0;
        }
        return id;
    }

    public Integer getIsBuy() {
        return isBuy;
    }

    public String getItemContent() {
        return this.itemContent == null ? "" : this.itemContent;
    }

    /**
     * No default: returns null when no ItemExercise was set.
     */
    public ItemExercise getItemExercise() {
        return this.itemExercise;
    }

    /**
     * Returns 1 only when banxingTypeName equals the literal "全科" exactly, and 2 for null, empty
     * or any other text. The isEmpty test guards the equals call against null. It reads the field
     * itself, not getBanxingTypeName.
     */
    @Override
    public int getItemType() {
        if (!TextUtils.isEmpty(banxingTypeName) && banxingTypeName.equals("全科")) {
            return 1;
        } else {
            return 2;
        }
    }

    public Integer getKcValid() {
        if (kcValid == null) {
            kcValid = 0;
        }
        return kcValid;
    }

    public String getKcname() {

        return this.kcname == null ? "" : this.kcname;
    }

    public Integer getKeshi() {
        if (keshi == null) {
            keshi = 0;
        }
        return keshi;
    }

    public String getLabel() {
        return this.label == null ? "" : this.label;
    }

    public String getLearnContent() {

        return this.learnContent == null ? "" : this.learnContent;
    }

    public Integer getNewDisPrice() {
        if (newDisPrice == null) {
            newDisPrice = 0;
        }

        return newDisPrice;
    }

    public Integer getNewPrice() {
        if (newPrice == null) {
            newPrice = 0;
        }
        return newPrice;
    }

    public Integer getNumber() {
        if (number == null) {
            number = 0;
        }
        return number;
    }

    public Integer getOrderIndex() {
        if (orderIndex == null) {
            orderIndex = 0;
        }
        return orderIndex;
    }

    public String getPicUrl() {
        return this.picUrl == null ? "" : this.picUrl;
    }

    public Integer getPrice() {
        if (price == null) {
            price = 0;
        }
        return price;
    }

    public String getScoreCustom() {
        return this.scoreCustom == null ? "" : scoreCustom;
    }

    public Integer getSoreState() {
        if (soreState == null) {
            soreState = 0;
        }
        return soreState;

    }

    public Integer getState() {
        if (state == null) {
            state = 0;
        }
        return state;
    }

    /**
     * A null field yields a fresh empty ArrayList that is not stored, so items added to it are not
     * kept. A list that was set is returned itself, so edits to it change this bean.
     */
    public List<Teacher> getTeachers() {
        return teachers == null ? new ArrayList<>() : teachers;
    }

    public Integer getType() {

        if (type == null) {
            type = 0;
        }
        return type;
    }

    public double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    public void setBanxingType(Integer banxingType) {
        this.banxingType = banxingType;
    }

    public void setBanxingTypeName(String banxingTypeName) {
        this.banxingTypeName = banxingTypeName;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setBxid(Integer bxid) {
        this.bxid = bxid;
    }

    public void setCkItemState(Integer ckItemState) {
        this.ckItemState = ckItemState;
    }

    public void setCommentState(Integer commentState) {
        this.commentState = commentState;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setConvertCount(Integer convertCount) {
        this.convertCount = convertCount;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setCourseid(Integer courseid) {
        this.courseid = courseid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    public void setDisPrice(Integer disPrice) {
        this.disPrice = disPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsBuy(Integer isBuy) {
        this.isBuy = isBuy;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public void setItemExercise(ItemExercise itemExercise) {
        this.itemExercise = itemExercise;
    }

    public void setKcValid(Integer kcValid) {
        this.kcValid = kcValid;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public void setKeshi(Integer keshi) {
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

    public void setNewPrice(Integer newPrice) {
        this.newPrice = newPrice;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setScoreCustom(String scoreCustom) {
        this.scoreCustom = scoreCustom;
    }

    public void setSoreState(Integer soreState) {
        this.soreState = soreState;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setXkwMoneyPercent(double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }

    /**
     * Inner, not static: each ItemExercise holds a hidden reference to its enclosing
     * HomeVideoBean. It can therefore only be built through an outer instance, and Java
     * serialization of an ItemExercise writes that outer bean too.
     */
    public class ItemExercise implements Serializable {
        private Integer bargainStatus;
        private String exerciseTime;
        private Integer id;
        private Integer itemNum;
        private Integer receiveNum;
        private String start_time;

        /**
         * Uses the same write-back zero default as the outer getters. exerciseTime and start_time
         * have no default and may return null.
         */
        public Integer getBargainStatus() {
            if (bargainStatus == null) {
                bargainStatus = 0;
            }
            return bargainStatus;
        }

        public String getExerciseTime() {

            return exerciseTime;
        }

        public Integer getId() {
            if (id == null) {
                id = 0;
            }
            return id;
        }

        public Integer getItemNum() {
            if (itemNum == null) {
                itemNum = 0;
            }
            return itemNum;
        }

        public Integer getReceiveNum() {
            if (receiveNum == null) {
                receiveNum = 0;
            }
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
