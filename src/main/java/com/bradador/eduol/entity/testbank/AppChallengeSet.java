/*
 * Read-only challenge definition with getters only.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * A challenge: its questions (ids joined by commas), subject, level and rule.
 */
public class AppChallengeSet implements Serializable {

    private Integer id;
    private Integer subcourseId;
    /**
     * Question ids as one comma-joined string, for example "12,15,20"; callers split it
     * themselves, and questionNum is stored separately rather than derived from it.
     */
    private String questionIdSet;
    private Integer questionNum;
    private Integer level;
    private String rule;

    public Integer getId() {
        return id;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public String getQuestionIdSet() {
        return questionIdSet;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }

    public Integer getLevel() {
        return level;
    }

    public String getRule() {
        return rule;
    }
}
