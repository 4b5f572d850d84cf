package com.bradador.eduol.ui.activity.work.widget;

import com.bradador.eduol.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more row of the job list; it disappears once there is nothing more.
 */
public class ListLoadingView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
