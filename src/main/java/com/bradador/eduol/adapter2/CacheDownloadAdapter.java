/*
 * Lists cached course-video downloads read from the local database and binds each row to its live
 * FileDownloader state: size, percent, speed and a status label. Row views are kept per download
 * URL. The shared downloadListener uses that URL to find and patch a row when a task reports
 * progress, a pause, completion or an error, and reloads the list when the row is not cached. In
 * select mode each row toggles a checkbox whose state lives in the static, position-keyed
 * checkStates map, and checked rows are collected in selectedItems and passed to the
 * CacheSelectListener. startDownload and deleteDownload start, restart or delete a download, and
 * the package's click and dialog listeners call them.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.FileDownloadLIsteners;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CacheDownloadAdapter extends BaseAdapter {

    public interface CacheSelectListener {
        void onItemSelected(int position, List<VideoCacheT> checkeds);

        void onItemDeselected(int position, List<VideoCacheT> checkeds);
    }

    /**
     * Row views are keyed by download URL instead of being recycled through convertView, so
     * download callbacks can locate a row from task.getUrl(). Rows with the same URL share one
     * view.
     */
    private Map<String, View> itemViews = new LinkedHashMap<>();//所有view集合
    private CacheSelectListener selectListener;
    private List<VideoCacheT> downloadList;//下载列表list
    /**
     * Rows the user has checked, in check order. They are passed to the select listener on each
     * change and cleared by resetCheckStates.
     */
    private List<VideoCacheT> selectedItems = new ArrayList<>();//选中列表
    /**
     * While true, checkbox changes only update checkStates; they neither edit selectedItems nor
     * call the select listener. setSelectedList sets it, and a row tap in select mode clears it.
     */
    private boolean suppressCheckCallback = false;//是否屏蔽回调

    public boolean selectMode = false;//默认屏蔽
    /**
     * Static, so constructing a new adapter replaces the instance that every adapter uses.
     */
    private static DBManager dbManager;
    private LoadService loadService;
    Activity activity;
    /**
     * Static map from row position to checked flag, shared by every adapter instance.
     * resetCheckStates refills it with false for each row of downloadList.
     */
    static HashMap<Integer, Boolean> checkStates;//多选状态
    /**
     * FileDownloader's persisted task store, used to read saved progress and to remove or update
     * task records. It may be null, so each use checks it first.
     */
    private com.liulishuo.filedownloader.database.FileDownloadDatabase downloader;

    /**
     * Order matters: the list must be loaded before resetCheckStates, which sizes the check map
     * from downloadList.
     */
    public CacheDownloadAdapter(Activity activity, CacheSelectListener selectListener, LoadService loadService, DBManager dbManager) {
        this.activity = activity;
        this.selectListener = selectListener;
        this.loadService = loadService;
        this.dbManager = dbManager;
        loadDownloadList();
        resetCheckStates();
        downloader = CustomComponentHolder.getImpl().getDatabaseInstance();
    }

    /**
     * Reloads rows from the database. Pass true to also clear all selections, as after a completed
     * download, or false to keep them when only redrawing.
     */
    public void refresh(boolean resetSelectedList) {
        loadDownloadList();
        if (resetSelectedList) {
            resetCheckStates();
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean isShow) {
        selectMode = isShow;
    }

    @Override
    public int getCount() {
        if (downloadList == null || downloadList.size() == 0) {
            loadService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
                    tv_empty_text.setText(activity.getString(R.string.cache_nodata));
                }
            });
            loadService.showCallback(EmptyCallback.class);
        }
        return downloadList.size();
    }

    @Override
    public VideoCacheT getItem(int position) {
        return downloadList.get(position);
    }

    //下载列表
    public List<VideoCacheT> getDownloadList() {
        return downloadList;
    }

    //设置选中列表
    public void setSelectedList(List<VideoCacheT> selectedDownloadFileInfos) {
        selectedItems = selectedDownloadFileInfos;
        suppressCheckCallback = true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VideoCacheT cacheT = getItem(position);
        if (cacheT == null)
            return null;

        String url = cacheT.getSection_down_url();
        // A row without a URL cannot be cached or matched to a download task, so it gets an empty
        // placeholder view.
        if (TextUtils.isEmpty(url)) {
            itemViews.remove(url);
            return new View(parent.getContext());
        }

        // The cached view for this URL is reused so that its progress widgets stay the ones the
        // listener updates.
        View view = itemViews.get(url);
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.course_download_item, null);
            itemViews.put(url, view);
        }
        LinearLayout lnlyDownloadItem = view.findViewById(R.id.lnlyDownloadItem);

        TextView tvFileName = view.findViewById(R.id.tvFileName);
        ProgressBar pbProgress = view.findViewById(R.id.pbProgress);
        TextView tvDownloadSize = view.findViewById(R.id.tvDownloadSize);
        TextView tvTotalSize = view.findViewById(R.id.tvTotalSize);
        TextView tvPercent = view.findViewById(R.id.tvPercent);
        TextView tvText = view.findViewById(R.id.tvText);
        CheckBox cbSelect = view.findViewById(R.id.cbSelect);

        tvFileName.setText(cacheT.getSection_name());

        updateProgressView(cacheT, view, pbProgress, tvDownloadSize, tvTotalSize, tvPercent, tvText);

        if (!selectMode) {
            // 非编辑模式，隐藏按钮
            cbSelect.setVisibility(View.GONE);
        } else {
            //编辑模式，显示按钮
            cbSelect.setVisibility(View.VISIBLE);
        }
        // 恢复选中状态
        cbSelect.setOnCheckedChangeListener(null);
        // The old listener was detached just above so that restoring the saved state here does not
        // fire it and add or remove the row from selectedItems again. A missing entry counts as
        // unchecked.
        cbSelect.setChecked(getCheckStates().get(Integer.valueOf(position)) != null ? getCheckStates().get(Integer.valueOf(position)) : false);
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is recorded even while callbacks are suppressed, so the checkbox
                // keeps its state when the row is rebound.
                getCheckStates().put(position, isChecked);
                if (!suppressCheckCallback) {
                    if (isChecked) {
                        selectedItems.add(cacheT);
                        selectListener.onItemSelected(position, selectedItems);
                    } else {
                        selectedItems.remove(cacheT);
                        selectListener.onItemDeselected(position, selectedItems);
                    }
                }
            }
        });
        // Tap handling depends on selectMode at bind time, so after setSelectMode the list must be
        // redrawn before rows switch behaviour.
        bindItemView(lnlyDownloadItem, cacheT);
        return view;
    }

    /**
     * 绑定并处理事件
     */
    private void bindItemView(View lnlyDownloadItem, VideoCacheT cacheT) {
        final CheckBox cbSelect = lnlyDownloadItem.findViewById(R.id.cbSelect);
        if (!selectMode) {
            TextView tvText = lnlyDownloadItem.findViewById(R.id.tvText);
            bindDownloadClick(lnlyDownloadItem, cacheT, tvText);
        } else {
            bindSelectToggle(lnlyDownloadItem, cbSelect);
        }
    }

    /**
     * 非编辑模式下,点击时按下载状态处理
     */
    private void bindDownloadClick(final View view, final VideoCacheT cacheT, final TextView tvText) {
        // The listener holds this adapter, the row and its status label, and picks pause, resume
        // or a restart dialog from the task's current status.
        view.setOnClickListener(new DownloadClickListener(this,cacheT,tvText));
    }

    /**
     * 绑定选中事件
     */
    private void bindSelectToggle(View lnlyDownloadItem, final CheckBox checkBox) {
        lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user tap re-enables the select callbacks that setSelectedList turned off, so
                // this change reaches selectedItems and the listener.
                suppressCheckCallback = false;
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        });
    }

    /**
     * 多选状态重置
     */
    private void resetCheckStates() {
        selectedItems.clear();
        if (checkStates == null) {
            checkStates = new HashMap<>();
        } else {
            checkStates.clear();
        }
        // Writes one false entry per row; for example, 3 rows give {0=false, 1=false, 2=false}.
        for (int i = 0; i < downloadList.size(); i++) {
            getCheckStates().put(i, false);
        }
    }

    /**
     * 加载list
     */
    private void loadDownloadList() {
        // The database is opened before each query; every method here calls Open before using
        // dbManager.
        dbManager.Open();
        downloadList = dbManager.SelectAllByDownLoad();
    }

    /**
     * 重新下载
     */
    final void deleteDownload(VideoCacheT cacheT) {
        // Drops the database row, FileDownloader's record and the cached file, then starts the
        // download again from zero.
        dbManager.Open();
        dbManager.DeleteBySectionId(String.valueOf(cacheT.getSection_id()));
       if (downloader!=null){
           downloader.remove(Integer.parseInt(cacheT.getSection_down_frame_id()));
       }
        // The file may be in the visible or the hidden cache directory. The visible one is checked
        // first, and the hidden one is used only when that file is absent.
        File file = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR,
                cacheT.getSection_name() + ".mp4");
        if (!file.exists()) {
            file = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR,
                    cacheT.getSection_name() + ".mp4");
        }
        if (file.isFile()) file.delete();
        file.exists();
        startDownload(cacheT);

    }

    /**
     * 开启下载
     */
    final void startDownload(VideoCacheT cacheT) {
        // Saves to a file named after the section in the hidden cache directory. The false flag
        // marks the path as a file, not a directory, and downloadListener receives the callbacks.
        int downloadFileId = FileDownloader.getImpl().create(cacheT.getSection_down_url())
                .setPath(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR + cacheT.getSection_name() + ".mp4", false)
                .setCallbackProgressTimes(1)
                .setCallbackProgressMinInterval(500)
                .setMinIntervalUpdateSpeed(1000)
                .setAutoRetryTimes(1000)
                .setListener(downloadListener)
                .start();
        // Stores the new task id on this section's row so that later status lookups find the task.
        dbManager.Open();
        dbManager.UpdataDownloadIdBySectionId(String.valueOf(cacheT.getSection_id()), downloadFileId);
    }

    /**
     * 进度更新
     */
    private void updateProgressView(VideoCacheT cacheT, View view, ProgressBar pbProgress, TextView tvDownloadSize, TextView tvTotalSize, TextView tvPercent, TextView tvText) {
        // Prefers the progress saved in FileDownloader's database and falls back to the
        // downloader's in-memory counters when no record exists for this id.
        FileDownloadModel model = null;
        if (downloader != null) {
            model = downloader.find(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }
        int progress;
        final long total;
        if (model != null) {
            progress = (int) model.getSoFar();
            total = model.getTotal();
        } else {
            progress = (int) FileDownloader.getImpl().getSoFar(Integer.parseInt(cacheT.getSection_down_frame_id()));
            total = FileDownloader.getImpl().getTotal(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }
        int max = (int) total;
        double offset = 0;
        offset = (double) max / (double) Integer.MAX_VALUE;
        if (offset > 1) {
            max = Integer.MAX_VALUE;
            progress = (int) (progress / offset);
        }
        pbProgress.setMax(max);
        pbProgress.setProgress(progress);
        // 转换成M
        float progressM = progress / 1024.0f / 1024;
        float totalM = max / 1024.0f / 1024;
        tvDownloadSize.setText(Math.round(progressM * 100.0) / 100.0f + "M/");
        tvTotalSize.setText(Math.round(totalM * 100.0) / 100.0f + "M");
        tvPercent.setText((int) Math.round((double) progressM / totalM * 100.0) + "%");

        // The status chosen here drives the label and may reattach the listener or restart the
        // task.
        final byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(cacheT.getSection_down_frame_id()));
        Context context = view.getContext();
        updateStatusText(cacheT, tvDownloadSize, tvText, context, status);
    }

    /**
     * 设置状态栏文字
     */
    private void updateStatusText(VideoCacheT cacheT, TextView tvDownloadSize, TextView tvText, Context context, byte status) {
        if (status == FileDownloadStatus.paused) {
            tvText.setText(context.getString(R.string.main__paused));
        } else if (status == FileDownloadStatus.error) {
            tvText.setText(context.getString(R.string.main__download_disk));
        } else if (status == FileDownloadStatus.warn) {
            tvText.setText(context.getString(R.string.cache_down_warn));
        } else if (status == FileDownloadStatus.blockComplete || status == FileDownloadStatus.completed) {
            // A completed task hides the size text and marks the row finished in the database by
            // its URL. This happens each time the row is bound.
            tvDownloadSize.setText("");
            tvText.setText(context.getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(cacheT.getSection_down_url());
        } else if (status == FileDownloadStatus.pending) {
            // replaceListener returns 0 when no task with this id is running, and the pending row
            // is then shown as paused.
            if (FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadListener) == 0) {
                tvText.setText(context.getString(R.string.main__paused));
            } else {
                tvText.setText(context.getString(R.string.main__pending));
            }
        } else if (status == FileDownloadStatus.started) {
            // A started task counts as downloading only while the download service is connected.
            if (FileDownloader.getImpl().isServiceConnected()) {
                tvText.setText(context.getString(R.string.main__downloading));
            } else {
                tvText.setText(context.getString(R.string.main__paused));
            }
            // Reattaches this adapter's listener to running tasks so that their callbacks pass the
            // task.getListener() checks in downloadListener.
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadListener);
        } else if (status == FileDownloadStatus.progress) {
            tvText.setText(context.getString(R.string.main__downloading));
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadListener);
        } else if (status == FileDownloadStatus.connected) {
            tvText.setText(context.getString(R.string.main__getting_resource));
        } else if (status == FileDownloadStatus.retry) {
            tvText.setText(context.getString(R.string.main__retrying_connect_resource));
            // A task in retry is started again each time its row is bound.
            startDownload(cacheT);
        } else if (status == FileDownloadStatus.INVALID_STATUS) {
            tvText.setText(context.getString(R.string.main__paused));
        }
    }

    public static HashMap<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    /**
     * The single listener for every task this adapter starts or reattaches. Every callback except
     * connected returns early when the task carries a different listener.
     */
    public FileDownloadLIsteners downloadListener = new FileDownloadLIsteners() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            updateItemText(task, BaseApplication.getInstance().getString(R.string.main__waiting));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            String url = task.getUrl();
            // The row is found by the task's URL, the same key getView uses in itemViews.
            View lnlyDownloadItem = itemViews.get(url);
            if (lnlyDownloadItem != null) {
                ProgressBar pbProgress = lnlyDownloadItem.findViewById(R.id.pbProgress);
                TextView tvDownloadSize = lnlyDownloadItem.findViewById(R.id.tvDownloadSize);
                TextView tvTotalSize = lnlyDownloadItem.findViewById(R.id.tvTotalSize);
                TextView tvPercent = lnlyDownloadItem.findViewById(R.id.tvPercent);
                TextView tvText = lnlyDownloadItem.findViewById(R.id.tvText);
                int max = totalBytes;
                int progress = soFarBytes;
                double offset = 0;
                offset = (double) max / (double) Integer.MAX_VALUE;
                if (offset > 1) {
                    max = Integer.MAX_VALUE;
                    progress = (int) (progress / offset);
                }
                pbProgress.setMax(max);
                pbProgress.setProgress(progress);
                // 转换成M
                float progressM = progress / 1024.0f / 1024;
                float totalM = max / 1024.0f / 1024;
                tvDownloadSize.setText(Math.round(progressM * 100.0) / 100.0f + "M/");
                tvTotalSize.setText(Math.round(totalM * 100.0) / 100.0f + "M");
                tvPercent.setText((int) Math.round((double) progressM / totalM * 100.0) + "%");
                // Shows the speed with two decimals, so 256 becomes "256.0KB/s". The text is also
                // kept as the label's tag.
                String speed = Math.round(task.getSpeed() * 100) / 100.0f + "KB/s";
                tvText.setText(speed);
                tvText.setTag(speed);
            } else {
                // No cached row exists for this URL, so the list is reloaded and rebound to create
                // one.
                refresh(false);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadListener) {
                return;
            }
            if (downloader != null) {
                // Saves the bytes reached so that a rebound row shows them through
                // updateProgressView's database lookup.
                downloader.updatePause(task.getId(), soFarBytes);
            }
            updateItemText(task, BaseApplication.getInstance().getString(R.string.main__paused));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadListener) {
                return;
            }

            ToastUtil.showToast("《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            // Reloads the list and clears selections, since checked positions may no longer match
            // the rows.
            refresh(true);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadListener) {
                return;
            }
            // Maps the failure cause to a code. Codes 3 and 4 share one message, and any code not
            // listed keeps the default message, the same one as -1.
            int state = EduolGetUtil.DownloadError(task.getErrorCause());
            String msg = BaseApplication.getInstance().getString(R.string.cache_down_error_1);
            switch (state) {
                case -1:
                    msg = BaseApplication.getInstance().getString(R.string.cache_down_error_1);
                    break;
                case 1:
                    msg = BaseApplication.getInstance().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    msg = BaseApplication.getInstance().getString(R.string.cache_down_error2);
                    break;
                case 3:
                    msg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 4:
                    msg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    msg = BaseApplication.getInstance().getString(R.string.cache_down_error5);
                    break;
            }
            updateItemText(task, msg);
            ToastUtil.showToast(msg);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            updateItemText(task, BaseApplication.getInstance().getString(R.string.main__getting_resource));
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            if (task.getListener() != downloadListener) {
                return;
            }
            updateItemText(task, BaseApplication.getInstance().getString(R.string.main__getting_resource));
        }
    };

    /**
     * 更新条目状态文字,条目不存在时刷新列表
     */
    private void updateItemText(BaseDownloadTask task, String msg) {
        String url = task.getUrl();
        // Looks the row up by URL. When it is not cached, the whole list is reloaded instead of
        // setting the text.
        View view = itemViews.get(url);
        if (view != null) {
            TextView tvText = view.findViewById(R.id.tvText);
            tvText.setText(msg);
        } else {
            refresh(false);
        }
    }
}
