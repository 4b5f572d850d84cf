/*
 * Holds a total count alongside a list of CompanyDetailsInfo rows.
 */
package com.bradador.eduol.entity.work;

import java.util.ArrayList;
import java.util.List;

public class BlockCompaniesBean {
    private int total;
    private List<CompanyDetailsInfo> rows;

    public List<CompanyDetailsInfo> getRows() {
        // When rows is null, a new empty ArrayList comes back on every call, so items added to it
        // are lost; call setRows to keep a list.
        return rows == null ? new ArrayList<>() : rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<CompanyDetailsInfo> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
