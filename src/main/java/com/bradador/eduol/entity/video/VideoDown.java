/*
 * Describes one downloadable video with its chapter name, file path, cache size and cache flags,
 * and can hold further VideoDown entries in an ordered map keyed by integer. Fields are
 * package-private, so code in the same package can read and write them without the accessors.
 */
package com.bradador.eduol.entity.video;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class VideoDown implements Serializable {
    private static final long serialVersionUID = -2041029301882267360L;

    int vid;
    int cacheSize;
    int playtime;
    String vname;
    String chptname;
    String path;
    String filecacheSize;
    Boolean iscachedown;
    Boolean cacheState;
    /**
     * LinkedHashMap keeps insertion order, so iteration returns entries in the order they were
     * put.
     */
    LinkedHashMap<Integer, VideoDown> vmap = new LinkedHashMap<>(0);

    {
        // The instance initializer runs before any constructor body, so both Boolean flags start
        // as FALSE rather than null, and path and filecacheSize start as non-null text.
        iscachedown = cacheState = Boolean.FALSE;
        path = "";
        filecacheSize = "0 MB";
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public Boolean getCacheState() {
        return cacheState;
    }


    public String getChptname() {
        return chptname;
    }

    public String getFilecacheSize() {
        return filecacheSize;
    }

    public Boolean getIscachedown() {
        return iscachedown;
    }

    public String getPath() {
        return path;
    }

    public int getPlaytime() {
        return playtime;
    }

    public int getVid() {
        return vid;
    }

    public LinkedHashMap<Integer, VideoDown> getVmap() {
        return vmap;
    }

    public String getVname() {
        return vname;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setCacheState(Boolean cacheState) {
        this.cacheState = cacheState;
    }

    public void setChptname(String chptname) {
        this.chptname = chptname;
    }

    public void setFilecacheSize(String filecacheSize) {
        this.filecacheSize = filecacheSize;
    }

    public void setIscachedown(Boolean iscachedown) {
        this.iscachedown = iscachedown;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setVmap(LinkedHashMap<Integer, VideoDown> vmap) {
        // Stores the given map itself, not a copy, so the caller's later changes show up here;
        // passing null replaces the default empty map.
        this.vmap = vmap;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }
}
