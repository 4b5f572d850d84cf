package com.bradador.eduol.widget.work.wheelview.listener;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {

    /**
     *
     * @return 获得要显示的条目数量
     */
    int getItemsCount();

    /**
     * Returns view for specified item
     *
     * @param index      item index
     * @param cachedView 之前创建的视图
     * @param parent     参考其父parent创建视图
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取空项视图，该视图显示在项目列表的末尾和开头。
     *
     * @param cachedView 之前创建的视图
     * @param parent     参考其父parent创建视图
     */
    View getEmptyItem(View cachedView, ViewGroup parent);


    /**
     * Registers an observer for changes to this adapter's data.
     */
    void registerDataSetObserver(DataSetObserver observer);


    /**
     * Pass the same instance that was registered to stop it receiving changes.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
