package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * The user's daily practice entry with its state (1 done).
 */
public class AppDailyPractice implements Serializable {

    private Integer state;
    private AppDailyPracticeSet appDailyPracticeSet;

    public Integer getState() {
        return state;
    }

    public AppDailyPracticeSet getAppDailyPracticeSet() {
        return appDailyPracticeSet;
    }
}
