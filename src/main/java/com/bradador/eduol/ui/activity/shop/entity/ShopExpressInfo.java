/*
 * Holds one parcel's tracking reply read-only: getters hand back the four fields unchanged and
 * there is no setter. The type and its nested step type are Serializable, so the whole object can
 * travel in an Intent or Bundle.
 */
package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The tracking of one parcel: carrier, order, address and its steps, newest first.
 */
public class ShopExpressInfo implements Serializable {

    private String expName;
    private String orderId;
    private String receivingAddress;
    private List<ExpressDetail> list;

    public String getExpName() {
        return expName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public List<ExpressDetail> getList() {
        return list;
    }

    /**
     * One tracking step; time and status stay plain strings, and nothing here parses them.
     */
    public static class ExpressDetail implements Serializable {

        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
