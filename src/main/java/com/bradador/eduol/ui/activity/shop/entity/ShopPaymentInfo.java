/*
 * A mutable holder that the caller fills through its setters. Each getter returns its field
 * unchanged, so an unset orderId, name, hint or headIcon stays null and unset numbers stay 0.
 * Being Serializable, it can be put into an Intent extra.
 */
package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;

/**
 * What the pay screen is handed: the book, its price, the coin share and, for an order that is
 * already made, its order id.
 */
public class ShopPaymentInfo implements Serializable {

    private int id;
    private String orderId;
    private String name;
    private String hint;
    private int price;
    /**
     * The share of the price payable in study coins, a double like ShopBookInfo's deduction; this
     * class applies no rounding or range check to it.
     */
    private double xbRebate;
    private int courseId;
    /**
     * Stored as given; nothing here turns it into a full URL.
     */
    private String headIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getXbRebate() {
        return xbRebate;
    }

    public void setXbRebate(double xbRebate) {
        this.xbRebate = xbRebate;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
