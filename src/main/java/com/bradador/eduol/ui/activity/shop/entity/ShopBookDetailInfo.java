package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A book's detail: its list fields, the full photo URLs and the HTML description.
 */
public class ShopBookDetailInfo extends ShopBookInfo {

    private List<String> allBooksPhotoList;
    private String productDescription;

    public List<String> getAllBooksPhotoList() {
        return allBooksPhotoList;
    }

    public String getProductDescription() {
        return productDescription;
    }
}
