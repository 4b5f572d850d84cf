package com.bradador.eduol.ui.activity.shop.entity;

import com.bradador.eduol.entity.home.HomeVideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's orders and how many there are in all.
 */
public class ShopOrderListBean implements Serializable {

    private List<RecordsBean> records;
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * An order: type 0 a course (items), 1 a book (shopProduct); state 0 unpaid, 1 to ship,
     * 2 shipped, 4 received; commentState 0 not yet reviewed; isdel 1 cancelled; dtime in ms.
     */
    public static class RecordsBean implements Serializable {

        private int id;
        private String orderId;
        private int type;
        private long dtime;
        private int state;
        private int commentState;
        private int isdel;
        private String expressNum;
        private String servicePhone;
        private HomeVideoBean items;
        private shopProductBean shopProduct;

        public int getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        public long getDtime() {
            return dtime;
        }

        public int getState() {
            return state;
        }

        public int getCommentState() {
            return commentState;
        }

        public int getIsdel() {
            return isdel;
        }

        public String getExpressNum() {
            return expressNum;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public HomeVideoBean getItems() {
            return items;
        }

        public shopProductBean getShopProduct() {
            return shopProduct;
        }

        /** The book an order holds. */
        public static class shopProductBean extends ShopBookInfo {
        }
    }
}
