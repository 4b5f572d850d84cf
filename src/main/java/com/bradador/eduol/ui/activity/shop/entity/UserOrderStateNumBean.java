/*
 * Carries two counts, unComment and unPaid, as plain ints with getters and setters.
 */
package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;

public class UserOrderStateNumBean implements Serializable {
    /**
     * unComment : 未评价的商品数量
     * unPaid : 待支付的订单数量
     */

    private int unComment;
    private int unPaid;

    public int getUnComment() {
        return unComment;
    }

    /**
     * Both counts default to 0, and the setters accept any int, negatives included.
     */
    public void setUnComment(int unComment) {
        this.unComment = unComment;
    }

    public int getUnPaid() {
        return unPaid;
    }

    public void setUnPaid(int unPaid) {
        this.unPaid = unPaid;
    }
}
