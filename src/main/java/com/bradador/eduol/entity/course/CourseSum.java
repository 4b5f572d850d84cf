/*
 * CourseSum is a serializable record of per-course totals, keyed by courseId and carrying its own
 * id. Course holds one in its courseSum field. Every field is an Integer with plain accessors, so
 * an unset total reads as null, not zero.
 */
package com.bradador.eduol.entity.course;

import java.io.Serializable;

/**
 * 某课程的汇总信息。
 */
public class CourseSum implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized summaries readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 3286030273030158107L;

    /**
     * id and courseId are separate values; nothing here keeps courseId in step with the owning
     * Course's id.
     */
    private Integer id;
    private Integer courseId;
    private Integer videoSum;
    private Integer dataSum;
    private Integer faqSum;
    private Integer studySum;
    private Integer discussSum;

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getDataSum() {
        return dataSum;
    }

    public Integer getDiscussSum() {
        return discussSum;
    }

    public Integer getFaqSum() {
        return faqSum;
    }

    public Integer getId() {
        return id;
    }

    public Integer getStudySum() {
        return studySum;
    }

    public Integer getVideoSum() {
        return videoSum;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setDataSum(Integer dataSum) {
        this.dataSum = dataSum;
    }

    public void setDiscussSum(Integer discussSum) {
        this.discussSum = discussSum;
    }

    public void setFaqSum(Integer faqSum) {
        this.faqSum = faqSum;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStudySum(Integer studySum) {
        this.studySum = studySum;
    }

    public void setVideoSum(Integer videoSum) {
        this.videoSum = videoSum;
    }
}
