/*
 * Read-only report of one done paper: its id, name and score, each a nullable Integer or String.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * The report of a done paper.
 */
public class PaperRepot implements Serializable {

    private Integer id;
    private String paperName;
    private Integer score;

    public Integer getId() {
        return id;
    }

    public String getPaperName() {
        return paperName;
    }

    public Integer getScore() {
        return score;
    }
}
