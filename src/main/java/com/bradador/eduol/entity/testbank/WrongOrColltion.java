/*
 * Serializable bean holding a question id, a record time, a wrong-answer count and time, and a
 * question type id. Each accessor only stores or returns its field, with no defaults or
 * conversion.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

public class WrongOrColltion implements Serializable {
	private static final long serialVersionUID = 7004524455766929164L;
	private Integer questionLibId;

    private String recordTime;
    //答错次数
    private Integer didWrongCount;
    //答错时间
    private String wrongTime;

    private Integer questionTypeId;

	public Integer getDidWrongCount() {
		return didWrongCount;
	}

	public Integer getQuestionLibId() {
		return questionLibId;
	}

	public Integer getQuestionTypeId() {
		return questionTypeId;
	}

	public String getRecordTime() {
		return recordTime;
	}

	/**
	 * Returns null when unset. Unlike QuestionLib.getWrongTime, it fills in no default.
	 */
	public String getWrongTime() {
		return wrongTime;
	}

	/**
	 * Not checked for negative values or null; the count is stored exactly as passed.
	 */
	public void setDidWrongCount(Integer didWrongCount) {
		this.didWrongCount = didWrongCount;
	}

	public void setQuestionLibId(Integer questionLibId) {
		this.questionLibId = questionLibId;
	}

	public void setQuestionTypeId(Integer questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setWrongTime(String wrongTime) {
		this.wrongTime = wrongTime;
	}
    
    
}
