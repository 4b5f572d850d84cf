package com.bradador.eduol.widget.channeltagview.bean;

import java.io.Serializable;

/**
 * A channel (course) tag: its position id, the course's id, its title and its category.
 */
public class ChannelItem implements Serializable {
    public int id;
    public Integer subId;
    public String title;
    public String category;
}
