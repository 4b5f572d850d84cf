package com.bradador.eduol.ui.activity.shop.base.net;

/**
 * Callback of a shop request that answers a list; a failure comes with a message and a code.
 */
public interface BaseListResponseCallback {

    void onFailure(String msg, int code);
}
