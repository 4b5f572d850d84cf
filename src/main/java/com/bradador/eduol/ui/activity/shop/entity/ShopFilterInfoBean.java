/*
 * Bundles three independently set lists of ShopFilterInfo, named filter, level and subject, with
 * no logic between them.
 */
package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;
import java.util.List;

public class ShopFilterInfoBean implements Serializable {


    /**
     * Each list starts null, not empty, and getters return the stored list itself, so edits made
     * through a getter change this bean.
     */
    private List<ShopFilterInfo> filter;
    private List<ShopFilterInfo> level;
    private List<ShopFilterInfo> subject;


    public List<ShopFilterInfo> getFilter() {
        return filter;
    }

    public void setFilter(List<ShopFilterInfo> filter) {
        this.filter = filter;
    }

    public List<ShopFilterInfo> getLevel() {
        return level;
    }

    public void setLevel(List<ShopFilterInfo> level) {
        this.level = level;
    }

    public List<ShopFilterInfo> getSubject() {
        return subject;
    }

    public void setSubject(List<ShopFilterInfo> subject) {
        this.subject = subject;
    }
}
