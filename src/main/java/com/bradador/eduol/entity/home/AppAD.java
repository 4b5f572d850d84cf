/*
 * Holds one advertisement record as plain fields, most of them nullable Integer or String values
 * that their getters and setters pass through unchanged. The only logic is in the course getter,
 * which replaces a missing course id.
 */
package com.bradador.eduol.entity.home;

import java.io.Serializable;

public class AppAD implements Serializable {

    private static final long serialVersionUID = 3690979901605023016L;
    private String adImage;
    private String adUrl;
    /**
     * Package-private, so code in this package can read the field directly and see null, which
     * bypasses the -1 default applied in the getter.
     */
    Integer courseId;
    private String expiredTime;
    private Integer id;
    private Integer orderIndex;
    private String recordTime;
    private Integer state;
    private Integer sysUserId;

    public String getAdImage() {
        return adImage;
    }

    public String getAdUrl() {
        return adUrl;
    }

    /**
     * Writes -1 into the field on the first call when it is null, so later reads see -1 rather
     * than null, including direct field access and serialization. Calling setCourseId(null) brings
     * the null back until the next call here.
     */
    public Integer getCourseId() {
        if (courseId == null) {
            courseId = -1;
        }
        return this.courseId;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public Integer getState() {
        return state;
    }

    public Integer getSysUserId() {
        return sysUserId;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSysUserId(Integer sysUserId) {
        this.sysUserId = sysUserId;
    }
}
