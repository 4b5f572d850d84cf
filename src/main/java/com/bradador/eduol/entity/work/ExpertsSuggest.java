/*
 * Serializable record of one text content entry, linked to a course chapter by id and name, with a
 * doTypeId and two Begin/End pairs of Integer bounds. No method compares a Begin with its End or
 * tests a value against either pair, so no range check and no inclusive or exclusive rule is
 * enforced here.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

/**
 * ClassName:     ExpertsSuggest
 * Description:     专家点拨
 */

public class ExpertsSuggest implements Serializable {

    /**
     * Bounds are boxed Integer. A missing end stays null, and unboxing it in a comparison throws
     * NullPointerException.
     */
    private Integer colligationScoreBegin;
    private Integer colligationScoreEnd;
    private String content;
    private Integer correctRateOrScoreBegin;
    private Integer correctRateOrScoreEnd;
    private Integer courseChapterId;
    private String courseChapterName;
    private Integer doTypeId;
    private Integer id;

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class. Changing this number makes earlier serialized forms fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8675585344884480064L;

    public Integer getColligationScoreBegin() {
        return colligationScoreBegin;
    }

    public void setColligationScoreBegin(Integer colligationScoreBegin) {
        this.colligationScoreBegin = colligationScoreBegin;
    }

    public Integer getColligationScoreEnd() {
        return colligationScoreEnd;
    }

    public void setColligationScoreEnd(Integer colligationScoreEnd) {
        this.colligationScoreEnd = colligationScoreEnd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getCorrectRateOrScoreBegin() {
        return correctRateOrScoreBegin;
    }

    public void setCorrectRateOrScoreBegin(Integer correctRateOrScoreBegin) {
        this.correctRateOrScoreBegin = correctRateOrScoreBegin;
    }

    public Integer getCorrectRateOrScoreEnd() {
        return correctRateOrScoreEnd;
    }

    public void setCorrectRateOrScoreEnd(Integer correctRateOrScoreEnd) {
        this.correctRateOrScoreEnd = correctRateOrScoreEnd;
    }

    public Integer getCourseChapterId() {
        return courseChapterId;
    }

    public void setCourseChapterId(Integer courseChapterId) {
        this.courseChapterId = courseChapterId;
    }

    public String getCourseChapterName() {
        return courseChapterName;
    }

    public void setCourseChapterName(String courseChapterName) {
        this.courseChapterName = courseChapterName;
    }

    public Integer getDoTypeId() {
        return doTypeId;
    }

    public void setDoTypeId(Integer doTypeId) {
        this.doTypeId = doTypeId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
