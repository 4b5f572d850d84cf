package com.bradador.eduol.ui.activity.shop.base.net;

/**
 * A shop reply that carries a value: {"status": code, "msg": text, "data": value}.
 */
public class BaseObjectResponse<T> extends BaseResponse {

    private T data;

    public T getData() {
        return data;
    }
}
