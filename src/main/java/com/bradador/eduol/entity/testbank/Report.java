/*
 * Serializable bean of values for one report: timing, counts of correct, wrong and unanswered
 * questions, rates, scores, rankings, related ids and a title. It performs no calculation. Every
 * getter returns exactly what its setter stored, and every numeric field is an Integer, so any
 * value never set reads as null.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

public class Report implements Serializable {
	private static final long serialVersionUID = 3077207070483319016L;
	private Integer id;

	/**
	 * Kept as a String, with no parsing or format check.
	 */
	private String recordTime;

	private Integer usedTime;

	/**
	 * Not checked against the correct, wrong and unanswered counts below; no field is derived from
	 * another one.
	 */
	private Integer selectedQuestionNum;

	/**
	 * Stored as given rather than computed from answerCorrectNum and selectedQuestionNum.
	 */
	private Integer correctRate;

	private Integer answerCorrectNum;

	private Integer answerWrongNum;

	private Integer answerNoNum;

	private Integer examScore;

	private Integer examCount;

	private Integer avgCorrectRate;

	private Integer examScoreOrder;

	private Integer avgCorrectOrder;

	private Integer colligationScore;

	private Integer colligationOrder;

	/**
	 * These ids are plain Integers, and nothing here looks them up or checks that they exist.
	 */
	private Integer chapterId;

	private Integer subcourseId;

	private Integer userId;

	private Integer paperId;

	private Integer doTypeId;

	private Integer didRecordId;

	private String reportTitle;

	/**
	 * Getters return boxed Integers. Unboxing a field that was never set into an int throws
	 * NullPointerException.
	 */
	public Integer getAnswerCorrectNum() {
		return answerCorrectNum;
	}

	public Integer getAnswerNoNum() {
		return answerNoNum;
	}

	public Integer getAnswerWrongNum() {
		return answerWrongNum;
	}

	public Integer getAvgCorrectOrder() {
		return avgCorrectOrder;
	}

	public Integer getAvgCorrectRate() {
		return avgCorrectRate;
	}

	public Integer getChapterId() {
		return chapterId;
	}

	public Integer getColligationOrder() {
		return colligationOrder;
	}

	public Integer getColligationScore() {
		return colligationScore;
	}

	public Integer getCorrectRate() {
		return correctRate;
	}

	public Integer getDidRecordId() {
		return didRecordId;
	}

	public Integer getDoTypeId() {
		return doTypeId;
	}

	public Integer getExamCount() {
		return examCount;
	}

	public Integer getExamScore() {
		return examScore;
	}

	public Integer getExamScoreOrder() {
		return examScoreOrder;
	}

	public Integer getId() {
		return id;
	}

	public Integer getPaperId() {
		return paperId;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public String getReportTitle() {
		return reportTitle;
	}

	public Integer getSelectedQuestionNum() {
		return selectedQuestionNum;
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

	public void setAnswerCorrectNum(Integer answerCorrectNum) {
		this.answerCorrectNum = answerCorrectNum;
	}

	public void setAnswerNoNum(Integer answerNoNum) {
		this.answerNoNum = answerNoNum;
	}

	public void setAnswerWrongNum(Integer answerWrongNum) {
		this.answerWrongNum = answerWrongNum;
	}

	public void setAvgCorrectOrder(Integer avgCorrectOrder) {
		this.avgCorrectOrder = avgCorrectOrder;
	}

	public void setAvgCorrectRate(Integer avgCorrectRate) {
		this.avgCorrectRate = avgCorrectRate;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public void setColligationOrder(Integer colligationOrder) {
		this.colligationOrder = colligationOrder;
	}

	public void setColligationScore(Integer colligationScore) {
		this.colligationScore = colligationScore;
	}

	public void setCorrectRate(Integer correctRate) {
		this.correctRate = correctRate;
	}

	public void setDidRecordId(Integer didRecordId) {
		this.didRecordId = didRecordId;
	}

	/**
	 * Takes an Integer, so null is accepted, unlike the primitive int doTypeId in RecordGet.
	 */
	public void setDoTypeId(Integer doTypeId) {
		this.doTypeId = doTypeId;
	}

	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}

	public void setExamScore(Integer examScore) {
		this.examScore = examScore;
	}

	public void setExamScoreOrder(Integer examScoreOrder) {
		this.examScoreOrder = examScoreOrder;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPaperId(Integer paperId) {
		this.paperId = paperId;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	public void setSelectedQuestionNum(Integer selectedQuestionNum) {
		this.selectedQuestionNum = selectedQuestionNum;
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

}
