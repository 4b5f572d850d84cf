package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * A study suggestion for the user.
 */
public class ExpertsSuggest implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
