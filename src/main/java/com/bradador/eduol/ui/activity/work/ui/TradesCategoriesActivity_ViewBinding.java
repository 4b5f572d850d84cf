/*
 * Connects TradesCategoriesActivity's annotated fields and click method to its views. The
 * constructor looks up each required view in the given root and assigns it to the target. It also
 * attaches debounced click listeners to the delete and back views, and both listeners call
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * can run only once.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class TradesCategoriesActivity_ViewBinding implements Unbinder {
    private TradesCategoriesActivity target;

    private View searchDeleteView;
    private View tradesCategoriesBackView;

    @UiThread
    public TradesCategoriesActivity_ViewBinding(TradesCategoriesActivity target) {
        // Uses the window's decor view as the search root, so every bound id resolves anywhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradesCategoriesActivity_ViewBinding(final TradesCategoriesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent, so a missing or renamed id fails at bind time rather than at first use.
        target.trades_categories_left_recyclerview = Utils.findRequiredViewAsType(source, R.id.trades_categories_left_recyclerview, "field 'trades_categories_left_recyclerview'", RecyclerView.class);
        target.trades_categories_right_recyclerview = Utils.findRequiredViewAsType(source, R.id.trades_categories_right_recyclerview, "field 'trades_categories_right_recyclerview'", RecyclerView.class);
        target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LinearLayout.class);
        target.search_quick_layout = Utils.findRequiredViewAsType(source, R.id.search_quick_layout, "field 'search_quick_layout'", LinearLayout.class);
        target.search_quick_rv = Utils.findRequiredViewAsType(source, R.id.search_quick_rv, "field 'search_quick_rv'", RecyclerView.class);
        target.search_input = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'search_input'", EditText.class);

        View view;
        // The delete view is looked up once and serves both as the search_delete field and as a
        // click target; it is kept in searchDeleteView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onViewClicked'");
        target.search_delete = Utils.castView(view, R.id.search_delete, "field 'search_delete'", ImageView.class);
        searchDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The back view is assigned to no field of the target; it is stored only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.trades_categories_back, "method 'onViewClicked'");
        tradesCategoriesBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TradesCategoriesActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.trades_categories_left_recyclerview = null;
        target.trades_categories_right_recyclerview = null;
        target.load_layout = null;
        target.search_quick_layout = null;
        target.search_quick_rv = null;
        target.search_input = null;
        target.search_delete = null;

        searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;
        tradesCategoriesBackView.setOnClickListener(null);
        tradesCategoriesBackView = null;
    }
}
