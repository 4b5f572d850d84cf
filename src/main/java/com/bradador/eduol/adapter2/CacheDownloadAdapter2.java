/*
 * Drives a list of cached course videos: each row shows one download record loaded from the local
 * database, with progress and status read from the FileDownloader library, and tapping the row
 * pauses, resumes or restarts that download. Rows are inflated once per download URL and kept in
 * viewsByUrl, so the shared downloadListener can find a row from a task's URL and update it in
 * place; when no row is found it reloads the whole list instead. In select mode, taps toggle a
 * checkbox, checked states are kept by position in a static map, and selected records are reported
 * to OnItemSelectListener. DownloadItemClickListener and the dialog listeners call back into
 * startDownload and deleteItem.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.FileDownloadLIsteners;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.loadsir.EmptyCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 缓存下载item适配器
 */
public class CacheDownloadAdapter2 extends BaseAdapter {

    /**
     * Package-visible so DownloadItemClickListener can check isFinishing and load colours and
     * drawables through it; also used here for strings and resources.
     */
    Activity activity;
    /**
     * Page-level load state; getCount switches it to the empty callback whenever there are no
     * records.
     */
    private LoadService loadService;
    /**
     * Static, so it is shared by all instances and each constructor call replaces it; every use
     * calls Open before querying.
     */
    private static DBManager dbManager;
    private OnItemSelectListener onItemSelectListener;
    /**
     * FileDownloader's own database, used to read saved progress, record pause positions and
     * remove entries; every use checks it for null.
     */
    private com.liulishuo.filedownloader.database.FileDownloadDatabase downloader;
    /**
     * Records from SelectAllByDownLoad, replaced on every loadData call; getItem and getCount read
     * it directly.
     */
    private List<VideoCacheT> dataList;
    /**
     * One inflated row per download URL. getView reuses this row instead of convertView, so a row
     * keeps its identity and the progress callbacks can find it by task URL; the only removal is
     * for an empty URL.
     */
    private Map<String, View> viewsByUrl = new LinkedHashMap<>();
    /**
     * Checked state by list position, static so it is shared across adapter instances;
     * resetSelection creates or clears it and fills false for every current position.
     */
    static HashMap<Integer, Boolean> checkedStates;
    /**
     * The list handed to OnItemSelectListener on every change; setSelectedItems can replace it
     * with the caller's own list.
     */
    private List<VideoCacheT> selectedItems = new ArrayList<>();
    /**
     * While true, checkbox changes still update checkedStates but neither change selectedItems nor
     * notify the listener.
     */
    private boolean suppressCallbacks = false;
    /**
     * Decides per bind whether the checkbox shows and whether a row tap toggles it or controls the
     * download.
     */
    public boolean selectMode = false;

    /**
     * loadData must run before resetSelection, because resetSelection writes one entry per record
     * in dataList and would fail on a null list.
     */
    public CacheDownloadAdapter2(Activity activity, OnItemSelectListener onItemSelectListener, LoadService loadService, DBManager dbManager) {
        this.activity = activity;
        this.onItemSelectListener = onItemSelectListener;
        this.loadService = loadService;
        this.dbManager = dbManager;
        loadData();
        resetSelection();
        this.downloader = com.liulishuo.filedownloader.download.CustomComponentHolder.getImpl().getDatabaseInstance();
    }

    private void bindItemClickListener(final View lnlyDownloadItem, final VideoCacheT cacheT, final TextView tvText) {
        lnlyDownloadItem.setOnClickListener(new DownloadItemClickListener(this, cacheT, tvText, lnlyDownloadItem));
    }

    /**
     * Clears suppressCallbacks before flipping the box, so a tap made after setSelectedItems is
     * reported to the listener again.
     */
    private void bindCheckToggle(View lnlyDownloadItem, final CheckBox checkBox) {
        lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suppressCallbacks = false;
                if (!checkBox.isChecked())
                    checkBox.setChecked(true);
                else
                    checkBox.setChecked(false);
            }
        });
    }

    /**
     * Each bind replaces the row's single click listener, so a row switches behaviour as soon as
     * it is redrawn after a selectMode change.
     */
    private void bindItemAction(View lnlyDownloadItem, VideoCacheT cacheT) {
        CheckBox cbSelect = lnlyDownloadItem.findViewById(R.id.cbSelect);
        if (!selectMode) {
            bindItemClickListener(lnlyDownloadItem, cacheT, (TextView) lnlyDownloadItem.findViewById(R.id.tvText));
        } else {
            bindCheckToggle(lnlyDownloadItem, cbSelect);
        }
    }

    /**
     * The parameter, not the field, decides whether selection is reset, and the field selectMode
     * is left as it is. Download callbacks pass false when a row is missing and true after a
     * completion, so a completion clears any checked rows.
     */
    public void refreshData(boolean selectMode) {
        loadData();
        if (selectMode)
            resetSelection();
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; rows pick it up on their next getView, so a caller needs
     * notifyDataSetChanged or refreshData afterwards.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int getCount() {
        // With no records the empty page is configured and shown on every call, and the list
        // reports zero rows, so getView is never reached with a null dataList.
        if ((dataList == null || dataList.size() == 0)) {
            loadService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    ((TextView) view.findViewById(R.id.tv_empty_text))
                            .setText(activity.getString(R.string.cache_nodata));
                }
            });

            loadService.showCallback(EmptyCallback.class);
            return 0;
        }
        return dataList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final VideoCacheT item = getItem(position);
        if (item == null)
            return new View(parent.getContext());
        String section_down_url = item.getSection_down_url();
        // A record without a URL cannot be keyed in viewsByUrl, so it gets a blank placeholder
        // view.
        if (TextUtils.isEmpty(section_down_url)) {
            viewsByUrl.remove(section_down_url);
            return new View(parent.getContext());
        }
        // The recycled convertView is ignored; the cached row for this URL is used, or a new one
        // is inflated and cached.
        convertView = viewsByUrl.get(section_down_url);
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.main_download_item, null);
            viewsByUrl.put(section_down_url, convertView);
        }
        LinearLayout lnlyDownloadItem = convertView.findViewById(R.id.lnlyDownloadItem);
        TextView tvFileName = convertView.findViewById(R.id.tvFileName);
        ProgressBar pbProgress = convertView.findViewById(R.id.pbProgress);
        TextView tvDownloadSize = convertView.findViewById(R.id.tvDownloadSize);
        TextView tvTotalSize = convertView.findViewById(R.id.tvTotalSize);
        TextView tvPercent = convertView.findViewById(R.id.tvPercent);
        TextView tvText = convertView.findViewById(R.id.tvText);
        CheckBox cbSelect = convertView.findViewById(R.id.cbSelect);
        tvFileName.setText(item.getSection_name());
        // Progress text and status are refilled on every bind from the downloader's stored state,
        // not from the record.
        updateProgress(item, convertView, pbProgress, tvDownloadSize, tvTotalSize, tvPercent, tvText);
        if (!selectMode)
            cbSelect.setVisibility(View.GONE);
        else
            cbSelect.setVisibility(View.VISIBLE);
        // A missing entry counts as unchecked. The previous bind's listener is removed first, so
        // restoring the state here reaches no listener.
        cbSelect.setOnCheckedChangeListener(null);
        // A missing entry reads as unchecked, e.g. after a reload that added rows past the
        // positions filled by resetSelection.
        cbSelect.setChecked(getCheckedStates().get(position) == null ? false : getCheckedStates().get(position));
        //监听
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written before the suppress check, so the visual state survives rebinding even
                // while callbacks are suppressed.
                getCheckedStates().put(position, isChecked);
                if (!suppressCallbacks) {
                    if (isChecked) {
                        selectedItems.add(item);
                        onItemSelectListener.onItemSelected(position, selectedItems);
                    } else {
                        selectedItems.remove(item);
                        onItemSelectListener.onItemDeselected(position, selectedItems);
                    }
                }
            }
        });

        //绑定操作
        bindItemAction(lnlyDownloadItem, item);
        return convertView;

    }

    /**
     * Static, so every adapter instance reads and writes the same map.
     */
    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    @Override
    public VideoCacheT getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<VideoCacheT> getDataList() {
        return dataList;
    }

    /**
     * Stores the caller's list object and turns suppression on; from then on checkbox changes only
     * update checkedStates until a row tap in select mode clears the flag.
     */
    public void setSelectedItems(List<VideoCacheT> selectedDownloadFileInfos) {
        selectedItems = selectedDownloadFileInfos;
        suppressCallbacks = true;
    }

    /**
     * Opens the database before each query; the result replaces dataList outright.
     */
    private void loadData() {
        dbManager.Open();
        dataList = dbManager.SelectAllByDownLoad();
    }

    /**
     * Empties both the selected records and the position map, then marks each current position
     * false.
     */
    private void resetSelection() {
        selectedItems.clear();
        if (checkedStates == null)
            checkedStates = new HashMap<>();
        else
            checkedStates.clear();
        for (int i = 0; i < dataList.size(); i++) {
            getCheckedStates().put(i, false);
        }

    }

    public interface OnItemSelectListener {
        void onItemSelected(int position, List<VideoCacheT> selectedItems);

        void onItemDeselected(int position, List<VideoCacheT> selectedItems);
    }

    /**
     * Updates the status line of the row cached for the task's URL; if none is cached the whole
     * list is reloaded and redrawn without resetting selection.
     */
    private void setItemStatusText(BaseDownloadTask task, String msg) {
        String url = task.getUrl();
        View itemView = viewsByUrl.get(url);
        if (itemView != null) {
            TextView tvText = itemView.findViewById(R.id.tvText);
            tvText.setText(msg);
        } else {
            refreshData(false);
        }
    }

    /**
     * Maps a downloader status to the row's status text, re-attaching downloadListener to tasks
     * still running so later callbacks pass its identity check, then styles the row as paused or
     * active.
     */
    private void updateTaskStatus(VideoCacheT cacheT, View convertView, TextView tvDownloadSize, TextView tvText, Context context, byte status) {
        if (status == FileDownloadStatus.pending) {
            // A result of 0 from replaceListener is shown as paused; any other result as pending.
            if (FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadListener) == 0) {
                tvText.setText(context.getString(R.string.main__paused));
            } else {
                tvText.setText(context.getString(R.string.main__pending));
            }
        } else if (status == FileDownloadStatus.started) {
            // A started task reads as paused while the download service is disconnected.
            if (FileDownloader.getImpl().isServiceConnected()) {
                tvText.setText(context.getString(R.string.main__downloading));
            } else {
                tvText.setText(context.getString(R.string.main__paused));
            }
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadListener);
        } else if (status == FileDownloadStatus.progress) {
            tvText.setText(context.getString(R.string.main__downloading));
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadListener);
        } else if (status == FileDownloadStatus.connected) {
            tvText.setText(context.getString(R.string.main__getting_resource));
        } else if (status == FileDownloadStatus.paused) {
            tvText.setText(context.getString(R.string.main__paused));
        } else if (status == FileDownloadStatus.error) {
            tvText.setText(context.getString(R.string.main__download_disk));
        } else if (status == FileDownloadStatus.warn) {
            tvText.setText(context.getString(R.string.cache_down_warn));
        } else if (status == FileDownloadStatus.retry) {
            tvText.setText(context.getString(R.string.main__retrying_connect_resource));
            // A retry status starts a new task for the record at once.
            startDownload(cacheT);
        } else if (status == FileDownloadStatus.blockComplete) {
            // Both completion statuses clear the size text and mark the record finished in the
            // database by its URL.
            tvDownloadSize.setText("");
            tvText.setText(context.getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(cacheT.getSection_down_url());
        } else if (status == FileDownloadStatus.completed) {
            tvDownloadSize.setText("");
            tvText.setText(context.getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(cacheT.getSection_down_url());
        } else if (status == FileDownloadStatus.INVALID_STATUS) {
            tvText.setText(context.getString(R.string.main__paused));

        }
        // Styling keys on the exact paused string: paused rows get grey text and a grey bar, every
        // other status the blue style.
        if (context.getString(R.string.main__paused).equals(tvText.getText())) {

            tvText.setTextColor(activity.getResources().getColor(R.color.text_color_868688));
            convertView.findViewById(R.id.tvPercent).setBackgroundResource(R.drawable.icon_dwon_jdubg_none);
            ((TextView) convertView.findViewById(R.id.tvPercent)).setTextColor(ContextCompat.getColor(activity, R.color.text_color_353537));
            ProgressBar pbProgress = convertView.findViewById(R.id.pbProgress);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.bg_seekbar_gray);
            drawable.setBounds(pbProgress.getProgressDrawable().getBounds());
            pbProgress.setProgressDrawable(drawable);

        } else {
            tvText.setTextColor(activity.getResources().getColor(R.color.text_color_353537));
            convertView.findViewById(R.id.tvPercent).setBackgroundResource(R.drawable.icon_dwon_jdubg);
            ((TextView) convertView.findViewById(R.id.tvPercent)).setTextColor(ContextCompat.getColor(activity, R.color.text_color_5f8cff));
            ProgressBar pbProgress = convertView.findViewById(R.id.pbProgress);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.bg_seekbar_bule);
            drawable.setBounds(pbProgress.getProgressDrawable().getBounds());
            pbProgress.setProgressDrawable(drawable);
        }
    }

    /**
     * Fills the bar, size and percent text from the stored progress of the task id in
     * getSection_down_frame_id, then sets the status through updateTaskStatus.
     */
    private void updateProgress(VideoCacheT cacheT, View convertView, ProgressBar pbProgress, TextView tvDownloadSize, TextView tvTotalSize, TextView tvPercent, TextView tvText) {


        int progress = 0;
        int total = 0;
        FileDownloadModel mFDModel = null;
        // The downloader database model is read first; the FileDownloader counters are only used
        // when it has no entry.
        if (downloader != null) {
            mFDModel = downloader.find(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }
        if (mFDModel != null) {
            progress = (int) mFDModel.getSoFar();
            total = (int) mFDModel.getTotal();
        } else {
            progress = (int) FileDownloader.getImpl().getSoFar(Integer.parseInt(cacheT.getSection_down_frame_id()));
            total = (int) FileDownloader.getImpl().getTotal(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }
        // scale down so the progress bar max fits into an int
        Double extra = Double.valueOf(total / (double) Integer.MAX_VALUE);
        if (extra > 1) {
            int scaledProgress = (int) (progress / extra);
            total = Integer.MAX_VALUE;
            progress = scaledProgress;
        }
        pbProgress.setMax(total);
        pbProgress.setProgress(progress);


        // Bytes become megabytes rounded to two places, e.g. 5242880 of 10485760 bytes shows
        // "5.0M/", "10.0M" and "50%".
        double downloaded = progress / 1024f / 1024f;
        double target = total / 1024f / 1024f;
        tvDownloadSize.setText(Math.round(downloaded * 100) / 100f + "M/");
        tvTotalSize.setText(Math.round(target * 100) / 100f + "M");
        // With a total of 0 the ratio is NaN, which Math.round turns into 0, so the row shows
        // "0%".
        tvPercent.setText((int) Math.round(downloaded / target * 100) + "%");
        updateTaskStatus(cacheT, convertView, tvDownloadSize, tvText, convertView.getContext(), FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(cacheT.getSection_down_frame_id())));
    }

    /**
     * Starts a task into the hidden cache directory named after the section, with progress
     * callbacks at least 500 ms apart and up to 1000 automatic retries, all reported to
     * downloadListener.
     */
    final void startDownload(VideoCacheT cacheT) {
        BaseDownloadTask task = FileDownloader.getImpl().create(cacheT.getSection_down_url())
                .setPath(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR + cacheT.getSection_name() + ".mp4", false)
                .setCallbackProgressTimes(1)
                .setCallbackProgressMinInterval(500)
                .setMinIntervalUpdateSpeed(1000)
                .setAutoRetryTimes(1000)
                .setListener(downloadListener);
        // The id from start is stored against the section id, so later lookups by record can find
        // the task.
        int id = task.start();
        dbManager.Open();
        dbManager.UpdataDownloadIdBySectionId(String.valueOf(cacheT.getSection_id()), id);

    }


    /**
     * Removes a finished copy of the record (DeleteBySectionId deletes status-1 rows only, so this
     * unfinished record stays and takes the new download id), the downloader entry and the video
     * file, then starts a new download of the same item.
     */
    final void deleteItem(VideoCacheT cacheT) {

        dbManager.Open();
        dbManager.DeleteBySectionId(String.valueOf(cacheT.getSection_id()));
        if (downloader != null)
            downloader.remove(Integer.parseInt(cacheT.getSection_down_frame_id()));
        // The visible cache directory is checked first; the hidden one is used only when no file
        // is there.
        File videoFile = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR, cacheT.getSection_name() + ".mp4");
        if (!videoFile.exists()) {
            videoFile = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, cacheT.getSection_name() + ".mp4");
        }
        if (videoFile.isFile()) {
            videoFile.delete();
        }
        videoFile.exists();
        startDownload(cacheT);
    }

    /**
     * Shared by every task this adapter starts or re-attaches; most callbacks return early for
     * tasks whose listener is another object, and all row updates go through viewsByUrl by task
     * URL.
     */
    public FileDownloadLIsteners downloadListener = new FileDownloadLIsteners() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            // Ignores events from tasks bound to a different listener.
            if (task.getListener() != downloadListener) {
                return;
            }
            setItemStatusText(task, BaseApplication.getInstance().getString(R.string.main__waiting));
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            if (task.getListener() != downloadListener) {
                return;
            }
            setItemStatusText(task, BaseApplication.getInstance().getString(R.string.main__getting_resource));
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            setItemStatusText(task, BaseApplication.getInstance().getString(R.string.main__getting_resource));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            // Progress is drawn straight into the cached row without a full rebind; a missing row
            // triggers a reload instead.
            String url = task.getUrl();
            View itemView = viewsByUrl.get(url);
            if (itemView != null) {
                ProgressBar pbProgress = itemView.findViewById(R.id.pbProgress);
                TextView tvDownloadSize = itemView.findViewById(R.id.tvDownloadSize);
                TextView tvTotalSize = itemView.findViewById(R.id.tvTotalSize);
                TextView tvPercent = itemView.findViewById(R.id.tvPercent);
                TextView tvText = itemView.findViewById(R.id.tvText);

                Double extra = Double.valueOf(totalBytes / (double) Integer.MAX_VALUE);
                if (extra > 1) {
                    int tempProgress = (int) (soFarBytes / extra);
                    totalBytes = Integer.MAX_VALUE;
                    soFarBytes = tempProgress;
                }
                pbProgress.setMax(totalBytes);
                pbProgress.setProgress(soFarBytes);

                double downloaded = soFarBytes / 1024f / 1024f;
                double target = totalBytes / 1024f / 1024f;
                tvDownloadSize.setText(Math.round(downloaded * 100) / 100f + "M/");
                tvTotalSize.setText(Math.round(target * 100) / 100f + "M");
                tvPercent.setText((int) Math.round(downloaded / target * 100) + "%");

                // The speed is kept in the status view's tag while the visible text stays
                // "downloading", e.g. 256 gives the tag "256.0KB/s".
                int percent = task.getSpeed();
                float speed = Math.round(percent * 100) / 100f;
                String speedStr = speed + "KB/s";
                tvText.setText(BaseApplication.getInstance().getString(R.string.main__downloading));
                tvText.setTag(speedStr);
            } else {
                refreshData(false);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            // The pause position is saved to the downloader database; any throwable from that
            // update is ignored so the status text still changes.
            try {
                if (downloader != null) {
                    downloader.updatePause(task.getId(), soFarBytes);
                }
            } catch (Throwable throwable) {
            }
            setItemStatusText(task, BaseApplication.getInstance().getString(R.string.main__paused));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadListener) {
                return;
            }
            // Toasts the file name, marks the record finished, reloads with selection reset and
            // posts DOWN_VIDEO_COMPLETED on the default EventBus.
            ToastUtil.showToast("《"+task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            refreshData(true);
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED"));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable ex) {
            super.error(task, ex);
            if (task.getListener() != downloadListener) {
                return;
            }
            // Error codes 1 to 5 select a specific message, with 3 and 4 sharing one; any other
            // code keeps the generic message, which is shown in the row and as a toast.
            int downloadError = EduolGetUtil.DownloadError(task.getErrorCause());
            String downError = BaseApplication.getInstance().getString(R.string.cache_down_error_1);
            switch (downloadError) {
                case 1:
                    downError = BaseApplication.getInstance().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    downError = BaseApplication.getInstance().getString(R.string.cache_down_error2);
                    break;
                case 3:
                case 4:
                    downError = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    downError = BaseApplication.getInstance().getString(R.string.cache_down_error5);
                    break;
                default:
                    break;
            }
            setItemStatusText(task, downError);
            ToastUtil.showToast(downError);
        }

    };


}
