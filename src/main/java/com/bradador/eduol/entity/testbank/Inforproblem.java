/*
 * A record built through the constructor carries just a subject id; id and didQuestionIds have no
 * setters here.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * The user's record of a chapter: the ids of the questions done.
 */
public class Inforproblem implements Serializable {

    private Integer id;
    private Integer subcourseId;
    /**
     * The array is returned by reference, so a caller that edits its elements changes this record.
     */
    private Integer[] didQuestionIds;

    public Integer getId() {
        return id;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer[] getDidQuestionIds() {
        return didQuestionIds;
    }

    public Inforproblem(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }
}
