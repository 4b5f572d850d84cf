package com.bradador.eduol.widget.channeltagview.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of channels not yet added, shown under its title.
 */
public class GroupItem implements Serializable {
    public String category;
    public ArrayList<ChannelItem> channelItems = new ArrayList<>();

    public void addChanelItem(ChannelItem item) {
        channelItems.add(item);
    }
}
