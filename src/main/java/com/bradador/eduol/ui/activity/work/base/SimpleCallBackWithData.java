/*
 * Single-method callback that hands one result of type T back.
 */
package com.bradador.eduol.ui.activity.work.base;

/**
 * @function:简单的带有数据回调的接口
 */
public interface SimpleCallBackWithData<T> {
    void onCallBack(T data);
}
