/*
 * Serializable record of one answered question. The constructor fills in the chapter, question id,
 * given answer, correctness value and score, and setters can change any field afterwards.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

public class SaveProblem implements Serializable {
	private static final long serialVersionUID = 4089862879646132398L;
	/**
	 * Left null by the constructor; it changes only through setId.
	 */
	private Integer id;
	private Integer chapterId;
	private Integer didQuestionId;
	private String didAnswer;
	private Integer answerCorrect;
	private Double score;

	/**
	 * Because this constructor is declared, Java supplies no no-argument constructor, so every
	 * instance starts with all five of these values.
	 */
	public SaveProblem(Integer chapterId, Integer didQuestionId, String didAnswer, Integer answerCorrect,
			Double score) {
		this.chapterId = chapterId;
		this.didQuestionId = didQuestionId;
		this.didAnswer = didAnswer;
		this.answerCorrect = answerCorrect;
		this.score = score;
	}

	public Integer getAnswerCorrect() {
		return answerCorrect;
	}

	public Integer getChapterId() {
		return chapterId;
	}

	public String getDidAnswer() {
		return didAnswer;
	}

	public Integer getDidQuestionId() {
		return didQuestionId;
	}

	public Integer getId() {
		return id;
	}

	public Double getScore() {
		return score;
	}

	public void setAnswerCorrect(Integer answerCorrect) {
		this.answerCorrect = answerCorrect;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public void setDidAnswer(String didAnswer) {
		this.didAnswer = didAnswer;
	}

	public void setDidQuestionId(Integer didQuestionId) {
		this.didQuestionId = didQuestionId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setScore(Double score) {
		this.score = score;
	}

}
