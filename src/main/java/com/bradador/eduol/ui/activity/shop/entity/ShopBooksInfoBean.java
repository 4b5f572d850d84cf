package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the shop's book list and the number of pages.
 */
public class ShopBooksInfoBean implements Serializable {

    private List<ShopBookInfo> records;
    private int pages;

    public List<ShopBookInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
