package com.bradador.eduol.base;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * List adapter of the screens; BaseRecycleAdapter is the same adapter under its older name.
 */
public abstract class BaseListAdapter<T> extends BaseRecycleAdapter<T> {

    public BaseListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
