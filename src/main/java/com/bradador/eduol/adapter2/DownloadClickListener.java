/*
 * Handles a tap on a download row outside select mode by reading the task's current FileDownloader
 * status. A running task is paused and a paused or unknown one is started. For error, warn and
 * unmatched statuses a dialog offers to delete and download again. A loading dialog is shown while
 * this runs and dismissed at the end. The fields are package-visible so the delete confirm
 * listeners can reach the adapter and the row.
 */
package com.bradador.eduol.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.lxj.xpopup.XPopup;

class DownloadClickListener implements View.OnClickListener {
     final VideoCacheT cacheT;
     final TextView tvText;
     final CacheDownloadAdapter adapter;
    DownloadClickListener(final CacheDownloadAdapter adapter,final VideoCacheT cacheT, final TextView tvText){
        this.adapter = adapter;
        this.cacheT = cacheT;
        this.tvText = tvText;
    }
    @Override
    public void onClick(View view) {
        // Nothing happens once the activity is finishing, which also keeps the dialogs off a
        // closing screen.
        if (adapter.activity.isFinishing()) {
            return;
        }
        DialogUtil.showLoadingDialog(adapter.activity);
        Context context = view.getContext();
        int id = Integer.parseInt(cacheT.getSection_down_frame_id());
        final byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(id);
        if (status == FileDownloadStatus.pending) {
            tvText.setText(context.getString(R.string.main__paused));
            // pause returns 0 when no running task has this id. The stale pending task is then
            // cleared and started afresh.
            if (FileDownloader.getImpl().pause(id) == 0) {
                FileDownloader.getImpl().clear(Integer.parseInt(cacheT.getSection_down_frame_id()),"");
                tvText.setText(context.getString(R.string.main__pending));
                adapter.startDownload(cacheT);
            } else {
                tvText.setText(context.getString(R.string.main__paused));
            }
        } else if (status == FileDownloadStatus.started) {
            tvText.setText(context.getString(R.string.main__paused));
            // Only the label changes here; the paused callback later saves the bytes reached.
            FileDownloader.getImpl().pause(id);
        } else if (status == FileDownloadStatus.progress) {
            tvText.setText(context.getString(R.string.main__paused));
            FileDownloader.getImpl().pause(id);
        }else if (status == FileDownloadStatus.paused) {
            tvText.setText(context.getString(R.string.main__downloading));
            // Resuming creates a new task through startDownload, which stores the new id on the
            // row.
            adapter.startDownload(cacheT);
        }else if (status == FileDownloadStatus.error) {
            // Confirming runs deleteDownload, which removes the record and file before restarting.
            new XPopup.Builder(context)
                    .asCustom(new DefaultDialog(context,new PopViewBean().setTitle(
                            context.getString(R.string.main__notknow_error_download))
                            .setBtnYesName(
                                    "确定").setBtnNoName(
                                    "取消"), new DeleteConfirmListener(this)))
                    .show();
        }    else if (status == FileDownloadStatus.warn) {
            new XPopup.Builder(context)
                    .asCustom(new DefaultDialog(context,new PopViewBean().setTitle(
                            context.getString(R.string.cache_down_load_again))
                            .setBtnYesName(
                                    "确定").setBtnNoName(
                                    "取消"), new DeleteRetryConfirmListener(this)))
                    .show();
        } else if (status == FileDownloadStatus.retry) {
            tvText.setText(context.getString(R.string.main__retrying_connect_resource));
        } else if (status == FileDownloadStatus.INVALID_STATUS) {
            // The downloader reports no known state for this id, so a new task is started.
            adapter.startDownload(cacheT);
            tvText.setText(context.getString(R.string.main__downloading));
        } else {
            // Reached by any status not matched above, such as connected or blockComplete.
            tvText.setText(
                    BaseApplication.getInstance().getString(
                            R.string.cache_down_error_1));
            new XPopup.Builder(context)
                    .asCustom(new DefaultDialog(context,new PopViewBean().setTitle(
                            context.getString(R.string.main__notknow_error_download))
                            .setBtnYesName(
                                    "确定").setBtnNoName(
                                    "取消"), new DeleteErrorConfirmListener(this)))
                    .show();
        }
        // The loading dialog is dismissed on every path except the early return for a finishing
        // activity.
        DialogUtil.dismissLoadingDialog();
    }
}
