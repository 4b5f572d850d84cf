/*
 * Read-only holder of a single suggested word, possibly null.
 */
package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * A suggested search word.
 */
public class LikeSearchBean implements Serializable {

    private String word;

    public String getWord() {
        return word;
    }
}
