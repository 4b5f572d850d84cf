package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the selection list by reference. The raw List is treated as VideoCacheT items when
 * deleting.
 */
class DeleteClickListener implements View.OnClickListener {
    final DownloadCacheFragment fragment;
    final List                  selectDownloadFileInfos;

    DeleteClickListener(final DownloadCacheFragment fragment, final List selectDownloadFileInfos) {
        this.fragment = fragment;
        this.selectDownloadFileInfos = selectDownloadFileInfos;
    }

    /**
     * Null entries are skipped. Each item is removed one by one, then all of their URLs are
     * deleted from the database in one batch before the list is queried again.
     */
    final void deleteSelected(List<VideoCacheT> selectedItems) {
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
        // Rebinds a fresh listener on the same list.
        fragment.bindDeleteClick(selectDownloadFileInfos);
        TextView delete = (TextView) v;
        // The comparison is on the text itself, so any label shown with an empty selection must be
        // exactly "删除".
        if (delete.getText().equals("删除")) {
            return;
        }
        // A non-empty selection asks for confirmation; an empty one only shows a toast.
        if (selectDownloadFileInfos.size() != 0) {
            new XPopup.Builder(fragment.getActivity()).o(new DefaultDialog(fragment.getActivity(),
                    new PopViewBean().setTitle(fragment.getString(R.string.video_delete_sure))
                            .setBtnYesName("确定").setBtnNoName("取消"), new DeleteConfirmCallback
                    (this))).show();
        } else {
            ToastUtil.showToast(fragment.getString(R.string.video_delete));
        }
    }
}
