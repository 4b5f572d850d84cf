/*
 * Handles a tap on a download row outside select mode: reads the task's current status from
 * FileDownloader and pauses, resumes, restarts or offers a delete-and-redownload dialog, then
 * restyles the row. It works on the adapter's startDownload and the status text and views of the
 * one row it was built for, and the dialog listeners call back through its fields into the
 * adapter's deleteItem.
 */
package com.bradador.eduol.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.lxj.xpopup.XPopup;

/**
 * Holds the adapter, record and row views handed over by bindItemClickListener; the fields are
 * package-visible so the dialog listeners can reach the adapter and record.
 */
class DownloadItemClickListener implements View.OnClickListener {
    final CacheDownloadAdapter2 adapter;
    final VideoCacheT cacheT;
    final TextView tvText;
    final View itemView;

    DownloadItemClickListener(final CacheDownloadAdapter2 adapter, final VideoCacheT cacheT, final TextView tvText, final View itemView) {
        this.adapter = adapter;
        this.cacheT = cacheT;
        this.tvText = tvText;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens once the activity is finishing; otherwise a loading dialog covers the
        // whole handler and is dismissed at its end.
        if (!adapter.activity.isFinishing()) {
            DialogUtil.showLoadingDialog(adapter.activity);
            Context context = view.getContext();
            int id = Integer.parseInt(cacheT.getSection_down_frame_id());
            // The status is read from the id held by the record, the same id updateProgress uses.
            byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(id);
            if (status == FileDownloadStatus.pending) {
                //等待中
                tvText.setText(context.getString(R.string.main__paused));
                // If pause reports 0, the task is cleared and started again as a new download, so
                // the row reads pending; otherwise it reads paused.
                if (FileDownloader.getImpl().pause(id) == 0) {
                    FileDownloader.getImpl().clear(Integer.parseInt(cacheT.getSection_down_frame_id()), "");
                    tvText.setText(context.getString(R.string.main__pending));
                    adapter.startDownload(cacheT);
                } else {
                    //暂停中
                    tvText.setText(context.getString(R.string.main__paused));
                }
            } else if (status == FileDownloadStatus.started) {
                // Started and progress both switch the row to paused.
                tvText.setText(context.getString(R.string.main__paused));
                FileDownloader.getImpl().pause(id);
            } else if (status == FileDownloadStatus.progress) {
                //下载中
                tvText.setText(context.getString(R.string.main__paused));
                FileDownloader.getImpl().pause(id);
            } else if (status == FileDownloadStatus.paused) {
                // A paused item is resumed with a new startDownload.
                tvText.setText(context.getString(R.string.main__downloading));
                adapter.startDownload(cacheT);
            } else if (status == FileDownloadStatus.error) {
                // Error and warn leave the row text unchanged and offer delete-and-redownload
                // through a confirmation dialog.
                new XPopup.Builder(context)
                        .asCustom(new DefaultDialog(context,
                                new PopViewBean().setTitle(context.getString(R.string.main__notknow_error_download))
                            .setBtnYesName("确定").setBtnNoName("取消"), new UnknownErrorDeleteListener(this))).show();
            } else if (status == FileDownloadStatus.warn) {
                // A warn status offers a redownload through the same delete path as the error
                // case.
                new XPopup.Builder(context)
                    .asCustom(new DefaultDialog(context,
                        new PopViewBean().setTitle(context.getString(R.string.cache_down_load_again))
                            .setBtnYesName("确定").setBtnNoName("取消"), new ReloadDeleteListener(this))).show();
            } else if (status == FileDownloadStatus.retry) {
                // During a retry the tap only updates the text; the downloader keeps retrying.
                tvText.setText(context.getString(R.string.main__retrying_connect_resource));
            } else if (status == FileDownloadStatus.INVALID_STATUS) {
                // An unknown task id starts a fresh download for the record.
                adapter.startDownload(cacheT);
                tvText.setText(context.getString(R.string.main__downloading));
            }else {
                // Any other status shows the generic error text and offers delete and redownload.
                tvText.setText(BaseApplication.getInstance().getString(R.string.cache_down_error_1));
                new XPopup.Builder(context)
                    .asCustom(new DefaultDialog(context,
                        new PopViewBean().setTitle(context.getString(R.string.main__notknow_error_download))
                            .setBtnYesName("确定").setBtnNoName("取消"), new FallbackDeleteListener(this))).show();
            }

            // Same paused-versus-active styling rule as updateTaskStatus, keyed on the exact
            // paused string, but the status text colour is left unchanged here.
            if (context.getString(R.string.main__paused).equals(tvText.getText())) {
                itemView.findViewById(R.id.tvPercent).setBackgroundResource(R.drawable.icon_dwon_jdubg_none);
                ((TextView) itemView.findViewById(R.id.tvPercent)).setTextColor(ContextCompat.getColor(adapter.activity, R.color.text_color_353537));
                ProgressBar pbProgress = itemView.findViewById(R.id.pbProgress);
                Drawable drawable = adapter.activity.getResources().getDrawable(R.drawable.bg_seekbar_gray);
                drawable.setBounds(pbProgress.getProgressDrawable().getBounds());
                pbProgress.setProgressDrawable(drawable);
            } else {
                itemView.findViewById(R.id.tvPercent).setBackgroundResource(R.drawable.icon_dwon_jdubg);
                ((TextView) itemView.findViewById(R.id.tvPercent)).setTextColor(ContextCompat.getColor(adapter.activity, R.color.text_color_5f8cff));
                ProgressBar pbProgress = itemView.findViewById(R.id.pbProgress);
                Drawable drawable = adapter.activity.getResources().getDrawable(R.drawable.bg_seekbar_bule);
                drawable.setBounds(pbProgress.getProgressDrawable().getBounds());
                pbProgress.setProgressDrawable(drawable);
            }
            DialogUtil.dismissLoadingDialog();
        }
    }
}
