package com.taltevan.base.net;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: {"S": code, "msg": text, "V": payload}. Code 1 is success.
 */
public class ApiResponse<T> {

    @SerializedName("S")
    private int code;
    private String msg;
    private T V;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public T getV() {
        return V;
    }
}
