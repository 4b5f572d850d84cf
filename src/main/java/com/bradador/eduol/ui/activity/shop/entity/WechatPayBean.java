/*
 * Holds the prepared payment parameters read-only: there is no setter, so the values arrive
 * through deserialization, and the getters return them unchanged.
 */
package com.bradador.eduol.ui.activity.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The WeChat Pay request the server prepared for an order.
 */
public class WechatPayBean implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageName;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSign() {
        return sign;
    }
}
