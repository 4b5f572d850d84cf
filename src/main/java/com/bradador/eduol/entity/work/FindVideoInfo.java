/*
 * Holds one result set of videos: a total count and a list of RowsBean rows, and both classes are
 * Serializable. total and rows are set independently, and nothing here derives one from the other.
 * RowsBean stores every numeric attribute as a primitive int and every time, distance and duration
 * as an unparsed String. As a result, its numbers never read as null, but those String values need
 * parsing before any arithmetic. Neither class declares a serialVersionUID, so the JVM computes
 * one from the class structure, and adding or removing members changes it.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;
import java.util.List;

public class FindVideoInfo implements Serializable {


    /**
     * Primitive int, so it reads 0 when never set. It is not tied to rows.size(), and the two can
     * differ: for example, total can be 57 while rows holds 10 entries.
     */
    private int total;

    /**
     * Null until set. The getter returns the stored list itself, not a copy.
     */
    private List<RowsBean> rows;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so a row holds no hidden reference to a FindVideoInfo, and serializing a row
     * does not pull an enclosing object in with it.
     */
    public static class RowsBean  implements  Serializable {

        /**
         * Every numeric field is a primitive int, so 0 cannot be told apart from a value that was
         * never set.
         */
        private int adapterDegree;
        private int companyId;
        private String companyLogo;
        private String coverUrl;
        /**
         * createTime, updateTime, distanceKm and duration are kept as Strings exactly as stored.
         * Sorting by them or computing with them requires parsing first.
         */
        private String createTime;
        private String distanceKm;
        private String duration;
        private int id;
        /**
         * isExhibition and isTop are ints rather than booleans, and no constant here fixes which
         * values they take.
         */
        private int isExhibition;
        private int isTop;
        private int jobsId;
        /**
         * lookCount, shareCount and viewNumber are separate counters, and no method here updates
         * or combines them.
         */
        private int lookCount;
        private String name;
        private int positionId;
        private int shareCount;
        private int sort;
        private int state;
        private String text;
        private int type;
        private String updateTime;
        private int userId;
        private String videoUrl;
        private int viewNumber;

        public int getAdapterDegree() {
            return adapterDegree;
        }

        public void setAdapterDegree(int adapterDegree) {
            this.adapterDegree = adapterDegree;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDistanceKm() {
            return distanceKm;
        }

        public void setDistanceKm(String distanceKm) {
            this.distanceKm = distanceKm;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsExhibition() {
            return isExhibition;
        }

        public void setIsExhibition(int isExhibition) {
            this.isExhibition = isExhibition;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getJobsId() {
            return jobsId;
        }

        public void setJobsId(int jobsId) {
            this.jobsId = jobsId;
        }

        public int getLookCount() {
            return lookCount;
        }

        public void setLookCount(int lookCount) {
            this.lookCount = lookCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPositionId() {
            return positionId;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getViewNumber() {
            return viewNumber;
        }

        public void setViewNumber(int viewNumber) {
            this.viewNumber = viewNumber;
        }
    }
}
