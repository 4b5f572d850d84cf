/*
 * Shows the video list of the default course with an embedded player above it. requestVideoList
 * asks CoursePresenter for the course list, and showCourses fills the adapter with the first
 * course's videos. Picking a video goes through playSelectedVideo, which chooses a start position
 * and either a downloaded local file or a remote URL, then startPlayback. The position is saved to
 * a LocalDataUtils record in onStop and to the database row in onDestroy. The selection popup can
 * switch the list to another course.
 */
package com.bradador.eduol.ui.activity.live;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter.video.VideoListAdapter;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.video.CCVideoInfo;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.mvp.view.CourseView;
import com.bradador.eduol.presenter.CoursePresenter;
import com.bradador.eduol.ui.dialog.SelectCourseBottomPopup;
import com.bradador.eduol.util.CcliveVideoUtil;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

public class VipLiveBeforeAct extends BaseActivity<CoursePresenter> implements CourseView {

    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.video_view)
    VideoView player;
    @BindView(R.id.fgmt_coursename)
    TextView fgmtCoursename;
    @BindView(R.id.fgmt_course_qh)
    TextView fgmtCourseQh;
    @BindView(R.id.pay_lineview)
    LinearLayout payLineview;
    @BindView(R.id.rv_live_before)
    RecyclerView rvLiveBefore;
    @BindView(R.id.live_hgu_id)
    LinearLayout liveHguId;
    private HaoOuBaVideoController videoController;

    private LoadService loadService;
    private VideoListAdapter adapter;
    private BasePopupView popupView;
    private DBManager dbManager;

    /**
     * Read once when the activity is constructed; when it is null, initData sets up neither the
     * controller nor the list request.
     */
    private Course currentCourse = LocalDataUtils.getInstance().getDeftCourse();
    private Video currentVideo;

    /**
     * Position passed to skipPositionWhenPlay on the next start; startPlayback resets it to 0
     * after each use.
     */
    private int playTime = 0;
    private String videoUrl = "";

    private List<Course> courses;
    /**
     * The videos currently shown in the adapter; onVideoSelected indexes into this list, so it
     * must be replaced whenever the adapter data changes.
     */
    private List<Video> videos;

    @Override
    protected int getResViewId() {
        return R.layout.vip_live_before_activity;
    }

    @Override
    protected CoursePresenter getPresenter() {
        return new CoursePresenter(this);
    }

    private void initVideoController() {
        videoController = new HaoOuBaVideoController(mContext, player);
        videoController.setDefaultTitle("视频播放").setShowTitle(true).build();
        // The player takes one third of the window height, e.g. 640 px on a 1920 px tall window.
        player.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(this) / 3;
        player.requestLayout();
        player.setVideoController(videoController);
    }

    /**
     * Sends the course id with materiaProperId "4". The loading view is shown first; with no
     * network the error view replaces it and no request is made. The reload listener calls this
     * again.
     */
    public void requestVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", currentCourse.getId() + "");
        map.put("materiaProperId", "4");
        loadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(VipLiveBeforeAct.this)) {
            mPresenter.loadRecommendedCourses(RequestBodyBuilder.build(map));
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showCourses(List<Course> response) {
        // Only the first course's videos and name are shown at first; other courses are reached
        // through the selection popup.
        if (response != null && response.size() > 0) {
            courses = response;
            if (!StringUtils.isListEmpty(response)) {
                videos = courses.get(0).getVideos();
                fgmtCoursename.setText(courses.get(0).getName());
                adapter.notifyChangeData(courses.get(0).getVideos());
            }
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showCourseError(String msg, int code) {
        // Code 2000 shows the empty view; every other code shows the error view.
        if (code == 2000) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void finish() {
        if (currentVideo != null) {
            if (player != null && player.isPlaying()) {
                long current = player.getCurrentPosition() / 1000;
            }
        }
        super.finish();
    }

    /**
     * Creates a fresh record rather than updating one. The path is the video URL with "tk"
     * replaced by "s1.v", and the name is the id plus ".mp4". Nothing is saved when there is no
     * current video or id.
     */
    public void recordVideoState(boolean isplay) {
        VideoDown videodown = new VideoDown();
        if (currentVideo != null && currentVideo.getId() != null) {
            videodown.setVid(currentVideo.getId());
            videodown.setCacheState(isplay);
            videodown.setPlaytime(playTime);
            videodown.setPath(currentVideo.getVideoUrl().replace("tk", "s1.v"));
            videodown.setVname(currentVideo.getId() + ".mp4");
            LocalDataUtils.getInstance().setVideodown(currentVideo.getId(), videodown);
        }
    }

    /**
     * For a cache row with down status "1", the position comes from the row. The file is looked
     * for first in the chapter cache directory, then in the hidden one; if neither exists, the
     * remote URL is requested. Without such a row, the position comes from the LocalDataUtils
     * record for currentVideo (which callers set to the same video), or 0 if there is none.
     */
    private void playSelectedVideo(Video selectvideo) {
        dbManager.Open();
        VideoCacheT videoCache = dbManager.SelectBySectionId(String.valueOf(selectvideo.getId()));
        if (videoCache != null && videoCache.getSection_down_status() != null && videoCache.getSection_down_status().equals("1")) {
            playTime = Integer.parseInt(videoCache.getSection_paly_time());
            //本地章节文件
            File mBaseFile = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR, videoCache.getSection_name() + ".mp4");
            if (!mBaseFile.exists()) {
                mBaseFile = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, videoCache.getSection_name() + ".mp4");
            }
            // 本地文件存在则播放本地文件，否则播放在线地址
            if (mBaseFile.exists()) {
                // From Android N a FileProvider content URI is used instead of a file path. Its
                // last path segment is cut off and rebuilt from the section name, e.g.
                // ".../dir/x.mp4" becomes ".../dir/" + name + ".mp4".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String providerUri = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider", mBaseFile).toString();
                    providerUri = providerUri.substring(0, providerUri.lastIndexOf("/") + 1);
                    videoUrl = providerUri + videoCache.getSection_name() + ".mp4";
                } else {
                    videoUrl = "file://" + videoCache
                            .getSection_down_over_url();
                }
                startPlayback();
            } else {
                requestRemoteVideo();
            }
        } else {
            this.playTime = 0;
            if (LocalDataUtils.getInstance().getVideodown(currentVideo.getId()) != null) {
                this.playTime = LocalDataUtils.getInstance().getVideodown(currentVideo.getId()).getPlaytime();
            }
            requestRemoteVideo();
        }
    }

    /**
     * 播放视频
     */
    private void startPlayback() {
        // Release stops whatever was playing before the new URL is set. The seek happens after
        // start, and playTime is cleared so a later start with no saved position begins at the
        // start. The adapter refresh is posted to a Handler so it runs after the current call
        // returns.
        if (player != null && currentVideo != null) {
            videoController.setTitle(currentVideo.getVideoTitle());
            player.release();
            player.setUrl(videoUrl);
            player.start();
            player.skipPositionWhenPlay(playTime);
            playTime = 0;
        }
        if (adapter != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void requestRemoteVideo() {
        // Asks CcliveVideoUtil for a playable address using the video id and its materia property.
        // A non-empty returned URL is used; otherwise the video's own URL is used after the "tk"
        // to "s1.v" replacement. Both paths then start playback.
        new CcliveVideoUtil(currentVideo.getId() + "", currentVideo.getMateriaProper(),
                new CcliveVideoUtil.OnCcliveVideoStatusListener() {
                    @Override
                    public void getCCVideo(CCVideoInfo cCVideoInfo) {
                        if (cCVideoInfo != null && !TextUtils.isEmpty(cCVideoInfo.getVideoUrl())) {
                            videoUrl = cCVideoInfo.getVideoUrl();
                        } else {
                            videoUrl = currentVideo
                                    .getVideoUrl()
                                    .replace("tk", "s1.v");
                        }
                        startPlayback();
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Wraps ll_view in LoadSir so loading, empty and error states replace the list area, and a
        // tap on them reloads the list.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                requestVideoList();
            }
        });
        dbManager = new DBManager(this);
        dbManager.Close();
        dbManager.Open();
        // The purchase-required callback hands off to EduolGetUtil.GetBug; selection plays the
        // video at the given position of the videos field rather than the Video argument.
        adapter = new VideoListAdapter(this, R.layout.vip_live_before_item, new ArrayList<>(), new VideoListAdapter.VideoClickListener() {
            @Override
            public void onPurchaseRequired() {
                EduolGetUtil.GetBug(VipLiveBeforeAct.this);
            }

            @Override
            public void onVideoSelected(Video vid, int position) {
                currentVideo = videos.get(position);
                if (currentVideo != null) {
                    playSelectedVideo(currentVideo);
                }
            }
        });
        rvLiveBefore.setLayoutManager(new LinearLayoutManager(this));
        rvLiveBefore.setAdapter(adapter);
        if (currentCourse != null) {
            initVideoController();
            requestVideoList();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only when the player does
        // not consume it.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Writes the final position into the database row keyed by the video id before releasing the
     * player, then closes the connection that the rest of the activity kept open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            if (currentVideo != null) {
                playTime = (int) player.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(currentVideo.getId()), String.valueOf(playTime));
            }
            player.release();
        }
        dbManager.Close();
    }

    @Override
    protected void onPause() {
        // Playback follows the activity lifecycle: paused on pause and resumed on resume.
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    protected void onStop() {
        // Updates the position in the existing LocalDataUtils record, or creates one through
        // recordVideoState(false), which reads the playTime set just above.
        if (currentVideo != null) {
            if (player != null) {
                playTime = (int) player.getCurrentPosition();
                VideoDown videodown = LocalDataUtils.getInstance().getVideodown(currentVideo.getId());
                if (videodown != null) {
                    videodown.setPlaytime(playTime);
                    LocalDataUtils.getInstance().setVideodown(currentVideo.getId(), videodown);
                } else {
                    recordVideoState(false);
                }
            }
        }
        super.onStop();
    }

    @OnClick(R.id.fgmt_course_qh)
    public void onViewClicked() {
        // The popup is built once with the courses list as it is at that moment and reused on
        // later clicks. Confirming a course swaps videos, resets the adapter's selection to the
        // first item and shows that course's list.
        XPopup.setAnimationDuration(600);
        if (popupView == null) {
            popupView = new XPopup.Builder(mContext)
                    .asCustom(new SelectCourseBottomPopup(mContext, courses, new SelectCourseBottomPopup.CourseConfirmListener() {
                        @Override
                        public void onConfirm(int cIndex) {
                            videos = courses.get(cIndex).getVideos();
                            fgmtCoursename.setText(courses.get(cIndex).getName());
                            adapter.setSelectedPosition(0);
                            adapter.notifyChangeData(videos);
                        }
                    }));
            popupView.show();
        } else {
            popupView.show();
        }
    }
}
