/*
 * Shows the rows of a video download cache as a list, and lets each row either control its
 * download or be ticked for selection. Rows come from the app's cache table through DBManager.
 * Progress is read from the FileDownloader database or from the running downloader. A single
 * shared listener object receives the callbacks of every task this adapter starts or takes over,
 * and it updates the matching row view in place, found by download URL. If that row view does not
 * exist, it reloads the whole list instead. The vicbSelect flag decides whether a row click
 * pauses, resumes or restarts its download, or toggles its checkbox.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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
import com.bradador.eduol.entity.event.MessageEvent;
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
import com.lxj.xpopup.XPopup;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewDownloadFileListAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Static, so every instance of this adapter shares it. It maps a list position to its checked
     * state, and InitSelect rebuilds it with false for each current position.
     */
    static HashMap<Integer,Boolean> isSelected;
    private List<VideoCacheT> videoCacheTs;
    /**
     * Holds one inflated row per download URL, kept in insertion order. getView reuses these rows
     * instead of the recycled convertView. The download callbacks look rows up by task URL to
     * update them without a full refresh.
     */
    private Map<String, View> mConvertViews = new LinkedHashMap<>();
    /**
     * Static, yet the constructor writes it, so every instance uses the manager passed to the most
     * recently created adapter.
     */
    private static DBManager dbManager;
    private OnItemSelectListener mOnItemSelectListener;
    private LoadService mLoadService;
    /**
     * The downloader's own database, used here to read progress, save the paused offset and drop
     * task records. Each use checks it for null first.
     */
    private FileDownloadDatabase dbController;

    /**
     * Returns the adapter's live list, not a copy. It is replaced on each reload from the
     * database.
     */
    public List<VideoCacheT> getmDownloadFileInfos() {
        return videoCacheTs;
    }

    /**
     * The same list object is passed to every OnItemSelectListener callback, so the receiver sees
     * later changes to it.
     */
    private List<VideoCacheT> mSelectedDownloadFileInfos = new ArrayList<>();
    /**
     * While true, checkbox changes still update isSelected but leave the selection list alone.
     * ChxSelect sets it back to false on a row click.
     */
    private boolean seall=false;

    /**
     * The order matters here. dbManager must be set before the rows load, and the rows must load
     * before InitSelect sizes the selection map from them.
     */
    public NewDownloadFileListAdapter(Activity activity, OnItemSelectListener listener, LoadService loadService, DBManager dbManager) {
        mActivity = activity;
        mOnItemSelectListener = listener;
        mLoadService = loadService;
        this.dbManager=dbManager;
        initDownloadFileInfos();
        InitSelect();
        dbController = CustomComponentHolder.getImpl().getDatabaseInstance();
    }

    /**
     * Swaps in the caller's list as the selection and raises seall, so later checkbox changes do
     * not add to or remove from it.
     */
    public void setmSelectedDownloadFileInfos(List<VideoCacheT> mSelectedDownloadFileInfos) {
        this.mSelectedDownloadFileInfos = mSelectedDownloadFileInfos;
        seall=true;
    }

    /**
     * Only stores the flag. Checkbox visibility and the row click handler are chosen when getView
     * binds a row, so the new mode appears only after the rows are bound again, for example
     * through updateShow.
     */
    public void ViewSelect(boolean vicbSelect) {
        this.vicbSelect = vicbSelect;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Opens the manager before every query, then replaces the list reference with whatever
     * SelectAllByDownLoad returns.
     */
    private void initDownloadFileInfos() {
        dbManager.Open();
        videoCacheTs=dbManager.SelectAllByDownLoad();
    }

    /**
     * Empties the selection list and resets the shared map, adding one false entry per loaded row.
     * For 3 rows the map becomes {0=false, 1=false, 2=false}.
     */
    private void InitSelect(){
        mSelectedDownloadFileInfos.clear();
        if(isSelected==null){
            isSelected = new HashMap<Integer,Boolean>();
        }else{
            isSelected.clear();
        }
        for(int i=0; i<videoCacheTs.size();i++) {
            getIsSelected().put(i,false);
        }
    }

    @Override
    public int getCount() {
        return videoCacheTs.size();
    }

    /**
     * If the list is null or empty, it switches the load service to its empty state and sets that
     * page's text to cache_nodata before the lookup.
     */
    @Override
    public VideoCacheT getItem(int position) {
        if(videoCacheTs==null||videoCacheTs.size()==0){
            mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView textView=(TextView)view.findViewById(R.id.tv_empty_text);
                    textView.setText(mActivity.getString(R.string.cache_nodata));
                }
            });
            mLoadService.showCallback(EmptyCallback.class);
        }
        return videoCacheTs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null item or an empty download URL yields no row view, because the URL is the key that
        // ties a row to its download callbacks.
        final VideoCacheT cacheT = getItem(position);
        if (cacheT == null) {
            return null;
        }
        String section_down_url = cacheT.getSection_down_url();

        if (TextUtils.isEmpty(section_down_url)) {
            mConvertViews.remove(section_down_url);
            return null;
        }

        // Reuses the cached row for this URL, inflating and storing one only the first time, so a
        // URL keeps the same View across refreshes.
        View view = mConvertViews.get(section_down_url);

        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.main_download_item, null);
            mConvertViews.put(section_down_url, view);
        }

        LinearLayout lnlyDownloadItem=view.findViewById(R.id.lnlyDownloadItem);
        TextView tvFileName=view.findViewById(R.id.tvFileName);
        ProgressBar pbProgress = view.findViewById(R.id.pbProgress);
        TextView tvDownloadSize =  view.findViewById(R.id.tvDownloadSize);
        TextView tvTotalSize =  view.findViewById(R.id.tvTotalSize);
        TextView tvPercent =  view.findViewById(R.id.tvPercent);
        TextView tvText =  view.findViewById(R.id.tvText);
        CheckBox cbSelect =  view.findViewById(R.id.cbSelect);

        tvFileName.setText(cacheT.getSection_name());

        // Fills the progress widgets and the status label before the checkbox and click handler
        // are set up.
        downloadProgress(cacheT, view, pbProgress, tvDownloadSize, tvTotalSize, tvPercent, tvText);
        if(!vicbSelect){
            cbSelect.setVisibility(View.GONE);
        }else{
            cbSelect.setVisibility(View.VISIBLE);
        }
        cbSelect.setOnCheckedChangeListener(null);
        cbSelect.setChecked(getIsSelected().get(position) != null ? getIsSelected().get(position) : false);
        // Checkbox changes edit the selection list only while seall is false. After
        // setmSelectedDownloadFileInfos hands in a list, checkbox changes leave it untouched until
        // a row click clears the flag. The previous listener is detached before the checked state
        // above is applied, so that call reaches no listener.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // Position and cacheT are those captured when the row was bound. After a reload,
                // the row must be bound again for these to match the new list.
                getIsSelected().put(position, isChecked);
                if(!seall) {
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
        // Rebinds the row's click handler on every getView, so it follows the current vicbSelect
        // value.
        setBackgroundOnClickListener(lnlyDownloadItem, cacheT);
        return view;
    }


    /**
     * The item's frame id, parsed as an int, is the downloader task id. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void downloadProgress(final VideoCacheT cacheT, View convertView, ProgressBar pbProgress, TextView tvDownloadSize, TextView tvTotalSize, TextView tvPercent, TextView tvText) {
        FileDownloadModel model = null;
        // Prefers the progress saved in the downloader database. If no record exists, it asks the
        // running downloader for this id's bytes.
        if(dbController!=null) {
            model = dbController.find(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }
        final long soFarBytes;
        final long totalBytes;
        if (model != null) {
            soFarBytes = model.getSoFar();
            totalBytes = model.getTotal();
        } else {
            soFarBytes = FileDownloader.getImpl().getSoFar(Integer.parseInt(cacheT.getSection_down_frame_id()));
            totalBytes = FileDownloader.getImpl().getTotal(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }
        int maxBytes;
        int progressBytes;
        // scale the values down when they exceed the progress bar's int range
        double maxByte = (double) totalBytes / (double) Integer.MAX_VALUE;
        // For example, totalBytes 3,000,000,000 gives maxByte ≈ 1.397. The max becomes
        // 2,147,483,647, and soFarBytes 1,500,000,000 scales to about 1,073,741,823, which is
        // still half the bar.
        if (maxByte > 1) {
            maxBytes = Integer.MAX_VALUE;
            progressBytes = (int) ((double) soFarBytes / maxByte);
        } else {
            maxBytes = (int) totalBytes;
            progressBytes = (int) soFarBytes;
        }

        pbProgress.setMax(maxBytes);
        pbProgress.setProgress(progressBytes);
        // Byte counts become megabytes, and the labels keep two decimals. For example, 1,572,864
        // bytes gives 1.5, shown as "1.5M/".
        final double downSize = soFarBytes / 1024f / 1024f;
        final double totalSize = totalBytes / 1024f / 1024f;

        tvDownloadSize.setText(Math.round(downSize * 100) / 100.0f + "M" + "/");
        tvTotalSize.setText(Math.round(totalSize * 100) / 100.0f + "M");
        // For example, 1.5 of 6.0 MB gives "25%". When totalSize is 0, the division yields NaN and
        // Math.round(NaN) is 0, so the label reads "0%".
        tvPercent.setText((int) Math.round(downSize / totalSize * 100) + "%");
        // Sets the status text and colours from the downloader's current status byte for this id.
        DownLoadStatus(cacheT, convertView, tvDownloadSize, tvText, convertView.getContext(), FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(cacheT.getSection_down_frame_id())));
    }

    /**
     * 下载状态
     */
    private void DownLoadStatus(VideoCacheT cacheT, View convertView, TextView tvDownloadSize, TextView tvText, Context context, byte statusIgnoreCompleted) {
        // raw FileDownloader status codes
        if (statusIgnoreCompleted == 1) {
            // replaceListener gives back 0 when the downloader has no task for this id to attach
            // to. The row then shows paused; otherwise it shows pending and callbacks resume.
            if (FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners)==0) {
                tvText.setText(context.getString(R.string.main__paused));
            } else {
                tvText.setText(context.getString(R.string.main__pending));
            }
        } else if (statusIgnoreCompleted == 6) {
            // If the download service is not connected, the task cannot be making progress, so the
            // row reads paused. The listener is still re-attached either way.
            if (FileDownloader.getImpl().isServiceConnected()) {
                tvText.setText(context.getString(R.string.main__downloading));
            } else {
                tvText.setText(context.getString(R.string.main__paused));
            }
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners);
        } else if (statusIgnoreCompleted == 3) {

            tvText.setText(context.getString(R.string.main__downloading));
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners);
        } else if (statusIgnoreCompleted == 2) {
            tvText.setText(context.getString(R.string.main__getting_resource));
        } else if (statusIgnoreCompleted == -2) {
            tvText.setText(context.getString(R.string.main__paused));
        } else if (statusIgnoreCompleted == -1) {
            tvText.setText(context.getString(R.string.main__download_disk));
        } else if (statusIgnoreCompleted == -4) {
            tvText.setText(context.getString(R.string.cache_down_warn));
        } else if (statusIgnoreCompleted == 5) {
            tvText.setText(context.getString(R.string.main__retrying_connect_resource));
            // The running task is kept; only its listener is attached again, as for the other
            // running states.
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners);
        } else if (statusIgnoreCompleted == 4) {
            // Both of these branches clear the size label and mark the cache row as downloaded by
            // its URL. This runs on every bind that sees these statuses.
            tvDownloadSize.setText("");
            tvText.setText(context.getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(cacheT.getSection_down_url());
        } else if (statusIgnoreCompleted == -3) {
            tvDownloadSize.setText("");
            tvText.setText(context.getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(cacheT.getSection_down_url());
        } else if (statusIgnoreCompleted == 0) {
            tvText.setText(context.getString(R.string.main__paused));
        }
        // Styling follows the label text rather than the status byte. Only the paused text gets
        // the grey badge and bar; every other label, errors included, gets the blue ones. The new
        // drawable takes the old one's bounds so the bar keeps its size.
        if (context.getString(R.string.main__paused).equals(tvText.getText())) {
            tvText.setTextColor(mActivity.getResources().getColor(R.color.text_color_868688));
            convertView.findViewById(R.id.tvPercent).setBackgroundResource(R.drawable.icon_dwon_jdubg_none);
            ((TextView) convertView.findViewById(R.id.tvPercent)).setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_353537));
            ProgressBar progressBar = convertView.findViewById(R.id.pbProgress);
            Drawable drawable2 = this.mActivity.getResources().getDrawable(R.drawable.bg_seekbar_gray);
            drawable2.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(drawable2);
        } else {
            tvText.setTextColor(mActivity.getResources().getColor(R.color.text_color_353537));
            convertView.findViewById(R.id.tvPercent).setBackgroundResource(R.drawable.icon_dwon_jdubg);
            ((TextView) convertView.findViewById(R.id.tvPercent)).setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_5f8cff));
            ProgressBar progressBar = convertView.findViewById(R.id.pbProgress);
            Drawable drawable2 = this.mActivity.getResources().getDrawable(R.drawable.bg_seekbar_bule);
            drawable2.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(drawable2);
        }
    }


    /**
     * Picks the click behaviour at bind time. Outside select mode, a click drives the download; in
     * select mode, it toggles the checkbox.
     */
    private void setBackgroundOnClickListener(View view, final VideoCacheT cacheT) {
        CheckBox cbSelect = (CheckBox)view.findViewById(R.id.cbSelect);
        if(!vicbSelect) {
            TextView tvText2 =view.findViewById(R.id.tvText);
            DownSelect(view, cacheT, tvText2);
        }else{
            ChxSelect(view, cbSelect);
        }
    }

    /**
     * The handler reads the live status at click time, not the one shown when the row was bound,
     * so a stale label does not pick the wrong action.
     */
    private void DownSelect(View lnlyDownloadItem, final VideoCacheT cacheT, final TextView tvText2) {
        lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActivity.isFinishing()) {
                    // A loading dialog covers the switch below. It is dismissed right after the
                    // switch, so it does not wait for any confirmation popup the user is still
                    // answering.
                    DialogUtil.showLoadingDialog(mActivity);
                    final Context context = v.getContext();
                    final int downLoadId = Integer.parseInt(cacheT.getSection_down_frame_id());
                    byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(downLoadId);
                    switch (status) {
                        case 1:
                            tvText2.setText(context.getString(R.string.main__paused));
                            // pause returns 0 when no running task matched. In that case the stale
                            // record and partial data are cleared with clear(id, "") and a new
                            // download is created; otherwise the row stays paused.
                            if (FileDownloader.getImpl().pause(downLoadId) == 0) {
                                FileDownloader.getImpl().clear(Integer.parseInt(cacheT.getSection_down_frame_id()), "");
                                tvText2.setText(context.getString(R.string.main__pending));
                                createDownLoad(cacheT);
                            } else {
                                tvText2.setText(context.getString(R.string.main__paused));
                            }
                            break;
                        case 6:
                            tvText2.setText(context.getString(R.string.main__paused));
                            FileDownloader.getImpl().pause(downLoadId);
                            break;
                        case 3:
                            tvText2.setText(context.getString(R.string.main__paused));
                            FileDownloader.getImpl().pause(downLoadId);
                            break;
                        case -2:
                            // Resuming goes through createDownLoad with the same URL and path, so
                            // the download is started again as a new task rather than through a
                            // stored task handle.
                            tvText2.setText(context.getString(R.string.main__downloading));
                            createDownLoad(cacheT);
                            break;
                        case -1:

                            // Confirming deletes the downloader record and the file, then
                            // downloads again from scratch. Cancelling does nothing.
                            new XPopup.Builder(context)
                                    .asCustom(new DefaultDialog(context,
                                            new PopViewBean()
                                                    .setTitle(context.getString(R.string.main__notknow_error_download))
                                                    .setBtnYesName("确定")
                                                    .setBtnNoName("取消"), new DefaultDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick() {
                                            removeTask(cacheT);
                                        }

                                        @Override
                                        public void onCancle() {

                                        }
                                    }))
                                    .show();
                            break;
                        // Same confirm-and-redownload flow as the case above, with the
                        // cache_down_load_again prompt.
                        case -4:
                            new XPopup.Builder(context)
                                    .asCustom(new DefaultDialog(context,
                                            new PopViewBean()
                                                    .setTitle(context.getString(R.string.cache_down_load_again))
                                                    .setBtnYesName("确定")
                                                    .setBtnNoName("取消"), new DefaultDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick() {
                                            removeTask(cacheT);
                                        }

                                        @Override
                                        public void onCancle() {

                                        }
                                    }))
                                    .show();
                            break;
                        // Only the label changes; the download is left to keep running.
                        case 5:
                            tvText2.setText(context.getString(R.string.main__retrying_connect_resource));
                            break;
                        case 0:
                            // Starts a fresh download and sets the label optimistically, before
                            // any callback arrives.
                            createDownLoad(cacheT);
                            tvText2.setText(context.getString(R.string.main__downloading));
                            break;
                        // Any status byte not listed above is shown as an error and offers the
                        // same delete-and-redownload prompt.
                        default:
                            tvText2.setText(BaseApplication.getInstance().getString(R.string.cache_down_error_1));
                            new XPopup.Builder(context)
                                    .asCustom(new DefaultDialog(context,
                                            new PopViewBean()
                                                    .setTitle(context.getString(R.string.main__notknow_error_download))
                                                    .setBtnYesName("确定")
                                                    .setBtnNoName("取消"), new DefaultDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick() {
                                            removeTask(cacheT);
                                        }

                                        @Override
                                        public void onCancle() {

                                        }
                                    }))
                                    .show();
                            break;
                    }
                    // Repeats the styling rule from DownLoadStatus: the paused label is grey and
                    // anything else is blue. It is applied right after the click changes the
                    // label.
                    if (context.getString(R.string.main__paused).equals(tvText2.getText())) {
                        lnlyDownloadItem.findViewById(R.id.tvPercent).setBackgroundResource(R.drawable.icon_dwon_jdubg_none);
                        ((TextView) lnlyDownloadItem.findViewById(R.id.tvPercent)).setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_353537));
                        ProgressBar progressBar = lnlyDownloadItem.findViewById(R.id.pbProgress);
                        Drawable drawable2 = mActivity.getResources().getDrawable(R.drawable.bg_seekbar_gray);
                        drawable2.setBounds(progressBar.getProgressDrawable().getBounds());
                        progressBar.setProgressDrawable(drawable2);
                    } else {
                        lnlyDownloadItem.findViewById(R.id.tvPercent).setBackgroundResource(R.drawable.icon_dwon_jdubg);
                        ((TextView) lnlyDownloadItem.findViewById(R.id.tvPercent)).setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_5f8cff));
                        ProgressBar progressBar = lnlyDownloadItem.findViewById(R.id.pbProgress);
                        Drawable drawable2 = mActivity.getResources().getDrawable(R.drawable.bg_seekbar_bule);
                        drawable2.setBounds(progressBar.getProgressDrawable().getBounds());
                        progressBar.setProgressDrawable(drawable2);
                    }
                    DialogUtil.dismissLoadingDialog();
                }
            }
        });

    }

    /**
     * Drops the downloader's record first so the next start cannot resume from a saved offset. It
     * then deletes the local file and starts over.
     */
    private void removeTask(VideoCacheT cacheT) {
        if(dbController!=null) {
            dbController.remove(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }
        // Looks for the file in the first cache folder and falls back to the second. Only a path
        // that is a regular file is deleted.
        File file1=new File(Constant.PATH_VIDEO_CACHE_ONE, cacheT.getSection_name() + ".mp4");
        if (!file1.exists()) {
            file1=new File(Constant.PATH_VIDEO_CACHE_TWO, cacheT.getSection_name() + ".mp4") ;
        }
        if(file1.isFile()){
            file1.delete();
        }

        file1.exists();
        createDownLoad(cacheT);
    }

    /**
     * Every new download is written to the second cache folder, named after the section with an
     * .mp4 extension. setPath with false marks the path as a file, not a directory.
     */
    private void createDownLoad(VideoCacheT cacheT) {
        // Retries once on failure and allows up to 500 progress callbacks. Speed and progress
        // callbacks come at most once per 1000 ms. start returns the new task id.
        int downLoadid=FileDownloader.getImpl().create(cacheT.getSection_down_url())
                .setPath(Constant.PATH_VIDEO_CACHE_TWO + cacheT.getSection_name() + ".mp4", false)
                .setAutoRetryTimes(1)
                .setCallbackProgressTimes(500)
                .setMinIntervalUpdateSpeed(1000)
                .setCallbackProgressMinInterval(1000)
                .setListener(downloadLIsteners)
                .start();
        // Stores the new task id against the section, so the row's frame id points at this task
        // once the list is reloaded from the database.
        dbManager.Open();
        dbManager.UpdataDownloadIdBySectionId(String.valueOf(cacheT.getSection_id()), downLoadid);
    }

    /**
     * This single instance is attached to every task this adapter starts or takes over. The
     * identity checks inside let it ignore callbacks from tasks that carry another listener.
     */
    public FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            // Skips tasks whose listener is some other object, such as one set by a different
            // screen.
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            UpdatasState(task, BaseApplication.getInstance().getString(R.string.main__waiting));
        }


        @Override
        protected void started(BaseDownloadTask task){
            super.started(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            UpdatasState(task,BaseApplication.getInstance().getString(R.string.main__getting_resource));
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes){
            // Unlike the other callbacks, this one has no listener check, so it updates the label
            // of any task that reaches it.
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            UpdatasState(task,BaseApplication.getInstance().getString(R.string.main__getting_resource));

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes){
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Finds the row by task URL, the same key getView uses when it caches rows.
            String url = task.getUrl();
            View view = mConvertViews.get(url);
            if (view != null) {
                ProgressBar mPbProgress = (ProgressBar) view.findViewById(R.id.pbProgress);
                TextView mTvDownloadSize = (TextView) view.findViewById(R.id.tvDownloadSize);
                TextView mTvTotalSize = (TextView) view.findViewById(R.id.tvTotalSize);
                TextView mTvPercent = (TextView) view.findViewById(R.id.tvPercent);
            View  mTvText = view.findViewById(R.id.tvText);
                int maxBytes;
                int mprogressBytes;
                // scale the values down when they exceed the progress bar's int range
                double maxByte = (double) totalBytes / (double) Integer.MAX_VALUE;
                if (maxByte > 1) {
                    maxBytes = Integer.MAX_VALUE;
                    mprogressBytes = (int) ((double) soFarBytes / maxByte);
                } else {
                    maxBytes = totalBytes;
                    mprogressBytes = soFarBytes;
                }
                mPbProgress.setMax(maxBytes);
                mPbProgress.setProgress(mprogressBytes);
                final double teacherDownSize = mprogressBytes / 1024f / 1024f;
                final double teacherTotalSize = maxBytes / 1024f / 1024f;
                mTvDownloadSize.setText(Math.round(teacherDownSize * 100) / 100.0f + "M" + "/");
                mTvTotalSize.setText(Math.round(teacherTotalSize * 100) / 100.0f + "M");
                mTvPercent.setText((int) Math.round(teacherDownSize / teacherTotalSize * 100) + "%");
                // The speed text is stored as the label's tag and is not shown by this code. Only
                // the downloading text is visible.
                String speed = Math.round(task.getSpeed() * 100) / 100.0f + "KB/s";
                ((TextView)mTvText).setText(BaseApplication.getInstance().getString(R.string.main__downloading));
                ((TextView)mTvText).setTag(speed);
            } else {

               // With no cached row for this URL, it reloads the list and redraws it. The current
               // selection is kept.
               updateShow(false);

            }
        }


        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes){
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Saves the paused offset to the downloader database. Any Throwable is swallowed so
            // the label still updates.
            try {
                if(dbController!=null){
                    dbController.updatePause(task.getId(),soFarBytes);
                }
            } catch (Throwable e) {
            }
            UpdatasState(task,BaseApplication.getInstance().getString(R.string.main__paused));
        }

        @Override
        protected void completed(BaseDownloadTask task){
            super.completed(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Toasts the file name, marks the cache row as downloaded by URL, reloads the list and
            // resets the selection. It then posts DOWN_VIDEO_COMPLETED on the default EventBus.
            ToastUtils.showShort("《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            updateShow(true);
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED"));
        }


        @Override
        protected void error(BaseDownloadTask task, Throwable e){
            super.error(task, e);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // EduolGetUtil reduces the cause to a code. Codes 3 and 4 share a message, and any
            // code not listed keeps cache_down_error_1. The text goes both to the row label and to
            // a toast.
            int errroCode= EduolGetUtil.DownloadError(task.getErrorCause());
            String errorText=BaseApplication.getInstance().getString(R.string.cache_down_error_1);
            switch (errroCode){
                case -1:
                    errorText=BaseApplication.getInstance().getString(R.string.cache_down_error_1);
                    break;
                case 1:
                    errorText=BaseApplication.getInstance().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    errorText=BaseApplication.getInstance().getString(R.string.cache_down_error2);
                    break;
                case 3:
                    errorText=BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 4:
                    errorText=BaseApplication.getInstance().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    errorText=BaseApplication.getInstance().getString(R.string.cache_down_error5);
                    break;
            }
            UpdatasState(task,errorText);
            ToastUtils.showShort(errorText);
        }

    };
    /**
     * False means a row click controls its download and the checkbox is hidden. True means the
     * checkbox shows and a row click toggles it.
     */
    public boolean vicbSelect=false;



    /**
     * Clears seall before toggling, so the checkbox listener set in getView records this change in
     * the selection list and notifies OnItemSelectListener.
     */
    private void ChxSelect(View lnlyDownloadItem,final CheckBox cbSelect) {
        lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seall=false;
                if (!cbSelect.isChecked()) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            }
        });

    }
    /**
     * Reloads rows from the database and redraws them. Pass true to also reset every checkbox and
     * empty the selection list, as after a completed download.
     */
    public void updateShow(boolean type) {
        initDownloadFileInfos();
        if(type) {
            InitSelect();
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the label of the row cached under the task URL. With no such row, it falls back to a
     * full reload that keeps the selection.
     */
    private void UpdatasState(BaseDownloadTask task,String Status){
        String url = task.getUrl();
        View view = mConvertViews.get(url);
        if(view!=null){
            View mTvText = view.findViewById(R.id.tvText);
            ((TextView)mTvText).setText(Status);
        }else{
            updateShow(false);
        }
    }


    /**
     * Receives the position that changed and the adapter's live selection list after each checkbox
     * change made while seall is false.
     */
    public interface OnItemSelectListener {
        void onSelected(int position, List<VideoCacheT> videoCacheTList);

        void onNoneSelect(int position, List<VideoCacheT> videoCacheTList);
    }
}
