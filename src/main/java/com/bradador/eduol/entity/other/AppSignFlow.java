package com.bradador.eduol.entity.other;

import java.io.Serializable;

/**
 * A step of the exam registration, its text as HTML.
 */
public class AppSignFlow implements Serializable {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
