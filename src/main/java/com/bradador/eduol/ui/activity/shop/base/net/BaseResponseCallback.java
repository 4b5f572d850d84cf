package com.bradador.eduol.ui.activity.shop.base.net;

/**
 * What a shop request tells its caller: the reply's value, or a message and the server's code
 * (0 for a network failure).
 */
public interface BaseResponseCallback<T> {

    void onSuccess(T data);

    void onFailure(String msg, int code);
}
