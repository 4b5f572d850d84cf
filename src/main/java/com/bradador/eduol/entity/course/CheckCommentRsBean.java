/*
 * Holds a two-level result: a string field S and a nested VBean. VBean carries an items id, a list
 * of order ids and a type string. All of them are exposed through plain getters and setters with
 * no checks.
 */
package com.bradador.eduol.entity.course;

import java.util.List;

public class CheckCommentRsBean {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setV(VBean V) {
        this.V = V;
    }

    /**
     * The setter keeps the caller's list reference for OrderId, so later changes to that list show
     * through getOrderId.
     */
    public static class VBean {
        private String itemsId;
        private List<String> OrderId;
        private String type;

        public String getItemsId() {
            return itemsId;
        }

        public List<String> getOrderId() {
            return OrderId;
        }

        public String getType() {
            return type;
        }

        public void setItemsId(String itemsId) {
            this.itemsId = itemsId;
        }

        public void setOrderId(List<String> orderId) {
            OrderId = orderId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
