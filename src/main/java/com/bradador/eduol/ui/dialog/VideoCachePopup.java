/*
 * Bottom popup that lists a course's chapters and videos and, on request, queues each eligible
 * video for offline download. Starting a batch runs cacheVideos on a background thread. It checks
 * each video against the local cache table in DBManager and FileDownloader's own database, starts
 * downloads with downloadListener, and inserts rows for new videos. The thread then posts to
 * refreshHandler, which closes the loading dialog and refreshes the list and the count badge.
 * Showing the popup dims the activity, and dismissing it restores the window.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.VideoCacheAdapter;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.pay.PinnedHeaderExpandableListView;
import com.bradador.eduol.ui.activity.mine.MineOfflineVideoSucAct;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.FileDownloadLIsteners;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the list's group and child click handler and as its pinned header provider. The
 * window actually shown is the inner popupWindow; the PopupWindow this class extends is used only
 * to override showAsDropDown.
 */
public class VideoCachePopup extends PopupWindow implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    private DBManager dbManager;
    private PopupWindow popupWindow;
    private Activity activity;
    private TextView tvAllVideos;
    private TextView tvMyVideos;
    private TextView tvCacheCount;
    private CloseCallback closer;
    private List<Course> courses;
    private PinnedHeaderExpandableListView listView;
    private VideoCacheAdapter adapter;
    private TextView btnClose;
    /**
     * Message code the cache thread sends and refreshHandler checks; messages with other codes are
     * ignored.
     */
    private int refreshWhat = 1;
    /**
     * Built without a Looper, so it handles messages on the thread that constructs the popup. The
     * cache thread posts here so the adapter and the badge are updated on that thread rather than
     * on the background one.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshWhat) {
                DialogUtil.dismissLoadingDialog();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    refreshCacheCount();
                }
            }
        }
    };
    /**
     * Null when the constructor without an order is used; fillCacheRecord then leaves the item id,
     * course name and picture unset.
     */
    private OrderDetial orderDetail;
    /**
     * When set, new cache rows use it as the course and each listed Course as the subject; when
     * null, each listed Course is the course itself.
     */
    private Course course;
    /**
     * Handed to the adapter so that changes the adapter makes also update the count badge.
     */
    VideoCacheAdapter.RefreshCallback adapterListener = new VideoCacheAdapter.RefreshCallback() {
        @Override
        public void onRefresh() {
            refreshCacheCount();
        }
    };
    /**
     * Holds FileDownloader's database from CustomComponentHolder; the pending and connected
     * callbacks write task state into it. It may be null, which those callbacks check.
     */
    private FileDownloadDatabase progressListener;
    private Integer itemId;

    /**
     * Used when the videos belong to an order; the order's item id, course name and picture go
     * into new cache rows.
     */
    public VideoCachePopup(Activity mContext, CloseCallback comfig, List<Course> listvidos, Course vCourse, DBManager dbManager, OrderDetial orDetial, Integer itemId) {
        this.activity = mContext;
        this.closer = comfig;
        this.courses = listvidos;
        this.course = vCourse;
        this.dbManager = dbManager;
        this.orderDetail = orDetial;
        this.itemId = itemId;
        this.progressListener = CustomComponentHolder.getImpl().getDatabaseInstance();
        // inflateView must run first, because it assigns the views that setupViews wires up.
        setupViews(inflateView(mContext));
    }

    /**
     * Same as the other constructor but without an order, so orderDetail stays null and new rows
     * carry no order fields.
     */
    public VideoCachePopup(Activity mContext, CloseCallback comfig, List<Course> listvidos, Course vCourse, DBManager dbManager, Integer itemId) {
        this.activity = mContext;
        this.closer = comfig;
        this.courses = listvidos;
        this.course = vCourse;
        this.dbManager = dbManager;
        this.itemId = itemId;
        this.progressListener = CustomComponentHolder.getImpl().getDatabaseInstance();
        setupViews(inflateView(mContext));
    }

    /**
     * Shared listener for every task cacheVideos starts. Each callback runs the base handling
     * first, then returns early for tasks whose listener is another object, so only this popup's
     * tasks touch the toast, the badge and the databases.
     */
    FileDownloadLIsteners downloadListener = new FileDownloadLIsteners() {
        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadListener) {
                return;
            }
            ToastUtil.showToast("《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.main__download_completed));
            refreshCacheCount();
            // The database is opened before each DBManager call in this class. The update finds
            // the row by the URL stored in section_down_url.
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes,
                                 int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            if (progressListener != null) {
                // Stores the total size, ETag and file name under the task id once the connection
                // is made.
                progressListener.updateConnected(task.getId(), totalBytes, task.getEtag(), task.getFilename());
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadListener) {
                return;
            }
            // Starts from the generic message, so a code the switch does not list still shows a
            // toast.
            String string = BaseApplication.getInstance().getString(R.string.cache_down_error34);
            // EduolGetUtil turns the error cause into a code: 1, 2 and 5 have their own messages,
            // while 3, 4 and -1 share the generic one.
            switch (EduolGetUtil.DownloadError(task.getErrorCause())) {
                case 1:
                    string = BaseApplication.getInstance().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    string = BaseApplication.getInstance().getString(R.string.cache_down_error2);
                    // When a file name is known the message names it, e.g. 《Lesson 1.mp4》 followed
                    // by the code-2 text.
                    if (task.getFilename() != null && task.getFilename().length() > 0) {
                        string = "《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.cache_down_error2);
                    }
                    break;
                case 3:
                    string = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 4:
                    string = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    string = BaseApplication.getInstance().getString(R.string.cache_down_error5);
                    break;
                case -1:
                    string = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                default:
                    break;
            }
            ToastUtil.showToast(string);

        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            // Writes the task's current state under its id, which cacheVideos later looks up
            // through the row's section_down_frame_id.
            FileDownloadModel newModel = buildDownloadModel(task, soFarBytes, totalBytes);
            if (progressListener != null) {
                progressListener.update(newModel);
            }
        }
    };

    /**
     * New rows start with status "0" and play time "0". frame id is the id returned by start().
     * The local path is the hidden cache dir plus name. The order's item, name and picture tell the
     * offline screens which bought course the video belongs to.
     */
    private void fillCacheRecord(Video selectvideo, String name, VideoCacheT item, String downTaskId) {
        item.section_id = selectvideo.getId();
        item.section_name = selectvideo.getVideoTitle();
        item.section_type = String.valueOf(selectvideo.getMateriaProper());
        // Uses the same URL choice as cacheVideos, so on the next run the stored URL equals the
        // computed one and the row counts as the same video.
        item.section_down_url = !StringUtils.isEmpty(selectvideo.getOcc_video_url()) ? selectvideo.getOcc_video_url() : selectvideo.getVideoUrl().replace("tk", "s1.v");
        item.section_down_status = "0";
        item.section_paly_time = "0";
        item.section_down_over_url = AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR + name;
        item.section_down_frame_id = downTaskId;
        if (orderDetail != null) {
            item.item_id = orderDetail.getItemsId();
            item.kc_name = orderDetail.getKcname();
            item.pic_url = orderDetail.getPicUrl();
        }
    }

    /**
     * 遍历课程目录列表，查找对应的视频，执行下载缓存操作
     */
    private void cacheVideos() {
        // Collects rows only for videos with no row, or with a row under a different URL; they are
        // inserted in one batch after the loop.
        List<VideoCacheT> sChapterList = new ArrayList<>();
        for (Course course : courses) {
            List<Video> videos = course.getVideos();
            if (videos != null) {
                for (Video selectvideo : videos) {
                    // Videos that fail the state and bought-material check are skipped; see
                    // isVideoMatched.
                    if (!isVideoMatched(selectvideo)) {
                        continue;
                    }
                    String url;
                    // Prefers the alternative URL; otherwise derives one from the video URL with
                    // the same replacement fillCacheRecord uses.
                    if (!StringUtils.isEmpty(selectvideo.getOcc_video_url())) {
                        url = selectvideo.getOcc_video_url();
                    } else {
                        url = selectvideo.getVideoUrl().replace("tk", "s1.v");
                    }
                    //先检查视频是否已缓存
                    String name = selectvideo.getVideoTitle() + ".mp4";
                    dbManager.Open();
                    boolean isDownOk = true;
                    boolean isLoad = false;
                    // Example: the row for section 12 has URL U and frame id 345. If
                    // FileDownloader's model 345 exists with URL U, isDownOk stays true and
                    // nothing starts. If the model is missing or has another URL, only the
                    // download restarts. No row, or a row under another URL, sets isLoad and
                    // builds a new row.
                    VideoCacheT item = dbManager.SelectBySectionId(String.valueOf(selectvideo.getId()));
                    if (item != null && item.getSection_down_url() != null && item.getSection_down_url().equals(url)) {
                        // The frame id is the download id that start() returned and
                        // fillCacheRecord stored; find gives null when FileDownloader has no
                        // record for it.
                        FileDownloadModel fileModel = CustomComponentHolder.getImpl().getDatabaseInstance().find(Integer.parseInt(item.getSection_down_frame_id()));
                        if (fileModel == null || fileModel.getUrl() == null || !fileModel.getUrl().equals(url)) {
                            isDownOk = false;
                        }
                    } else {
                        isLoad = true;
                        isDownOk = false;
                    }
                    // 已有缓存记录但文件未下载完成：只重新下载
                    if (!isDownOk && !isLoad) {
                        // Same file path and tag as a fresh download. false marks the path as a
                        // file, not a directory; one automatic retry; progress callbacks at most
                        // 500 times and no more often than every 1000 ms.
                        FileDownloader.getImpl().create(url)
                                .setPath(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR + name, false)
                                .setAutoRetryTimes(1)
                                .setCallbackProgressTimes(500)
                                .setMinIntervalUpdateSpeed(1000)
                                .setCallbackProgressMinInterval(1000)
                                .setTag(url + name)
                                .setListener(downloadListener)
                                .start();
                    }
                    if (isLoad) {
                        // start() returns the download id, which becomes the row's frame id so a
                        // later run can find this task in FileDownloader's database.
                        int downloadNewFile = FileDownloader.getImpl().create(url)
                                .setPath(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR + name, false)
                                .setAutoRetryTimes(1)
                                .setCallbackProgressTimes(500)
                                .setMinIntervalUpdateSpeed(1000)
                                .setCallbackProgressMinInterval(1000)
                                .setTag(url + name)
                                .setListener(downloadListener)
                                .start();
                        item = new VideoCacheT();
                        // Without a constructor course, the listed Course is the course, the
                        // chapter id is the subject and the subject name is fixed. With one, the
                        // constructor course is the course and the listed Course is the subject.
                        if (this.course == null) {
                            item.course_id = course.getId();
                            item.course_name = course.getName();
                            item.subject_id = selectvideo.getChapterId();
                            item.subject_name = "直播回顾";
                            fillCacheRecord(selectvideo, name, item, String.valueOf(downloadNewFile));
                        } else {
                            item.course_id = this.course.getId();
                            item.course_name = this.course.getName();
                            item.subject_id = course.getId();
                            item.subject_name = course.getName();
                            fillCacheRecord(selectvideo, name, item, String.valueOf(downloadNewFile));
                        }
                        sChapterList.add(item);
                    }
                }
            }
        }
        // Nothing is written when no new rows were built; otherwise the batch is inserted and then
        // DeleteRepeatTheMessage runs.
        if (sChapterList.size() > 0) {
            dbManager.Open();
            dbManager.InsertMoreVideoCacheT(sChapterList);
            dbManager.Open();
            dbManager.DeleteRepeatTheMessage();
        }
    }

    /**
     * A video in state 4 always matches. Otherwise it matches only when its subcourse id is set
     * and non-zero, LocalDataUtils returns a bought-material map for it, and a key and the video's
     * material property contain one another in either direction, e.g. key "A" and property "AB".
     */
    private boolean isVideoMatched(Video selectvideo) {
        Map<String, Integer> materiaBuy = null;
        if (selectvideo.getSubcourseId() != null && selectvideo.getSubcourseId() != 0) {
            materiaBuy = LocalDataUtils.getInstance().getMateriaBuy(selectvideo.getSubcourseId());
        }
        if (selectvideo.getState().equals(4)) {
            return true;
        } else {
            if (materiaBuy != null) {
                for (Map.Entry<String, Integer> entry : materiaBuy.entrySet()) {
                    return selectvideo.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(selectvideo.getMateriaProper()) > -1;
                }
            }
        }
        return false;
    }

    /**
     * Wraps the inflated view in a match-parent popup and wires the controls: the close text and
     * the back key call the close callback and dismiss, the all-videos text starts a cache batch,
     * and the other text opens the offline-video screen with request code 1.
     */
    private void setupViews(View inflate) {
        this.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        this.tvAllVideos.setOnClickListener(new CacheStartClickListener());
        this.tvMyVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivityForResult(new Intent(activity, MineOfflineVideoSucAct.class), 1);
            }
        });
        this.bindCourses(this.courses);
        this.refreshCacheCount();
        // The close text must be focusable in touch mode to receive key events; that is how the
        // back key reaches the listener below.
        this.btnClose.setFocusable(true);
        this.btnClose.setFocusableInTouchMode(true);
        this.btnClose.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    closer.close();
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Returning false leaves the key event unconsumed, so other handlers still receive
                // it.
                return false;
            }
        });
        // Undoes the dimming from showAsDropDown whichever way the popup is closed.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0F;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    @NonNull
    private View inflateView(Activity mContext) {
        //获取视图
        View view = View.inflate(mContext, R.layout.vidoes_dwon_ppw, null);
        //获取目录父布局高度大小比例
        view.findViewById(R.id.selfgmt_conview_pop).getLayoutParams().height = EduolGetUtil.getWindowsHeigh(mContext) / 8 * 5;
        view.findViewById(R.id.selfgmt_conview_pop).requestLayout();
        this.tvAllVideos = (TextView) view.findViewById(R.id.video_all_pop);
        this.tvMyVideos = (TextView) view.findViewById(R.id.video_my_pop);
        this.tvCacheCount = (TextView) view.findViewById(R.id.video_cahesnum_pop);
        this.btnClose = (TextView) view.findViewById(R.id.selfgmt_close_pop);
        this.listView = (PinnedHeaderExpandableListView) view.findViewById(R.id.mycourse_explist_pop);
        return view;
    }

    @NonNull
    private FileDownloadModel buildDownloadModel(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        FileDownloadModel newModel = new FileDownloadModel();
        newModel.setId(task.getId());
        newModel.setUrl(task.getUrl());
        newModel.setPath(task.getPath(), task.isPathAsDirectory());
        newModel.setStatus(task.getStatus());
        newModel.setFilename(task.getFilename());
        newModel.setSoFar(soFarBytes);
        newModel.setTotal(totalBytes);
        if (task.getErrorCause() != null) {
            newModel.setErrMsg(task.getErrorCause().toString());
        }
        newModel.setETag(task.getEtag());
        return newModel;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // -1 means no group is visible, so the header keeps its previous title.
        if (firstVisibleGroupPos != -1) {
            Course group = (Course) this.adapter.getGroup(firstVisibleGroupPos);
            TextView title = (TextView) headerView.findViewById(R.id.course_group_contitle);
            title.setText(group.getName());
        }
    }

    /**
     * 弹出窗口的回调接口
     */
    public interface CloseCallback {
        /**
         * Called by dismissPopup and by the back-key handler before the popup closes.
         */
        void close();
    }


    /**
     * Shows the number of rows SelectAllByDownLoad returns and hides the badge when the result is
     * null or empty. Runs at setup, after each batch, when a download completes and when the
     * adapter reports a change.
     */
    public void refreshCacheCount() {
        dbManager.Open();
        List<VideoCacheT> list = dbManager.SelectAllByDownLoad();
        if (list == null || list.size() == 0) {
            tvCacheCount.setVisibility(View.GONE);
        } else {
            tvCacheCount.setVisibility(View.VISIBLE);
            tvCacheCount.setText(list.size() + "");
        }
    }

    public void bindCourses(List<Course> courses) {
        this.adapter = new VideoCacheAdapter(activity, courses, adapterListener, this.course, this.dbManager, this.orderDetail,this.itemId);
        this.listView.setAdapter(adapter);
        this.listView.setDividerHeight(0);
        this.listView.setOnHeaderUpdateListener(this);
        this.listView.setOnChildClickListener(this);
        this.listView.setOnGroupClickListener(this);
        // Read once before expanding: with a new adapter all groups start collapsed, so getCount
        // equals the group count and each index from 0 to count-1 is expanded once.
        int count = listView.getCount();
        for (int i = 0; i < count; ++i) {
            this.listView.expandGroup(i);
        }
    }

    /**
     * Consuming every group click stops groups from collapsing, so all stay expanded.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return true;
    }

    /**
     * Returning false leaves child clicks to the list's default handling.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        return false;
    }

    public boolean isPopupShowing() {
        return this.popupWindow != null ? this.popupWindow.isShowing() : false;
    }

    @Override
    public View createHeaderView() {
        View view = activity.getLayoutInflater().inflate(R.layout.video_download_item, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        view.setOnClickListener(null);
        return view;
    }

    /**
     * Notifies the callback first, then dismisses; the dismiss listener then restores the
     * activity's opacity.
     */
    public void dismissPopup() {
        closer.close();
        this.popupWindow.dismiss();
    }

    @Override
    public void showAsDropDown(View anchorView) {
        this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Shown at the bottom of the anchor's window; the activity is then dimmed to half opacity
        // until the dismiss listener resets alpha to 1.0.
        this.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.update();
        WindowManager.LayoutParams window = this.activity.getWindow().getAttributes();
        window.alpha = 0.5f;
        this.activity.getWindow().setAttributes(window);
    }

    /**
     * Runs cacheVideos off the main thread, since it queries databases and starts downloads for
     * the listed videos. It then posts refreshWhat, so refreshHandler hides the loading dialog and
     * refreshes the list and badge.
     */
    public class CacheStartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            //显示正在下载的等待loading
            DialogUtil.showLoadingDialog(activity);
            if (courses != null) {
                new Thread("syncThread1") {
                    @Override
                    public void run() {
                        super.run();
                        synchronized (this) {
                            try {
                                cacheVideos();
                                Thread.sleep(500);
                                Message msg = new Message();
                                msg.what = refreshWhat;
                                refreshHandler.sendMessage(msg);
                            } catch (InterruptedException ie) {
                                ie.printStackTrace();
                            }
                        }
                    }
                }.start();
            }
        }
    }

}
