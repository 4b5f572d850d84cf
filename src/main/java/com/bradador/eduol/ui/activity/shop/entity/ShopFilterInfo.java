package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;

/**
 * One entry of the shop's catalogue: a filter tab, a stage (level) or a subject; a subject names
 * its stage in levelId.
 */
public class ShopFilterInfo implements Serializable {

    private int id;
    private String name;
    private int levelId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevelId() {
        return levelId;
    }
}
