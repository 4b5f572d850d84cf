package com.bradador.eduol.entity.mine;

import java.io.Serializable;

/**
 * The WeChat contact of a course.
 */
public class WXBean implements Serializable {

    public String weixinNo;
    public String weixinLink;
    public String content;

}
