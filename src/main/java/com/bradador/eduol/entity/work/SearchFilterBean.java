/*
 * Holds one filter group for a search: an id and a name for the group, an isMore value held as a
 * nullable Integer, and the list of SearchFilterTag values the group offers.
 */
package com.bradador.eduol.entity.work;

import java.util.List;

public class SearchFilterBean {
    private Integer isMore;
    private String typeId;
    private String typeName;
    /**
     * Stays null until setTypeValue is called, and the getter hands back the stored list itself.
     */
    private List<SearchFilterTag> typeValue;

    public Integer getIsMore() {
        return this.isMore;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public List<SearchFilterTag> getTypeValue() {
        return this.typeValue;
    }

    public void setIsMore(Integer isMore) {
        this.isMore = isMore;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeValue(List<SearchFilterTag> typeValue) {
        this.typeValue = typeValue;
    }
}
