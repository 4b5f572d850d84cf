/*
 * Read-only record of one coin change: a title, the amount as a nullable Integer and its time as a
 * string.
 */
package com.bradador.eduol.entity.mine;

import java.io.Serializable;

/**
 * One change of the user's study coins.
 */
public class AppMoneyLogs implements Serializable {

    private String title;
    private Integer xkwMoney;
    private String dtime;

    public String getTitle() {
        return title;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public String getDtime() {
        return dtime;
    }
}
