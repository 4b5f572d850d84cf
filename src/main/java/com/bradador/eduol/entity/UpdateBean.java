package com.bradador.eduol.entity;

import java.io.Serializable;

/**
 * The answer of a question-bank version check: type "-1" a newer version exists, "1" the stored one is current.
 */
public class UpdateBean implements Serializable {

    private String type;
    private String version;

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }
}
