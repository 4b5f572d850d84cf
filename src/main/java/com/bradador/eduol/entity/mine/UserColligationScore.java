/*
 * Holds one user's scores for a course subject: the chapter and final combined scores, the current
 * and last exam scores, a correct rate, a report id, the subject name and an edit time. Getters
 * and setters copy values through as stored.
 */
package com.bradador.eduol.entity.mine;

import java.io.Serializable;

/**
 * 成绩评估实体类
 */
public class UserColligationScore implements Serializable {
    private static final long serialVersionUID = -7078678270887322948L;

    /**
     * Integer ids are null until set, unlike the double scores, which default to 0.0.
     */
    private Integer id;

    /**
     * 用户ID
     */
    private Integer userId;

    /**
     * 课程ID
     */
    private Integer courseId;

    /**
     * 章节综合成绩
     */
    private double chapterColligationScore;

    /**
     * 最终的综合成绩
     */
    private double finalColligationScore;

    /**
     * 科目Id
     */
    private Integer subcourseId;

    /**
     * 科目名
     */
    private String subcourseName;
    private String editTime;
    /**
     * Primitive double, so an unset score reads as 0.0 and cannot be told apart from a real score
     * of zero; the same holds for the other double fields.
     */
    private double lastExamScore;
    /**
     * 当前考试成绩
     */
    double examScore;
    /**
     * This field, examScore and reportId are package-private, so classes in this package can read
     * or change them without the accessors.
     */
    Integer correctRate;
    Integer reportId;

    public double getChapterColligationScore() {
        return chapterColligationScore;
    }

    /**
     * Returns null when no rate was set, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getCorrectRate() {
        return correctRate;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getEditTime() {
        return editTime;
    }

    public double getExamScore() {
        return examScore;
    }

    public double getFinalColligationScore() {
        if (finalColligationScore == 0) {
            finalColligationScore = 0;

        }
        return finalColligationScore;
    }

    public Integer getId() {
        return id;
    }

    public double getLastExamScore() {
        return lastExamScore;
    }

    /**
     * Like correctRate, null until set, so callers unboxing it must check for null first.
     */
    public Integer getReportId() {
        return reportId;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setChapterColligationScore(double chapterColligationScore) {
        this.chapterColligationScore = chapterColligationScore;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public void setExamScore(double examScore) {
        this.examScore = examScore;
    }

    public void setFinalColligationScore(double finalColligationScore) {
        this.finalColligationScore = finalColligationScore;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastExamScore(double lastExamScore) {
        this.lastExamScore = lastExamScore;
    }

    public void setReportId(Integer reportId) {
        this.reportId = reportId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
