package com.bradador.eduol.widget.channeltagview.listener;

import android.view.View;

/**
 * Taps on the tags: the remove mark of an added tag, an added tag, a tag not yet added.
 */
public interface OnChannelItemClicklistener {

    void onItemDrawableClickListener(View itemView, int position);

    void onAddedChannelItemClick(View itemView, int position);

    void onUnAddedChannelItemClick(View itemView, int position);
}
