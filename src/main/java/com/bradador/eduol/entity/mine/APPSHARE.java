/*
 * Holds two Integer ids and a map from Integer to Integer. The map starts as an empty HashMap, so
 * getShmap returns a usable map unless setShmap was given null, and setShmap replaces the map
 * rather than copying entries into it.
 */
package com.bradador.eduol.entity.mine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class APPSHARE implements Serializable {

    private static final long serialVersionUID = 3690979901605023016L;
    private Integer cid;
    private Integer id;

    Map<Integer, Integer> shmap = new HashMap<>(0);

    public Integer getCid() {
        return cid;
    }

    public Integer getId() {
        return id;
    }

    public Map<Integer, Integer> getShmap() {
        return shmap;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShmap(Map<Integer, Integer> shmap) {
        this.shmap = shmap;
    }
}
