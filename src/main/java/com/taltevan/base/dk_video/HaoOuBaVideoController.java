/*
 * Builds a control layer whose settings are stored by chainable setters and applied to the views
 * by build. A share tap goes to the listener and a play tap to togglePlay. Each play state change
 * marks the play button selected only while playing.
 */
package com.taltevan.base.dk_video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevan.base.R;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Control layer of the app's players: a title bar with an optional share button and a
 * play/pause button; tapping the video shows or hides it.
 */
public class HaoOuBaVideoController extends GestureVideoController implements View.OnClickListener {

    public interface OnShareClickListener {
        void onShareClick();
    }

    private final VideoView player;
    private TextView titleView;
    private ImageView shareView;
    private ImageView playView;
    /**
     * Fallback text for the title; empty until setDefaultTitle is called.
     */
    private String defaultTitle = "";
    private boolean showTitle = true;
    private OnShareClickListener shareClickListener;

    public HaoOuBaVideoController(Context context, VideoView player) {
        super(context);
        this.player = player;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.haoouba_video_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views are looked up here and used by initComponents, setTitle and onClick, so those need
        // initView to have run.
        titleView = findViewById(R.id.video_controller_title);
        shareView = findViewById(R.id.video_controller_share);
        playView = findViewById(R.id.video_controller_play);
        shareView.setOnClickListener(this);
        playView.setOnClickListener(this);
    }

    public HaoOuBaVideoController setDefaultTitle(String title) {
        this.defaultTitle = title;
        return this;
    }

    public HaoOuBaVideoController setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public HaoOuBaVideoController setOnShareClickListener(OnShareClickListener listener) {
        this.shareClickListener = listener;
        return this;
    }

    /**
     * Applies the title and share settings to the views.
     */
    public void initComponents() {
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        // The default title only fills an empty title, so text already set through setTitle stays.
        if (titleView.getText().length() == 0) {
            titleView.setText(defaultTitle);
        }
        // The share button appears only when a listener exists.
        shareView.setVisibility(shareClickListener != null ? VISIBLE : GONE);
    }

    public void build() {
        initComponents();
    }

    public void setTitle(String title) {
        // A null or empty title falls back to the default title instead of clearing the view.
        titleView.setText(title == null || title.isEmpty() ? defaultTitle : title);
    }

    @Override
    public void onClick(View v) {
        // The listener check matches the visibility rule, so a tap does nothing without one.
        if (v == shareView && shareClickListener != null) {
            shareClickListener.onShareClick();
        } else if (v == playView) {
            togglePlay();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Selected only in STATE_PLAYING; paused, buffering and every other state unselect it.
        playView.setSelected(playState == VideoView.STATE_PLAYING);
    }
}
