/*
 * Extends the quick adapter with one helper that swaps the whole backing list in place and redraws
 * every row.
 */
package com.bradador.eduol.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.util.StringUtils;

import java.util.List;

/**
 * 为可以增加或做其他操作对Adapter的一个拓展
 */
public abstract class BaseRecycleAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecycleAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 用于重新设置数据 为数组赋值并刷新Adpapter
     */
    public boolean notifyChangeData(List<T> updateData) {
        boolean result = false;
        // When StringUtils.isListEmpty judges the update empty, the old rows are still cleared and
        // false is returned; otherwise mData is cleared, refilled with the new items and true is
        // returned.
        if (StringUtils.isListEmpty(updateData)) {
            result = false;
            mData.clear();
            notifyDataSetChanged();
        } else {
            result = true;
            mData.clear();
            mData.addAll(updateData);
            notifyDataSetChanged();
        }
        return result;
    }


}
