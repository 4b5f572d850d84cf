package com.bradador.eduol.widget.work.wheelview.listener;

import com.bradador.eduol.widget.work.wheelview.WheelView;

/**
 * Wheel 滚动监听
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮刚开始的时候
     *
     * @param wheel wheel
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 当滚轮停止时
     *
     * @param wheel wheel
     */
    void onScrollingFinished(WheelView wheel);
}
