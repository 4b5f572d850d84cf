package com.taltevan.base.widget.chartview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of a chart: a label and a value an entry; entries from beginIndex (inclusive) to
 * endIndex (exclusive) are drawn.
 */
public abstract class ChartDataSet {
    private final List<String> labels;
    private final List<Float> values;
    private int beginIndex;
    private int endIndex;

    protected ChartDataSet(List<String> labels, List<Float> values) {
        this.labels = labels == null ? new ArrayList<>() : labels;
        this.values = values == null ? new ArrayList<>() : values;
        endIndex = size();
    }

    /** Entries with both a label and a value. */
    public int size() {
        return Math.min(labels.size(), values.size());
    }

    public String getLabel(int index) {
        return labels.get(index);
    }

    public float getValue(int index) {
        Float value = values.get(index);
        return value == null ? 0 : value;
    }

    public int getBeginIndex() {
        return Math.max(0, Math.min(beginIndex, size()));
    }

    public int getEndIndex() {
        return Math.max(getBeginIndex(), Math.min(endIndex, size()));
    }

    void setRange(int begin, int end) {
        if (begin >= 0) {
            beginIndex = begin;
        }
        if (end >= 0) {
            endIndex = end;
        }
    }
}
