/*
 * Holds an area record and its child areas as a two-level structure with getters and setters only.
 * The outer class owns a list of ListBean children, while ListBean keeps its own list field as a
 * String, so any deeper level is not modelled as objects here. Both classes share the same area
 * fields and both implement Serializable.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;
import java.util.List;

public class ProvinceAndCityBean implements Serializable {

    /**
     * areaCode, areaId and parentId are Strings, so comparing them must use equals, not ==.
     */
    private String areaCode;
    private String areaId;
    private String areaName;
    /**
     * id, layer and sortCode are primitive ints, so an unset value reads as 0 rather than null,
     * and cannot be told apart from a real zero.
     */
    private int id;
    private int layer;
    private List<ListBean> list;
    private String parentId;
    private int sortCode;
    /**
     * Primitive boolean, false until set. Its accessors are isTOUCH_TYPE and setTOUCH_TYPE;
     * renaming the field or accessors changes the property name that name-based mapping would see.
     */
    private boolean TOUCH_TYPE;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getId() {
        return id;
    }

    public int getLayer() {
        return layer;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getParentId() {
        return parentId;
    }

    public int getSortCode() {
        return sortCode;
    }

    public boolean isTOUCH_TYPE() {
        return TOUCH_TYPE;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public void setTOUCH_TYPE(boolean TOUCH_TYPE) {
        this.TOUCH_TYPE = TOUCH_TYPE;
    }

    public static class ListBean implements Serializable {

        private String areaCode;
        private String areaId;
        private String areaName;
        private int id;
        private int layer;
        /**
         * Unlike the outer class, this list is a String, so a child cannot hold further typed
         * children; anything stored here stays text until a caller parses it.
         */
        private String list;
        private String parentId;
        private int sortCode;
        private boolean TOUCH_TYPE;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getId() {
            return id;
        }

        public int getLayer() {
            return layer;
        }

        public String getList() {
            return list;
        }

        public String getParentId() {
            return parentId;
        }

        public int getSortCode() {
            return sortCode;
        }

        public boolean isTOUCH_TYPE() {
            return TOUCH_TYPE;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLayer(int layer) {
            this.layer = layer;
        }

        public void setList(String list) {
            this.list = list;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        public void setTOUCH_TYPE(boolean TOUCH_TYPE) {
            this.TOUCH_TYPE = TOUCH_TYPE;
        }
    }
}
