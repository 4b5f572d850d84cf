package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * The shared material of a group of questions.
 */
public class SituationData implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
