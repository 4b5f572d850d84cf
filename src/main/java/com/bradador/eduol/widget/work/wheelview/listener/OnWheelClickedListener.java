package com.bradador.eduol.widget.work.wheelview.listener;

import com.bradador.eduol.widget.work.wheelview.WheelView;

/**
 * 选项点击监听
 */
public interface OnWheelClickedListener {

    /**
     * 当选项被点击时通知
     *
     * @param wheel wheel
     * @param itemIndex index of item that has been clicked
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
