package com.bradador.eduol.widget.channeltagview.listener;

/**
 * The channel view's own controls: its back button, and an attempt to remove the last added tag.
 */
public interface OnPopItemClickListener {

    void BackFinish();

    void LastItemToast();
}
