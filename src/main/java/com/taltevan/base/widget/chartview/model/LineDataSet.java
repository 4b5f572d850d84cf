/*
 * Adds a line's drawing style to the entries and drawn range of ChartDataSet; setters return the
 * set so they chain, and LineChartView reads the getters each time it draws.
 */
package com.taltevan.base.widget.chartview.model;

import java.util.List;

/**
 * A line: its colour and thickness (px), an optional fill under it, dots on its entries, and
 * straight or smooth segments.
 */
public class LineDataSet extends ChartDataSet {
    /**
     * Opaque black by default; the fill and dot colours start at 0, which is fully transparent.
     */
    private int lineColor = 0xFF000000;
    private int fillColor;
    /**
     * Set true by setFillColor; nothing in this class sets it back to false.
     */
    private boolean filled;
    private int dotsColor;
    private int dotsStrokeColor;
    /**
     * At 0, LineChartView draws no ring around the dots.
     */
    private float dotsStrokeThickness;
    private boolean smooth;
    private float thickness = 4f;

    public LineDataSet(List<String> labels, List<Float> values) {
        super(labels, values);
    }

    public LineDataSet setLineColor(int color) {
        lineColor = color;
        return this;
    }

    public LineDataSet setFillColor(int color) {
        fillColor = color;
        filled = true;
        return this;
    }

    public LineDataSet setDotsColor(int color) {
        dotsColor = color;
        return this;
    }

    public LineDataSet setDotsStrokeColor(int color) {
        dotsStrokeColor = color;
        return this;
    }

    public LineDataSet setDotsStrokeThickness(float thickness) {
        dotsStrokeThickness = thickness;
        return this;
    }

    public LineDataSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public LineDataSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    /**
     * The -1 leaves the end untouched, since setRange skips negative values; a negative index
     * passed here is skipped the same way.
     */
    public LineDataSet setBeginIndex(int index) {
        setRange(index, -1);
        return this;
    }

    /**
     * The end is exclusive and clamped to size() when it is read, so a value past the data is
     * accepted and simply draws up to the last entry.
     */
    public LineDataSet setEndIndex(int index) {
        setRange(-1, index);
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    public boolean isFilled() {
        return filled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getDotsColor() {
        return dotsColor;
    }

    public int getDotsStrokeColor() {
        return dotsStrokeColor;
    }

    public float getDotsStrokeThickness() {
        return dotsStrokeThickness;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public float getThickness() {
        return thickness;
    }
}
