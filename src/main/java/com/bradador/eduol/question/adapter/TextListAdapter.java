/*
 * Binds a list of strings to rows of a caller-given layout, but convert sets nothing, so rows show
 * only what the layout itself contains.
 */
package com.bradador.eduol.question.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.base.BaseListAdapter;

import java.util.List;

public class TextListAdapter extends BaseListAdapter<String> {
    public TextListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }


}
