package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A book of the shop's list. Prices are whole yuan; deduction is the share of the price that
 * study coins may pay.
 */
public class ShopBookInfo implements Serializable {

    private int id;
    private int courseId;
    private String name;
    private String briefIntroduction;
    private int discountPrice;
    private int marketPrice;
    private double deduction;
    private int sales;
    private int deliveryMethod;
    private List<ShopProductPhoto> shopProductPhotoList;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public double getDeduction() {
        return deduction;
    }

    public int getSales() {
        return sales;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public List<ShopProductPhoto> getShopProductPhotoList() {
        return shopProductPhotoList;
    }

    /**
     * A photo of a product, its path relative to the image host; isMainPic 1 marks the cover.
     */
    public static class ShopProductPhoto implements Serializable {

        private String url;
        private int isMainPic;

        public String getUrl() {
            return url;
        }

        public int getIsMainPic() {
            return isMainPic;
        }
    }
}
