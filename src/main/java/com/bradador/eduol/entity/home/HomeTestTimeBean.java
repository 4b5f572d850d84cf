package com.bradador.eduol.entity.home;

import java.io.Serializable;

/**
 * The countdown to a course's exam.
 */
public class HomeTestTimeBean implements Serializable {

    private String day;

    public String getDay() {
        return day;
    }
}
