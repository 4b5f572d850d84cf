package com.taltevan.base.dk_video;

/**
 * What a full-screen player does when its control bar's action button is tapped.
 */
public interface RetryCallback {
    void onRetry();
}
