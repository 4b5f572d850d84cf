/*
 * Read-only news item of the home feed; apart from itemType it has getters only. It implements
 * MultiItemEntity, so a multi-type list adapter can choose a row layout from getItemType.
 */
package com.bradador.eduol.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A news item of the home feed; item type 1 is a news item with a video.
 */
public class AppNews implements Serializable, MultiItemEntity {

    /**
     * The wrapped Integer id and flags can be null, unlike itemType.
     */
    private Integer id;
    private String title;
    private String thumb;
    private String videoUrl;
    private String recordTime;
    private Integer state;
    private Integer shareTag;
    private Integer appMaterialTag;
    /**
     * Not derived from the other fields; it is 0 until setItemType changes it, for example to 1
     * for a video row.
     */
    private int itemType;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public Integer getState() {
        return state;
    }

    public Integer getShareTag() {
        return shareTag;
    }

    public Integer getAppMaterialTag() {
        return appMaterialTag;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
