/*
 * Handles the delete button on either of two cache screens and carries out the deletion once the
 * user confirms it. onClick rebinds the button over the same list, ignores the click while the
 * label reads "删除", and otherwise opens an XPopup confirm dialog or shows a toast when nothing is
 * selected. Confirming reaches deleteSelected through a DeleteDoneHandler message. deleteSelected
 * removes each selected item's cached files, then deletes the matching database rows by section
 * URL in one call and refreshes the screen.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity and the live selection list passed at bind time, not a copy.
 * Serves two screens: MineOfflineVideoCachingAct (activity, selectedInfos, confirm via
 * DeleteConfirmListener) and DownloadCacheFragment (fragment, selectDownloadFileInfos, confirm via
 * DeleteConfirmCallback); the fields of the other screen stay null.
 */
class DeleteClickListener implements View.OnClickListener {
    /**
     * Set only by the first constructor; the second leaves it null and sets fragment instead, and
     * every method tests fragment to pick its path.
     */
    final MineOfflineVideoCachingAct activity;
    final List selectedInfos;
    final DownloadCacheFragment fragment;
    final List                  selectDownloadFileInfos;

    DeleteClickListener(final MineOfflineVideoCachingAct activity, final List selectedInfos) {
        this.activity = activity;
        this.selectedInfos = selectedInfos;
        this.fragment = null;
        this.selectDownloadFileInfos = null;
    }

    DeleteClickListener(final DownloadCacheFragment fragment, final List selectDownloadFileInfos) {
        this.activity = null;
        this.selectedInfos = null;
        this.fragment = fragment;
        this.selectDownloadFileInfos = selectDownloadFileInfos;
    }

    /**
     * The argument is iterated, not the field; DeleteDoneHandler passes the field that matches the
     * path. Null entries are skipped. Example: two selected items give two URLs and two
     * deleteCacheFile calls, then one DeleteBySectionUrls call covering both.
     */
    final void deleteSelected(List<VideoCacheT> selectDownloadFileInfos) {
        if (fragment != null) {
            deleteSelectedInFragment(selectDownloadFileInfos);
            return;
        }
        List<String> ids = new ArrayList<>();
        for (VideoCacheT fileInfo : selectDownloadFileInfos) {
            //删除数据库信息
            if (fileInfo == null)
                continue;
            ids.add(fileInfo.getSection_down_url());
            //删除文件
            activity.deleteCacheFile(fileInfo);
        }
        // The database is opened again before the batch delete; deleteCacheFile already removed
        // each row by section id, and this call removes rows by download URL.
        activity.dbManager.Open();
        activity.dbManager.DeleteBySectionUrls(ids);
        activity.showToast("删除成功");
        // refreshData(false) reloads the adapter but skips the empty check; setData then shows the
        // empty page if no rows remain.
        activity.refreshData(false);
        activity.setData();
    }

    /**
     * Same steps as the activity path but without a toast; the fragment's deleteCacheItem removes
     * each item.
     */
    private void deleteSelectedInFragment(List<VideoCacheT> selectedItems) {
        List<String> urls = new ArrayList<String>();
        for (VideoCacheT ci : selectedItems) {
            if (ci == null) {
                continue;
            }
            urls.add(ci.getSection_down_url());
            fragment.deleteCacheItem(ci);
        }
        fragment.dbManager.Open();
        fragment.dbManager.DeleteBySectionUrls(urls);
        fragment.refreshData(false);
        fragment.initData();
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            onFragmentClick(v);
            return;
        }
        // Rebinding first puts a new listener over the same list on the button, replacing this
        // one.
        activity.bindDeleteClick(selectedInfos);
        TextView delete = (TextView) v;
        // The label is exactly "删除" when nothing is selected; with a selection it reads like
        // "删除(2)". The size check below still catches an empty list whose label shows a count.
        if (delete.getText().equals("删除")) {
            return;
        }
        if (0 != selectedInfos.size()) {
            PopViewBean popViewBean = new PopViewBean().setTitle("确定删除").setBtnYesName("确定").setBtnNoName("取消");
            new XPopup.Builder(activity)
                    .asCustom(new DefaultDialog(activity, popViewBean, new DeleteConfirmListener(this))).show();
        } else {
            activity.showToast(activity.getString(R.string.video_delete));
        }
    }

    private void onFragmentClick(View v) {
        // Same sequence as onClick, but the popup is built on the fragment's host activity and the
        // empty-selection message goes through ToastUtil.
        fragment.bindDeleteClick(selectDownloadFileInfos);
        TextView delete = (TextView) v;
        if (delete.getText().equals("删除")) {
            return;
        }
        if (selectDownloadFileInfos.size() != 0) {
            new XPopup.Builder(fragment.getActivity()).asCustom(new DefaultDialog(fragment.getActivity(),
                    new PopViewBean().setTitle(fragment.getString(R.string.video_delete_sure))
                            .setBtnYesName("确定").setBtnNoName("取消"), new DeleteConfirmCallback
                    (this))).show();
        } else {
            ToastUtil.showToast(fragment.getString(R.string.video_delete));
        }
    }
}
