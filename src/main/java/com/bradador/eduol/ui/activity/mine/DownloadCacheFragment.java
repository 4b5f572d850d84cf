/*
 * Manages the video download queue stored in the database. It lists rows from
 * DBManager.SelectAllByDownLoad through a CacheDownloadAdapter, starts or pauses every download
 * through FileDownloader, and in edit mode lets the user select rows for deletion. onCreateView
 * clears the adapter; initView then limits the downloader to one network thread, opens a
 * DBManager, registers a LoadSir page and finds the views; initData then fills the list or shows
 * the empty page. Selection lives in the check map from CacheDownloadAdapter.getCheckStates(), in
 * selectedItems and in the adapter's selected list. The delete button's click goes to a
 * DeleteClickListener rebuilt on each change.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.CacheDownloadAdapter;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadCacheFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    ListView listView;
    private LinearLayout topLayout;
    private LinearLayout operationLayout;
    private LinearLayout startLayout;
    private TextView deleteButton;
    private TextView allSelectButton;
    private TextView allPauseButton;
    private TextView allStartButton;
    private CacheDownloadAdapter adapter;
    DBManager dbManager;
    /**
     * Toggle state of the select-all button: true after it selected every row and its label became
     * "取消".
     */
    private boolean allSelected = false;
    private List<VideoCacheT> cacheItems;
    private LoadService loadService;
    /**
     * Rows chosen by select-all; the same list object is handed to the adapter and to the delete
     * listener.
     */
    private List<VideoCacheT> selectedItems = new ArrayList<VideoCacheT>();
    /**
     * Receives per-row check changes from the adapter together with its current selection, and
     * keeps the delete button's label, colour and click target in step with it.
     */
    CacheDownloadAdapter.CacheSelectListener listener = new CacheDownloadAdapter
            .CacheSelectListener() {

        @Override
        public void onItemSelected(int position, final List<VideoCacheT> selectDownloadFileInfos) {
            // The label shows the selection size, e.g. two selected rows give "删除(2)".
            deleteButton.setText("删除(" + selectDownloadFileInfos.size() + ")");
            CacheDownloadAdapter.getCheckStates().put(position, true);
            deleteButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.edu_text_solid));
            // Replaces the delete click handler so it acts on the list just passed in.
            bindDeleteClick(selectDownloadFileInfos);

        }

        @Override
        public void onItemDeselected(int position, final List<VideoCacheT> selectDownloadFileInfos) {
            if (selectDownloadFileInfos.size() != 0) {
                deleteButton.setText("删除(" + selectDownloadFileInfos.size() + ")");
            } else {
                deleteButton.setText("删除");
                allSelectButton.setText("全选");
                deleteButton.setTextColor(ContextCompat.getColor(getActivity(),
                        R.color.cache_delete_txt));
            }
            bindDeleteClick(selectDownloadFileInfos);
            CacheDownloadAdapter.getCheckStates().put(position, false);
        }
    };

    /**
     * Unchecks every index the adapter lists and drops the matching rows of cacheItems from
     * selectedItems. Index i is looked up in both lists, so cacheItems must be the adapter's
     * download list, which onClick sets before calling this. The delete label is reset even
     * outside select mode.
     */
    private void deselectAll() {
        if (adapter.selectMode && adapter != null && cacheItems != null) {
            for (int i = 0; i < adapter.getDownloadList().size(); i++) {
                CacheDownloadAdapter.getCheckStates().put(i, false);
                selectedItems.remove(cacheItems.get(i));
            }
            adapter.setSelectedList(selectedItems);
            adapter.notifyDataSetChanged();
        }
        deleteButton.setText("删除");
        deleteButton.setTextColor(ContextCompat.getColor(getActivity(),
                R.color.cache_delete_txt));
    }

    /**
     * Each call installs a new DeleteClickListener holding this fragment and the given list,
     * replacing whatever listener the button had.
     */
    final void bindDeleteClick(final List<VideoCacheT> selectDownloadFileInfos) {
        deleteButton.setOnClickListener(new DeleteClickListener(DownloadCacheFragment.this,
                selectDownloadFileInfos));

    }

    /**
     * Skips everything until initView has found the views. Hides the header and list and shows the
     * empty page; its text is only set while the fragment is attached, because getString needs a
     * host.
     */
    private void showEmptyState() {
        if (topLayout != null && listView != null) {
            topLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            if (isAdded()) {
                loadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
                        tv.setText(getString(R.string.cache_nodata));
                    }
                });
            }
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Returns the delete and select-all buttons to their idle labels and colour and clears the
     * select-all flag; DeleteConfirmCallback calls this when a deletion is confirmed.
     */
    final void resetDeleteButton() {
        allSelected = false;
        deleteButton.setText("删除");
        allSelectButton.setText("全选");
        deleteButton.setTextColor(ContextCompat.getColor(getActivity(),
                R.color.cache_delete_txt));
        deleteButton.setClickable(true);
    }

    /**
     * In select mode, rebuilds selectedItems to hold every row and checks every index. For
     * example, three rows check indexes 0 to 2 and the label becomes "删除(3)". The delete click is
     * rebound only when there is at least one row.
     */
    private void selectAll() {
        if (adapter.selectMode && adapter != null && cacheItems != null) {
            selectedItems.clear();
            for (int i = 0; i < cacheItems.size(); i++) {
                CacheDownloadAdapter.getCheckStates().put(i, true);
                selectedItems.add(cacheItems.get(i));
            }
            adapter.setSelectedList(selectedItems);
            adapter.notifyDataSetChanged();
        }
        if (cacheItems.size() > 0) {
            deleteButton.setText("删除(" + cacheItems.size() + ")");
            deleteButton.setTextColor(ContextCompat.getColor(getActivity(),
                    R.color.edu_text_solid));
            bindDeleteClick(selectedItems);
        }
    }

    /**
     * The data check looks only at the first row: a null download URL there counts as empty. The
     * adapter is built once per view; later calls with data return early.
     */
    final void initData() {
        dbManager.Open();
        List<VideoCacheT> list = dbManager.SelectAllByDownLoad();
        if (list != null && list.size() > 0 && list.get(0).getSection_down_url() != null) {
            // Returning here keeps the existing adapter and its check state; onCreateView nulls
            // adapter so that a newly inflated view gets a new adapter.
            if (adapter != null) {
                return;
            }
            loadService.showSuccess();
            topLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            adapter = new CacheDownloadAdapter(getActivity(), listener, loadService, dbManager);
            listView.setAdapter(adapter);
            listView.setDividerHeight(0);
            // The fragment itself handles these clicks. onClick has no case for the delete button,
            // so delete does nothing until bindDeleteClick replaces this listener.
            deleteButton.setOnClickListener(this);
            allSelectButton.setOnClickListener(this);
            allPauseButton.setOnClickListener(this);
            allStartButton.setOnClickListener(this);
        } else {
            if (isAdded()) {
                loadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
                        tv.setText(getString(R.string.cache_nodata));
                    }
                });
            }
            loadService.showCallback(EmptyCallback.class);
            topLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

    }

    private void initView() {
        // An unconnected downloader is unbound first and then bound again. The limit of one
        // network thread is set in the bind callback, or right away if already connected, so
        // downloads run one at a time.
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
        if (dbManager != null) {
            dbManager.Close();
        }
        dbManager = new DBManager(getActivity());
        dbManager.Close();
        dbManager.Open();
        // Reload switches back to the loading page and queries again.
        loadService = LoadSir.getDefault().register(rootView.findViewById(R.id.lvDownloadtcon), new
                Callback
                        .OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        initData();
                    }
                });
        loadService.showCallback(LoadingCallback.class);

        deleteButton = (TextView) rootView.findViewById(R.id.btnDelete);
        allSelectButton = (TextView) rootView.findViewById(R.id.AllbtnDelete);
        allPauseButton = (TextView) rootView.findViewById(R.id.lvDown_allpuese);
        allStartButton = (TextView) rootView.findViewById(R.id.lvDown_allstart);
        operationLayout = (LinearLayout) rootView.findViewById(R.id.lnlyOperation);
        startLayout = (LinearLayout) rootView.findViewById(R.id.lvDownloadstart);
        topLayout = (LinearLayout) rootView.findViewById(R.id.lvDownloadtop);
        listView = (ListView) rootView.findViewById(R.id.lvDownloadFileList);

    }

    /**
     * Uses the same first-row test as initData; when data remains it does nothing and leaves the
     * list as it is.
     */
    private void checkEmptyState() {
        List<VideoCacheT> list = dbManager.SelectAllByDownLoad();
        if (list == null || list.size() < 1 || list.get(0).getSection_down_url() == null) {
            showEmptyState();
        }

    }

    /**
     * Removes one download. It clears the downloader task by the numeric id parsed from
     * getSection_down_frame_id and the path from getSection_down_over_url, then deletes the
     * database row by section id, drops the id from the downloader's own database and deletes the
     * partial file. A frame id that is not an integer makes parseInt throw before anything is
     * removed.
     */
    final void deleteCacheItem(VideoCacheT ci) {
        FileDownloader.getImpl().clear(Integer.parseInt(ci
                .getSection_down_frame_id()), ci
                .getSection_down_over_url());
        dbManager.Open();
        dbManager.DeleteBySectionId(String.valueOf(ci.getSection_id()));
        CustomComponentHolder.getImpl().getDatabaseInstance().remove(Integer.parseInt(ci.getSection_down_frame_id()));
        // The partial file is named after the section: a section "Intro" gives "Intro.mp4.temp",
        // looked for in the visible cache folder first and then in the hidden one.
        File f = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR, ci.getSection_name() + ".mp4.temp");
        if (!f.exists()) {
            f = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, ci.getSection_name() + ".mp4" +
                    ".temp");
        }
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Does nothing before the list has loaded. Entering edit mode shows the operation bar, hides
     * the start bar, unchecks every row and drops it from selectedItems. Leaving it restores the
     * bars and the idle button labels and colour. Either way the adapter is told the mode and
     * redrawn.
     */
    public void setEditMode(boolean isSelect) {
        if (adapter == null) {
            return;
        }
        cacheItems = adapter.getDownloadList();
        if (isSelect) {
            operationLayout.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);
            allSelected = false;
            for (int i = 0; i < cacheItems.size(); i++) {
                CacheDownloadAdapter.getCheckStates().put(i, false);
                selectedItems.remove(cacheItems.get(i));
            }
            adapter.setSelectMode(isSelect);
            adapter.notifyDataSetChanged();
        } else {
            operationLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
            adapter.setSelectMode(isSelect);
            deleteButton.setText("删除");
            allSelectButton.setText("全选");
            deleteButton.setClickable(true);
            deleteButton.setTextColor(ContextCompat.getColor(getActivity(),
                    R.color.cache_delete_txt));
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Toggles between selecting every row and clearing the selection; cacheItems is
            // refreshed from the adapter first so both helpers index the same list.
            case R.id.AllbtnDelete:
                cacheItems = adapter.getDownloadList();
                if (!allSelected) {
                    allSelected = true;
                    allSelectButton.setText("取消");
                    selectAll();
                } else {
                    allSelected = false;
                    allSelectButton.setText("全选");
                    deselectAll();
                }
                break;
            // Restarts every stored download that has both a URL and a section name; rows missing
            // either are skipped.
            case R.id.lvDown_allstart:
                if (adapter != null) {
                    if (!FileDownloader.getImpl().isServiceConnected()) {
                        FileDownloader.getImpl().bindService();
                    }
                    DialogUtil.showLoadingDialog(getActivity());
                    dbManager.Open();
                    List<VideoCacheT> list = dbManager.SelectAllByDownLoad();
                    for (VideoCacheT ci : list) {
                        if (ci.getSection_down_url() == null || ci.getSection_name() == null) {
                            continue;
                        }
                        // Each task writes to the hidden cache folder as the name plus ".mp4",
                        // with every "tk" in the URL replaced by "s1.v". Progress callbacks come
                        // at least 800 ms apart, the task allows up to 1000 automatic retries, and
                        // the adapter's listener receives the events.
                        FileDownloader
                                .getImpl().create(ci.getSection_down_url().replace("tk", "s1.v"))
                                .setPath(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR + ci.getSection_name
                                        () + ".mp4", false).setCallbackProgressTimes(1)
                                .setCallbackProgressMinInterval(800).setMinIntervalUpdateSpeed(1000).setAutoRetryTimes(1000).setListener(adapter.downloadListener)
                                .start();
                    }
                    adapter.refresh(false);
                    // The loading dialog is dismissed 1500 ms later by a Handler on the current
                    // thread's looper, not when the tasks actually start.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            DialogUtil.dismissLoadingDialog();
                            super.handleMessage(msg);
                        }
                    }.sendEmptyMessageDelayed(1, 1500);
                }

                break;
            // Pauses every running task through the downloader and refreshes the rows, with the
            // same timed loading dialog.
            case R.id.lvDown_allpuese:
                if (adapter != null) {
                    DialogUtil.showLoadingDialog(getActivity());
                    FileDownloader.getImpl().pauseAll();
                    adapter.refresh(false);
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            DialogUtil.dismissLoadingDialog();
                            super.handleMessage(msg);
                        }
                    }.sendEmptyMessageDelayed(1, 1500);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cache_load_fragment, container, false);
        // Clearing the adapter makes initData build a new one for this freshly inflated view
        // instead of returning early.
        adapter = null;
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dbManager != null) {
            dbManager.Close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only redraws the existing rows with refresh(false); it does not rerun the database
        // query.
        if (adapter != null) {
            adapter.refresh(false);
        }
    }

    /**
     * Refreshes the rows with refresh(true). When refreshAllItems is true, it then reruns the
     * empty check with the existing manager, or with a new one if the fragment has an activity, or
     * shows the empty page when neither is possible.
     */
    public void refreshData(boolean refreshAllItems) {
        if (adapter != null) {
            adapter.refresh(true);
        }
        if (refreshAllItems) {
            if (dbManager != null) {
                dbManager.Open();
                checkEmptyState();
            } else if (getActivity() != null) {
                dbManager = new DBManager(getActivity());
                dbManager.Open();
                checkEmptyState();
            } else {
                showEmptyState();
            }

        }
    }


}
