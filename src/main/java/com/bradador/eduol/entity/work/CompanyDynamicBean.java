/*
 * Describes one company post and its attached media, for display in a list whose row layout is
 * chosen per item. The type field starts at IMG, and setType changes what both getType and
 * getItemType report. String getters return "", and getMediaList returns a fresh empty list, when
 * the fields are null. MediaListBean holds each media entry with its own URLs and a type of its
 * own.
 */
package com.bradador.eduol.entity.work;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One company post. It implements MultiItemEntity, and getItemType reports the type field.
 */
public class CompanyDynamicBean implements MultiItemEntity {
    /**
     * Post type codes held in type: 1, 2 and 3. Only these three are named. Any other int set
     * through setType is passed through getItemType unchanged.
     */
    public static final int VIDEO = 1;
    public static final int IMG = 2;
    public static final int TEXT = 3;
    private int companyId;
    private String companyLogo;
    private String companyName;
    private String createTime;
    private int id;
    private int isTop;
    private List<MediaListBean> mediaList;
    private int state;
    private String text;
    /**
     * Defaults to IMG (2), so a post whose type is never set, such as one built with new
     * CompanyDynamicBean(), reports item type 2.
     */
    private int type = IMG;
    private String updateTime;
    private int userId;
    private int viewNumber;

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyLogo() {
        return companyLogo==null?"":companyLogo;
    }

    public String getCompanyName() {
        return companyName==null?"":companyName;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * Returns the raw type code with no mapping, so the adapter sees exactly what getType returns.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public List<MediaListBean> getMediaList() {
        // A null list yields a new empty ArrayList on each call that is not stored, so media added
        // to it are lost. A set list is returned as is.
        return mediaList==null ?new ArrayList<>()  : mediaList;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text==null?"":text;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime==null?"":updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setMediaList(List<MediaListBean> mediaList) {
        this.mediaList = mediaList;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    /**
     * A non-static inner class, tied to an enclosing CompanyDynamicBean. Its type field is
     * independent of the post's type and is not checked here against VIDEO, IMG or TEXT.
     */
    public class MediaListBean {
        private String coverUrl;
        private String createTime;
        private int dynamicId;
        private int id;
        private String mediaUrl;
        private int state;
        private int type;
        private String updateTime;

        public String getCoverUrl() {
            return coverUrl==null?"":coverUrl;
        }

        public String getCreateTime() {
            return createTime==null?"":createTime;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public int getId() {
            return id;
        }

        public String getMediaUrl() {
            return mediaUrl==null?"":mediaUrl;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime==null?"":updateTime;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
