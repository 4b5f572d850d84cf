package com.bradador.eduol.widget.channeltagview.listener;

import android.view.View;

import com.bradador.eduol.widget.channeltagview.bean.ChannelItem;

import java.util.ArrayList;

/**
 * Changes the user makes to the added tags: a tag dragged to another place, a tag swiped away.
 */
public interface UserActionListener {

    void onMoved(int fromPosition, int toPosition, ArrayList<ChannelItem> checkedChannelItems);

    void onSwiped(int position, View itemView, ArrayList<ChannelItem> checkedChannelItems,
                  ArrayList<ChannelItem> unCheckedChannelItems);
}
