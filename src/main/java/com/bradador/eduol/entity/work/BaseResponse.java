/*
 * Generic reply envelope with mutable code, message and payload; data is typed by T, so one class
 * serves every reply shape.
 */
package com.bradador.eduol.entity.work;

/**
 * Reply envelope of the job servers: {"code": 200, "msg": "...", "data": ...}; 200 is success.
 */
public class BaseResponse<T> {
    /**
     * Primitive int, so a code that is never set reads 0, which differs from the success value
     * 200.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
