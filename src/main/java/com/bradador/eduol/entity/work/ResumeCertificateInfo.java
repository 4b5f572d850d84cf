/*
 * Holds an id, a name and a selection flag for one entry of a checkable list, with plain accessors
 * only.
 */
package com.bradador.eduol.entity.work;

/**
 * A certificate the user can put on the resume.
 */
public class ResumeCertificateInfo implements java.io.Serializable {
    private int id;
    private String name;
    /**
     * Starts false; setChecked only stores the flag, so any limit on how many are chosen is kept
     * by callers.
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
