/*
 * Read-only push message; its three strings are exposed by getters only and are null when unset.
 */
package com.bradador.eduol.entity.other;

import java.io.Serializable;

/**
 * A pushed message: text, link and picture.
 */
public class JPush implements Serializable {

    private String content;
    private String url;
    private String imgUrl;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
