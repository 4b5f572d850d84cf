package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity and the live selection list passed at bind time, not a copy.
 */
class DeleteClickListener implements View.OnClickListener {
    final MineOfflineVideoCachingAct activity;
    final List selectedInfos;

    DeleteClickListener(final MineOfflineVideoCachingAct activity, final List selectedInfos) {
        this.activity = activity;
        this.selectedInfos = selectedInfos;
    }

    /**
     * Null rows are skipped. Files are removed row by row, then all rows go in one database call
     * keyed by download URL, and finally the list is reloaded.
     */
    final void deleteSelected(List<VideoCacheT> selectDownloadFileInfos) {
        List<String> ids = new ArrayList<>();
        for (VideoCacheT fileInfo : selectDownloadFileInfos) {
            //删除数据库信息
            if (fileInfo == null)
                continue;
            ids.add(fileInfo.getSection_down_url());
            //删除文件
            activity.deleteCacheFile(fileInfo);
        }
        activity.dbManager.Open();
        activity.dbManager.DeleteBySectionUrls(ids);
        activity.showToast("删除成功");
        activity.refreshData(false);
        activity.setData();
    }

    @Override
    public void onClick(View v) {
        MineOfflineVideoCachingAct activity = this.activity;
        // Rebinding keeps the button pointed at the same selection list.
        activity.bindDeleteClick(selectedInfos);
        TextView et = (TextView) v;
        // A bare 删除 label means nothing is selected, so no dialog is shown.
        if (et.getText().equals("删除")) {
            return;
        }
        // With a count label but an empty list, only the video_delete toast is shown.
        if (0 != selectedInfos.size()) {
            PopViewBean popViewBean = new PopViewBean().setTitle("确定删除").setBtnYesName("确定").setBtnNoName("取消");
            new XPopup.Builder(activity.mContext)
                    .asCustom(new DefaultDialog(activity.mContext, popViewBean, new DeleteConfirmListener(this))).show();
        } else {
            activity.showToast(activity.getString(R.string.video_delete));
        }
    }
}
