/*
 * Shows the unfinished video downloads stored in the local database, and lets the user pause all
 * of them, restart all of them, or select rows to delete. onCreateView calls initView, then
 * initData. initView binds the FileDownloader service with a single network thread, opens the
 * DBManager and puts the list container under a LoadSir loading view. initData then fills in
 * either the list adapter or an empty state. The selection state has three parts that must agree:
 * the fragment's own list, the adapter's static isSelected map keyed by row position, and the
 * delete button's label. The click handlers and the adapter's OnItemSelectListener callbacks keep
 * these three in step, and the host drives edit mode through LoadPerview and refreshes through
 * updateAdapter.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.base.Constant;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.adapter.mine.DownloadFileListAdapter;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalCacheLoadFgmt extends Fragment implements View.OnClickListener {

    ListView lvDownloadFileList;
    private DBManager dbManager;
    private DownloadFileListAdapter mDownloadFileListAdapter;
    private LoadService mLoadService;
    /**
     * Copy of the adapter's rows, taken again on each select-all toggle and each LoadPerview call;
     * the select-all loops read it by row position.
     */
    private List<VideoCacheT> mDownloadFileInfos;
    private TextView AllbtnDelete;
    private TextView mBtnDelete;
    private LinearLayout mLnlyOperation;
    private TextView lvDown_allpuese;
    private TextView lvDown_allstart;
    private LinearLayout lvDownloadstart;
    /**
     * True while the select-all button shows its cancel label; the AllbtnDelete click toggles it,
     * and NoSelectAll and entering edit mode set it back to false.
     */
    private boolean isallsel = false;
    private LinearLayout lvDownloadtop;
    /**
     * Rows marked by select-all; they are passed to the adapter through
     * setmSelectedDownloadFileInfos and to MbtnDeletOnclick as the rows to delete.
     */
    private List<VideoCacheT> mSelectedDownloadFileInfos = new ArrayList<>();

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        // The view must be assigned before initView, because initView finds every widget and the
        // LoadSir target through it; initData then relies on the widgets and the mLoadService that
        // initView sets up.
        view = inflater.inflate(R.layout.cache_load_fragment, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // If the downloader service is not connected, its binding is dropped and then requested
        // again below. The limit of one network thread is set in the bind callback, or set
        // directly when the service is already connected, so downloads run one at a time.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindService();
        }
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

        // Calling Close and then Open leaves the fragment with a freshly opened connection; later
        // methods call Open again before each query.
        dbManager = new DBManager(getActivity());
        dbManager.Close();
        dbManager.Open();
        // The loading view covers the list container until initData picks either the list or the
        // empty state. Reload shows loading again and queries again.
        mLoadService = LoadSir.getDefault().register(view.findViewById(R.id.lvDownloadtcon), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //默认隐藏列表，显示正在加载
                mLoadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
        mLoadService.showCallback(LoadingCallback.class);
        mBtnDelete = (TextView) view.findViewById(R.id.btnDelete);
        AllbtnDelete = (TextView) view.findViewById(R.id.AllbtnDelete);
        lvDown_allpuese = (TextView) view.findViewById(R.id.lvDown_allpuese);
        lvDown_allstart = (TextView) view.findViewById(R.id.lvDown_allstart);
        mLnlyOperation = (LinearLayout) view.findViewById(R.id.lnlyOperation);
        lvDownloadstart = (LinearLayout) view.findViewById(R.id.lvDownloadstart);
        lvDownloadtop = (LinearLayout) view.findViewById(R.id.lvDownloadtop);
        lvDownloadFileList = (ListView) view.findViewById(R.id.lvDownloadFileList);
    }

    /**
     * The list counts as non-empty only when the query returns rows and the first row has a
     * download URL; later rows are not checked. With data, a repeat call returns at once if an
     * adapter already exists, so reloads do not rebuild the list or register the click listeners
     * again. Without data it always switches to the empty state.
     */
    private void initData() {
        dbManager.Open();
        List<VideoCacheT> videoCache = dbManager.SelectAllByDownLoad();
        if (videoCache != null && videoCache.size() > 0 && videoCache.get(0).getSection_down_url() != null) {
            if (mDownloadFileListAdapter != null) {
                return;
            }
            mLoadService.showSuccess();
            lvDownloadtop.setVisibility(View.VISIBLE);
            lvDownloadFileList.setVisibility(View.VISIBLE);
            // The adapter gets the same LoadService and DBManager, plus onItemSe, so that checking
            // or unchecking a row updates the delete button here.
            mDownloadFileListAdapter = new DownloadFileListAdapter(getActivity(), onItemSe, mLoadService, dbManager);
            lvDownloadFileList.setAdapter(mDownloadFileListAdapter);
            lvDownloadFileList.setDividerHeight(0);
            mBtnDelete.setOnClickListener(this);
            AllbtnDelete.setOnClickListener(this);
            lvDown_allpuese.setOnClickListener(this);
            lvDown_allstart.setOnClickListener(this);
        } else {
            // getString needs the fragment to be attached, so the empty-text callback is installed
            // only when isAdded is true; otherwise the empty state is shown without setting its
            // text.
            if (isAdded()) {
                mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        final TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
                        tv.setText(getString(R.string.cache_nodata));
                    }
                });
            }
            mLoadService.showCallback(EmptyCallback.class);
            lvDownloadtop.setVisibility(View.GONE);
            lvDownloadFileList.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // mBtnDelete is also registered with this listener in initData but has no case here, so
        // tapping it does nothing until MbtnDeletOnclick replaces its listener.
        switch (view.getId()) {
            case R.id.lvDown_allpuese://全部暂停
                if (mDownloadFileListAdapter != null) {
                    // The loading dialog closes through a Handler message after a fixed 1500 ms,
                    // not when the pause finishes.
                    DialogUtil.showLoadingDialog(getActivity());
                    FileDownloader.getImpl()
                            .pauseAll();
                    mDownloadFileListAdapter.updateShow(false);
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            DialogUtil.dismissLoadingDialog();
                            super.handleMessage(msg);
                        }
                    }.sendEmptyMessageDelayed(1, 1500);

                }
                break;
            case R.id.lvDown_allstart://全部开始
                if (mDownloadFileListAdapter != null) {
                    // The service is bound if it is not connected, and the code does not wait for
                    // the connection before starting tasks.
                    if (!FileDownloader.getImpl().isServiceConnected()) {
                        FileDownloader.getImpl().bindService();
                    }
                    DialogUtil.showLoadingDialog(getActivity());
                    dbManager.Open();
                    // Reads every unfinished record from the database again instead of using the
                    // adapter's rows, and starts a task for each record that has both a URL and a
                    // section name.
                    List<VideoCacheT> downloadourses = dbManager.SelectAllByDownLoad();
                    for (VideoCacheT download : downloadourses) {
                        if (download.getSection_down_url() != null && download.getSection_name() != null) {
                            // Each task replaces every "tk" in the URL with "s1.v", saves to
                            // PATH_VIDEO_CACHE_TWO plus the section name plus ".mp4" as a file
                            // path rather than a directory, retries once, and reports progress
                            // through the adapter's shared listener.
                            BaseDownloadTask task = FileDownloader.getImpl()
                                    .create(download.getSection_down_url()
                                            .replace("tk", "s1.v"))
                                    .setPath(Constant.PATH_VIDEO_CACHE_TWO
                                            + download.getSection_name()
                                            + ".mp4", false)
                                    .setAutoRetryTimes(1)
                                    .setCallbackProgressTimes(800)
                                    .setMinIntervalUpdateSpeed(1000)
                                    .setCallbackProgressMinInterval(1000)
                                    .setListener(mDownloadFileListAdapter.downloadLIsteners);
                            task.start();
                        }
                    }
                    mDownloadFileListAdapter.updateShow(false);
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            DialogUtil.dismissLoadingDialog();
                            super.handleMessage(msg);
                        }
                    }.sendEmptyMessageDelayed(1, 1500);

                }
                break;
            case R.id.AllbtnDelete://全选按钮
                // Reads the adapter's current rows first, so that SelectAllChx and CancleSelect
                // work on the rows now on screen.
                mDownloadFileInfos = mDownloadFileListAdapter.getmDownloadFileInfos();
                // The label switches between 取消 (cancel) and 全选 (select all) to match isallsel.
                if (!isallsel) {
                    isallsel = true;
                    AllbtnDelete.setText("取消");
                    SelectAllChx();
                } else {
                    isallsel = false;
                    AllbtnDelete.setText("全选");
                    CancleSelect();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only while the adapter is in selection mode (vicbSelect), every row position is set true in
     * the adapter's shared isSelected map and every row is copied into mSelectedDownloadFileInfos.
     * The delete label then shows the row count, for example 5 rows gives 删除(5), and
     * MbtnDeletOnclick points the delete button at the selected list.
     */
    private void SelectAllChx() {
        if (mDownloadFileListAdapter.vicbSelect) {
            if (mDownloadFileListAdapter != null  && mDownloadFileInfos != null) {
                mSelectedDownloadFileInfos.clear();
                for (int i = 0; i < mDownloadFileInfos.size(); i++) {
                    DownloadFileListAdapter.getIsSelected().put(i, true);
                    mSelectedDownloadFileInfos.add(mDownloadFileInfos.get(i));
                }
                mDownloadFileListAdapter.setmSelectedDownloadFileInfos(mSelectedDownloadFileInfos);
                mDownloadFileListAdapter.notifyDataSetChanged();
            }
        }
        if (mDownloadFileInfos.size() > 0) {
            mBtnDelete.setText("删除(" + mDownloadFileInfos.size() + ")");
            mBtnDelete.setTextColor(ContextCompat.getColor(
                    getActivity(), R.color.edu_text_solid));
            MbtnDeletOnclick(mSelectedDownloadFileInfos);
        }
    }

    /**
     * Undoes SelectAllChx: each position goes back to false and each row leaves the selection
     * list. The button returns to the plain 删除 label and the muted color, which the delete
     * listener reads as nothing selected.
     */
    private void CancleSelect() {
        if (mDownloadFileListAdapter.vicbSelect) {
            if (mDownloadFileListAdapter != null && mDownloadFileInfos != null) {
                for (int i = 0; i < mDownloadFileListAdapter.getmDownloadFileInfos().size(); i++) {
                    DownloadFileListAdapter.getIsSelected().put(i, false);
                    mSelectedDownloadFileInfos.remove(mDownloadFileInfos.get(i));
                }
                mDownloadFileListAdapter.setmSelectedDownloadFileInfos(mSelectedDownloadFileInfos);
                mDownloadFileListAdapter.notifyDataSetChanged();
            }
        }
        mBtnDelete.setText("删除");
        mBtnDelete.setTextColor(ContextCompat.getColor(
                getActivity(), R.color.cache_delete_txt));
    }

    /**
     * 删除选中选项的按钮
     */
    private void MbtnDeletOnclick(final List<VideoCacheT> selectDownloadFileInfos) {
        // Replaces the delete button's listener with one bound to this list. Every change in
        // selection calls this method again, so the latest list is the one that gets deleted.
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MbtnDeletOnclick(selectDownloadFileInfos);
                final TextView tv = (TextView) v;
                // A plain 删除 label with no count means the selection was cleared, so the tap is
                // ignored.
                if (tv.getText().equals("删除")) return;
                // A counted label with an empty list shows a toast; otherwise a confirmation
                // dialog runs the deletion.
                if (selectDownloadFileInfos.size() == 0) {
                    ToastUtils.showShort(getString(R.string.video_delete));
                } else {
                    new XPopup.Builder(getActivity())
                            .asCustom(new DefaultDialog(getActivity(),
                                    new PopViewBean().setTitle(getString(R.string.video_delete_sure))
                                            .setBtnYesName("确定").setBtnNoName("取消"),
                                    new DefaultDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick() {
                                            // NoSelectAll resets the labels first. The deletion is
                                            // posted 10 ms later through a Handler, so it runs in
                                            // a later main-thread message, after the dialog's
                                            // click handler has returned.
                                            NoSelectAll();
                                            new Handler() {
                                                @Override
                                                public void handleMessage(Message msg) {
                                                    deleteDownloadFiles(selectDownloadFileInfos);
                                                    super.handleMessage(msg);
                                                }
                                            }.sendEmptyMessageDelayed(1, 10);
                                        }

                                        @Override
                                        public void onCancle() {

                                        }
                                    })).show();
                }
            }

            // For each non-null item, removeTask removes its task, its section record and its temp
            // file, and the item's URL is collected; all rows for those URLs are then deleted in
            // one call. updateAdapter(false) only calls updateShow and runs no query. initData
            // then keeps the existing adapter, or shows the empty state if no unfinished rows
            // remain.
            private void deleteDownloadFiles(List<VideoCacheT> selectDownloadFileInfos) {
                List<String> urls = new ArrayList<>();
                for (VideoCacheT item : selectDownloadFileInfos) {
                    if (item != null) {
                        urls.add(item.getSection_down_url());
                        removeTask(item);
                    }
                }
                dbManager.Open();
                dbManager.DeleteBySectionUrls(urls);
                updateAdapter(false);
                initData();
            }
        });
    }

    /**
     * 取消全选状态
     */
    private void NoSelectAll() {
        // Resets only the labels, the color and isallsel; the adapter's isSelected map and the
        // fragment's selection list keep their entries.
        isallsel = false;
        mBtnDelete.setText("删除");
        AllbtnDelete.setText("全选");
        mBtnDelete.setTextColor(ContextCompat.getColor(
                getActivity(), R.color.cache_delete_txt));
        mBtnDelete.setClickable(true);
    }

    /**
     * 选中多少个状态回调
     */
    DownloadFileListAdapter.OnItemSelectListener onItemSe = new DownloadFileListAdapter.OnItemSelectListener() {

        // The adapter calls this when a row is checked. selectFiles.size() gives the count, so
        // three checked rows show 删除(3), and the delete button is pointed at that list again.
        @Override
        public void onSelected(int position, List<VideoCacheT> selectFiles) {
            mBtnDelete.setText("删除(" + selectFiles.size() + ")");
            DownloadFileListAdapter.getIsSelected().put(position, true);
            mBtnDelete.setTextColor(ContextCompat.getColor(
                    getActivity(), R.color.edu_text_solid));
            MbtnDeletOnclick(selectFiles);
        }

        // The adapter calls this when a row is unchecked. If rows are still selected, only the
        // count changes, for example 删除(2). At zero, the labels and color reset, so the delete
        // listener's 删除 check ignores taps. The position is cleared in isSelected after the button
        // is pointed at the new list.
        @Override
        public void onNoneSelect(int position, List<VideoCacheT> selectFiles) {
            if (selectFiles.size() != 0) {
                mBtnDelete.setText("删除(" + selectFiles.size() + ")");
            } else {
                mBtnDelete.setText("删除");
                AllbtnDelete.setText("全选");
                mBtnDelete.setTextColor(ContextCompat.getColor(
                        getActivity(), R.color.cache_delete_txt));
            }
            MbtnDeletOnclick(selectFiles);
            DownloadFileListAdapter.getIsSelected().put(position, false);
        }
    };

    //刷新列表
    public void updateAdapter(boolean isRefresh) {
        // updateShow(true) always goes to any existing adapter. Only isRefresh=true queries the
        // database: it reopens the current DBManager, or creates one if the fragment has an
        // activity, and with neither it falls to the empty state.
        if (mDownloadFileListAdapter != null) mDownloadFileListAdapter.updateShow(true);
        if (isRefresh) {
            if (dbManager != null) {
                dbManager.Open();
                refreshView();
            } else {
                if (getActivity() != null) {
                    dbManager = new DBManager(getActivity());
                    dbManager.Open();
                    refreshView();
                } else {
                    NoDataLayout();
                }
            }
        }
    }

    /**
     * Uses the same emptiness test as initData (no rows, or a first row without a URL) but can
     * only switch to the empty state; when data exists it leaves the current list as it is.
     */
    private void refreshView() {
        final List<VideoCacheT> cacheDownloads = dbManager.SelectAllByDownLoad();
        if (cacheDownloads == null || cacheDownloads.size() < 1 || cacheDownloads.get(0).getSection_down_url() == null) {
            NoDataLayout();
        }
    }

    private void NoDataLayout() {
        // Returns early if the widgets have not been looked up yet, for example when updateAdapter
        // runs before onCreateView.
        if (lvDownloadtop == null || lvDownloadFileList == null) return;
        lvDownloadtop.setVisibility(View.GONE);
        lvDownloadFileList.setVisibility(View.GONE);
        if (isAdded()) {
            mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    final TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
                    tv.setText(getString(R.string.cache_nodata));
                }
            });
        }
        mLoadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes, it calls updateShow(false) on the adapter, the same call
        // that pause-all and start-all make; no database query runs.
        super.onResume();
        if (mDownloadFileListAdapter != null) mDownloadFileListAdapter.updateShow(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection that initView opened and that later queries reopened.
        if (dbManager != null) dbManager.Close();
    }

    /**
     * true shows the operation bar, hides the start/pause bar, clears isallsel and every
     * position's selection, and turns on the adapter's selection view. false swaps the bars back,
     * turns the selection view off, and resets the delete and select-all labels. Nothing happens
     * before initData has created the adapter.
     */
    public void LoadPerview(boolean isedit) {
        if (mDownloadFileListAdapter != null) {
            mDownloadFileInfos = mDownloadFileListAdapter.getmDownloadFileInfos();
            if (isedit) {
                mLnlyOperation.setVisibility(View.VISIBLE);
                lvDownloadstart.setVisibility(View.GONE);
                isallsel = false;
                for (int i = 0; i < mDownloadFileInfos.size(); i++) {
                    DownloadFileListAdapter.getIsSelected().put(i, false);
                    mSelectedDownloadFileInfos.remove(mDownloadFileInfos.get(i));
                }
                mDownloadFileListAdapter.ViewSelect(true);
                mDownloadFileListAdapter.notifyDataSetChanged();
            } else {
                mLnlyOperation.setVisibility(View.GONE);
                lvDownloadstart.setVisibility(View.VISIBLE);
                if (mDownloadFileListAdapter != null) {
                    mDownloadFileListAdapter.ViewSelect(false);
                    mBtnDelete.setText("删除");
                    AllbtnDelete.setText("全选");
                    mBtnDelete.setClickable(true);
                    mBtnDelete.setTextColor(ContextCompat.getColor(getActivity(),
                            R.color.cache_delete_txt));
                    mDownloadFileListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Parses the section's frame id as the downloader task id, so a non-numeric id throws
     * NumberFormatException before anything is removed. Then the task is cleared from the
     * downloader, its section row is deleted, and its entry is removed from the downloader's own
     * database. Last, the partial .mp4.temp file is deleted, looked for first in
     * PATH_VIDEO_CACHE_ONE and then in PATH_VIDEO_CACHE_TWO.
     */
    private void removeTask(VideoCacheT selectFileInfo) {
        FileDownloader.getImpl().
                clear(Integer.parseInt(selectFileInfo.getSection_down_frame_id()),
                        selectFileInfo.getSection_down_over_url());
        dbManager.Open();
        dbManager.DeleteBySectionId(String.valueOf(selectFileInfo.getSection_id()));
        CustomComponentHolder.getImpl().getDatabaseInstance().
                remove(Integer.parseInt(selectFileInfo.getSection_down_frame_id()));
        File downloadCourseFile = new File(Constant.PATH_VIDEO_CACHE_ONE,
                selectFileInfo.getSection_name() + ".mp4.temp");
        if (!downloadCourseFile.exists()) {
            downloadCourseFile = new File(Constant.PATH_VIDEO_CACHE_TWO,
                    selectFileInfo.getSection_name() + ".mp4.temp");
        }
        if (downloadCourseFile.exists()) {
            downloadCourseFile.delete();
        }
    }
}
