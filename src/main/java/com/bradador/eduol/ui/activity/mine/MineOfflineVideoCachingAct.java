/*
 * Lists offline video cache entries from DBManager in a ListView through CacheDownloadAdapter2,
 * inside a LoadSir service that switches between loading, empty and content pages. initData
 * connects FileDownloader with one network thread, opens the database and calls setData, which
 * builds the adapter the first time rows exist. The title-right button toggles edit mode, where
 * the adapter's selection callbacks and select-all keep the delete button's label and its
 * DeleteClickListener in step with the selection. Row check state is shared through the static
 * CacheDownloadAdapter2.getCheckedStates() map, keyed by list position. Deletion runs in
 * DeleteClickListener, which calls back deleteCacheFile, refreshData and setData here.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.CacheDownloadAdapter2;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ Description: 我的缓存 （离线缓存）
 */
public class MineOfflineVideoCachingAct extends BaseActivity {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.lvDownloadstart)
    LinearLayout lvDownloadstart;
    @BindView(R.id.lvDownloadFileList)
    ListView lvDownloadFileList;
    @BindView(R.id.lvDownloadtcon)
    LinearLayout lvDownloadtcon;
    @BindView(R.id.AllbtnDelete)
    CheckBox AllbtnDelete;
    @BindView(R.id.btnDelete)
    TextView mBtnDelete;
    @BindView(R.id.lnlyOperation)
    RelativeLayout mLnlyOperation;
    @BindView(R.id.lvDownloadtop)
    View lvDownloadtop;
    /**
     * Created once by setData when rows exist and never cleared, so later setData calls that find
     * rows return early.
     */
    private CacheDownloadAdapter2 adapter;
    /**
     * True while the list is not in edit mode; it is passed to toggleEditMode as enterEditMode, so
     * each title-right tap flips the mode, and the first tap enters it.
     */
    private boolean isSelectMode = true;
    /**
     * Tracks the select-all toggle; entering edit mode and resetDeleteButton set it back to false.
     */
    private boolean allSelected = false;
    private LoadService loadService;
    /**
     * Snapshot of the adapter's data list, refreshed on entering edit mode and on each select-all
     * click; indexes match positions in the checked-state map.
     */
    private List<VideoCacheT> cacheInfos;
    /**
     * This same list object is handed to DeleteClickListener by selectAll, so later changes to it
     * are what gets deleted.
     */
    private List<VideoCacheT> selectedInfos = new ArrayList<>();
    /**
     * Package-private because DeleteClickListener opens it and deletes rows through it directly.
     */
    DBManager dbManager;

    @BindView(R.id.lvDown_allstart)
    TextView lvDown_allstart;
    @BindView(R.id.lvDown_allpuese)
    TextView lvDown_allpuese;


    /**
     * The adapter passes the clicked position and its own current selection list; each callback
     * rebinds the delete button to that list and records the check state for that position.
     */
    CacheDownloadAdapter2.OnItemSelectListener selectListener = new CacheDownloadAdapter2.OnItemSelectListener() {
        @Override
        public void onItemDeselected(int position, final List<VideoCacheT> selectDownloadFileInfos) {
            // Example: three selected rows give "删除(3)"; zero give "删除", which DeleteClickListener
            // treats as nothing selected, and the select-all label goes back to "全选".
            if (0 != selectDownloadFileInfos.size()) {
                mBtnDelete.setText("删除(" + selectDownloadFileInfos.size() + ")");
            } else {
                mBtnDelete.setText("删除");
                AllbtnDelete.setText("全选");
            }
            bindDeleteClick(selectDownloadFileInfos);
            CacheDownloadAdapter2.getCheckedStates().put(position, false);
        }

        @Override
        public void onItemSelected(int position, final List<VideoCacheT> selectDownloadFileInfos) {

            mBtnDelete.setText("删除(" + selectDownloadFileInfos.size() + ")");
            bindDeleteClick(selectDownloadFileInfos);
            CacheDownloadAdapter2.getCheckedStates().put(position, true);
        }
    };


    /**
     * 取消全选按钮
     */
    private void deselectAll() {
        // The loop runs over the adapter's list size but removes from cacheInfos by index, so
        // cacheInfos must be the adapter's list; the select-all click handler assigns it just
        // before calling this method.
        if (adapter.selectMode && adapter != null && cacheInfos != null) {
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                CacheDownloadAdapter2.getCheckedStates().put(i, false);
                selectedInfos.remove(cacheInfos.get(i));
            }
            // Pushes the emptied selection to the adapter and redraws so the checkboxes clear.
            adapter.setSelectedItems(selectedInfos);
            adapter.notifyDataSetChanged();
        }
        mBtnDelete.setText("删除");
    }


    private void hideList() {
        // The views may be null, so both are checked before hiding.
        if (null != lvDownloadtop && null != lvDownloadFileList) {
            lvDownloadtop.setVisibility(View.GONE);
            lvDownloadFileList.setVisibility(View.GONE);
        }
    }

    /**
     * Called by DeleteConfirmListener before the delete runs; restoring the "删除" label makes
     * further delete clicks do nothing until the selection changes it.
     */
    void resetDeleteButton() {
        allSelected = false;
        mBtnDelete.setText("删除");
        AllbtnDelete.setText("全选");
        mBtnDelete.setClickable(true);
    }

    /**
     * 如果缓存列表为空
     * 则隐藏列表
     */
    private void hideListIfEmpty() {
        // Reads the rows fresh from the database, not the field. A first row without a download
        // URL counts as empty, as it does in setData.
        List<VideoCacheT> cacheInfos = dbManager.SelectAllByDownLoad();
        if (cacheInfos == null || cacheInfos.size() < 1 || cacheInfos.get(0).getSection_down_url() == null) {
            hideList();
        }
    }

    /**
     * 删除缓存文件
     * @param cacheInfo
     */
    void deleteCacheFile(VideoCacheT cacheInfo) {
        /*删除文件*/
        FileDownloader.getImpl().clear(Integer.parseInt(cacheInfo.getSection_down_frame_id()), cacheInfo.getSection_down_over_url());
        // Runs after FileDownloader clears the task whose id is parsed from section_down_frame_id;
        // a non-numeric id makes Integer.parseInt throw NumberFormatException before anything is
        // removed.
        dbManager.Open();
        dbManager.DeleteBySectionId(String.valueOf(cacheInfo.getSection_id()));
        // The same parsed id also removes the downloader's own database record for the task.
        CustomComponentHolder.getImpl().getDatabaseInstance().remove(Integer.parseInt(cacheInfo.getSection_down_frame_id()));
        // The temp file "<section_name>.mp4.temp" is looked up in the visible cache directory
        // first, then in the hidden one; at most one is deleted.
        File fi = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR, cacheInfo.getSection_name() + ".mp4.temp");
        if (!fi.exists()) {
            fi = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, cacheInfo.getSection_name() + ".mp4.temp");
        }
        if (fi.exists()) {
            fi.delete();
        }
    }


    /**
     * 删除按钮时间绑定
     * @param selectDownloadFileInfos 选择的缓存列表
     */
    void bindDeleteClick(final List<VideoCacheT> selectDownloadFileInfos) {
        // Each call makes a new listener over the given list and replaces the previous one on the
        // button.
        mBtnDelete.setOnClickListener(new DeleteClickListener(this, selectDownloadFileInfos));
    }

    /**
     * 全选操作
     */
    private void selectAll() {
        // Example: with four rows, positions 0 to 3 are marked true in the map, selectedInfos
        // holds all four, and the button reads "删除(4)".
        if (adapter.selectMode && adapter != null && cacheInfos != null) {
            selectedInfos.clear();
            for (int i = 0; i < cacheInfos.size(); i++) {
                CacheDownloadAdapter2.getCheckedStates().put(i, true);
                selectedInfos.add(cacheInfos.get(i));
            }
            adapter.setSelectedItems(selectedInfos);
            adapter.notifyDataSetChanged();
        }
        // cacheInfos must be non-null here; the select-all click handler sets it first. With zero
        // rows the button is neither relabelled nor rebound.
        if (cacheInfos.size() > 0) {
            mBtnDelete.setText("删除(" + cacheInfos.size() + ")");
            bindDeleteClick(selectedInfos);
        }
    }

    /**
     * 更新缓存选项列表数据
     */
    void setData() {
        // Reopens the database and reads all rows. The page counts as empty when there is no list,
        // no rows, or a first row without a download URL.
        dbManager.Open();
        final List<VideoCacheT> cacheInfos = dbManager.SelectAllByDownLoad();
        if (null == cacheInfos || cacheInfos.size() <= 0 || cacheInfos.get(0).getSection_down_url() == null) {
            // The Transport sets the empty page's text before showCallback displays it.
            loadService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView tvEmpty = view.findViewById(R.id.tv_empty_text);
                    tvEmpty.setText(getString(R.string.cache_nodata));
                }
            });
            loadService.showCallback(EmptyCallback.class);
            lvDownloadtop.setVisibility(View.GONE);
            lvDownloadFileList.setVisibility(View.GONE);
            lvDownloadstart.setVisibility(View.GONE);
        } else {
            // Only the first call that finds rows builds the adapter; later updates to an existing
            // adapter go through refreshData.
            if (adapter != null) {
                return;
            }
            loadService.showSuccess();
            lvDownloadtop.setVisibility(View.VISIBLE);
            lvDownloadFileList.setVisibility(View.VISIBLE);
            lvDownloadstart.setVisibility(View.VISIBLE);
            // The adapter receives the load service and the database manager and loads its rows
            // itself.
            adapter = new CacheDownloadAdapter2(this, selectListener, loadService, dbManager);
            lvDownloadFileList.setAdapter(adapter);
            lvDownloadFileList.setDividerHeight(0);
        }
    }


    /**
     * 选择菜单
     * @param enterEditMode 为 true 时进入编辑模式，否则退出编辑模式
     */
    public void toggleEditMode(boolean enterEditMode) {
        // Does nothing until setData has built the adapter.
        if (adapter != null) {
            cacheInfos = adapter.getDataList();
            if (enterEditMode) {
                tvTitleRight.setText("取消");
                isSelectMode = false;
                mLnlyOperation.setVisibility(View.VISIBLE);
                lvDownloadstart.setVisibility(View.GONE);
                allSelected = false;
                // Clears every row's check state and removes those rows from selectedInfos, so
                // edit mode always starts with nothing selected.
                for (int i = 0; i < cacheInfos.size(); i++) {
                    CacheDownloadAdapter2.getCheckedStates().put(i, false);
                    selectedInfos.remove(cacheInfos.get(i));
                }
                adapter.setSelectMode(true);
                adapter.notifyDataSetChanged();
            } else {
                tvTitleRight.setText("编辑");
                isSelectMode = true;
                mLnlyOperation.setVisibility(View.GONE);
                lvDownloadstart.setVisibility(View.VISIBLE);
                // Leaving edit mode restores the button labels and makes the delete button
                // clickable again.
                if (adapter != null) {
                    adapter.setSelectMode(false);
                    mBtnDelete.setText("删除");
                    AllbtnDelete.setText("全选");
                    mBtnDelete.setClickable(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("正在缓存");
        tvTitleRight.setText("编辑");
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindService();
        }
        // When the service is not connected, the thread limit of 1 is applied in the bind
        // callback; otherwise it is applied at once. Either way downloads use a single network
        // thread.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl()
                            .setMaxNetworkThreadCount(1);
                }
            });
        } else {
            FileDownloader.getImpl()
                    .setMaxNetworkThreadCount(1);
        }
        // Built from the base activity's mContext; it is closed and reopened before use.
        dbManager = new DBManager(mContext);
        dbManager.Close();
        dbManager.Open();
        // Reload shows the loading page and then calls setData again.
        loadService = LoadSir.getDefault()
                .register(lvDownloadtcon, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        setData();
                    }
                });
        // The loading page shows first, and setData replaces it with the empty or content page.
        loadService.showCallback(LoadingCallback.class);
        setData();
    }

    /**
     * The adapter is always refreshed with true whatever the argument; isUpdata only decides
     * whether the database is checked and the list hidden when empty, creating the manager if it
     * is missing.
     */
    public void refreshData(boolean isUpdata) {
        if (adapter != null) {
            adapter.refreshData(true);
        }

        if (isUpdata) {
            if (null != dbManager) {
                dbManager.Open();
                hideListIfEmpty();
            } else {
                dbManager = new DBManager(this);
                dbManager.Open();
                hideListIfEmpty();
            }
        }
    }


    @Override
    protected int getResViewId() {
        return R.layout.mine_offline_video_caching_activity;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in initData when the activity goes away.
        if (dbManager != null)
            dbManager.Close();
    }

    @OnClick({R.id.img_finish, R.id.tv_title_right, R.id.lvDown_allstart, R.id.lvDown_allpuese, R.id.AllbtnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_title_right://选择
                // isSelectMode is true outside edit mode, so this tap enters it, and the next one
                // leaves it.
                toggleEditMode(isSelectMode);
                break;
            case R.id.lvDown_allstart://全部开始
                if (adapter != null) {
                    if (!FileDownloader.getImpl().isServiceConnected()) {
                        FileDownloader.getImpl().bindService();
                    }
                    DialogUtil.showLoadingDialog(this);
                    dbManager.Open();
                    // Rows missing a download URL or a section name are skipped. Each URL has
                    // every "tk" replaced by "s1.v" before the download starts.
                    List<VideoCacheT> cacheInfos = dbManager.SelectAllByDownLoad();
                    for (VideoCacheT videoCacheT : cacheInfos) {
                        if(videoCacheT.getSection_down_url()!=null&&videoCacheT.getSection_name()!=null){
                            // setPath(..., false) makes the path a file, "<section_name>.mp4" in
                            // the hidden cache directory, and adapter.downloadListener receives
                            // progress so the rows update.
                            FileDownloader.getImpl().create(videoCacheT.getSection_down_url().replace("tk", "s1.v"))
                                    .setPath(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR + videoCacheT.getSection_name() + ".mp4", false)
                                    .setCallbackProgressTimes(1)
                                    .setCallbackProgressMinInterval(800)
                                    .setMinIntervalUpdateSpeed(1000)
                                    .setAutoRetryTimes(1000)
                                    .setListener(adapter.downloadListener)
                                    .start();
                        }
                    }
                    adapter.refreshData(false);
                    // The loading dialog closes after a fixed 1500 ms, not when the downloads
                    // actually start.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            DialogUtil.dismissLoadingDialog();
                            super.handleMessage(msg);
                        }
                    }.sendEmptyMessageDelayed(1, 1500);
                }
                break;
            case R.id.lvDown_allpuese://全部暂停
                if (adapter != null) {
                    DialogUtil.showLoadingDialog(this);
                    // Pauses every running download; the adapter is then refreshed so the rows
                    // show the paused state.
                    FileDownloader.getImpl().pauseAll();
                    adapter.refreshData(false);
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            DialogUtil.dismissLoadingDialog();
                            super.handleMessage(msg);
                        }
                    }.sendEmptyMessageDelayed(1, 1500);
                }
                break;
            case R.id.AllbtnDelete://全选
                // Refreshes cacheInfos so selectAll and deselectAll index the adapter's current
                // rows.
                cacheInfos = adapter.getDataList();
                if (!allSelected) {//全选
                    allSelected = true;
                    AllbtnDelete.setText("取消全选");
                    selectAll();
                } else {//取消全选
                    allSelected = false;
                    AllbtnDelete.setText("全选");
                    deselectAll();
                }
                break;
            default:
                break;
        }
    }
}
