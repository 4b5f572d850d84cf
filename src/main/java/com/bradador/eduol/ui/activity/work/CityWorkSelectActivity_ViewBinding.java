/*
 * Binds CityWorkSelectActivity's views: the constructor looks up each required view by id under
 * the source view and stores it in the activity's fields, then wires the back button to
 * onViewClicked through a debouncing listener. unbind nulls those fields and removes the listener,
 * and it may run only once per binding.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CityWorkSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null as the sign that the bindings are already
     * cleared.
     */
    private CityWorkSelectActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    @UiThread
    public CityWorkSelectActivity_ViewBinding(CityWorkSelectActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityWorkSelectActivity_ViewBinding(final CityWorkSelectActivity target, View source) {
        this.target = target;

        // Fails with an error naming the quoted field when the id is absent or the view has
        // another type.
        target.trades_categories_left_recyclerview = Utils.findRequiredViewAsType(source, 
                R.id.trades_categories_left_recyclerview, "field 'trades_categories_left_recyclerview'", RecyclerView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, 
                R.id.selet_city_taglayout, "field 'rightLayout'", TagFlowLayout.class);
        target.load_layout = Utils.findRequiredViewAsType(source, 
                R.id.load_layout, "field 'load_layout'", LinearLayout.class);
        target.tv_course_details_title = Utils.findRequiredViewAsType(source,
                R.id.tv_course_details_title, "field 'tv_course_details_title'", TextView.class);


        backView= Utils.findRequiredView(source,R.id.trades_categories_back,"method 'onViewClicked'");
        // The debouncing listener ignores a click that comes too soon after another, so one tap
        // calls finish once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CityWorkSelectActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trades_categories_left_recyclerview = null;
        target.rightLayout = null;
        target.load_layout = null;
        target.tv_course_details_title = null;
        backView.setOnClickListener(null);
        backView = null;  }
}
