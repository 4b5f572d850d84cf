/*
 * Read-only ranking row: position, user name, photo string and number of questions done, all
 * nullable.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * A row of the question ranking.
 */
public class AppRankingList implements Serializable {

    /**
     * Stored as given, not computed here from didQuestionNum.
     */
    private Integer ranking;
    private String userName;
    private String userPhoto;
    private Integer didQuestionNum;

    public Integer getRanking() {
        return ranking;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public Integer getDidQuestionNum() {
        return didQuestionNum;
    }
}
