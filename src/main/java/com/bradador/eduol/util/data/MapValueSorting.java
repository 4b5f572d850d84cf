package com.bradador.eduol.util.data;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the keys of a map by their values, smallest first (ties by key), so a TreeMap built
 * with it lists the map "by value" and keeps every entry.
 */
public class MapValueSorting implements Comparator<Object> {

    private final Map base;

    public MapValueSorting(Map base) {
        this.base = base;
    }

    @Override
    public int compare(Object a, Object b) {
        Object va = base.get(a);
        Object vb = base.get(b);
        if (va instanceof Comparable && vb != null && va.getClass() == vb.getClass()) {
            int byValue = ((Comparable) va).compareTo(vb);
            if (byValue != 0) {
                return byValue;
            }
        }
        return ((Comparable) a).compareTo(b);
    }
}
