/*
 * Pairs a numeric id with a display name for one selectable state, through plain getters and
 * setters that do no checking; id is 0 and name null until set.
 */
package com.bradador.eduol.entity.work;

/**
 * A job-search state (looking, not looking, ...).
 */
public class JobStatePopBean implements java.io.Serializable {
    private int id;
    private String stateName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
