/*
 * Holds one salary option as a mutable bean: numeric start and end bounds, a text range in rang,
 * an id, an int state and a boolean flag. It is not Serializable, and it does not check that
 * startSalary is at most endSalary or that rang matches them.
 */
package com.bradador.eduol.entity.work;

public class SalaryBean {
    /**
     * Defaults to false, and its getter uses the boolean form isTOUCH_TYPE.
     */
    private boolean TOUCH_TYPE;
    private int endSalary;
    private int id;
    private String rang;
    private int startSalary;
    private int state;

    public int getEndSalary() {
        return this.endSalary;
    }

    public int getId() {
        return this.id;
    }

    public String getRang() {
        return this.rang;
    }

    public int getStartSalary() {
        return this.startSalary;
    }

    public int getState() {
        return this.state;
    }

    public boolean isTOUCH_TYPE() {
        return this.TOUCH_TYPE;
    }

    public void setEndSalary(int endSalary) {
        this.endSalary = endSalary;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRang(String rang) {
        this.rang = rang;
    }

    public void setStartSalary(int startSalary) {
        this.startSalary = startSalary;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTOUCH_TYPE(boolean TOUCH_TYPE) {
        this.TOUCH_TYPE = TOUCH_TYPE;
    }
}
