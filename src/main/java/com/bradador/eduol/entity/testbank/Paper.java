/*
 * Read-only exam paper with getters only. The same type also serves as a wrapper row whose own
 * fields may be empty while getPaper returns the actual paper.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * An exam paper; in a list of done papers each row holds the paper itself under "paper".
 */
public class Paper implements Serializable {

    private Integer id;
    private String paperName;
    private String introduction;
    private Integer answerTime;
    private Integer passingScore;
    private Integer didUserCount;
    private Integer subCourseId;
    /**
     * Two-level array of Integer ids, returned by reference, so a caller's edits reach this paper.
     */
    private Integer[][] questionIdTypes;
    private Integer state;
    /**
     * Primitive int, so it reads 0 when unset, whereas state above can be null.
     */
    private int isBuy;
    private Paper paper;

    public Integer getId() {
        return id;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Integer getAnswerTime() {
        return answerTime;
    }

    public Integer getPassingScore() {
        return passingScore;
    }

    public Integer getDidUserCount() {
        return didUserCount;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    public Integer getState() {
        return state;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public Paper getPaper() {
        return paper;
    }
}
