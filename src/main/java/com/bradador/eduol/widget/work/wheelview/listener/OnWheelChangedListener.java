package com.bradador.eduol.widget.work.wheelview.listener;

import com.bradador.eduol.widget.work.wheelview.WheelView;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {

    /**
     * 选中后的执行
     *
     * @param wheel    wheel
     * @param oldValue 上个选项
     * @param newValue 选中项
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
