/*
 * Backs a list of cached or still-downloading video sections. Rows come from the local database
 * through dbManager, each row gets one view per download URL, and each view shows byte progress
 * and a status label read from FileDownloader. A row click either drives the download (pause,
 * resume, or restart after a confirm dialog) or, when checkboxes are shown, toggles a selection
 * that is reported to OnItemSelectListener. The shared downloadLIsteners object receives
 * FileDownloader callbacks, finds the row view by task URL in mConvertViews and patches it in
 * place; when no view is cached for that URL it reloads the whole list through updateShow. The
 * DBManager and the position-to-checked map are static, so all instances share them.
 */
package com.bradador.eduol.ui.adapter.mine;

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
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.base.Constant;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.FileDownloadLIsteners;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadFileListAdapter extends BaseAdapter {

    //用于记录每个条目的载入情况
    private Map<String, View> mConvertViews = new LinkedHashMap<>();
    /**
     * Used only to switch the page to the empty-state callback when getItem finds no rows.
     */
    private LoadService mLoadService;
    private Activity mActivity;
    /**
     * FileDownloader's own store of download records, taken from CustomComponentHolder. Every use
     * checks it for null; it supplies bytes so far, the total and paused offsets.
     */
    private FileDownloadDatabase database;


    /**
     * Static, so each new adapter's constructor replaces the manager that every instance uses.
     * Each use calls Open() before querying or updating.
     */
    private static DBManager dbManager;

    private OnItemSelectListener mOnItemSelectListener;
    /**
     * Rows from SelectAllByDownLoad, reloaded by initDownloadFileInfos; list positions double as
     * the keys of isSelected.
     */
    private List<VideoCacheT> videoCacheTs;
    /**
     * Sections the user has checked. The list is replaced wholesale by
     * setmSelectedDownloadFileInfos and handed by reference to the listener on each change.
     */
    private List<VideoCacheT> mSelectedDownloadFileInfos = new ArrayList<>();

    /**
     * While true, checkbox changes neither touch mSelectedDownloadFileInfos nor notify the
     * listener, so a select-all list set from outside is not altered by rows being re-checked. A
     * row click in selection mode sets it back to false.
     */
    private boolean seall = false;//点全选
    /**
     * Also decides which click behaviour setBackgroundOnClickListener attaches in getView, so a
     * change shows only after the rows are drawn again.
     */
    public boolean vicbSelect = false;//选择是否显示CheckBox

    /**
     * Takes the caller's list itself as the selection and turns on select-all mode. Later
     * single-row clicks add to or remove from that same list.
     */
    public void setmSelectedDownloadFileInfos(List<VideoCacheT> mSelectedDownloadFileInfos) {
        this.mSelectedDownloadFileInfos = mSelectedDownloadFileInfos;
        seall = true;//当点全选生效
    }

    /**
     * Returns the live row list, not a copy.
     */
    public List<VideoCacheT> getmDownloadFileInfos() {
        return videoCacheTs;
    }

    //设置选择框是否显示
    public void ViewSelect(boolean viewSelect) {
        // Only stores the flag; nothing is redrawn here.
        vicbSelect = viewSelect;
    }

    /**
     * Order matters: dbManager must be set before initDownloadFileInfos uses it, and rows must be
     * loaded before InitSelect sizes the selection map.
     */
    public DownloadFileListAdapter(Activity activity, OnItemSelectListener onItemSelectListener, LoadService loadService, DBManager dbm) {
        this.mActivity = activity;
        mOnItemSelectListener = onItemSelectListener;
        mLoadService = loadService;
        this.dbManager = dbm;
        initDownloadFileInfos();
        InitSelect();
        database = CustomComponentHolder.getImpl().getDatabaseInstance();
    }

    /**
     * Maps row position to checked state. It is static, so all instances share one map and
     * InitSelect in any instance resets it. This file only clears, fills and reads it; checkbox
     * changes here update mSelectedDownloadFileInfos instead.
     */
    static HashMap<Integer, Boolean> isSelected;      //用来记录是否被选中

    /**
     * Static access to the shared map, which is null until an adapter has run InitSelect.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }


    private void initDownloadFileInfos() {
        dbManager.Open();
        videoCacheTs = dbManager.SelectAllByDownLoad();
    }

    /**
     * 初始化选择的集合以及指示
     */
    private void InitSelect() {
        // Empties the selected list and marks every position from 0 to size-1 as false; for
        // example, three rows give {0=false, 1=false, 2=false}.
        mSelectedDownloadFileInfos.clear();
        if (isSelected == null) {
            isSelected = new HashMap<>();
        } else {
            isSelected.clear();
        }
        for (int i = 0; i < videoCacheTs.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        // With an empty row list this gives 0 rows.
        return videoCacheTs.size();
    }

    @Override
    public VideoCacheT getItem(int position) {
        // With no rows, the page shows EmptyCallback with the cache_nodata text set through the
        // Transport, and null is returned; getView then returns null as well.
        if (videoCacheTs == null || videoCacheTs.size() == 0) {
            //数据为空时显示自定义空页面
            mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView titleTv = (TextView) view.findViewById(R.id.tv_empty_text);
                    titleTv.setText(mActivity.getString(R.string.cache_nodata));
                }
            });
            mLoadService.showCallback(EmptyCallback.class);
            return null;
        }
        // position is not range-checked; List.get throws for an index outside 0..size-1.
        return videoCacheTs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoCacheT cacheT = getItem(position);
        if (cacheT == null) {
            return null;
        }

        // The download URL is the row's identity: it is the key into mConvertViews and the value
        // that callbacks get from task.getUrl().
        final String id = cacheT.getSection_down_url();
        if (TextUtils.isEmpty(id)) {
            mConvertViews.remove(id);
            return null;
        }

        // convertView is ignored. A view is inflated once per URL and kept, which is why its
        // widgets, text and listeners are set again below on each call.
        View view = mConvertViews.get(id);
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.course_download_item, null);
            mConvertViews.put(id, view);
        }

        final LinearLayout lnlyDownloadItem = (LinearLayout) view.findViewById(R.id.lnlyDownloadItem);
        TextView tvFileName = (TextView) view.findViewById(R.id.tvFileName);
        final ProgressBar pbProgress = (ProgressBar) view.findViewById(R.id.pbProgress);
        TextView tvDownloadSize = (TextView) view.findViewById(R.id.tvDownloadSize);
        TextView tvTotalSize = (TextView) view.findViewById(R.id.tvTotalSize);
        TextView tvPercent = (TextView) view.findViewById(R.id.tvPercent);
        TextView tvText = (TextView) view.findViewById(R.id.tvText);

        final CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cbSelect);

        tvFileName.setText(cacheT.getSection_name());



        // Progress and status text are filled from FileDownloader state each time the row is
        // drawn.
        downloadProgress(cacheT, view, pbProgress, tvDownloadSize, tvTotalSize, tvPercent, tvText);

        if (vicbSelect == false) {
            cbSelect.setVisibility(View.GONE);
        } else {
            cbSelect.setVisibility(View.VISIBLE);
        }

        // A position missing from isSelected counts as unchecked, for example a row added after
        // the map was built.
        cbSelect.setChecked(getIsSelected().get(position) == null ? false : getIsSelected().get(position));
        // The listener is set again on each draw and captures this call's cacheT and position.
        // Both are reported to OnItemSelectListener together with the whole selected list.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!seall) {
                    if (isChecked) {
                        mSelectedDownloadFileInfos.add(cacheT);
                        mOnItemSelectListener.onSelected(position, mSelectedDownloadFileInfos);
                    } else {
                        mSelectedDownloadFileInfos.remove(cacheT);
                        mOnItemSelectListener.onNoneSelect(position, mSelectedDownloadFileInfos);
                    }
                }
            }

        });
        // The click action is chosen by vicbSelect at draw time.
        setBackgroundOnClickListener(lnlyDownloadItem, cacheT);
        return view;
    }

    /**
     * 显示下载进度
     *
     * @param cacheT
     * @param view
     * @param pbProgress
     * @param tvDownloadSize
     * @param tvTotalSize
     * @param tvPercent
     * @param tvText
     */
    private void downloadProgress(VideoCacheT cacheT, View view, ProgressBar pbProgress, TextView tvDownloadSize, TextView tvTotalSize, TextView tvPercent, TextView tvText) {
        FileDownloadModel model = null;

        long progress = 0;//进度信息
        long total = 0;//全部信息
        if (database != null) {
            // section_down_frame_id is used as the FileDownloader task id here and below;
            // Integer.parseInt throws NumberFormatException if it is not a decimal int.
            model = database.find(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }
        // The stored record is preferred; without one, the running FileDownloader is asked for
        // bytes so far and the total.
        if (model != null) {
            //下载模型进行查询
            progress = model.getSoFar();//进度信息
            total = model.getTotal();//全部信息
        } else {
            progress = FileDownloader.getImpl().getSoFar(Integer.parseInt(cacheT.getSection_down_frame_id()));
            total = FileDownloader.getImpl().getTotal(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }

        // ProgressBar takes ints, so totals above Integer.MAX_VALUE are scaled down by mlue while
        // keeping the ratio. For example, a total of 3,000,000,000 gives mlue ≈ 1.397, a max of
        // 2,147,483,647, and progress 1,500,000,000 drawn as about 1,073,741,823. Up to MAX_VALUE
        // the byte counts are used unchanged.
        int barMax = (int) total;
        int barProgress = (int) progress;
        double mlue = total / 2147483647.0;
        if (mlue > 1) {
            barMax = Integer.MAX_VALUE;
            barProgress = (int) (progress * 1.0 / mlue);
        }

        pbProgress.setMax(barMax);
        pbProgress.setProgress(barProgress);
        // Bytes are converted to megabytes and rounded to two decimals; for example, 1,572,864
        // bytes shows "1.5M/".
        double progressDisplay = progress / 1024f / 1024f;
        double totalDisplay = total / 1024f / 1024f;
        tvDownloadSize.setText(Math.round(progressDisplay * 100) / 100.0f + "M/");
        tvTotalSize.setText(Math.round(totalDisplay * 100) / 100.0f + "M");

        // A whole percent is computed from the two megabyte values; for example, 1.5 of 6.0 gives
        // 25. With a total of 0 the ratio is NaN, Math.round yields 0, and the text is "0%".
        double percent = Math.round(1.0 * (progressDisplay / totalDisplay) * 100);

        tvPercent.setText((int) percent + "%");

        // The status label and listener rebinding depend on FileDownloader's current status for
        // this id.
        DownLoadStatus(cacheT, tvDownloadSize, tvText, view.getContext(),

                FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(cacheT.getSection_down_frame_id())));
    }

    /**
     * 下载状态
     *
     * @param cacheT
     * @param tvDownloadSize
     * @param tvText
     * @param context
     * @param status
     */
    private void DownLoadStatus(VideoCacheT cacheT, TextView tvDownloadSize, TextView tvText, Context context, byte status) {
        // For queued or running tasks (pending, started, progress, retry) the shared listener is
        // bound again so callbacks reach this adapter's rows; the other states only set text.
        if (status == FileDownloadStatus.pending) {
            //下载等待,需要重新写入监听
            int code = FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners);
            // A return of 0 is read as no task having been bound, so the row reads paused instead
            // of pending.
            if (code == 0) {
                tvText.setText(context.getString(R.string.main__paused));//暂停,其他问题
            } else {
                tvText.setText(context.getString(R.string.main__pending));//下载等待
            }
        } else if (status == FileDownloadStatus.started) {
            // started shows downloading only while the download service is connected; otherwise it
            // shows paused.
            if (FileDownloader.getImpl().isServiceConnected()) {
                tvText.setText(context.getString(R.string.main__downloading));//正在下载中
            } else {
                tvText.setText(context.getString(R.string.main__paused));//暂停,下载服务未连接
            }
            //重新写入监听
            FileDownloader.getImpl().replaceListener(
                    Integer.parseInt(cacheT.getSection_down_frame_id()),
                    downloadLIsteners);
        } else if (status == FileDownloadStatus.progress) {
            //下载回调
            tvText.setText(context.getString(R.string.main__downloading));//正在下载中
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners);
        } else if (status == FileDownloadStatus.connected) {
            // connected only sets text; no listener is rebound.
            tvText.setText(context.getString(R.string.main__getting_resource));//获取资源
        } else if (status == FileDownloadStatus.paused) {
            tvText.setText(context.getString(R.string.main__paused));//暂停
        } else if (status == FileDownloadStatus.error) {
            tvText.setText(context.getString(R.string.main__download_disk));//磁盘问题
        } else if (status == FileDownloadStatus.warn) {
            tvText.setText(context.getString(R.string.cache_down_warn));//目标文件正在下载中
        } else if (status == FileDownloadStatus.retry) {
            tvText.setText(context.getString(R.string.main__retrying_connect_resource));//重试连接资源
            // The running task is kept; only its listener is attached again, as for the other
            // running states.
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners);
        } else if (status == FileDownloadStatus.blockComplete) {
            // Both finished states clear the size text and record completion by URL in the local
            // database. This runs again on every draw of a finished row.
            tvDownloadSize.setText("");
            tvText.setText(context.getString(R.string.main__download_completed));//已完成缓存下载
            //下载完成,登入数据库操作
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(cacheT.getSection_down_url());
        } else if (status == FileDownloadStatus.completed) {
            tvDownloadSize.setText("");
            tvText.setText(context.getString(R.string.main__download_completed));//已完成缓存下载
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(cacheT.getSection_down_url());
        } else if (status == FileDownloadStatus.INVALID_STATUS) {
            // INVALID_STATUS is shown as paused; a click on such a row starts the download through
            // createDownLoad.
            tvText.setText(context.getString(R.string.main__paused));
        }
    }

    /**
     * 设置条目点击事件
     *
     * @param itemView
     * @param cacheT
     */
    private void setBackgroundOnClickListener(View itemView, final VideoCacheT cacheT) {

        // Looked up inside the clicked layout; only one of the two is used, depending on
        // vicbSelect.
        final TextView tvText = (TextView) itemView.findViewById(R.id.tvText);
        final CheckBox cbSelect = (CheckBox) itemView.findViewById(R.id.cbSelect);

        if (vicbSelect == false) {
            DownSelect(itemView, cacheT, tvText);
        } else {
            ChxSelect(itemView, cbSelect);
        }

    }

    /**
     * 点击Item下载,暂停按钮
     *
     * @param itemView
     * @param cacheT
     * @param tvText
     */
    private void DownSelect(View itemView, final VideoCacheT cacheT, final TextView tvText) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored once the activity is finishing, since the dialogs below are
                // shown on it.
                if (!mActivity.isFinishing()) {
                    // The loading dialog is dismissed at the end of this same handler, so it
                    // covers only the synchronous calls below. Confirm dialogs opened here stay
                    // up.
                    DialogUtil.showLoadingDialog(mActivity);
                    final Context context = v.getContext();

                    int documentPath = Integer.parseInt(cacheT.getSection_down_frame_id());
                    // The status decides the action: queued tasks pause (or restart), running
                    // tasks pause, paused tasks resume, failed states ask before restarting, retry
                    // waits, and INVALID_STATUS starts a task.
                    byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(documentPath);
                    if (status == FileDownloadStatus.pending) {
                        //当前正在等待下载,需要执行暂停操作
                        tvText.setText(context.getString(R.string.main__paused));//暂停
                        int code = FileDownloader.getImpl().pause(documentPath);
                        // A pause return of 0 is treated as failure: FileDownloader's data for the
                        // id is cleared and a new task is created and started.
                        if (code == 0) {
                            //暂停失败,重新创建下载任务
                            FileDownloader.getImpl().clear(Integer.parseInt(cacheT.getSection_down_frame_id()), "");
                            tvText.setText(context.getString(R.string.main__pending));//下载等待
                            createDownLoad(cacheT);
                        } else {
                            tvText.setText(context.getString(R.string.main__paused));//暂停,其他问题
                        }

                    } else if (status == FileDownloadStatus.started) {
                        tvText.setText(context.getString(R.string.main__paused));
                        //需要进行暂停
                        FileDownloader.getImpl().pause(documentPath);
                    } else if (status == FileDownloadStatus.progress) {
                        tvText.setText(context.getString(R.string.main__paused));
                        //需要进行暂停
                        FileDownloader.getImpl().pause(documentPath);
                    } else if (status == FileDownloadStatus.paused) {
                        //当前已经暂停下载,需要执行继续下载的操作
                        tvText.setText(context.getString(R.string.main__downloading));
                        // Resuming creates and starts a task for the same URL and target path
                        // through createDownLoad.
                        createDownLoad(cacheT);
                    } else if (status == FileDownloadStatus.error ) {
                        //当前已经下载遇到错误,需要重新创建一个新的连接下载
                        final PopViewBean popViewBean = new PopViewBean()
                                .setTitle(context.getString(R.string.main__notknow_error_download))
                                .setBtnYesName("确定").setBtnNoName("取消");
                        // Confirming restarts from zero through removeTask; cancelling leaves the
                        // task as it is.
                        new XPopup.Builder(context)
                                .asCustom(new DefaultDialog(context, popViewBean, new DefaultDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick() {
                                        removeTask(cacheT);
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                })).show();
                    } else if (status == FileDownloadStatus.warn) {
                        // warn uses the same confirm-then-restart flow as error, with the
                        // download-again prompt.
                        final PopViewBean popViewBean = new PopViewBean()
                                .setTitle(context.getString(R.string.cache_down_load_again))
                                .setBtnYesName("确定").setBtnNoName("取消");
                        new XPopup.Builder(context)
                                .asCustom(new DefaultDialog(context, popViewBean, new DefaultDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick() {
                                        removeTask(cacheT);
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                })).show();
                    } else if (status == FileDownloadStatus.retry) {
                        //当前已经下载遇到错误,等待自动可以重连尝试
                        tvText.setText(context.getString(R.string.main__retrying_connect_resource));
                    } else if (status == FileDownloadStatus.INVALID_STATUS) {
                        // A task is created and started right away, and the label switches to
                        // downloading.
                        createDownLoad(cacheT);
                        tvText.setText(context.getString(R.string.main__downloading));
                    } else {
                        // Any status not listed above gets the generic error label and the same
                        // restart prompt.
                        tvText.setText(BaseApplication.getInstance().getString(R.string.cache_down_error_1));
                        final PopViewBean popViewBean = new PopViewBean()
                                .setTitle(context.getString(R.string.main__notknow_error_download))
                                .setBtnYesName("确定").setBtnNoName("取消");
                        new XPopup.Builder(context)
                                .asCustom(new DefaultDialog(context, popViewBean, new DefaultDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick() {
                                        removeTask(cacheT);
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                })).show();
                    }
                    DialogUtil.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 移除下载任务
     *
     * @param cacheT
     */
    private void removeTask(final VideoCacheT cacheT) {
        dbManager.Open();
        // A finished copy of the local row (DeleteBySectionId deletes status-1 rows only; this
        // unfinished row stays and takes the new download id), the downloader's record and the
        // partial file are removed before the task is recreated. Otherwise the old record or file
        // could be resumed instead of starting from zero.
        dbManager.DeleteBySectionId(String.valueOf(cacheT.getSection_id()));
        if (database != null) {
            database.remove(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }
        // The file is looked for under PATH_VIDEO_CACHE_ONE first, and under PATH_VIDEO_CACHE_TWO
        // only when absent there, so at most one copy is deleted.
        File file = new File(Constant.PATH_VIDEO_CACHE_ONE, cacheT.getSection_name() + ".mp4");
        if (!file.exists()) {
            file = new File(Constant.PATH_VIDEO_CACHE_TWO, cacheT.getSection_name() + ".mp4");
        }
        // isFile skips a directory of that name as well as a file found in neither place.
        if (file.isFile()) {
            //检查并删除不完整的或者已下载的文件
            file.delete();
        }
        file.exists();
        // The download is recreated whether or not a file was found.
        createDownLoad(cacheT);
    }

    /**
     * 重试下载
     *
     * @param cacheT
     */
    private void createDownLoad(final VideoCacheT cacheT) {
        // setPath with false names a file rather than a directory. The task retries once on its
        // own, reports progress up to 500 times at least 1000 ms apart, and refreshes speed at
        // most once a second; start() returns the task id.
        int downloadId = FileDownloader.getImpl().create(cacheT.getSection_down_url())
                .setPath(Constant.PATH_VIDEO_CACHE_TWO + cacheT.getSection_name() + ".mp4", false)
                .setAutoRetryTimes(1)
                .setCallbackProgressTimes(500)
                .setMinIntervalUpdateSpeed(1000)
                .setCallbackProgressMinInterval(1000)
                .setListener(downloadLIsteners).start();
        dbManager.Open();
        // The id returned by start() is stored on the section's row, keyed by section id.
        dbManager.UpdataDownloadIdBySectionId(String.valueOf(cacheT.getSection_id()), downloadId);
    }

    /**
     * 点击Item选择按钮
     *
     * @param itemView
     * @param cbSelect
     */
    private void ChxSelect(View itemView, final CheckBox cbSelect) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single click leaves select-all mode so that the checkbox change below is
                // recorded.
                seall = false;//有选择就是反选
                if (!cbSelect.isChecked()) {
                    // Toggling the checkbox fires the onCheckedChanged listener set in getView,
                    // which updates the selected list and notifies OnItemSelectListener.
                    cbSelect.setChecked(true);//通过反选,触发CheckBox实现
                } else {
                    cbSelect.setChecked(false);//通过反选,触发CheckBox实现
                }
            }
        });
    }

    /**
     * 有资源更新,刷新当前的页面
     */
    public void updateShow(final boolean is) {
        // Reloads rows from the database. With is true the selection is reset too, since positions
        // may have shifted; then the list redraws.
        initDownloadFileInfos();
        if (is)
            InitSelect();
        notifyDataSetChanged();
    }


    /**
     * Receives the row position and the full current selection after each check or uncheck made
     * outside select-all mode.
     */
    public interface OnItemSelectListener {
        void onSelected(int position, List<VideoCacheT> entities);

        void onNoneSelect(int position, List<VideoCacheT> entities);
    }


    /**
     * One listener object is shared by every task this adapter starts or rebinds. Most callbacks
     * first check that the task's listener is still this object and return otherwise.
     */
    public FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners)
                return;
            // The row's status text becomes the waiting label.
            UpdatasState(task, BaseApplication.getInstance().getString(R.string.main__waiting));
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            if (task.getListener() != downloadLIsteners)
                return;
            UpdatasState(task, BaseApplication.getInstance().getString(R.string.main__getting_resource));
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            // connected has no listener check and always updates the row text.
            UpdatasState(task, BaseApplication.getInstance().getString(R.string.main__getting_resource));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners)
                return;
            int progress = soFarBytes;//进度信息
            int total = totalBytes;//全部信息
            String id = task.getUrl();
            // Rows are found by URL; when no view is cached for it, the whole list is reloaded
            // instead.
            View view = mConvertViews.get(id);

            if (view != null) {
                ProgressBar pbProgress = (ProgressBar) view.findViewById(R.id.pbProgress);
                TextView tvDownloadSize = (TextView) view.findViewById(R.id.tvDownloadSize);
                TextView tvTotalSize = (TextView) view.findViewById(R.id.tvTotalSize);
                TextView tvPercent = (TextView) view.findViewById(R.id.tvPercent);
                TextView tvText = (TextView) view.findViewById(R.id.tvText);
                //总进度是否超过int最大值
                int pMax = total;
                double mlue = pMax / 2147483647.0;
                if (mlue > 1) {
                    total = Integer.MAX_VALUE;
                    progress = (int) (progress * 1.0 / mlue);
                }
                //设置进度条
                pbProgress.setMax(total);
                pbProgress.setProgress(progress);

                double progressDisplay = progress / 1024f / 1024f;//下载进度
                double totalDisplay = total / 1024f / 1024f;//总进度

                tvDownloadSize.setText(Math.round(progressDisplay * 100) / 100.0f + "M/");
                tvTotalSize.setText(Math.round(totalDisplay * 100) / 100.0f + "M");

                //算出百分比
                double percent = Math.round(1.0 * (progressDisplay / totalDisplay) * 100);
                tvPercent.setText((int) percent + "%");

                // Speed is rounded to two decimals with a KB/s suffix and stored as the view's tag
                // as well as its text.
                String value = Math.round(task.getSpeed() * 100) / 100.0f + "KB/s";
                tvText.setText(value);
                tvText.setTag(value);
            } else {
                updateShow(false);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners)
                return;
            if (database != null) {
                // Records the paused byte offset for this task id in FileDownloader's store, when
                // the store is available.
                database.updatePause(task.getId(), soFarBytes);//更新暂停状态到数据库
            }
            //数据更新
            UpdatasState(task, BaseApplication.getInstance().getString(R.string.main__paused));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadLIsteners)
                return;
            // Shows the file name in 《》 followed by the completed label.
            ToastUtils.showShort("《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.main__download_completed));
            //下载完成,登入数据库操作
            dbManager.Open();
            // Records completion by URL, then reloads the rows and resets the selection, since the
            // row set may change.
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            updateShow(true);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadLIsteners)
                return;
            String errorMsg = BaseApplication.getInstance().getString(R.string.cache_down_error_1);
            // DownloadError maps the error cause to a code. Codes 3 and 4 share one message, and
            // -1 or any unlisted code keeps the generic cache_down_error_1 text.
            int error = EduolGetUtil.DownloadError(task.getErrorCause());
            switch (error) {
                case 1: {
                    errorMsg = BaseApplication.getInstance().getString(R.string.cache_down_error1);
                    break;
                }
                case 2: {
                    errorMsg = BaseApplication.getInstance().getString(R.string.cache_down_error2);
                    break;
                }
                case 3: {
                    errorMsg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                }
                case 4: {
                    errorMsg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                }
                case 5: {
                    errorMsg = BaseApplication.getInstance().getString(R.string.cache_down_error5);
                    break;
                }
                case -1: {
                    errorMsg = BaseApplication.getInstance().getString(R.string.cache_down_error_1);
                    break;
                }
            }
            //数据更新
            UpdatasState(task, errorMsg);
            // The message is both written on the row and shown as a toast.
            ToastUtils.showShort(errorMsg);
        }

    };

    /**
     * @Description 更新显示
     */
    private void UpdatasState(BaseDownloadTask task, String value) {
        // Uses the same URL lookup as progress: it patches the cached view's status text, or
        // reloads the list when no view exists.
        String id = task.getUrl();
        View cView = mConvertViews.get(id);
        if (cView != null) {
            TextView tvText = (TextView) cView.findViewById(R.id.tvText);
            tvText.setText(value);
        } else {
            updateShow(false);
        }
    }

}
