/*
 * Read-only practice set for one day; every field is a nullable wrapper exposed by a getter only.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * One day's practice: its questions (ids joined by commas), subject and how many took it.
 */
public class AppDailyPracticeSet implements Serializable {

    private Integer id;
    private Integer subcourseId;
    private String subcourseName;
    /**
     * Comma-joined ids such as "3,8,41"; questionNum sits beside it, and nothing here checks that
     * the two agree.
     */
    private String questionIdSet;
    private Integer questionNum;
    private Integer didUserNum;

    public Integer getId() {
        return id;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public String getQuestionIdSet() {
        return questionIdSet;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }

    public Integer getDidUserNum() {
        return didUserNum;
    }
}
