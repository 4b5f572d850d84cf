/*
 * Shows a two-level list of courses and their videos, and lets the user start video downloads and
 * follow their progress on each row. Each child row is built once per download URL and kept in a
 * map. FileDownloader callbacks use the task URL to find that row again and redraw its status text
 * without rebuilding the list. Tapping a row's download icon starts a task and writes a cache
 * record with the returned task id into the local database. Later bindings read that record back
 * to show the saved or live download state. Rows for unpurchased videos get a lock icon, and
 * tapping them opens a purchase dialog.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.base.Constant;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.FileDownloadLIsteners;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 缓存课程可结项adapter
 */
public class VideosDwonExbleListAdapter extends BaseExpandableListAdapter {

    private List<Course> groupList;
    /**
     * Caches one child row view per download URL, after "tk" has been replaced by "s1.v". Download
     * callbacks look rows up here by task.getUrl(), so the key must match the URL passed to
     * CreateDownload.
     */
    private Map<String, View> mConvertViews = new LinkedHashMap<>();
    private Activity mcontext;
    private LayoutInflater inflater;
    private DBManager dbManager;
    private ChlickVidoe chlick;
    /**
     * Holds the purchase map most recently loaded in IsToBuy. It is only reassigned when a video
     * has a non-zero subcourse id.
     */
    private Map<String, Integer> maplistMap;
    /**
     * When null, cache records take course data from the list group. When set, this course becomes
     * the record's course and the group becomes its subject.
     */
    private Course vCourse;
    /**
     * Optional order details. When non-null, their item id, name and picture URL are copied into
     * every cache record.
     */
    private OrderDetial orDetial;
    private FileDownloader fileDownloader;
    private FileDownloadDatabase database;
    public VideosDwonExbleListAdapter(Activity context, List<Course> groupList, ChlickVidoe chlick, Course vCourse,
                                      DBManager dbManager, OrderDetial orDetial) {
        this.mcontext = context;
        this.groupList = groupList;
        this.chlick = chlick;
        this.vCourse = vCourse;
        this.dbManager = dbManager;
        this.orDetial = orDetial;
        inflater = LayoutInflater.from(context);
        fileDownloader = FileDownloader.getImpl();
        // Holds FileDownloader's own download database. IsToBuy reads it, and the listener
        // callbacks write pending, connected and paused state into it.
        database = CustomComponentHolder.getImpl()
                .getDatabaseInstance();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the plain positions returned below, so a group id is its index and a child id is
        // its index within the group.
        return true;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's child count is the size of its video list, so a course must carry a
        // non-null video list.
        return groupList.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.course_group_item_zk,
                    parent, false);
            holder.course_group_contitle = (TextView) convertView
                    .findViewById(R.id.course_group_contitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Group rows reuse the supplied convertView through the holder tag and only show the
        // course name.
        holder.course_group_contitle.setText(EduolGetUtil
                .DataForString(groupList.get(groupPosition).getName()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        Video video;
        // A null child is replaced by an empty Video, which gives an empty key below.
        if (getChild(groupPosition, childPosition) != null) {
            video = (Video) getChild(groupPosition, childPosition);
        } else {
            video = new Video();
        }
        // Rows are keyed by the rewritten download URL rather than by position, and the supplied
        // convertView is ignored. The same video therefore always gets the same View object, which
        // Upshow can update directly.
        String key = video.getVideoUrl() == null ? "" : video.getVideoUrl().replace("tk", "s1.v");
        View view = mConvertViews.get(key);
        if (view == null) {
            holder = new ChildHolder();
            view = inflater.inflate(R.layout.course_group_childent_item, parent, false);
            holder.course_item_videostxt = view.findViewById(R.id.course_item_videostxt);
            holder.course_item_videosimg = view.findViewById(R.id.course_item_videosimg);
            holder.course_item_mf = view.findViewById(R.id.course_item_mf);
            holder.course_item_new = view.findViewById(R.id.course_item_new);
            holder.course_item_videosl = view.findViewById(R.id.course_item_videosl);
            holder.course_item_isvideosl = view.findViewById(R.id.course_item_isvideosl);
            holder.course_item_rtxt = view.findViewById(R.id.course_item_rtxt);
            view.setTag(holder);
            // Rows with no URL are not cached, so they are inflated again on every bind.
            if (!TextUtils.isEmpty(key)) {
                mConvertViews.put(key, view);
            }
        } else {
            holder = (ChildHolder) view.getTag();
        }
        holder.course_item_videostxt.setText(video.getVideoTitle() + "");

        // Resets the icon and status text before the two passes below. IsDownloadStatus runs last,
        // so a saved download state can hide the icon and show status text instead.
        holder.course_item_videosimg.setVisibility(View.VISIBLE);
        holder.course_item_rtxt.setVisibility(View.GONE);

        IsToBuy(groupPosition, childPosition, view, holder, video);

        IsDownloadStatus(holder, video);

        return view;
    }

    /**
     * Builds a cache record for a video whose download has just been started and stores it. Both
     * call sites pass the same group course as course and groupItemcourse.
     */
    private void InsertVideoCacheT(Video selectvideo, Course course, String fileName, Course groupItemcourse, String section_down_frame_id) {
        VideoCacheT videoCacheT = new VideoCacheT();
        // With no fixed course, the group course becomes the record's course and the video's
        // chapter id becomes the subject id, named by a fixed string resource.
        if (vCourse == null) {
            videoCacheT.course_id = groupItemcourse.getId();
            videoCacheT.course_name = groupItemcourse.getName();
            videoCacheT.subject_id = selectvideo.getChapterId();
            videoCacheT.subject_name = mcontext.getString(R.string.cache_video_vip_name);
            setTableValue(selectvideo, fileName, videoCacheT, section_down_frame_id);
        } else {
            videoCacheT.course_id = vCourse.getId();
            videoCacheT.course_name = vCourse.getName();
            videoCacheT.subject_id = course.getId();
            videoCacheT.subject_name = course.getName();
            setTableValue(selectvideo, fileName, videoCacheT, section_down_frame_id);
        }
        if (orDetial != null) {
            videoCacheT.setItem_id(orDetial.getItemsId());
            videoCacheT.setKc_name(orDetial.getKcname());
            videoCacheT.setPic_url(orDetial.getPicUrl());
        }
        // The database is opened before each call. After the insert, DeleteRepeatTheMessage runs
        // to drop duplicate records.
        dbManager.Open();
        dbManager.InsertVideoCacheT(videoCacheT);
        dbManager.Open();
        dbManager.DeleteRepeatTheMessage();

    }

    /**
     * Fills the per-video fields. section_down_url goes through the same "tk" to "s1.v" rewrite as
     * the task URL, so UpdateBySectionDownUrl in the completed callback can find this record.
     */
    private void setTableValue(Video selectvideo, String fileName, VideoCacheT videoCacheT, String section_down_frame_id) {
        videoCacheT.section_id = selectvideo.getId();
        videoCacheT.section_name = selectvideo.getVideoTitle();
        videoCacheT.section_type = String.valueOf(selectvideo.getMateriaProper());
        videoCacheT.section_down_url = selectvideo.getVideoUrl().replace("tk", "s1.v");
        // Status "0" means not finished. IsDownloadStatus then asks the downloader for the live
        // state, and "1" is read as complete.
        videoCacheT.section_down_status = "0";
        videoCacheT.section_paly_time = "0";
        // The final path is the cache directory plus the file name, the same path CreateDownload
        // gives the task.
        videoCacheT.section_down_over_url = Constant.PATH_VIDEO_CACHE_TWO + fileName;
        videoCacheT.section_down_frame_id = section_down_frame_id;
        videoCacheT.setDuration(selectvideo.getDuration());
        videoCacheT.setCourseware_url(selectvideo.getCoursewareUrl());
        videoCacheT.setCourseware_url_name(selectvideo.getCoursewareUrlName());
    }

    /**
     * Runs on a Handler 500 ms after a download click. The loading dialog is only dismissed while
     * the activity is not finishing, but the list is refreshed in every case.
     */
    private void DismissLoad() {
        if (!mcontext.isFinishing()) {
            DialogUtil.dismissLoadingDialog();
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView course_group_contitle;
    }

    class ChildHolder {
        TextView course_item_videostxt;
        ImageView course_item_videosimg;
        TextView course_item_mf;
        TextView course_item_new;
        ImageView course_item_videosl;
        ImageView course_item_isvideosl;
        TextView course_item_rtxt;
    }

    /**
     * Callback to the host. It is called on pending and completed downloads so the host can
     * refresh its download view.
     */
    public interface ChlickVidoe {

        void UpDownView();
    }

    /**
     * Redraws one row from a download callback. Completed tasks get the dark text colour, and
     * every other status gets the blue one. The row's click listener is also rebound, because
     * setBackgroundOnClickListeners captures the status at call time.
     */
    public void Upshow(BaseDownloadTask task, String txt) {
        if (task == null) {
            return;
        }
        View view = mConvertViews.get(task.getUrl());
        if (view != null) {
            ChildHolder tag = (ChildHolder) view.getTag();
            if (task.getStatus() == FileDownloadStatus.completed) {
                tag.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext,R.color.text_color_353537));
            } else {
                tag.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext,R.color.text_color_5f8cff));
            }
            tag.course_item_rtxt.setText(txt);
            tag.course_item_rtxt.setVisibility(View.VISIBLE);
            tag.course_item_videosimg.setVisibility(View.GONE);
            setBackgroundOnClickListeners(view, task.getStatus());
        } else {
            mConvertViews.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Decides whether a row can be downloaded and sets its icon and click behaviour. It also shows
     * the "new" badge and, when a task already exists, a status toast listener on the whole row.
     */
    private void IsToBuy(int groupPosition, int childPosition, View view, ChildHolder tag, Video video) {
        dbManager.Open();
        VideoCacheT videoCacheT = dbManager.SelectBySectionId(String.valueOf(video.getId()));
        FileDownloadModel findTask = null;
        // A cache record with a non-empty frame id holds the FileDownloader task id from
        // CreateDownload. That id is parsed here to fetch the task model from the downloader
        // database.
        if (videoCacheT != null && videoCacheT.getSection_down_frame_id() != null && !videoCacheT.getSection_down_frame_id().equals("")) {
            if (database != null)
                findTask = database.find(Integer.parseInt(videoCacheT.getSection_down_frame_id()));
        }
        try {
            long daysBetween = EduolGetUtil.daysBetween(video.getUpLoadTime() != null ? video.getUpLoadTime() : "", new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date()));
            // Shows the "new" badge when the upload date is fewer than 4 days before today. For
            // example, a difference of 3 shows it and 4 does not. A missing upload time is passed
            // as an empty string, and a ParseException is only printed.
            if (daysBetween < 4) {
                tag.course_item_new.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (video.getSubcourseId() != null && video.getSubcourseId() != 0) {
            maplistMap = LocalDataUtils.getInstance().getMateriaBuy(video.getSubcourseId());
        }
        // Videos in state 4 are downloadable without a purchase check.
        if (video.getState().equals(4)) {
            StaticUtils.setImageDrawabl(tag.course_item_videosimg, R.drawable.ic_download);
            tag.course_item_videosimg.setOnClickListener(new Itemclick(video, groupPosition, childPosition
                    , tag));
            if (findTask != null) {
                setBackgroundOnClickListeners(view, findTask.getStatus());
            }
        } else {
            if (maplistMap != null) {
                // Runs once for each purchase entry, and each entry sets the icon and listener
                // again. A match works both ways between the entry key and the video's material
                // property, as substrings. For example, key "ABC" matches property "B", and key
                // "B" matches property "ABC".
                for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
                    if (video.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(video.getMateriaProper()) > -1) {
                        StaticUtils.setImageDrawabl(tag.course_item_videosimg, R.drawable.ic_download);
                        tag.course_item_videosimg.setOnClickListener(new Itemclick(video, groupPosition, childPosition
                                , tag));
                        if (findTask != null) {
                            setBackgroundOnClickListeners(view, findTask.getStatus());
                        }
                    } else {
                        // A non-matching entry locks the row and sends a tap on the whole row to
                        // the purchase dialog.
                        StaticUtils.setImageDrawabl(tag.course_item_videosimg, R.drawable.icon_itemvideos_lock);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowToBuy();
                            }
                        });
                    }
                }
            } else {
                // With no purchase map loaded, the row is always locked.
                StaticUtils.setImageDrawabl(tag.course_item_videosimg, R.drawable.icon_itemvideos_lock);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowToBuy();
                    }
                });
            }
        }
    }

    /**
     * Shows saved download state. It first looks up the cache record by video id, and then, as a
     * fallback, calls the same lookup with the video title. Rows with a null id are skipped.
     */
    private void IsDownloadStatus(ChildHolder tag, Video video) {
        if (video.getId() != null) {
            dbManager.Open();
            VideoCacheT videoCacheT = dbManager.SelectBySectionId(String.valueOf(video.getId()));
            if (videoCacheT != null && videoCacheT.getSection_down_status() != null) {
                // "1" is written by UpdateBySectionDownUrl when a download completes, so the row
                // shows completed text without asking the downloader.
                if (videoCacheT.getSection_down_status().equals("1")) {
                    DownLoadOver(tag, mcontext.getString(R.string.main__download_completed));
                } else if (videoCacheT.getSection_down_status().equals("0")) {
                    setValueForStatue(tag, videoCacheT);
                }
            } else {
                dbManager.Open();
                videoCacheT = dbManager.SelectBySectionId(video.getVideoTitle());
                if (videoCacheT != null && videoCacheT.getSection_down_status() != null) {
                    if (videoCacheT.getSection_down_status().equals("1")) {
                        DownLoadOver(tag, mcontext.getString(R.string.main__download_completed));
                    } else if (videoCacheT.getSection_down_status().equals("0")) {
                        setValueForStatue(tag, videoCacheT);
                    }
                }
            }
        }
    }

    /**
     * Asks FileDownloader for the task's status, with completed tasks not counted, using the task
     * id stored in the record. The status is turned into the row's status text.
     */
    private void setValueForStatue(ChildHolder tag, VideoCacheT videoCacheT) {
        {
            final byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(videoCacheT.getSection_down_frame_id()));
            tag.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext,R.color.text_color_5f8cff));
            tag.course_item_rtxt.setVisibility(View.VISIBLE);
            tag.course_item_videosimg.setVisibility(View.GONE);
            if (status == FileDownloadStatus.pending) {
                // replaceListener returns how many live tasks were rebound to this adapter's
                // listener. 0 means no task in this process will call back, so the row shows
                // paused instead of pending.
                if (FileDownloader.getImpl().replaceListener(Integer.parseInt(videoCacheT.getSection_down_frame_id())
                        , downloadLIsteners) == 0) {
                    tag.course_item_rtxt.setText(mcontext.getString(R.string.main__paused));
                } else {//回调监听成功
                    tag.course_item_rtxt.setText(mcontext.getString(R.string.main__pending));
                }
            } else if (status == FileDownloadStatus.started) {
                tag.course_item_rtxt.setText(mcontext.getString(R.string.main__downloading));
            } else if (status == FileDownloadStatus.progress) {
                tag.course_item_rtxt.setText(mcontext.getString(R.string.main__downloading));
            } else if (status == FileDownloadStatus.paused) {
                tag.course_item_rtxt.setText(mcontext.getString(R.string.main__paused));
            } else if (status == FileDownloadStatus.error) {
                tag.course_item_rtxt.setText(mcontext.getString(R.string.main__download_disk));
            } else if (status == FileDownloadStatus.warn) {
                tag.course_item_rtxt.setText(mcontext.getString(R.string.cache_down_warn));
            } else if (status == FileDownloadStatus.retry) {
                tag.course_item_rtxt.setText(mcontext.getString(R.string.main__retrying_connect_resource));
            } else if (status == FileDownloadStatus.blockComplete) {
                // Both block-complete and completed use the finished style, with dark text, but
                // they show different strings.
                DownLoadOver(tag, mcontext.getString(R.string.cache_down_load_over));
            } else if (status == FileDownloadStatus.completed) {
                DownLoadOver(tag, mcontext.getString(R.string.main__download_completed));
            } else if (status == FileDownloadStatus.INVALID_STATUS) {
                tag.course_item_rtxt.setText(mcontext.getString(R.string.main__paused));
            } else {
                tag.course_item_rtxt.setText(mcontext.getString(R.string.main__existed));
            }
        }
    }

    /**
     * Rebinds the whole row's click to show a toast for the status captured now. Statuses not
     * listed, such as INVALID_STATUS, give a click that does nothing. A warn status gives the
     * "existed" toast here, although setValueForStatue shows a different string for warn.
     */
    private void setBackgroundOnClickListeners(View view, final byte status) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == FileDownloadStatus.pending) {
                    ToastUtils.showShort(mcontext.getString(R.string.main__pending));
                } else if (status == FileDownloadStatus.started) {
                    ToastUtils.showShort(mcontext.getString(R.string.main__downloading));
                } else if (status == FileDownloadStatus.progress) {
                    ToastUtils.showShort(mcontext.getString(R.string.main__downloading));
                } else if (status == FileDownloadStatus.paused) {
                    ToastUtils.showShort(mcontext.getString(R.string.main__paused));
                } else if (status == FileDownloadStatus.error) {
                    ToastUtils.showShort(mcontext.getString(R.string.main__download_disk));
                } else if (status == FileDownloadStatus.warn) {
                    ToastUtils.showShort(mcontext.getString(R.string.main__existed));
                } else if (status == FileDownloadStatus.retry) {
                    ToastUtils.showShort(mcontext.getString(R.string.main__retrying_connect_resource));
                } else if (status == FileDownloadStatus.blockComplete) {
                    ToastUtils.showShort(mcontext.getString(R.string.main__download_completed));
                } else if (status == FileDownloadStatus.completed) {
                    ToastUtils.showShort(mcontext.getString(R.string.main__download_completed));
                }
            }
        });
    }

    /**
     * The finished style: dark text, status visible, download icon hidden.
     */
    private void DownLoadOver(ChildHolder tag, String src) {
        tag.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext,R.color.text_color_353537));
        tag.course_item_rtxt.setVisibility(View.VISIBLE);
        tag.course_item_videosimg.setVisibility(View.GONE);
        tag.course_item_rtxt.setText(src);
    }

    /**
     * 点击还没购买
     */
    private void ShowToBuy() {
        // The dialog's confirm action opens the course selection screen, and cancel just closes
        // it.
        PopViewBean popViewBean = new PopViewBean()
                .setTitle(mcontext.getString(R.string.video_cache_download))
                .setBtnYesName("立即购买")
                .setBtnNoName("取消");
        new XPopup.Builder(mcontext)
                .asCustom(new DefaultDialog(mcontext, popViewBean, new DefaultDialog.OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        mcontext.startActivity(new Intent(mcontext, SelectCourseCenterAct.class));
                    }

                    @Override
                    public void onCancle() {

                    }
                })).show();
    }


    /**
     * String.valueOf turns a null title into "null". Forward and back slashes become underscores
     * so the title cannot create subdirectories. For example, "Ch 1/Intro" becomes "Ch 1_Intro".
     */
    private static String toFileName(String title) {
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }

    /**
     * Starts the task and returns the id from start(). That id is stored as the record's frame id.
     * The false in setPath means the path is a file, not a directory. The task retries once and
     * reports progress at most every 1000 ms. The row holder is attached as the task tag.
     */
    private Integer CreateDownload(String url, String filename, ChildHolder tag) {
        return fileDownloader.create(url)
                .setPath(Constant.PATH_VIDEO_CACHE_TWO + filename, false)
                .setAutoRetryTimes(1)
                .setCallbackProgressTimes(500)
                .setMinIntervalUpdateSpeed(1000)
                .setCallbackProgressMinInterval(1000)
                .setTag(tag)
                .setListener(downloadLIsteners).start();
    }

    /**
     * Shared by every task this adapter starts and rebinds. Each callback except warn first checks
     * that the task still reports this listener, and skips tasks that report another one.
     */
    FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Writes a full model built from the task into the downloader database on pending.
            FileDownloadModel fileDownLoadMode = setFileDownLoadMode(task, soFarBytes, totalBytes);
            if (database != null) {
                database.update(fileDownLoadMode);
            }
            chlick.UpDownView();
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            Upshow(task, BaseApplication.getInstance().getString(R.string.ToDownload_tip));
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            Upshow(task, BaseApplication.getInstance().getString(R.string.main__getting_resource));
            if (database != null) {
                // Saves the total size, ETag and file name once the connection is made, so the
                // stored model has this data for resuming.
                database.updateConnected(task.getId(), totalBytes, task.getEtag(), task.getFilename());
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            Upshow(task, BaseApplication.getInstance().getString(R.string.ToDownload_tip));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            if (database != null) {
                // Stores the bytes reached so far when the task pauses.
                database.updatePause(task.getId(), soFarBytes);
            }
            Upshow(task, BaseApplication.getInstance().getString(R.string.main__paused));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // On completion the host is notified, the row is redrawn, the cache record is marked
            // done by its download URL, and a DOWN_VIDEO_COMPLETED event is posted on the default
            // EventBus.
            chlick.UpDownView();
            ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.main__download_completed));
            Upshow(task, BaseApplication.getInstance().getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED"));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            String str = "";
            // The error cause is turned into a code. Codes 1, 2 and 5 each have their own message,
            // while 3, 4 and any other value share one message. The message is shown as a toast
            // and as the row's status text.
            Integer downloadError = EduolGetUtil.DownloadError(task.getErrorCause());
            switch (downloadError) {
                case 1:
                    str = BaseApplication.getInstance().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    str = BaseApplication.getInstance().getString(R.string.cache_down_error2);
                    break;
                case 3:
                    str = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 4:
                    str = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    str = BaseApplication.getInstance().getString(R.string.cache_down_error5);
                    break;
                default:
                    str = BaseApplication.getInstance().getString(R.string.cache_down_error34);
            }
            ToastUtils.showShort(str);
            Upshow(task, str);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            // Unlike the other callbacks, warn updates the row without checking which listener the
            // task reports.
            Upshow(task, BaseApplication.getInstance().getString(R.string.main__existed));
        }
    };

    /**
     * Copies the task's id, URL, path, status, file name, byte counts, ETag and, when present,
     * error text into a new model for the downloader database.
     */
    private FileDownloadModel setFileDownLoadMode(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        FileDownloadModel fileDownLoadMode = new FileDownloadModel();
        fileDownLoadMode.setId(task.getId());
        fileDownLoadMode.setUrl(task.getUrl());
        fileDownLoadMode.setPath(task.getPath(), task.isPathAsDirectory());
        fileDownLoadMode.setStatus(task.getStatus());
        fileDownLoadMode.setFilename(task.getFilename());
        fileDownLoadMode.setSoFar(soFarBytes);
        fileDownLoadMode.setTotal(totalBytes);
        if (task.getErrorCause() != null) {
            fileDownLoadMode.setErrMsg(task.getErrorCause().toString());
        }
        fileDownLoadMode.setETag(task.getEtag());
        return fileDownLoadMode;
    }

    /**
     * Click handler for a row's download icon. It remembers the video, its group and child
     * positions, and the row holder that becomes the task tag.
     */
    private class Itemclick implements View.OnClickListener {
        Video selectvideo;
        int group, child;
        VideoDown vdwonDown;
        ChildHolder childHolder;

        private Itemclick(Video selectvideo, int group, int child, ChildHolder holder) {
            this.selectvideo = selectvideo;
            this.group = group;
            this.child = child;
            this.childHolder = holder;
            // Loads any locally stored download data for this video when the listener is created.
            vdwonDown = LocalDataUtils.getInstance().getVideodown(selectvideo.getId());
        }

        @Override
        public void onClick(View v) {
            Course groupItemcourse = groupList.get(group);
            DialogUtil.showLoadingDialog(mcontext);
            // Uses the same URL rewrite as the row key, so callbacks for this task find this row
            // in mConvertViews.
            String url = selectvideo.getVideoUrl().replace("tk", "s1.v");
            String filename = toFileName(selectvideo.getVideoTitle()) + ".mp4";
            // The download starts first, because CreateDownload runs while the arguments are
            // evaluated. Its id is then saved as a string in the new cache record.
            InsertVideoCacheT(selectvideo, groupList.get(group), filename, groupItemcourse, String.valueOf(CreateDownload(url, filename,
                    childHolder)));
            // A Handler created on this click's thread closes the loading dialog and refreshes the
            // list 500 ms later.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    DismissLoad();
                    super.handleMessage(msg);
                }
            }.sendEmptyMessageDelayed(1, 500);
        }
    }

}
