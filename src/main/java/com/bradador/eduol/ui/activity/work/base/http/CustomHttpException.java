package com.bradador.eduol.ui.activity.work.base.http;

/**
 * A job-server reply whose code is not the success code.
 */
public class CustomHttpException extends Exception {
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
