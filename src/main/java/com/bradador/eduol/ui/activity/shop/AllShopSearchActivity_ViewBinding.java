/*
 * Looks up the search screen's filter bar, filter pager, refresh layout, loading view, result list
 * and search box in a root view and assigns each one to a field on the activity. It also routes
 * clicks on the back icon and the search text to the activity's single onClick handler. The
 * one-argument constructor uses the activity window's decor view as the root, and the two-argument
 * one does the lookups; a missing or wrongly typed view makes the lookup throw. unbind undoes all
 * of this once: it clears the activity's fields and detaches both listeners, and a second call
 * throws.
 */
package com.bradador.eduol.ui.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllShopSearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private AllShopSearchActivity target;

    /**
     * The back view and the search view are held only so that unbind can remove the listeners set
     * on them.
     */
    private View viewIvBack;

    private View viewTvSearch;

    @UiThread
    public AllShopSearchActivity_ViewBinding(AllShopSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllShopSearchActivity_ViewBinding(final AllShopSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.shop_filter_layout, "field 'mFilterLayout'", RelativeLayout.class);
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.shop_filter_scroll, "field 'horizontalScrollView'", HorizontalScrollView.class);
        target.channel_content = Utils.findRequiredViewAsType(source, R.id.shop_filter_content, "field 'channel_content'", LinearLayout.class);
        target.mFilterBtn = Utils.findRequiredViewAsType(source, R.id.shop_filter_button, "field 'mFilterBtn'", TextView.class);
        target.mFilterViewPager = Utils.findRequiredViewAsType(source, R.id.shop_filter_viewpager, "field 'mFilterViewPager'", ViewPager.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.shop_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.shop_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_loading_view, "field 'loadingView'", CustomLoadingView.class);
        target.mSearchResultRv = Utils.findRequiredViewAsType(source, R.id.shop_result_rv, "field 'mSearchResultRv'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // These two views get a listener but no field on the activity, so the lookup description
        // names the method instead of a field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        // Both listeners forward to the same target.onClick, which must tell the views apart by
        // the View it receives. The debouncing base drops a click that arrives before clicks are
        // re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllShopSearchActivity target = this.target;
        // Reading and then clearing target first makes a second unbind fail at once instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterLayout = null;
        target.horizontalScrollView = null;
        target.channel_content = null;
        target.mFilterBtn = null;
        target.mFilterViewPager = null;
        target.smartRefresh = null;
        target.nestedScrollView = null;
        target.loadingView = null;
        target.mSearchResultRv = null;
        target.etSearch = null;

        // Removing the listeners stops the views from holding the activity, which the anonymous
        // listener classes capture.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
