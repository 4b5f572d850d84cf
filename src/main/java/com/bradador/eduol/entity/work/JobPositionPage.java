/*
 * Holds one page of job-position results: a rows list of JobPositionInfo plus pages and total
 * counts, with getters returning fields unchanged, so rows may be null.
 */
package com.bradador.eduol.entity.work;

import java.util.List;

public class JobPositionPage {

    private int pages;
    private int total;
    private List<JobPositionInfo> rows;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<JobPositionInfo> getRows() {
        return rows;
    }

    public void setRows(List<JobPositionInfo> rows) {
        this.rows = rows;
    }
}
