/*
 * Holds one record of an action name, memo, state and xkwMoney amount with an id, all passed
 * through getters and setters unchanged. Every field is a nullable wrapper or String, so an unset
 * field reads as null, and unboxing a null Integer into an int throws NullPointerException.
 */
package com.bradador.eduol.entity.mine;

import java.io.Serializable;

public class AppMoneySource implements Serializable {

    private static final long serialVersionUID = 7684816380214216410L;
    private String actionName;
    private Integer id;
    private String memo;
    private Integer state;
    private Integer xkwMoney;

    public String getActionName() {
        return actionName;
    }

    public Integer getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getState() {
        return state;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setXkwMoney(Integer xkwMoney) {
        this.xkwMoney = xkwMoney;
    }
}
