/*
 * Read-only entry holding just an id and a title, both possibly null.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * A common question about the exam.
 */
public class AppQuestion implements Serializable {

    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
