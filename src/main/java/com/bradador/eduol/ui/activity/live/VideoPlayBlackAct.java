/*
 * Runs a full-screen video player for one course section. It resumes from a saved position and
 * writes the position back to two stores. readIntentExtras takes the URL, title, section id and
 * progress from the launching Intent. initData opens a DBManager and calls setupPlayer, which
 * seeks to a position read from the database row for the section, the Intent progress or a
 * LocalDataUtils record. savePlayProgress and onStop write the current position back to the
 * database row and the LocalDataUtils record. The completed flag, set by the state listener,
 * changes how savePlayProgress treats the database connection.
 */
package com.bradador.eduol.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.ui.dialog.SharePopup;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.ActivityStack;
import com.taltevan.base.dk_video.BaseFullScreenAct;
import com.taltevan.base.dk_video.RetryCallback;
import com.umeng.socialize.UMShareAPI;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayBlackAct extends BaseFullScreenAct implements CancelAdapt {

    // 播放地址
    private String videoUrl;
    private String videoTitle;

    private String sectionId;

    /**
     * Progress arrives as a String from the Intent; the literal "null" is treated as absent, and
     * any other value must parse as an int or setupPlayer throws NumberFormatException.
     */
    private String progress;
    private Boolean localFile;

    /**
     * Set only by the completion callback in setupPlayer and read by savePlayProgress to decide
     * whether to reopen the database.
     */
    private boolean completed = false;
    private DBManager dbManager;
    private VideoCacheT videoCache;

    //分享
    private SharePopup dialog;

    /**
     * Picks the start position by priority. A cache row whose down status is "1" and whose play
     * time is non-null wins. Otherwise the Intent progress is used, overridden by any
     * LocalDataUtils record for the section. Example: no cache row, progress "5000", record
     * playtime 12000 gives playFrom(12000).
     */
    private void setupPlayer() {
        dialog = new SharePopup(this);
        // The database lookup is skipped for a null or empty section id, leaving videoCache null
        // so the Intent/LocalDataUtils branch is used.
        if (sectionId != null && !sectionId.equals("")) {
            dbManager.Open();
            videoCache = dbManager.SelectBySectionId(sectionId);
        }
        if (localFile == null) {
            localFile = true;
        } else {
            localFile = false;
        }
        getVideoView().setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On completion the row's stored play time becomes "0", so a later setupPlayer
                // that takes the cache branch starts from 0.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    dbManager.Open();
                    dbManager.UpdataBySectionId(sectionId, "0");
                    completed = true;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        if (videoCache != null && videoCache.getSection_paly_time() != null
                && videoCache.getSection_down_status() != null && videoCache.getSection_down_status().equals("1")) {
            playFrom(Integer.parseInt(videoCache.getSection_paly_time()));
        } else {
            int playTime = 0;
            if (progress != null && !progress.equals("null")) {
                playTime = Integer.parseInt(progress);
            }
            // The section id doubles as the numeric LocalDataUtils key, so a non-numeric id throws
            // NumberFormatException at parseInt.
            if (sectionId != null && sectionId.length() > 0 && !"null".equals(sectionId)) {
                VideoDown videodown = LocalDataUtils.getInstance().getVideodown(Integer.parseInt(sectionId));
                if (videodown != null) {
                    playTime = videodown.getPlaytime();
                }
            }
            playFrom(playTime);
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showDialog() {
        //分享
        dialog.showShare(videoView, null, null, null);
    }

    /**
     * EventBus delivers this on the main thread; a "LoginOutPlay" event closes every activity in
     * ActivityStack, not just this player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        if ("LoginOutPlay".equals(event.getEventType())) {
            ActivityStack.getInstance().finishAll();
        }
    }

    /**
     * Writes the current position into the section's row. Open is skipped after completion because
     * the completion handler already opened the connection. Close runs even when sectionId is
     * null.
     */
    @Override
    protected void savePlayProgress() {
        if (sectionId != null) {
            if (!completed) {
                dbManager.Open();
            }
            dbManager.UpdataBySectionId(sectionId, String.valueOf(videoView.getCurrentPosition()));
        }
        dbManager.Close();
    }

    @Override
    protected RetryCallback getRetryCallback() {
        // A retry request from the player opens the share popup instead of reloading the video.
        return () -> {
            showDialog();
        };
    }

    @Override
    public void finish() {
        if (sectionId != null && sectionId.length() > 0 && !"null".equals(sectionId)) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    long current = videoView.getCurrentPosition() / 1000;
                }
            }
        }
        super.finish();
    }

    @Override
    protected String getVideoTitle() {
        return videoTitle;
    }

    @Override
    protected String getVideoUrl() {
        return videoUrl;
    }

    /**
     * These Intent keys must match the spelling the launching code uses; a missing key leaves the
     * field null, which the null checks elsewhere handle.
     */
    @Override
    protected void readIntentExtras(@Nullable Bundle savedInstanceState) {
        videoUrl = getIntent().getStringExtra("VideoUrl");
        videoTitle = getIntent().getStringExtra("Videotitle");
        sectionId = getIntent().getStringExtra("sectionid");
        progress = getIntent().getStringExtra("Progres");
    }

    @Override
    protected void onPrepareView() {

    }

    /**
     * The DBManager must exist and be open before setupPlayer runs, because setupPlayer queries it
     * and registers a listener that writes to it.
     */
    @Override
    protected void initData() {
        localFile = getIntent().getBooleanExtra("IFLocalFile", true);
        dbManager = new DBManager(this);
        dbManager.Open();
        setupPlayer();
    }


    @Override
    protected void onReleaseResources() {

    }

    /**
     * Forwards activity results to UMShareAPI so the share SDK receives the outcome of a share
     * launched from the popup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the activity; auto-repeat events from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the current position in the LocalDataUtils record keyed by the numeric section id. If
     * no record exists, one is created with cache state false, the video URL as path and title
     * plus ".mp4" as name. setupPlayer reads this record on the next open.
     */
    @Override
    protected void onStop() {
        int playTime;
        if (sectionId != null && sectionId.length() > 0 && !"null".equals(sectionId)) {
            if (videoView != null) {
                playTime = (int) videoView.getCurrentPosition();
                VideoDown videodown = LocalDataUtils.getInstance().getVideodown(Integer.parseInt(sectionId));
                if (videodown != null) {
                    videodown.setPlaytime(playTime);
                    LocalDataUtils.getInstance().setVideodown(Integer.parseInt(sectionId), videodown);
                } else {
                    videodown = new VideoDown();
                    videodown.setVid(Integer.parseInt(sectionId));
                    videodown.setCacheState(false);
                    videodown.setPlaytime(playTime);
                    videodown.setPath(videoUrl);
                    videodown.setVname(videoTitle + ".mp4");
                    LocalDataUtils.getInstance().setVideodown(Integer.parseInt(sectionId), videodown);
                }
            }
        }
        super.onStop();
    }
}
