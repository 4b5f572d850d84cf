/*
 * Holds a user's saved progress through a set of questions: the paper, chapter, subcourse and
 * course it belongs to, the answer type, several string-encoded question sets, the score, the time
 * used and the record time. Values go in and out through setters and getters with no defaults, so
 * unset fields read as null. Six of the String setters trim their input, while didAnswerSet and
 * recordTime are stored as given.
 */
package com.bradador.eduol.entity.mine;

import java.io.Serializable;

public class CurrentState implements Serializable {

    private static final long serialVersionUID = -4282041559836543050L;
    private Integer id;
    private Integer userId;
    /**
     * 考试ID
     */
    private Integer paperId;
    /**
     * 章节ID
     */
    private Integer chapterId;
    /**
     * 科目ID
     */
    private Integer subcourseId;
    private Integer courseId;
    /**
     * 答题类型
     */
    private Integer doTypeId;

    /**
     * 用户答案题号
     */
    private String userQuestionNum;
    /**
     * 用户答案题型
     */
    private String userQuestionType;
    /**
     * 用户是否启动自动下一题
     */
    private Integer isAutoNext;
    /**
     * 用户选中的答案
     */
    private String selectedQuestionIdSet;
    /**
     * 用户做过的题目
     */
    private String didQuestionIdSet;
    /**
     * Stored as given, without the trimming applied to the other question and answer sets, so
     * leading or trailing spaces reach getDidAnswerSet unchanged.
     */
    private String didAnswerSet;
    /**
     * 用户标记的题目
     */
    private String markQuestionIdSet;
    /**
     * 用户做过的答案正确性
     */
    private String answerCorrectSet;
    /**
     * Double and Integer wrappers, so an unset score or time is null rather than 0.
     */
    private Double examScore;
    private Integer usedTime;
    /**
     * 记录时间
     */
    private String recordTime;

    /**
     * Returns the trimmed value set earlier, or null if none was set.
     */
    public String getAnswerCorrectSet() {
        return answerCorrectSet;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getDidAnswerSet() {
        return didAnswerSet;
    }

    public String getDidQuestionIdSet() {
        return didQuestionIdSet;
    }

    public Integer getDoTypeId() {
        return doTypeId;
    }

    public Double getExamScore() {
        return examScore;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsAutoNext() {
        return isAutoNext;
    }

    public String getMarkQuestionIdSet() {
        return markQuestionIdSet;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getSelectedQuestionIdSet() {
        return selectedQuestionIdSet;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public Integer getUsedTime() {
        return usedTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserQuestionNum() {
        return userQuestionNum;
    }

    public String getUserQuestionType() {
        return userQuestionType;
    }

    public void setAnswerCorrectSet(String answerCorrectSet) {
        // Trims before storing, so " 12 " is kept as "12"; null is kept as null rather than turned
        // into "", and an all-blank string becomes "".
        this.answerCorrectSet = answerCorrectSet == null ? null : answerCorrectSet.trim();
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setDidAnswerSet(String didAnswerSet) {
        // Does not trim, unlike the other set setters, so whitespace in the input is preserved.
        this.didAnswerSet = didAnswerSet;
    }

    public void setDidQuestionIdSet(String didQuestionIdSet) {
        // Same trimming rule as setAnswerCorrectSet: surrounding whitespace is dropped and null
        // stays null.
        this.didQuestionIdSet = didQuestionIdSet == null ? null : didQuestionIdSet.trim();
    }

    public void setDoTypeId(Integer doTypeId) {
        this.doTypeId = doTypeId;
    }

    public void setExamScore(Double examScore) {
        this.examScore = examScore;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsAutoNext(Integer isAutoNext) {
        this.isAutoNext = isAutoNext;
    }

    public void setMarkQuestionIdSet(String markQuestionIdSet) {
        this.markQuestionIdSet = markQuestionIdSet == null ? null : markQuestionIdSet.trim();
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    /**
     * Stored exactly as given, with no trimming or format check.
     */
    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setSelectedQuestionIdSet(String selectedQuestionIdSet) {
        this.selectedQuestionIdSet = selectedQuestionIdSet == null ? null : selectedQuestionIdSet.trim();
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public void setUsedTime(Integer usedTime) {
        this.usedTime = usedTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Trims like the set setters, so a question number read from the getter has no surrounding
     * whitespace.
     */
    public void setUserQuestionNum(String userQuestionNum) {
        this.userQuestionNum = userQuestionNum == null ? null : userQuestionNum.trim();
    }

    public void setUserQuestionType(String userQuestionType) {
        this.userQuestionType = userQuestionType == null ? null : userQuestionType.trim();
    }
}
