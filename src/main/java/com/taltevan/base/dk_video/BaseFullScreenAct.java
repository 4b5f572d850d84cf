/*
 * Hosts a single VideoView as the whole window. Subclasses fill in the hooks that onCreate and
 * onDestroy call in a fixed order. Pause and resume follow the activity, and the back key goes to
 * the player first.
 */
package com.taltevan.base.dk_video;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taltevan.base.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Full-screen player screen. onCreate: readIntentExtras, a VideoView filling the window with the
 * app's controller (title getVideoTitle, action button getRetryCallback), onPrepareView, the URL
 * from getVideoUrl, then initData, which starts playing through playFrom. On destroy the position
 * is saved (savePlayProgress) before the player is released.
 */
public abstract class BaseFullScreenAct extends AppCompatActivity {

    protected VideoView videoView;
    private HaoOuBaVideoController controller;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for the player.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Extras are read first because the title, URL and retry callback below can depend on
        // them.
        readIntentExtras(savedInstanceState);
        videoView = new VideoView(this);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        controller = new HaoOuBaVideoController(this, videoView);
        // The share button of the controller works as the retry action; a null callback makes the
        // tap do nothing. Because a listener is always set, build shows the share button.
        controller.setDefaultTitle(getVideoTitle()).setOnShareClickListener(() -> {
            RetryCallback callback = getRetryCallback();
            if (callback != null) {
                callback.onRetry();
            }
        }).build();
        videoView.setVideoController(controller);
        setContentView(videoView);
        ActivityStack.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        onPrepareView();
        // The URL is only set here; playback begins when initData calls playFrom.
        videoView.setUrl(getVideoUrl());
        initData();
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /**
     * Starts playing at the given position in milliseconds.
     */
    protected void playFrom(int position) {
        // The skip position takes effect when start runs, so 0 plays from the beginning and 90000
        // from one and a half minutes in.
        videoView.skipPositionWhenPlay(position);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses with the activity and resumes in onResume.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; the activity closes only when the player returns false.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Progress is saved before release, while the player still holds its position.
        savePlayProgress();
        onReleaseResources();
        videoView.release();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(String eventMessage) {
    }

    protected abstract void readIntentExtras(@Nullable Bundle savedInstanceState);

    protected abstract void onPrepareView();

    protected abstract void initData();

    protected abstract String getVideoTitle();

    protected abstract String getVideoUrl();

    protected abstract RetryCallback getRetryCallback();

    protected abstract void savePlayProgress();

    protected abstract void onReleaseResources();
}
