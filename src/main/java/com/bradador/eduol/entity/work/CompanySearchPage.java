/*
 * Wraps one page of company search results: the rows plus page and total counts, each stored as
 * received and not derived from one another.
 */
package com.bradador.eduol.entity.work;

import java.util.List;

public class CompanySearchPage {
    private int pages;
    private List<CompanySearchInfo> rows;
    private int total;

    public int getPages() {
        return pages;
    }

    public List<CompanySearchInfo> getRows() {
        // Returns null when rows was never set, unlike the list getters elsewhere in this package
        // that fall back to an empty list.
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRows(List<CompanySearchInfo> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
