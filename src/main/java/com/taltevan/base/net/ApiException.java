package com.taltevan.base.net;

/**
 * A reply whose code is not the success code; RxHelper fills code and message.
 */
public class ApiException extends Exception {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
