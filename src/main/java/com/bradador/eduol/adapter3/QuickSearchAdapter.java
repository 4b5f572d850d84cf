/*
 * Binds quick search suggestions to quick_job_search_item, putting each SearchQuickInfo's name
 * into item_quick_search_name and nothing else. The item layout must contain a TextView with that
 * id, since the view is cast directly.
 */
package com.bradador.eduol.adapter3;

import com.bradador.eduol.base.BaseListAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.SearchQuickInfo;

import java.util.List;

public class QuickSearchAdapter extends BaseListAdapter<SearchQuickInfo> {

    public QuickSearchAdapter(@Nullable List<SearchQuickInfo> data) {
        super(R.layout.quick_job_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchQuickInfo item) {
        ((TextView) helper.getView(R.id.item_quick_search_name)).setText(item.getName());
    }
}
