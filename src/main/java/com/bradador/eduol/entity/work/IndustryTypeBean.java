/*
 * Read-only two-level industry tree: each entry holds an id, a name and a list of ChildListBean
 * children, which have ids and names but no further children.
 */
package com.bradador.eduol.entity.work;

import java.util.List;

/**
 * An industry with its sub-industries.
 */
public class IndustryTypeBean implements java.io.Serializable {
    private int id;
    private String name;
    /**
     * Null when no children are set.
     */
    private List<ChildListBean> childList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public static class ChildListBean implements java.io.Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
