package com.bradador.eduol.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts the seconds a video is watched: ticks once a second while not paused.
 */
public class VideoTimer {

    private Timer timer;
    private volatile boolean paused;
    private volatile int count;

    public void startTimer() {
        stopTimer();
        timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!paused) {
                    synchronized (VideoTimer.this) {
                        count++;
                    }
                }
            }
        }, 1000, 1000);
    }

    public void pauseTimer(boolean pause) {
        paused = pause;
    }

    /**
     * Starts counting again from 0 (for the next video).
     */
    public synchronized void reStartTimer() {
        count = 0;
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public int getCount() {
        return count;
    }
}
