/*
 * Plays a course's videos in an embedded player above a two-page pager holding the catalogue (page
 * 0) and courseware files (page 1). It plays either online or from locally cached files, depending
 * on the "isCache" extra. initData reads the intent, builds the player, then the pager. A
 * catalogue selection reaches one of two listeners, which resolve the video from courseList (set
 * only through setAdapters) and call loadVideoUrl, which in turn calls startPlayer. Player state
 * changes drive the VideoTimer, and completion calls playNext, which re-enters the same listener
 * with the next index. Progress is saved at several points: study records, server uploads through
 * EduolGetUtil.SetVideoRecord, the section play time in DBManager, and VideoDown entries.
 */
package com.bradador.eduol.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.CourseChapterAdapter;
import com.bradador.eduol.adapter2.CourseExpandableAdapter;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.ui.activity.home.fragment.CacheCourseVideosFragment;
import com.bradador.eduol.ui.activity.home.fragment.MyCourseFilesFragment;
import com.bradador.eduol.ui.activity.home.fragment.MyCourseVideosFragment;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.mine.PersonalSettingAct;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.ui.dialog.VideoCachePopup;
import com.bradador.eduol.ui.dialog.VideoSharePop;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.StudyUtils;
import com.bradador.eduol.util.VideoTimer;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.widget.tablelayout.TabLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.umeng.socialize.UMShareAPI;

import app.dao.LearnRecordRepository;
import app.dao.ReadVideoRecordStore;
import app.entity.LearnRecord;
import app.entity.VideoReadRecord;
import app.live.adapter.TabPagerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class HomeMyCourseVideosAct extends BaseActivity {

    @BindView(R.id.video_parent)
    LinearLayout video_parent;
    @BindView(R.id.videos_zhidian)
    RelativeLayout videos_zhidian;
    @BindView(R.id.vidos_Suggestideas)
    ImageView vidos_Suggestideas;
    @BindView(R.id.video_suggest)
    LinearLayout video_suggest;
    @BindView(R.id.vidos_ismessg)
    TextView vidos_ismessg;
    @BindView(R.id.vidos_listcahe)
    TextView vidos_listcahe;
    @BindView(R.id.vidos_share)
    TextView vidos_share;
    @BindView(R.id.view_super_player)
    VideoView player;
    @BindView(R.id.vPager)
    ViewPager vPager;
    @BindView(R.id.course_video_tablayout)
    TabLayout course_video_tablayout;
    @BindView(R.id.course_video_line)
    View course_video_line;
    /**
     * Screen width in pixels, read in readIntentData; initPlayer uses it to size the player to
     * 16:9.
     */
    private int windowWidth;
    /**
     * Raw "Type" extra; it is passed to the catalogue fragment and becomes learnType only when a
     * course is also present.
     */
    private int type = 0;
    /**
     * Always 1 here; it is only forwarded to the catalogue fragment factories.
     */
    private int fragmentType = 1;
    private int itemId;//商品ItemID
    private int learnType = 0;//课程类型
    /**
     * A position in milliseconds, taken from the DB row, from VideoDown, or from the player on
     * stop and destroy; startPlayer resets it to 0 after starting playback.
     */
    private int playTime = 0;
    private int courseId = 0;
    /**
     * Resume offset handed to skipPositionWhenPlay; it is taken from StudyUtils for each video and
     * item.
     */
    private int learningTime = 0;//视频学习时间
    /**
     * Counts watch time; its count is sent to the server as a string alongside uploaded records.
     */
    private VideoTimer videoTimer = new VideoTimer();
    private VideoCachePopup cachePop;
    private Course course;
    private List<Course> courseList;
    private OrderDetial orderDetail;
    private boolean isCache;//是否是缓存
    private CourseChapterAdapter videoAdapter;//在线播放适配器
    private CourseExpandableAdapter cacheAdapter;//缓存播放适配器
    private String etime;//过期时间
    private String playUrl = "";
    /**
     * When true, the next selection starts from 0 instead of the stored learning time, and the
     * flag is then cleared.
     */
    private boolean resetLearningTime = false;// 是否清空视频总时间
    /**
     * Cleared by each loadVideoUrl and set on STATE_PREPARED; onResume uses it to decide whether
     * the timer stays paused.
     */
    private boolean playStarted = false;
    private DBManager dbManager;
    private Video currentVideo;
    //添加的对应的视图
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private BasePopupView sharePopup;
    /**
     * Wall-clock milliseconds of the last selection; it stays 0 until the first one, and onStop
     * skips the learn record in that case.
     */
    private long startTime;
    /**
     * True only when a cached file was found on disk; startPlayer then ignores the OCC URL.
     */
    private boolean useLocalFile;
    private HaoOuBaVideoController videoController;
    /**
     * Carried across videos: it is read from the player before release and reapplied on
     * STATE_PLAYING.
     */
    private float playSpeed = 1.0F;

    /**
     * Must run before initPlayer, which needs windowWidth, and before initViewPager, which needs
     * isCache, itemId and course. The cache button is shown only when an order detail was passed.
     */
    private void readIntentData() {
        course = (Course) getIntent().getSerializableExtra("vCourse");
        orderDetail = (OrderDetial) getIntent().getSerializableExtra("orDetial");
        type = getIntent().getIntExtra("Type", 0);
        itemId = getIntent().getIntExtra("ItemId", 0);
        isCache = getIntent().getBooleanExtra("isCache", false);
        etime = getIntent().getStringExtra("Etime");
        if (orderDetail == null) {
            vidos_listcahe.setVisibility(View.INVISIBLE);
        } else {
            vidos_listcahe.setVisibility(View.VISIBLE);
        }
        // Limits the downloader to one network thread; if its service is not bound yet, the limit
        // is applied once binding completes.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {

                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            });
        } else {
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);
        }
        windowWidth = EduolGetUtil.getWindowsWidth(HomeMyCourseVideosAct.this);
        // The database opened here is closed in onDestroy; loadVideoUrl and onDestroy reopen it
        // before use.
        dbManager = new DBManager(HomeMyCourseVideosAct.this);
        dbManager.Open();
        // courseId and learnType stay 0 unless both a course and a nonzero Type were passed;
        // saveStudyRecord writes these values.
        if (course != null && type != 0) {
            courseId = course.getId();// 课程ID
            learnType = type;// 学习课程类型
        }
        // Cache mode hides the videos_zhidian bar and its divider line.
        if (isCache) {
            videos_zhidian.setVisibility(View.GONE);
            course_video_line.setVisibility(View.GONE);
        } else {
            videos_zhidian.setVisibility(View.VISIBLE);
            course_video_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both selection listeners assume index 1 is a MyCourseFilesFragment, so the order of adds
     * must match the titles. An offscreen limit of 1 keeps both pages alive.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<String>();
        titles.add("目录");
        titles.add("PPT");
        if (isCache) {
            fragments.add(CacheCourseVideosFragment.newInstance(itemId, course, type, fragmentType, cacheSelectListener));
        } else {
            fragments.add(MyCourseVideosFragment.newInstance(itemId, course, type, fragmentType, videoSelectListener));
        }
        fragments.add(MyCourseFilesFragment.newInstance(isCache));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vPager.setAdapter(pagerAdapter);
        vPager.setOffscreenPageLimit(1);
        course_video_tablayout.setNeedSwitchAnimation(true);
        course_video_tablayout.setIndicatorWidthWrapContent(true);
        course_video_tablayout.setupWithViewPager(vPager);
    }

    @Override
    protected int getResViewId() {
        return R.layout.my_course_videos_details_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        readIntentData();
        initPlayer();
        initViewPager();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @OnClick({R.id.vidos_share, R.id.vidos_listcahe, R.id.vidos_ismessg, R.id.video_suggest})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.vidos_share://分享视频
                showSharePopup();
                break;
            case R.id.vidos_listcahe://视频缓存

                if (SharedPreferencesUtil.getBoolean(HomeMyCourseVideosAct.this, "WIFI")) {
                    if (EduolGetUtil.isWifi(HomeMyCourseVideosAct.this)) {
                        if (cachePop != null)
                            cachePop.showAsDropDown(view);
                    } else {
                        showWifiDownloadDialog();
                    }
                } else {
                    if (cachePop != null)
                        cachePop.showAsDropDown(view);
                }
                break;
            case R.id.vidos_ismessg://有课提醒/客服
                new XPopup.Builder(mContext).asCustom(new WechatDialog(this, 1)).show();
                break;
            case R.id.video_suggest://意见反馈
                if (LocalDataUtils.getInstance().getAccount() != null)
                    startActivity(new Intent(HomeMyCourseVideosAct.this, FeedBackAct.class));
                break;
        }
    }

    /**
     * 播放器分享按钮
     */
    private void onShareClick() {
        showSharePopup();
    }

    /**
     * 视频选择监听
     */
    public CourseChapterAdapter.OnVideoSelectListener videoSelectListener = new CourseChapterAdapter.OnVideoSelectListener() {
        @Override
        public void onVideoSelected(Video vid, int groupPosition, int childPosition) {
            if (currentVideo != null && player != null && player.getCurrentPosition() > 0) {
                saveStudyRecord(currentVideo);
                if (currentVideo.getWatchTime() != null) {
                    if (player.getCurrentPosition() > currentVideo.getWatchTime() * 1000) {
                        uploadVideoRecord(player.getCurrentPosition(), videoTimer.getCount() + "");
                    }
                }
            }
            // Reset before the lookup, so the timing restarts even when the lookup fails.
            startTime = System.currentTimeMillis();
            // A null courseList or out-of-range indices throw here; the error is caught and
            // currentVideo keeps its previous value, which is then loaded again.
            try {
                currentVideo = courseList.get(groupPosition).getVideos().get(childPosition);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (currentVideo != null) {
                learningTime = StudyUtils.getInstance().getVideoLearningTime(currentVideo.getId(), itemId);
                if (resetLearningTime) {
                    learningTime = 0;
                    resetLearningTime = false;
                }
                // onPlayCompleted reads these fields to find the next video.
                videoAdapter.selectedChild = childPosition;
                videoAdapter.selectedGroup = groupPosition;
                loadVideoUrl(currentVideo);
                if (currentVideo.getCoursewareUrl() != null) {
                    // Page 1 must stay a MyCourseFilesFragment; the pager's own page, which a
                    // recreation restores in place of the one added in initViewPager, gets it.
                    if (fragments != null && !fragments.isEmpty() && fragments.get(1) != null && fragments.get(1) instanceof MyCourseFilesFragment) {
                        MyCourseFilesFragment filesFragment = ((MyCourseFilesFragment) pagerAdapter.instantiateItem(vPager, 1));
                        filesFragment.loadCourseFile(currentVideo.getCoursewareUrl(), currentVideo.getCoursewareUrlName());
                    }
                }
            }
        }
    };

    /**
     * 缓存选择监听
     */
    public CourseExpandableAdapter.CourseSelectListener cacheSelectListener = new CourseExpandableAdapter.CourseSelectListener() {
        @Override
        public void onVideoSelected(Video vid, int groupPosition, int childPosition) {
            if (currentVideo != null && player != null && player.getCurrentPosition() > 0) {
                saveStudyRecord(currentVideo);
                uploadVideoRecord(player.getCurrentPosition(), videoTimer.getCount() + "");
            }
            startTime = System.currentTimeMillis();
            try {
                currentVideo = courseList.get(groupPosition).getVideos().get(childPosition);
            } catch (Throwable e) {
            }
            if (currentVideo != null) {
                learningTime = StudyUtils.getInstance().getVideoLearningTime(currentVideo.getId(), itemId);
                if (resetLearningTime) {
                    learningTime = 0;
                    resetLearningTime = false;
                }
                cacheAdapter.selectedChild = childPosition;
                cacheAdapter.selectedGroup = groupPosition;
                loadVideoUrl(currentVideo);
                if (currentVideo.getCoursewareUrl() != null) {
                    if (fragments != null && !fragments.isEmpty() && fragments.get(1) != null && fragments.get(1) instanceof MyCourseFilesFragment) {
                        MyCourseFilesFragment filesFragment = ((MyCourseFilesFragment) pagerAdapter.instantiateItem(vPager, 1));
                        filesFragment.loadCourseFile(currentVideo.getCoursewareUrl(), currentVideo.getCoursewareUrlName());
                    }
                }
            }
        }

        @Override
        public void onPurchaseRequired() {
            EduolGetUtil.GetBug(HomeMyCourseVideosAct.this);
        }
    };

    /**
     * 设置适配器
     *
     * @param listCourses
     * @param cadapter
     * @param cacheAdapter
     */
    public void setAdapters(List<Course> listCourses,
                            final CourseChapterAdapter cadapter,
                            final CourseExpandableAdapter cacheAdapter) {
        if (listCourses != null) {
            this.courseList = listCourses;
            this.videoAdapter = cadapter;
            this.cacheAdapter = cacheAdapter;
            cachePop = new VideoCachePopup(HomeMyCourseVideosAct.this,
                    () -> {
                        if (cadapter != null)
                            cadapter.notifyDataSetChanged();
                        if (cacheAdapter != null)
                            cacheAdapter.notifyDataSetChanged();
                    }, listCourses, course, dbManager, orderDetail, itemId);
        }
    }

    private void refreshAdapters() {
        notifyAdapters();
    }

    private void notifyAdapters() {
        if (videoAdapter != null)
            videoAdapter.notifyDataSetChanged();
        if (cacheAdapter != null)
            cacheAdapter.notifyDataSetChanged();
    }

    /**
     * Three cases are handled. If the DB row has download status "1", the section's mp4 is
     * searched in the normal cache directory, then in the hidden one. If the row is downloaded but
     * the file is missing, or there is no such row, the video plays from its rewritten online URL.
     * The timer is restarted and then paused until the player reports PREPARED or PLAYING.
     */
    private void loadVideoUrl(Video selectvideo) {
        currentVideo.getVideoUrl();
        playStarted = false;
        dbManager.Open();
        videoTimer.reStartTimer();
        videoTimer.pauseTimer(true);
        VideoCacheT selectvideoinfo = dbManager.SelectBySectionId(String.valueOf(selectvideo.getId()));
        if (selectvideoinfo != null && selectvideoinfo.getSection_down_status() != null && selectvideoinfo.getSection_down_status().equals("1")) {
            // Integer.parseInt throws on a non-numeric stored time, and nothing here catches it.
            playTime = Integer.parseInt(selectvideoinfo.getSection_paly_time());
            File video = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR, selectvideoinfo.getSection_name() + ".mp4");
            if (!video.exists()) {
                video = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, selectvideoinfo.getSection_name() + ".mp4");
            }
            if (video.exists()) {
                // On API 24 and above, a FileProvider content URI is built with authority package
                // name plus ".provider". Its last path segment is then replaced by section_name
                // plus ".mp4"; for example, ".../x/a.mp4" keeps ".../x/" and appends the name. If
                // the provider throws, playUrl keeps its previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", video);
                        String uriStr = String.valueOf(uri);
                        playUrl = uriStr.substring(0, (uriStr.lastIndexOf("/") + 1)) + selectvideoinfo.getSection_name()
                                + ".mp4";
                    } catch (Throwable e) {
                    }
                } else {
                    // Below API 24, a plain file URI is built from the stored download path rather
                    // than from the file found above.
                    playUrl = "file://" + selectvideoinfo.getSection_down_over_url();
                }
                useLocalFile = true;
                startPlayer();
            } else {
                useLocalFile = false;
                // String.replace swaps every "tk" occurrence in the online URL for "s1.v".
                playUrl = currentVideo.getVideoUrl().replace("tk", "s1.v");
                startPlayer();
            }
        } else {
            useLocalFile = false;
            // For a video with no downloaded row, any saved VideoDown supplies the play time.
            if (LocalDataUtils.getInstance().getVideodown(currentVideo.getId()) != null) {
                playTime = LocalDataUtils.getInstance().getVideodown(currentVideo.getId()).getPlaytime();
            }
            playUrl = this.currentVideo.getVideoUrl().replace("tk", "s1.v");
            startPlayer();
        }
    }

    /**
     * 保存学习记录
     */
    private void saveStudyRecord(Video video) {
        // readTime is the milliseconds since selection, readAllTime the current position, and
        // allTime the duration. Records are stored with upload state 0, and ETime comes from the
        // order detail, or else from the Etime extra. The player is read directly, so callers
        // check it first.
        User account = LocalDataUtils.getInstance().getAccount();
        if (video == null || account == null) {
            return;
        }
        VideoReadRecord record = new VideoReadRecord();
        record.setUserId(account.getId());
        record.setItemId(itemId);
        record.setVideoId(video.getId());
        record.setSubcourseId(courseId);
        record.setMateriaProperId(learnType);
        record.setVideoName(video.getVideoTitle());
        record.setReadTime((int) (System.currentTimeMillis() - startTime));
        record.setReadAllTime((int) player.getCurrentPosition());
        record.setAllTime((int) player.getDuration());
        record.setUpLoadState(0);
        record.setETime(orderDetail != null ? orderDetail.getEtime() : etime);
        ReadVideoRecordStore recordStore = new ReadVideoRecordStore();
        recordStore.saveRecord(record);
    }

    /**
     * 显示分享对话框
     */
    private void showSharePopup() {
        // Built lazily on the first share and then reused.
        if (sharePopup == null) {
            sharePopup = new XPopup.Builder(mContext).asCustom(new VideoSharePop(mContext,
                    BaseApplication.getInstance().getString(R.string.video_share_content),
                    BaseApplication.getInstance().getString(R.string.index_share_url),
                    BaseApplication.getInstance().getString(R.string.video_share_content)));
        }
        sharePopup.show();
    }

    /**
     * 开始播放
     */
    private void startPlayer() {
        // The speed is captured before release so it can be reapplied on PLAYING. Online playback
        // prefers a non-empty OCC URL over playUrl. Adapters are notified even when nothing is
        // started, so the selection highlight refreshes.
        if (player != null && currentVideo != null) {
            playSpeed = player.getSpeed();
            videoController.setTitle(currentVideo.getVideoTitle());
            player.release();
            if (!useLocalFile && !TextUtils.isEmpty(currentVideo.getOcc_video_url())) {
                player.setUrl(currentVideo.getOcc_video_url());
            } else {
                player.setUrl(playUrl);
            }
            player.start();
            player.skipPositionWhenPlay(learningTime);
            playTime = 0;
        }
        notifyAdapters();
    }

    /**
     * 上传视频播放记录
     *
     * @param playtime 播放时长
     * @param time     时间
     */
    private void uploadVideoRecord(long playtime, String time) {
        if (currentVideo == null || currentVideo.getId() == null) {
            return;
        }
        EduolGetUtil.SetVideoRecord(HomeMyCourseVideosAct.this,
                (int) (playtime / 1000),
                currentVideo.getId(),
                LocalDataUtils.getInstance().getUserId(),
                currentVideo.getCourseId(),
                itemId,
                currentVideo.getSubcourseId(),
                currentVideo.getMateriaProper(),
                time
        );
    }

    /**
     * 视频播放完成回调
     */
    private void onPlayCompleted() {
        // Off Wi-Fi, the method only pauses the timer: nothing is uploaded and no next video
        // starts. The time string is the position's whole seconds plus 1; for a position of 59800
        // this gives "60".
        long playtime = player.getDuration();
        long nowtimes = player.getCurrentPosition();
        if (!EduolGetUtil.isWifi(HomeMyCourseVideosAct.this)) {
            videoTimer.pauseTimer(true);
            return;
        }
        if (playtime > 0) {
            uploadVideoRecord(playtime, (int) nowtimes / 1000 + 1 + "");
        } else {
            uploadVideoRecord(player.getDuration(), String.valueOf(videoTimer.getCount()));
        }
        if (isCache) {
            if (cacheAdapter != null) {
                // Clearing currentVideo first stops playNext and the listener from uploading or
                // saving this video a second time.
                currentVideo = null;
                playNext(cacheAdapter.selectedGroup, cacheAdapter.selectedChild);
            }
        } else {
            if (videoAdapter != null) {
                currentVideo = null;
                playNext(videoAdapter.selectedGroup, videoAdapter.selectedChild);
            }
        }
    }

    /**
     * 播放下一个视频
     */
    public void playNext(int groupPosition, int childPosition) {
        // Returns when courseList is null or an index is out of range. It saves the study record
        // of the video at the given indices, then advances. For example, in a group of 3, child 2
        // moves to group+1, child 0, while the last child of the last group ends playback.
        if (courseList == null || groupPosition >= courseList.size()) {
            return;
        }
        List<Video> chapter = courseList.get(groupPosition).getVideos();
        if (StringUtils.isListEmpty(chapter)) {
            return;
        }
        if (childPosition >= chapter.size()) {
            return;
        }
        if (player != null) {
            saveStudyRecord(chapter.get(childPosition));
        }
        if (currentVideo != null) {//更新上一个视频的播放时间
            uploadVideoRecord(player.getDuration(), String.valueOf(videoTimer.getCount()));
            currentVideo = null;
        }
        if (childPosition == chapter.size() - 1) {
            //当前列表播放完成
            if (groupPosition == courseList.size() - 1) {
                //已全部播放完成
                return;
            }
            if (isCache) {
                cacheSelectListener.onVideoSelected(null, groupPosition + 1, 0);
            } else {
                videoSelectListener.onVideoSelected(null, groupPosition + 1, 0);
            }
            return;
        }
        if (isCache) {
            cacheSelectListener.onVideoSelected(null, groupPosition, childPosition + 1);
        } else {
            videoSelectListener.onVideoSelected(null, groupPosition, childPosition + 1);
        }
    }

    /**
     * 提示仅在WiFi下缓存，可前往设置
     */
    private void showWifiDownloadDialog() {
        // Confirming opens personal settings with request code 1; the result arrives in
        // onActivityResult.
        PopViewBean titleData = new PopViewBean()
                .setTitle(getString(R.string.video_live_video_download_wifi))
                .setBtnYesName("确定")
                .setBtnNoName("取消");
        new XPopup.Builder(HomeMyCourseVideosAct.this)
                .asCustom(new DefaultDialog(this, titleData, new DefaultDialog.OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        startActivityForResult(new Intent(HomeMyCourseVideosAct.this, PersonalSettingAct.class), 1);
                    }

                    @Override
                    public void onCancle() {
                    }
                })).show();
    }

    private void initPlayer() {
        // The height is width times 9 over 16 in integer math; a width of 1080 gives 607.
        videoController = new HaoOuBaVideoController(this, player);
        player.getLayoutParams().height = windowWidth * 9 / 16;
        player.requestLayout();
        videoController.setOnShareClickListener(()-> onShareClick())
                .initComponents();
        player.setOnStateChangeListener(new VideoView.OnStateChangeListener() {

            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The timer resumes on both PREPARED and PLAYING, and only PLAYING reapplies the
                // saved speed.
                if (playState == VideoView.STATE_PREPARED) {
                    videoTimer.pauseTimer(false);
                    playStarted = true;
                } else if (playState == VideoView.STATE_PLAYING) {
                    videoTimer.pauseTimer(false);
                    player.setSpeed(playSpeed);
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    onPlayCompleted();
                }
            }
        });
        player.setVideoController(videoController);
        // The timer starts once here; each loadVideoUrl restarts it.
        videoTimer.startTimer();
    }


    @Override
    public void finish() {
        if (currentVideo != null) {
            int nowtimes = 0;
            if (player != null && player.isPlaying()) {
                nowtimes = (int) (player.getCurrentPosition() / 1000);
            }
            if (isCache) {
                EduolGetUtil.SetVideoRecord(HomeMyCourseVideosAct.this, nowtimes, currentVideo.getId(),
                        LocalDataUtils.getInstance().getUserId(), currentVideo.getCourseId(), itemId,
                        currentVideo.getSubcourseId(), currentVideo.getMateriaProper(), videoTimer.getCount() + "");
            } else {
                if (currentVideo.getWatchTime() != null && nowtimes > currentVideo.getWatchTime()) {
                    EduolGetUtil.SetVideoRecord(HomeMyCourseVideosAct.this, nowtimes, currentVideo.getId(),
                            LocalDataUtils.getInstance().getUserId(), currentVideo.getCourseId(), itemId,
                            currentVideo.getSubcourseId(), currentVideo.getMateriaProper(), videoTimer.getCount() + "");
                }
            }
        }
        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
        super.finish();
    }

    /**
     * 保存下载状态
     */
    public void saveDownloadState(boolean isplay) {
        VideoDown vd = new VideoDown();
        if (currentVideo == null || currentVideo.getId() == null) {
            return;
        }
        vd.setVid(currentVideo.getId());
        vd.setCacheState(isplay);
        vd.setPlaytime(playTime);
        vd.setPath(currentVideo.getVideoUrl().replace("tk", "s1.v"));
        vd.setVname(currentVideo.getId() + ".mp4");
        LocalDataUtils.getInstance().setVideodown(currentVideo.getId(), vd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享结果回调
        UMShareAPI.get(HomeMyCourseVideosAct.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to consume back; the activity closes only when it
        // returns false.
        if (player != null && player.onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            if (currentVideo != null) {
                playTime = (int) player.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(currentVideo.getId()), String.valueOf(playTime));
            }
            player.release();
            videoTimer.stopTimer();
        }
        dbManager.Close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
            videoTimer.pauseTimer(true);
        }
        if (player != null) {
            saveStudyRecord(currentVideo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.pause();
            videoTimer.reStartTimer();
            videoTimer.pauseTimer(!playStarted || player.getCurrentPlayState() != VideoView.STATE_PLAYING);
        }
        if (cachePop != null) {
            if (courseList != null) {
                boolean isShow = cachePop.isPopupShowing();
                if (isShow) {
                    cachePop.dismissPopup();
                    cachePop = null;
                    cachePop = new VideoCachePopup(HomeMyCourseVideosAct.this,
                            () -> refreshAdapters(), courseList, course, dbManager, orderDetail, itemId);
                    cachePop.showAsDropDown(vidos_listcahe);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        if (currentVideo != null && player != null) {
            if (LocalDataUtils.getInstance().getAccount() != null && startTime != 0) {
                LearnRecord learnRecord = new LearnRecord();
                learnRecord.setUserId(LocalDataUtils.getInstance().getAccount().getId());
                learnRecord.setCourseId(EduolGetUtil.getCourseIdForApplication());
                learnRecord.setRecordDate(EduolGetUtil.getTodayDate());
                learnRecord.setLearnTime((int) ((System.currentTimeMillis() - startTime) / 1000));
                new LearnRecordRepository().insertOrUpdate(learnRecord, 1);
            }
            playTime = (int) player.getCurrentPosition();
            VideoDown videodown = LocalDataUtils.getInstance().getVideodown(currentVideo.getId());
            if (videodown != null) {
                videodown.setPlaytime(playTime);
                LocalDataUtils.getInstance().setVideodown(currentVideo.getId(), videodown);
            } else {
                saveDownloadState(false);
            }
        }
        super.onStop();
    }

}
