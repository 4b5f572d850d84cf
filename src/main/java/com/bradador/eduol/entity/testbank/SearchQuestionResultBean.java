/*
 * Read-only search hit that pairs the found question with the names of its course, subject and
 * chapter plus the subject id, so a list row can show where the question sits.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * A question found by search, with where it stands.
 */
public class SearchQuestionResultBean implements Serializable {

    private String courseName;
    private Integer subcourseId;
    private String subcourseName;
    private String chapterName;
    private QuestionLib questionLib;

    public String getCourseName() {
        return courseName;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public QuestionLib getQuestionLib() {
        return questionLib;
    }
}
