/*
 * Handles the delete button of the cache screen. A click is ignored when the button shows only its
 * plain label, shows a hint when nothing is selected, and otherwise opens a confirm dialog whose
 * listener later calls deleteSelected. deleteSelected removes the cached video files and the
 * database rows for the selected section ids. It then refreshes the list, or closes the activity
 * when the course has no cached sections left. The selected-id map is shared with the activity and
 * its adapter, so clearing it here also empties their selection.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DeleteClickListener implements View.OnClickListener {
    final PersonalCacheSectionAct activity;
    final HashMap selectedSectionIds;

    DeleteClickListener(final PersonalCacheSectionAct activity, final HashMap selectedSectionIds) {
        this.activity = activity;
        this.selectedSectionIds = selectedSectionIds;
    }

    /**
     * Only the keys (section ids) are read; the map values are ignored.
     */
    final void deleteSelected(HashMap<String, String> mSelectedDownloadSectionids) {
        List<String> list = new ArrayList<>();
        for (String key : mSelectedDownloadSectionids.keySet()) {
            list.add(key);
        }
        activity.dbManager.Open();
        List<VideoCacheT> sListdata = activity.dbManager.SelectBySectionIds(list);
        // A null result skips everything below, so no rows are deleted, nothing is refreshed and
        // no toast is shown.
        if (sListdata != null) {
            for (int i = 0; i < sListdata.size(); i++) {
                activity.deleteLocalVideo(sListdata.get(i));
            }
            // The checked list is cleared only when the selection covered all of it, e.g. 3
            // checked and 3 selected; a partial delete leaves it as it was.
            if (activity.checkedItems.size() == list.size()) {
                activity.checkedItems.clear();
            }
            activity.dbManager.Open();
            activity.dbManager.DeleteBySectionId(list);
            ToastUtil.show(activity.getString(R.string.cache_item_delete));
            activity.dbManager.Open();
            List<VideoCacheT> videoCacheTS = activity.dbManager.SelectByCourseId(activity.courseId, activity.sectionType);

            // The course is queried again after deletion: one or more remaining rows keep the
            // screen open with an empty selection, while null or zero rows close it.
            if (videoCacheTS != null && videoCacheTS.size() >= 1) {
                mSelectedDownloadSectionids.clear();
                activity.adapter.setSelectedSectionIds(mSelectedDownloadSectionids);
                activity.adapter.refresh();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Before anything else, this listener on the button is replaced with a new one over the
        // same map.
        activity.bindDeleteClick(selectedSectionIds);
        TextView btn = (TextView) v;
        // The label carries no count here, which means nothing is selected, so the click does
        // nothing.
        if (btn.getText().equals("删除")) {
            return;
        }
        if (selectedSectionIds.size() != 0) {
            //真正删除数据库记录和当前缓存下来的文件。
            new XPopup.Builder(activity)
                    .asCustom(new DefaultDialog(activity, new PopViewBean()
                            .setTitle(activity.getString(R.string.video_delete_sure))
                            .setBtnYesName("确定").setBtnNoName("取消")
                        , new DeleteConfirmListener(DeleteClickListener.this)))
                    .show();
        } else {
            ToastUtil.show(activity.getString(R.string.video_delete));
        }
    }
}
