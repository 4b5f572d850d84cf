/*
 * Holds one filter choice with its id, label, group key and selection flag, through plain
 * accessors that do no checking.
 */
package com.bradador.eduol.entity.work;

/**
 * One choice of a search filter group; superId names the filter it sets (educationId, salaryId, ...).
 */
public class SearchFilterTag implements java.io.Serializable {
    private int id;
    private String name;
    private String superId;
    /**
     * Defaults to false; setting it does not clear other tags with the same superId, so any
     * one-choice-per-group rule is kept by callers.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuperId() {
        return superId;
    }

    public void setSuperId(String superId) {
        this.superId = superId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
