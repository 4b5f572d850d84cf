package com.bradador.eduol.ui.activity.shop.base.net;

import java.io.Serializable;

/**
 * The shop server's reply envelope: {"status": code, "msg": text}; status 200 is success,
 * 102 means there is no data for the request.
 */
public class BaseResponse implements Serializable {

    public static final int SUCCESS = 200;

    private int status;
    private String msg;

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
