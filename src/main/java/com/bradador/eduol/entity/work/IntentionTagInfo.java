/*
 * Mutable tag of a job wish with its own id and a linked position id and name, each with a getter
 * and a setter.
 */
package com.bradador.eduol.entity.work;

/**
 * A position or ability tag of a job wish.
 */
public class IntentionTagInfo implements java.io.Serializable {
    private int id;
    /**
     * Integer rather than int, so a tag with no position can hold null here while id defaults to
     * 0.
     */
    private Integer positionId;
    private String positionName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getPositionId() {
        return positionId;
    }

    public void setPositionId(Integer positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
