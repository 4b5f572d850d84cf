package com.taltevan.base.widget.chartview.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * How a chart enters: its lines rise from the axis over the duration, with an interpolator, after
 * a delay, optionally fading in from an alpha (0 to 255); the end action runs when it is done.
 */
public class ChartAnimation {
    private long duration = 1000;
    private long startDelay;
    private TimeInterpolator interpolator = new DecelerateInterpolator();
    private int alpha = 255;
    private Runnable endAction;

    public ChartAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ChartAnimation setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public ChartAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Alpha the lines start from (0 transparent, 255 opaque). */
    public ChartAnimation setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public ChartAnimation setEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public int getAlpha() {
        return alpha;
    }

    public Runnable getEndAction() {
        return endAction;
    }
}
