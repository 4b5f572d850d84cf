package com.bradador.eduol.ui.activity.work.widget;

import com.bradador.eduol.R;

/**
 * Load-more row of the search results: the job list's row, with a "no more" line at the end.
 */
public class CustomWithEndLoadMoreView extends ListLoadingView {

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
