/*
 * Read-only e-book stub carrying only its id and page count, both nullable Integers.
 */
package com.bradador.eduol.entity.other;

import java.io.Serializable;

/**
 * An e-book of a course.
 */
public class Book implements Serializable {

    private Integer id;
    private Integer pages;

    public Integer getId() {
        return id;
    }

    public Integer getPages() {
        return pages;
    }
}
